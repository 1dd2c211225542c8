package com.peltenex.wallpaper.theme.utils;

import android.content.Context;

import adkit.LoadError;

import com.google.android.gms.internal.ads.zz0;

import app.dispatch.HostActivity;

import interstitial.Interstitial;

/**
 * Splash interstitial load callbacks. The context is cast to HostActivity for showing.
 */
class AdsManager$3 extends zz0 {
    public final Context context;

    @Override
    public final void j(LoadError loadAdError) {
        // A load failure skips the ad and continues to the cross message.
        AdsManager.showCrossMessage(this.context);
    }

    @Override
    public final void k(Object loadedAd) {
        Interstitial splashInterstitialAd = (Interstitial) loadedAd;
        // The callback is set before show so the dismissal path is wired.
        splashInterstitialAd.setCallback(new AdsManager$3$1(this));
        splashInterstitialAd.show((HostActivity) this.context);
    }

    public AdsManager$3(Context context) {
        this.context = context;
    }
}
