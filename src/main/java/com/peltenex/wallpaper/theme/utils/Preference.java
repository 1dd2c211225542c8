/*
 * Opens the private appname_prefs file once per instance and keeps one editor for it. putInt
 * writes through that editor with commit, so the value is on disk when the call returns; PhoneBook
 * reads defaultSim through prefs.
 */
package com.peltenex.wallpaper.theme.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {

    public final SharedPreferences.Editor editor;
    public final SharedPreferences prefs;

    public Preference(Context context) {
        this.prefs = context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    public final Boolean getBoolean(String key, boolean defaultVal){
        return prefs.getBoolean(key, defaultVal);
    }

    public final int getInt(String key, int defaultVal){
        return prefs.getInt(key, defaultVal);
    }

    public final void putInt(String key, Integer value){
        editor.putInt(key, value).commit();
    }

}
