package com.peltenex.wallpaper.theme.activity;

import app.calls.BaseActivity;

/**
 * Not a stand-in for an outside SDK: an empty placeholder that lets the success screen, which goes
 * back to the speed-dial settings page, compile until issue 9 builds the real SettingDetailActivity
 * from src/main/java. It is not in the manifest. Delete this file when SettingDetailActivity.java
 * comes off the compiler's exclude list.
 */
public class SettingDetailActivity extends BaseActivity {
}
