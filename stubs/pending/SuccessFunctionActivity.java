package com.peltenex.wallpaper.theme.activity;

import app.calls.BaseActivity;

/**
 * Not a stand-in for an outside SDK: an empty placeholder that lets the screens that open the
 * success screen (the call announcer's and the fake caller's Save) compile until the dialpad job
 * builds the real SuccessFunctionActivity from src/main/java. It is not in the manifest. Delete
 * this file when SuccessFunctionActivity.java comes off the compiler's exclude list.
 */
public class SuccessFunctionActivity extends BaseActivity {
}
