// Stand-in for the Facebook Audience Network SDK (not served here): only the members this app calls; loads answer through the SDK's listeners.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Not an SDK class: part of the stand-in. The load configuration of AdView, InterstitialAd and
 * NativeAdBase, which is its own builder, and the load they share: later on the main looper,
 * onError (INTERNAL_ERROR_CODE) for a null or empty placement id, else the ad's own loaded step
 * and then onAdLoaded. Each ad's buildLoadAdConfig gives it under that ad's builder type, so
 * only that ad's kind of listener is set in it.
 */
final class StandInLoadConfig implements AdView.AdViewLoadConfigBuilder, AdView.AdViewLoadConfig,
        InterstitialAd.InterstitialAdLoadConfigBuilder, InterstitialAd.InterstitialLoadAdConfig,
        NativeAdBase.NativeAdLoadConfigBuilder, NativeAdBase.NativeLoadAdConfig {
    AdListener listener;

    @Override
    public StandInLoadConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public StandInLoadConfig withAdListener(InterstitialAdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public StandInLoadConfig withAdListener(NativeAdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public StandInLoadConfig build() {
        return this;
    }

    /** Loads ad: the listener set now hears the answer; loaded runs before its onAdLoaded. */
    void load(final Ad ad, final String placementId, final Runnable loaded) {
        final AdListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    if (l != null) {
                        l.onError(ad, new AdError(AdError.INTERNAL_ERROR_CODE, "Empty placement id"));
                    }
                    return;
                }
                loaded.run();
                if (l != null) {
                    l.onAdLoaded(ad);
                }
            }
        });
    }
}
