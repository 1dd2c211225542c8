package com.peltenex.wallpaper.theme.utils;

import android.app.Dialog;

import ads.DismissCallback;

import adkit.LoadError;

import com.google.android.gms.internal.ads.zz0;
import com.peltenex.wallpaper.theme.activity.LanguageActivity;

import app.dispatch.HostActivity;

import interstitial.Interstitial;

import app.calls.LanguageNavigator;

/**
 * Interstitial load callbacks for showInterstitial. The dialog and callback are null-checked
 * before use.
 */
class AdsManager$MyAdsManager$5 extends zz0 {
    public final Dialog dialog;
    public final DismissCallback callback;
    public final HostActivity activity;

    @Override
    public final void j(LoadError loadAdError) {
        // On load failure the loading dialog closes and the language flow continues without an ad.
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
        ad.setCallback(new AdsManager$MyAdsManager$5$1(this));

        // The loading dialog stays up under the ad until the full-screen callback closes it.
        ad.show(this.activity);
    }

    /**
     * The LanguageNavigator is stored as the DismissCallback, so the language flow continues
     * through the same onFinished path.
     */
    public AdsManager$MyAdsManager$5(Dialog dialog, LanguageNavigator listener, LanguageActivity activity) {
        this.dialog = dialog;
        this.callback = listener;
        this.activity = activity;
    }
}
