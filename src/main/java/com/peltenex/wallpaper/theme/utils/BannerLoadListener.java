/*
 * Puts a loaded banner AdView into its container, or hides the container when loading fails.
 */
package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdView;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class BannerLoadListener extends AdListener {
    public final ViewGroup group;
    public final AdView adView;

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        this.group.setVisibility(View.GONE);
    }

    @Override
    public final void onAdLoaded() {
        // Full width, content height, centered; removing old children first leaves one banner in
        // the container even if the view is refilled.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        this.group.removeAllViews();
        this.group.addView(this.adView, params);
    }

    public BannerLoadListener(ViewGroup adLayoutBanner, AdView mAdView) {
        this.group = adLayoutBanner;
        this.adView = mAdView;
    }
}
