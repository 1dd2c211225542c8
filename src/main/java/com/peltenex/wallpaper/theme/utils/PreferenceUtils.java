package com.peltenex.wallpaper.theme.utils;

import android.content.SharedPreferences;

/**
 * Holds only fields: a static instance, an initialized flag and an editor.
 */
public class PreferenceUtils {
    public static PreferenceUtils instance;
    public boolean initialized = false;
    public SharedPreferences.Editor editor;
}
