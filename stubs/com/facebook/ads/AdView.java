// Stand-in for the Facebook Audience Network SDK (not served here): only the members this app calls; loads answer through the SDK's listeners.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A banner. loadAd answers later on the main looper: onAdLoaded (after a plain, empty child view
 * of the banner height is put in), or onError (INTERNAL_ERROR_CODE) for a null or empty placement id.
 */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new ConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        final AdListener l = ((Config) config).listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    if (l != null) {
                        l.onError(AdView.this, new AdError(AdError.INTERNAL_ERROR_CODE, "Empty placement id"));
                    }
                    return;
                }
                removeAllViews();
                float density = getResources().getDisplayMetrics().density;
                int height = Math.round((adSize != null ? adSize.getHeight() : 50) * density);
                addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, height));
                if (l != null) {
                    l.onAdLoaded(AdView.this);
                }
            }
        });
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
        removeAllViews();
    }

    public interface AdViewLoadConfigBuilder extends Ad.LoadConfigBuilder {
        AdViewLoadConfigBuilder withAdListener(AdListener listener);

        @Override
        AdViewLoadConfig build();
    }

    public interface AdViewLoadConfig extends Ad.LoadAdConfig {
    }

    private static final class Config implements AdViewLoadConfig {
        AdListener listener;
    }

    private static final class ConfigBuilder implements AdViewLoadConfigBuilder {
        private final Config config = new Config();

        @Override
        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            config.listener = listener;
            return this;
        }

        @Override
        public AdViewLoadConfig build() {
            return config;
        }
    }
}
