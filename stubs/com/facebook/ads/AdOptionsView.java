// Stand-in for the Facebook Audience Network SDK (not served here): only the members this app calls; loads answer through the SDK's listeners.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The AdChoices slot of a native ad. The stand-in shows nothing in it. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
