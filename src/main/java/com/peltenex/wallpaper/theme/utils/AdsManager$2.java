package com.peltenex.wallpaper.theme.utils;

import android.app.Activity;
import android.content.Context;

import adkit.LoadError;

import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.zz0;

/**
 * Splash app-open load callbacks. The context is cast to Activity for showing.
 */
class AdsManager$2 extends zz0 {
    public final Context context;

    @Override
    public final void j(LoadError loadAdError) {
        AdsManager.showCrossMessage(this.context);
    }

    @Override
    public final void k(Object loadedAd) {
        ga_2 appOpenAd = (ga_2) loadedAd;
        AdsManager$2$1 callback = new AdsManager$2$1(this);
        // The callback is attached before showing so that dismissal reaches the cross-message
        // step.
        appOpenAd.b.z = callback;
        appOpenAd.b((Activity) this.context);
    }

    public AdsManager$2(Context context) {
        this.context = context;
    }
}
