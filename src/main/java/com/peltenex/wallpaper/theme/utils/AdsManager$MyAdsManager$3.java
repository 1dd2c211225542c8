package com.peltenex.wallpaper.theme.utils;

import android.view.View;
import android.view.ViewGroup;

import adkit.AdEvents;
import adkit.LoadError;

/**
 * Direct native load listener. A failure hides the container so no empty slot remains.
 */
class AdsManager$MyAdsManager$3 extends AdEvents {
    public final ViewGroup group;

    @Override
    public final void onFailedToLoad(LoadError adError) {
        this.group.setVisibility(View.GONE);
    }

    public AdsManager$MyAdsManager$3(ViewGroup adLayoutNative) {
        this.group = adLayoutNative;
    }
}
