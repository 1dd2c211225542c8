/*
 * Reads and writes a single string under the key NAME in the private preferences file named
 * PREF_NAME; getSavedName returns the empty string until saveName has stored a value.
 */
package com.peltenex.wallpaper.theme.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePrefs {
    public static String getSavedName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        return sharedPreferences.getString("NAME", "");  // Empty string if no name is saved
    }

    public static void saveName(Context context, String name) {
        context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).edit().putString("NAME", name).apply();
    }
}
