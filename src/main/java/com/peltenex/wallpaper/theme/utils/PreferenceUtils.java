/*
 * Lazily creates one shared instance whose editor targets the private appname_prefs file. Only the
 * first call's context is used, and later calls return the same instance with initialized already
 * true.
 */
package com.peltenex.wallpaper.theme.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    public static PreferenceUtils instance;
    public boolean initialized = false;
    public SharedPreferences.Editor editor;

    public static PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtils();
            instance.editor = context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).edit();
            instance.initialized = true;
        }
        return instance;
    }
}
