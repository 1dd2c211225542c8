/*
 * Receives the result of the request made by showInterstitialAd. A failed load closes the loading
 * screen and calls onFinished so the caller continues; a loaded ad gets
 * InterstitialContentCallback and is shown over the activity at once, with the loading screen left
 * beneath it for the content callback to close.
 */
package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;

import ads.DismissCallback;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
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
        // Attached before show so that the show, dismiss and failure events all reach it.
        ad.setFullScreenContentCallback(new InterstitialContentCallback(this));

        ad.show(this.activity);
    }

    public InterstitialLoadCallback(Dialog dialog, DismissCallback callback, AppCompatActivity activity) {
        this.dialog = dialog;
        this.callback = callback;
        this.activity = activity;
    }
}
