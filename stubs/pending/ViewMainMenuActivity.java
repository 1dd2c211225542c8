package com.peltenex.wallpaper.theme.activity;

import app.calls.BaseActivity;

/**
 * Not a stand-in for an outside SDK: an empty placeholder that lets the start screens, which open
 * the main menu, compile until issue 5 builds the real ViewMainMenuActivity from src/main/java.
 * It is not in the manifest, so the start command stops before it. Delete this file when
 * ViewMainMenuActivity.java comes off the compiler's exclude list.
 */
public class ViewMainMenuActivity extends BaseActivity {
}
