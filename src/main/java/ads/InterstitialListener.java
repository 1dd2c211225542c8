/*
 * Listens to a Facebook Audience Network interstitial and forwards its lifecycle to an
 * AdCallbacks, keeping AdManager.loaded and AdManager.shownCount in step. The ad is shown as soon
 * as it loads. An error or a dismissal clears loaded and then moves on through loadNext or
 * onClosed respectively.
 */
package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class InterstitialListener implements InterstitialAdListener {
    public final int mode;
    public final AdCallbacks listener;
    public final InterstitialAd interstitialAd;

    public InterstitialListener(AdCallbacks listener, InterstitialAd interstitialAd, int type) {
        this.mode = type;
        this.listener = listener;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        switch (mode) {
            case 0:
                // Every mode shows the ad immediately on load, so no loaded ad is held back for
                // later.
                interstitialAd.show();
                return;
            case 1:
                interstitialAd.show();
                return;
            default:
                interstitialAd.show();
                return;
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // Every mode clears loaded before asking the listener for the next attempt.
        switch (mode) {
            case 0:
                AdManager.loaded = false;
                this.listener.loadNext();
                return;
            case 1:
                AdManager.loaded = false;
                this.listener.loadNext();
                return;
            default:
                AdManager.loaded = false;
                this.listener.loadNext();
                return;
        }
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        switch (mode) {
            case 0:
                AdManager.loaded = false;
                this.listener.onClosed();
                return;
            case 1:
                AdManager.loaded = false;
                this.listener.onClosed();
                return;
            default:
                AdManager.loaded = false;
                this.listener.onClosed();
                return;
        }
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        // Mode 0 only sets loaded. Mode 1 and every other mode also count the display in
        // shownCount and call onShown.
        switch (mode) {
            case 0:
                AdManager.loaded = true;
                return;
            case 1:
                // shownCount grows by one for each displayed interstitial in these modes, for
                // example from 2 to 3.
                AdManager.shownCount++;
                AdManager.loaded = true;
                this.listener.onShown();
                return;
            default:
                AdManager.shownCount++;
                AdManager.loaded = true;
                this.listener.onShown();
                return;
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
