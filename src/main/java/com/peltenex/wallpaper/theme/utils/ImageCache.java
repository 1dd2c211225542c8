package com.peltenex.wallpaper.theme.utils;

import android.graphics.Bitmap;

public final class ImageCache {

    private ImageCache() {
    }

    /**
     * Returns the bitmap to show; a null bitmap (a contact without a photo) stays null.
     */
    public static Bitmap cacheBitmap(Bitmap bitmap) {
        // The same object comes back; nothing is copied or scaled here.
        return bitmap;
    }
}
