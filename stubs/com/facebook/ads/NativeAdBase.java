// Stand-in for the Facebook Audience Network SDK (not served here): only the members this app calls; loads answer through the SDK's listeners.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A native ad. loadAd answers later on the main looper: onMediaDownloaded then onAdLoaded, or
 * onError (INTERNAL_ERROR_CODE) for a null or empty placement id. The text getters give null
 * until the ad has loaded, then short plain texts.
 */
public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean loaded;
    private boolean destroyed;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new ConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener l = ((Config) config).listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    if (l != null) {
                        l.onError(NativeAdBase.this, new AdError(AdError.INTERNAL_ERROR_CODE, "Empty placement id"));
                    }
                    return;
                }
                loaded = true;
                if (l != null) {
                    l.onMediaDownloaded(NativeAdBase.this);
                    l.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdHeadline() {
        return loaded ? "Ad" : null;
    }

    public String getAdvertiserName() {
        return loaded ? "Ad" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Ad" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdSocialContext() {
        return loaded ? "" : null;
    }

    public String getSponsoredTranslation() {
        return loaded ? "Sponsored" : null;
    }

    public void unregisterView() {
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

    public interface NativeAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener);

        @Override
        NativeLoadAdConfig build();
    }

    public interface NativeLoadAdConfig extends Ad.LoadAdConfig {
    }

    private static final class Config implements NativeLoadAdConfig {
        NativeAdListener listener;
    }

    private static final class ConfigBuilder implements NativeAdLoadConfigBuilder {
        private final Config config = new Config();

        @Override
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            config.listener = listener;
            return this;
        }

        @Override
        public NativeLoadAdConfig build() {
            return config;
        }
    }
}
