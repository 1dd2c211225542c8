/*
 * Full-screen callbacks for the language-screen interstitial from showInterstitial: showing sets
 * isAdShowing and counts the ad toward key_allowed_play, while dismissal or a failed show clears
 * isAdShowing, closes the owner's loading screen if it is still open and calls the navigator's
 * onFinished.
 */
package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class LanguageInterstitialContentCallback extends FullScreenContentCallback {
    public final LanguageInterstitialLoadCallback owner;

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdsManager.isAdShowing = false;
        if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
            this.owner.dialog.dismiss();
        }

        if (this.owner.callback != null) {
            this.owner.callback.onFinished();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdsManager.isAdShowing = false;
        if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
            this.owner.dialog.dismiss();
        }

        if (this.owner.callback != null) {
            this.owner.callback.onFinished();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdsManager.isAdShowing = true;
        // Counted only once the ad is displayed, against the same cap showInterstitialAd uses.
        AdsManager.shownInterstitialCount++;
    }

    public LanguageInterstitialContentCallback(LanguageInterstitialLoadCallback owner) {
        this.owner = owner;
    }
}
