/*
 * Receives the interstitial requested by AdsManager.showInterstitial for the language screen. A
 * failed load closes the loading screen and calls the navigator's onFinished; a loaded ad gets
 * LanguageInterstitialContentCallback and is shown over the activity while the loading screen
 * stays beneath it.
 */
package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;

import ads.DismissCallback;

import com.peltenex.wallpaper.theme.activity.LanguageActivity;

import app.calls.LanguageNavigator;

class LanguageInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Dialog dialog;
    public final DismissCallback callback;
    public final AppCompatActivity activity;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        if (this.callback != null) {
            this.callback.onFinished();
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd) {
        InterstitialAd ad = (InterstitialAd) loadedAd;
        ad.setFullScreenContentCallback(new LanguageInterstitialContentCallback(this));

        ad.show(this.activity);
    }

    /**
     * The navigator goes into a DismissCallback field and the LanguageActivity into an
     * AppCompatActivity field, which compiles only because each is a subtype of its field's type.
     */
    public LanguageInterstitialLoadCallback(Dialog dialog, LanguageNavigator listener, LanguageActivity activity) {
        this.dialog = dialog;
        this.callback = listener;
        this.activity = activity;
    }
}
