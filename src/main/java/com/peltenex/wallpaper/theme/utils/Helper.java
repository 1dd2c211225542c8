package com.peltenex.wallpaper.theme.utils;

import android.content.res.Resources;

public class Helper {
    /**
     * Device pixels for dp, rounded down, at the system's display density.
     */
    public static int dpToPx(int dp) {
        // Truncates: 3 dp at density 2.625 is 7.875, so 7 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
