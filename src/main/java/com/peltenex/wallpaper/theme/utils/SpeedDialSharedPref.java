/*
 * Building an instance stores the given Context in a static field that every caller shares.
 */
package com.peltenex.wallpaper.theme.utils;

import android.content.Context;

public class SpeedDialSharedPref
{
    public static Context context = null;

    public SpeedDialSharedPref(Context context2)
    {
        context = context2;
    }
}
