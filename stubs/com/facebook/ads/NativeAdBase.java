// Stand-in for the Facebook Audience Network SDK (not served here): only the members this app calls; loads answer through the SDK's listeners.
package com.facebook.ads;

import android.content.Context;

/**
 * A native ad. loadAd answers later on the main looper: onMediaDownloaded then onAdLoaded, or
 * onError (INTERNAL_ERROR_CODE) for a null or empty placement id. The text getters give null
 * until the ad has loaded, then short plain texts.
 */
public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean loaded;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new StandInLoadConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener l = (NativeAdListener) ((StandInLoadConfig) config).listener;
        ((StandInLoadConfig) config).load(this, placementId, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (l != null) {
                    l.onMediaDownloaded(NativeAdBase.this);
                }
            }
        });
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

    public interface NativeAdLoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener);

        NativeLoadAdConfig build();
    }

    public interface NativeLoadAdConfig {
    }
}
