package com.peltenex.wallpaper.theme.activity;

import android.view.View;

import app.calls.BaseActivity;

/**
 * Not a stand-in for an outside SDK: a compile-only placeholder for the call history screen, which
 * the main menu branch (issue 5) is building from src/main/java. It is not in the manifest. Delete
 * this file when ViewCallHistoryInfoActivity.java comes off the compiler's exclude list.
 */
public class ViewCallHistoryInfoActivity extends BaseActivity {
    public View backLayout, editContactView;
}
