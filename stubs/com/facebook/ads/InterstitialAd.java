// Stand-in for the Facebook Audience Network SDK (not served here): only the members this app calls; loads answer through the SDK's listeners.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial. loadAd answers later on the main looper: onAdLoaded, or onError
 * (INTERNAL_ERROR_CODE) for a null or empty placement id. show() on a loaded ad returns true and
 * then, on the main looper, calls onInterstitialDisplayed, onLoggingImpression and
 * onInterstitialDismissed; the ad is then used up.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new StandInLoadConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = (InterstitialAdListener) ((StandInLoadConfig) config).listener;
        loaded = false;
        ((StandInLoadConfig) config).load(this, placementId, new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        final InterstitialAdListener l = listener;
        if (l != null) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onInterstitialDisplayed(InterstitialAd.this);
                    l.onLoggingImpression(InterstitialAd.this);
                }
            });
            // Dismissal is posted right after display here; the SDK's interstitial sends
            // onInterstitialDismissed only once the user closes the ad.
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onInterstitialDismissed(InterstitialAd.this);
                }
            });
        }
        return true;
    }

    public interface InterstitialAdLoadConfigBuilder {
        InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener);

        InterstitialLoadAdConfig build();
    }

    public interface InterstitialLoadAdConfig {
    }
}
