// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; loads answer through the SDK's callbacks.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInFullScreenAd;


/**
 * An interstitial ad. load answers later on the main looper: onAdLoaded with an ad, or
 * onAdFailedToLoad (code 1) for a null or empty ad unit id. show(Activity) calls
 * onAdShowedFullScreenContent and onAdImpression at once, onAdDismissedFullScreenContent later
 * on the main looper; a second show fails with onAdFailedToShowFullScreenContent (code 1).
 * Without a callback, show does nothing visible. The stand-in's StandInFullScreenAd does both.
 */
public class InterstitialAd {
    private final StandInFullScreenAd ad = new StandInFullScreenAd();

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        StandInFullScreenAd.load(adUnitId, loadCallback, new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        ad.setFullScreenContentCallback(fullScreenContentCallback);
    }

    /**
     * The activity is unused here; the SDK shows the ad over it.
     */
    public void show(Activity activity) {
        ad.show();
    }
}
