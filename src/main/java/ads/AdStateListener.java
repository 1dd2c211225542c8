/*
 * Reacts to full-screen ad events by keeping the static AdManager.loaded flag in step and passing
 * each event on to the owner's AdCallbacks. AppOpenLoader, InterstitialLoader and RewardedLoader
 * each create one instance per ad just before showing it, passing themselves as owner. The variant
 * number alone decides which cast and which callback run, so owner and variant must agree. Showing
 * an ad sets loaded to true, and a failure or dismissal sets it to false.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.peltenex.wallpaper.theme.ads.AdxAppOpenManager;
import com.peltenex.wallpaper.theme.ads.GoogleAppOpenManager;

/**
 * Shared full-screen callback. variant selects the behaviour and the type owner is cast to: 0/5
 * AppOpenLoader, 1/6 InterstitialLoader, 2/3/7/8 RewardedLoader, and 4 or any other
 * AppOpenLoadCallback.
 */
public final class AdStateListener extends FullScreenContentCallback {
    public final int variant;
    /**
     * It is only read through a cast chosen by variant, so a mismatched pairing fails with
     * ClassCastException on the first event.
     */
    public final AdLoadCallback owner;

    public AdStateListener(AdLoadCallback owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (variant) {
            case 0:
            case 1:
            case 5:
            case 6:
                AdManager.loaded = true;
                return;
            case 2:
            case 3:
            case 7:
            case 8:
                // Only the RewardedLoader variants count shows, and the counter grows once per ad
                // actually displayed.
                AdManager.shownCount++;
                AdManager.loaded = true;
                ((RewardedLoader) owner).listener.onShown();
                return;
            case 4:
                AdManager.loaded = true;
                // The app-open manager stays marked as showing until dismissal resets the flag.
                AdxAppOpenManager.showingAd = true;
                return;
            default:
                AdManager.loaded = true;
                GoogleAppOpenManager.showingAd = true;
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (variant) {
            case 0:
            case 5:
                AdManager.loaded = false;
                ((AppOpenLoader) owner).listener.loadNext();
                return;
            case 1:
            case 6:
                AdManager.loaded = false;
                ((InterstitialLoader) owner).listener.onClosed();
                return;
            case 2:
            case 3:
            case 7:
            case 8:
                AdManager.loaded = false;
                ((RewardedLoader) owner).listener.loadNext();
                return;
            // Variant 4 has no case here, so it falls in with every other number: only loaded is
            // cleared, and the app-open manager's ad and showingAd are left as they were.
            default:
                AdManager.loaded = false;
                return;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (variant) {
            case 0:
            case 5:
                AdManager.loaded = false;
                ((AppOpenLoader) owner).listener.onClosed();
                return;
            case 1:
            case 6:
                AdManager.loaded = false;
                ((InterstitialLoader) owner).listener.onClosed();
                return;
            case 2:
            case 3:
            case 7:
            case 8:
                AdManager.loaded = false;
                ((RewardedLoader) owner).listener.onClosed();
                return;
            case 4: {
                AdManager.loaded = false;
                AdxAppOpenManager manager = (AdxAppOpenManager) ((AppOpenLoadCallback) owner).target;
                // The displayed ad is discarded and showingAd cleared before loadAd, so the
                // manager requests a fresh ad instead of keeping the shown one.
                manager.appOpenAd = null;
                AdxAppOpenManager.showingAd = false;
                manager.loadAd();
                return;
            }
            default: {
                AdManager.loaded = false;
                GoogleAppOpenManager manager = (GoogleAppOpenManager) ((AppOpenLoadCallback) owner).target;
                manager.appOpenAd = null;
                GoogleAppOpenManager.showingAd = false;
                manager.loadAd();
                return;
            }
        }
    }
}
