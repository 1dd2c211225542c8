/*
 * Full-screen callbacks for the cached app-open ad that AppOpenManager shows on foreground:
 * showing sets both shared flags, and dismissal clears them, drops the used ad and starts loading
 * a replacement.
 */
package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class CachedAppOpenContentCallback extends FullScreenContentCallback {
    public final CachedAppOpenLoadCallback owner;

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdsManager.isAdShowing = false;
        AdsManager.AppOpenManager appOpenManager = this.owner.manager;
        // Clearing appOpenAd makes isAppOpenAdValid return false, so the loadAppOpenAd call below
        // actually requests a new ad.
        appOpenManager.appOpenAd = null;
        AdsManager.AppOpenManager.isFullScreenAdShowing = false;
        appOpenManager.loadAppOpenAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdsManager.isAdShowing = false;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdsManager.isAdShowing = true;
        AdsManager.AppOpenManager.isFullScreenAdShowing = true;
    }

    public CachedAppOpenContentCallback(CachedAppOpenLoadCallback owner) {
        this.owner = owner;
    }
}
