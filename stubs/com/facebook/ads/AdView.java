// Stand-in for the Facebook Audience Network SDK (not served here): only the members this app calls; loads answer through the SDK's listeners.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A banner. loadAd answers later on the main looper: onAdLoaded (after a plain, empty child view
 * of the banner height is put in), or onError (INTERNAL_ERROR_CODE) for a null or empty placement id.
 */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new StandInLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        ((StandInLoadConfig) config).load(this, placementId, new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                float density = getResources().getDisplayMetrics().density;
                int height = Math.round((adSize != null ? adSize.getHeight() : 50) * density);
                addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
        });
    }

    public interface AdViewLoadConfigBuilder {
        AdViewLoadConfigBuilder withAdListener(AdListener listener);

        AdViewLoadConfig build();
    }

    public interface AdViewLoadConfig {
    }
}
