// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; loads answer through the SDK's callbacks.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

/** The media of a native ad, shown by nativead.MediaView. */
public interface MediaContent {
    Drawable getMainImage();
}
