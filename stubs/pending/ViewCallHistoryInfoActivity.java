package com.peltenex.wallpaper.theme.activity;

import android.view.View;

import app.calls.BaseActivity;

/**
 * Not a stand-in for an outside SDK: a compile-only placeholder for the call history screen while
 * its real class (issue 6) waits for the contact loaders of issue 5. Delete this file when
 * ViewCallHistoryInfoActivity.java comes off the compiler's exclude list.
 */
public class ViewCallHistoryInfoActivity extends BaseActivity {
    public String phoneNumber;
    public View backLayout, editContactView;

    public static void invokeSuperOnBackPressed(ViewCallHistoryInfoActivity activity) {
    }
}
