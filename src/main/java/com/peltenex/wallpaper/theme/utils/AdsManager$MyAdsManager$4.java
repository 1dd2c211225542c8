package com.peltenex.wallpaper.theme.utils;

import android.app.Dialog;

import ads.DismissCallback;

import adkit.LoadError;

import com.google.android.gms.internal.ads.zz0;

import app.dispatch.HostActivity;

import interstitial.Interstitial;

/**
 * Interstitial load callbacks for showInterstitialAd. The dialog and callback are null-checked
 * before use.
 */
class AdsManager$MyAdsManager$4 extends zz0 {
    public final Dialog dialog;
    public final DismissCallback callback;
    public final HostActivity activity;

    @Override
    public final void j(LoadError loadAdError) {
        // On load failure the loading dialog closes and the caller continues without an ad.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        if (this.callback != null) {
            this.callback.onFinished();
        }
    }

    @Override
    public final void k(Object loadedAd) {
        Interstitial ad = (Interstitial) loadedAd;
        ad.setCallback(new AdsManager$MyAdsManager$4$1(this));

        // The loading dialog stays up under the ad until the full-screen callback closes it.
        ad.show(this.activity);
    }

    public AdsManager$MyAdsManager$4(Dialog dialog, DismissCallback callback, HostActivity activity) {
        this.dialog = dialog;
        this.callback = callback;
        this.activity = activity;
    }
}
