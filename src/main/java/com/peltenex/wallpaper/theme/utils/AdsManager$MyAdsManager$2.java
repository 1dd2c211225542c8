package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Preload listener. Failures are ignored and the pool simply stays smaller.
 */
class AdsManager$MyAdsManager$2 extends AdListener {
    public AdsManager$MyAdsManager$2() {}

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {}
}
