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
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new ConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = ((Config) config).listener;
        loaded = false;
        final InterstitialAdListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    if (l != null) {
                        l.onError(InterstitialAd.this, new AdError(AdError.INTERNAL_ERROR_CODE, "Empty placement id"));
                    }
                    return;
                }
                loaded = true;
                if (l != null) {
                    l.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded || destroyed) {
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
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onInterstitialDismissed(InterstitialAd.this);
                }
            });
        }
        return true;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public interface InterstitialAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
        InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener);

        @Override
        InterstitialLoadAdConfig build();
    }

    public interface InterstitialLoadAdConfig extends Ad.LoadAdConfig {
    }

    private static final class Config implements InterstitialLoadAdConfig {
        InterstitialAdListener listener;
    }

    private static final class ConfigBuilder implements InterstitialAdLoadConfigBuilder {
        private final Config config = new Config();

        @Override
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            config.listener = listener;
            return this;
        }

        @Override
        public InterstitialLoadAdConfig build() {
            return config;
        }
    }
}
