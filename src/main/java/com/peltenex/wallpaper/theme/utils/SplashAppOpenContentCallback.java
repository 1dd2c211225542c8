/*
 * Full-screen callbacks for the splash app-open ad: isAdShowing follows the ad on screen, and
 * whether the ad is dismissed or fails to show, showCrossMessage continues startup with the
 * owner's context.
 */
package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class SplashAppOpenContentCallback extends FullScreenContentCallback {
    public final SplashAppOpenLoadCallback owner;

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

    public SplashAppOpenContentCallback(SplashAppOpenLoadCallback owner) {
        this.owner = owner;
    }
}
