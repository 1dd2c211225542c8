/*
 * Static helpers for ints, strings and booleans in the private appname_prefs file, the same file
 * Preference and PreferenceUtils open. The constructor only stores the Context in a static field,
 * so a SharedPref must be created before any static method runs, and each new instance replaces
 * the context for all callers. Every call reopens the file, and writes use apply, so they return
 * before reaching disk.
 */
package com.peltenex.wallpaper.theme.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    public SharedPref(Context context){
        SharedPref.context = context;
    }
    public static Context context;




    /**
     * The value comes first and the key second: putInt(2, "defaultSim") stores 2 under defaultSim.
     */
    public static void putInt(int id , String name){
        SharedPreferences prefs = context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, id);
        editor.apply();
    }


    public static int getInt(String name) {
        SharedPreferences prefs = context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        int id = prefs.getInt(name, 0);
        return id;
    }

    public static void putString(String name, String value) {
        SharedPreferences prefs = context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        editor.apply();
    }

    /**
     * Missing keys read as "" here, as 0 in getInt and as false in getBoolean;
     * getStringWithDefault lets the caller choose the default.
     */
    public static String getString(String name) {
        SharedPreferences prefs = context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        String getName = prefs.getString(name, "");
        return getName;
    }
    public static void putBoolean(String name, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(name, value);
        editor.apply();
    }

    public static boolean getBoolean(String name) {
        SharedPreferences prefs = context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        boolean id = prefs.getBoolean(name, false);
        return id;
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        String getName = prefs.getString(key, defaultValue);
        return getName;
    }



}
