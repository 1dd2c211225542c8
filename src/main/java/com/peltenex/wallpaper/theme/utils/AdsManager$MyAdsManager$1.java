package com.peltenex.wallpaper.theme.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adkit.AdEvents;
import adkit.BannerView;
import adkit.LoadError;

/**
 * Banner callbacks. The banner joins the container only after it loads.
 */
class AdsManager$MyAdsManager$1 extends AdEvents {
    public final ViewGroup group;
    public final BannerView adView;

    @Override
    public final void onFailedToLoad(LoadError adError) {
        // A failure hides the container so no empty slot remains.
        this.group.setVisibility(View.GONE);
    }

    @Override
    public final void onLoaded() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // Clears any placeholder or earlier banner, then adds this one centred at full width.
        this.group.removeAllViews();
        this.group.addView(this.adView, params);
    }

    public AdsManager$MyAdsManager$1(ViewGroup adLayoutBanner, BannerView mAdView) {
        this.group = adLayoutBanner;
        this.adView = mAdView;
    }
}
