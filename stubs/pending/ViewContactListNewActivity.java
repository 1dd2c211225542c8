package com.peltenex.wallpaper.theme.activity;

import app.calls.BaseActivity;

/**
 * Not a stand-in for an outside SDK: an empty placeholder that lets the screens that open the
 * contact picker (here the fake caller's "import from contacts") compile until issue 7 builds the
 * real ViewContactListNewActivity from src/main/java. It is not in the manifest. Delete this file
 * when ViewContactListNewActivity.java comes off the compiler's exclude list.
 */
public class ViewContactListNewActivity extends BaseActivity {
}
