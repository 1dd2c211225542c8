/*
 * Listener for background native preloads; a failed preload is ignored and no view changes.
 */
package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class NativePreloadListener extends AdListener {
    public NativePreloadListener() {}

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {}
}
