package com.peltenex.wallpaper.theme.utils;

import adkit.AdEvents;
import adkit.LoadError;

/**
 * Preload listener. Failures are ignored and the pool simply stays smaller.
 */
class AdsManager$MyAdsManager$2 extends AdEvents {
    public AdsManager$MyAdsManager$2() {}

    @Override
    public final void onFailedToLoad(LoadError adError) {}
}
