package com.peltenex.wallpaper.theme.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Dismissal and show failure both clear isAdShowing and continue to the cross message, so the
 * splash never stalls on the ad.
 */
class AdsManager$2$1 extends FullScreenContentCallback {
    public final AdsManager$2 owner;

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdsManager.isAdShowing = false;
        AdsManager.showCrossMessage(this.owner.context);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdsManager.isAdShowing = false;
        AdsManager.showCrossMessage(this.owner.context);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdsManager.isAdShowing = true;
    }

    public AdsManager$2$1(AdsManager$2 owner) {
        this.owner = owner;
    }
}
