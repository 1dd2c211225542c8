// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; loads answer through the SDK's callbacks.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Not an SDK class: part of the stand-in. The load and show that appopen.AppOpenAd and
 * interstitial.InterstitialAd share, as their comments tell; each of those ads holds one of these.
 */
public final class StandInFullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    public static <AdT> void load(final String adUnitId, final AdLoadCallback<AdT> loadCallback, final AdT ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoadAdError error = LoadAdError.forAdUnitId(adUnitId);
                if (error != null) {
                    loadCallback.onAdFailedToLoad(error);
                } else {
                    loadCallback.onAdLoaded(ad);
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show() {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        if (callback == null) {
            return;
        }
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        // Dismissal comes on the next main-loop turn unprompted; the SDK waits for the user to
        // close the ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback current = fullScreenContentCallback;
                if (current != null) {
                    current.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
