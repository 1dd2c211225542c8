/*
 * Hides the native container when a direct native request from loadNative fails; a successful load
 * is rendered elsewhere.
 */
package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.view.View;
import android.view.ViewGroup;

class NativeLoadListener extends AdListener {
    public final ViewGroup group;

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        this.group.setVisibility(View.GONE);
    }

    public NativeLoadListener(ViewGroup adLayoutNative) {
        this.group = adLayoutNative;
    }
}
