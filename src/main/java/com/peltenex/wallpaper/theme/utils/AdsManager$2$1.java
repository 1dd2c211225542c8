package com.peltenex.wallpaper.theme.utils;

import fullscreen.ScreenCallback;

/**
 * Dismissal and show failure both clear isAdShowing and continue to the cross message, so the
 * splash never stalls on the ad.
 */
class AdsManager$2$1 extends ScreenCallback {
    public final AdsManager$2 owner;

    @Override
    public final void onDismissed() {
        AdsManager.isAdShowing = false;
        AdsManager.showCrossMessage(this.owner.context);
    }

    @Override
    public final void onShowFailed() {
        AdsManager.isAdShowing = false;
        AdsManager.showCrossMessage(this.owner.context);
    }

    @Override
    public final void onShown() {
        AdsManager.isAdShowing = true;
    }

    public AdsManager$2$1(AdsManager$2 owner) {
        this.owner = owner;
    }
}
