/*
 * Facebook Audience Network banner listener that places the loaded AdView into the container and
 * reports the outcome to a BannerLoader.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public final class BannerAdListener implements AdListener {
    public final AdCallbacks listener;
    public final ViewGroup container;
    public final AdView adView;

    public BannerAdListener(BannerLoader bannerLoader, ViewGroup viewGroup, AdView adView) {
        this.listener = bannerLoader;
        this.container = viewGroup;
        this.adView = adView;
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        ViewGroup viewGroup = this.container;
        // It is needed because BannerLoader may have hidden the container with
        // GONE.
        viewGroup.setVisibility(View.VISIBLE);
        // Clearing the container first means a retry that loads into an occupied container still
        // leaves only one banner in it.
        viewGroup.removeAllViews();
        viewGroup.addView(this.adView);
        // Success is reported through onClosed, which in BannerLoader resets AdManager.bannerIndex
        // to -1.
        this.listener.onClosed();
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // Failure goes to BannerLoader.loadNext, which, depending on its mode and the network
        // count, hides the container or tries another banner load.
        this.listener.loadNext();
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
