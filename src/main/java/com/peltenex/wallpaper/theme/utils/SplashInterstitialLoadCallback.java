/*
 * Load callback for the splash interstitial requested by showSplashAd: a failure goes straight to
 * showCrossMessage to continue startup, and a loaded ad is shown at once.
 */
package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;

/**
 * Splash interstitial load callbacks. The context is cast to AppCompatActivity for showing.
 */
class SplashInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Context context;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdsManager.showCrossMessage(this.context);
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd) {
        InterstitialAd splashInterstitialAd = (InterstitialAd) loadedAd;
        // Attached before show, so a dismissal or failed show also ends in showCrossMessage.
        splashInterstitialAd.setFullScreenContentCallback(new SplashInterstitialContentCallback(this));
        splashInterstitialAd.show((AppCompatActivity) this.context);
    }

    public SplashInterstitialLoadCallback(Context context) {
        this.context = context;
    }
}
