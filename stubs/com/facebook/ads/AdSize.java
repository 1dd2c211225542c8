// Stand-in for the Facebook Audience Network SDK (not served here): only the members this app calls; loads answer through the SDK's listeners.
package com.facebook.ads;

import java.io.Serializable;

/** Banner size: a height in dp; the banner fills the width of its parent. */
public class AdSize implements Serializable {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
