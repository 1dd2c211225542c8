/*
 * Load callback for the splash app-open ad requested by showSplashAd: a failed load goes straight
 * to showCrossMessage, while a loaded ad gets SplashAppOpenContentCallback and is shown at once.
 * The context must be an Activity for the show cast.
 */
package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import android.app.Activity;
import android.content.Context;

class SplashAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Context context;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdsManager.showCrossMessage(this.context);
    }

    @Override
    public final void onAdLoaded(AppOpenAd loadedAd) {
        AppOpenAd appOpenAd = (AppOpenAd) loadedAd;
        SplashAppOpenContentCallback callback = new SplashAppOpenContentCallback(this);
        appOpenAd.setFullScreenContentCallback(callback);
        appOpenAd.show((Activity) this.context);
    }

    public SplashAppOpenLoadCallback(Context context) {
        this.context = context;
    }
}
