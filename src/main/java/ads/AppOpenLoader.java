/*
 * Receives the result of an app-open ad load and shows the ad at once on context, which must be an
 * Activity because of the cast. A failed load clears AdManager.loaded and asks the listener for
 * the next load. Show, close and failed-show events then go through an AdStateListener.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoader extends AppOpenAd.AppOpenAdLoadCallback {
    public final int variant;

    public final Context context;

    public final AdCallbacks listener;

    public AppOpenLoader(int variant, Context context, AdCallbacks listener) {
        this.variant = variant;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        AdManager.loaded = false;
        listener.loadNext();
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        showAd(appOpenAd);
    }

    /**
     * Variant 0 pairs with listener variant 0 and any other value with 5, and AdStateListener
     * treats those two alike.
     */
    public void showAd(AppOpenAd appOpenAd) {
        switch (variant) {
            case 0:
                appOpenAd.setFullScreenContentCallback(new AdStateListener(this, 0));
                appOpenAd.show((Activity) context);
                return;
            default:
                appOpenAd.setFullScreenContentCallback(new AdStateListener(this, 5));
                appOpenAd.show((Activity) context);
                return;
        }
    }
}
