package com.peltenex.wallpaper.theme.utils;

import adkit.LoadError;

import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.zz0;

import java.util.Date;

class AdsManager$AppOpenManager$1 extends zz0 {
    public final AdsManager.AppOpenManager manager;

    /**
     * Load failures are ignored. The next foreground or dismissal starts another load.
     */
    @Override
    public final void j(LoadError loadAdError) {}

    @Override
    public final void k(Object loadedAd) {
        ga_2 ad = (ga_2) loadedAd;
        this.manager.appOpenAd = ad;
        AdsManager$AppOpenManager$1$1 callback = new AdsManager$AppOpenManager$1$1(this);
        ad.b.z = callback;
        // Starts the four-hour validity window that isAppOpenAdValid checks.
        this.manager.loadTime = (new Date()).getTime();
    }

    public AdsManager$AppOpenManager$1(AdsManager.AppOpenManager manager) {
        this.manager = manager;
    }
}
