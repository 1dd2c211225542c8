/*
 * Stores a loaded app-open ad on its AppOpenManager with the load time and attaches the content
 * callback; a failed load leaves appOpenAd unchanged, so a later foreground event tries again.
 */
package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

class CachedAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdsManager.AppOpenManager manager;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {}

    @Override
    public final void onAdLoaded(AppOpenAd loadedAd) {
        AppOpenAd ad = (AppOpenAd) loadedAd;
        this.manager.appOpenAd = ad;
        CachedAppOpenContentCallback callback = new CachedAppOpenContentCallback(this);
        ad.setFullScreenContentCallback(callback);
        // Starts the four-hour validity window checked by isAppOpenAdValid.
        this.manager.loadTime = (new Date()).getTime();
    }

    public CachedAppOpenLoadCallback(AdsManager.AppOpenManager manager) {
        this.manager = manager;
    }
}
