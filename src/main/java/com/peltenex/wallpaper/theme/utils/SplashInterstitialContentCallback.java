/*
 * Full-screen callbacks for the splash interstitial: isAdShowing follows the ad on screen, and
 * whether the ad is dismissed or fails to show, showCrossMessage continues startup with the
 * owner's context.
 */
package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class SplashInterstitialContentCallback extends FullScreenContentCallback {
    public final SplashInterstitialLoadCallback owner;

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdsManager.isAdShowing = false;
        AdsManager.showCrossMessage(this.owner.context);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdsManager.isAdShowing = false;
        AdsManager.showCrossMessage(this.owner.context);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdsManager.isAdShowing = true;
    }

    public SplashInterstitialContentCallback(SplashInterstitialLoadCallback owner) {
        this.owner = owner;
    }
}
