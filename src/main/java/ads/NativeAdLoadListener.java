/*
 * Facebook native ad listener used for preloading: a loaded ad goes into the shared pool, and a
 * failure goes to the next attempt.
 */
package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public final class NativeAdLoadListener implements NativeAdListener {
    public final AdCallbacks listener;
    public final NativeAd nativeAd;

    public NativeAdLoadListener(AdStepCallbacks preloadCallback, NativeAd nativeAd) {
        this.listener = preloadCallback;
        this.nativeAd = nativeAd;
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Adds the ad given to the constructor, not the Ad argument, to AdManager.nativeAds, which
        // AdManager2.loadNative checks for emptiness. No callback runs on success.
        AdManager.nativeAds.add(this.nativeAd);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        this.listener.loadNext();
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override // com.facebook.ads.NativeAdListener
    public final void onMediaDownloaded(Ad ad) {
    }
}
