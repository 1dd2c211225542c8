// Stand-in for the Facebook Audience Network SDK (not served here): only the members this app calls; loads answer through the SDK's listeners.
package com.facebook.ads;

import java.io.Serializable;

/** Banner size in dp; a width of -1 fills the parent. */
public class AdSize implements Serializable {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
