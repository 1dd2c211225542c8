// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; loads answer through the SDK's callbacks.
package com.google.android.gms.ads;

import android.content.Context;

/** Size of a banner in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Anchored adaptive banner for the given width in dp. The stand-in keeps the 320x50 ratio,
     * with the height held between 50 and 90 dp; a width of 0 or less gives INVALID.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        if (width <= 0) {
            return INVALID;
        }
        // 400 dp gives round(62.5) = 63 dp high; 200 dp gives 31, raised to 50.
        int h = Math.round(width * 50f / 320f);
        return new AdSize(width, Math.max(50, Math.min(90, h)));
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdSize)) {
            return false;
        }
        AdSize other = (AdSize) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
