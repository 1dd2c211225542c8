// Stand-in for the Facebook Audience Network SDK (not served here): only the members this app calls; loads answer through the SDK's listeners.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native ad shown in the app's own layout. Registering views only records them here. */
public class NativeAd extends NativeAdBase {
    private View adView;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        this.adView = view;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        this.adView = view;
    }

    public void unregisterView() {
        adView = null;
    }
}
