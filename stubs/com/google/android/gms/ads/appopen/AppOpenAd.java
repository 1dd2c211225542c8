// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; loads answer through the SDK's callbacks.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInFullScreenAd;

/**
 * An app-open ad. load answers later on the main looper: onAdLoaded with an ad, or
 * onAdFailedToLoad (code 1) for a null or empty ad unit id. show(Activity) calls
 * onAdShowedFullScreenContent and onAdImpression at once, onAdDismissedFullScreenContent later
 * on the main looper; a second show fails with onAdFailedToShowFullScreenContent (code 1).
 * Without a callback, show does nothing visible. The stand-in's StandInFullScreenAd does both.
 */
public class AppOpenAd {
    private final StandInFullScreenAd ad = new StandInFullScreenAd();

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
        StandInFullScreenAd.load(adUnitId, loadCallback, new AppOpenAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        ad.setFullScreenContentCallback(fullScreenContentCallback);
    }

    /**
     * The activity is ignored; the SDK presents the ad over it.
     */
    public void show(Activity activity) {
        ad.show();
    }

    /** Load callback of an app-open ad. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
