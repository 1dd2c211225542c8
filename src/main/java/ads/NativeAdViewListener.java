/*
 * Facebook native ad listener that, once its ad loads, inflates a large or item layout, binds it
 * through NativeAdBinder and puts it into the container. A failure hands over to the next attempt.
 * Unlike NativeAdLoadListener, it shows the ad straight away instead of adding it to the pool.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.icontact.icalldialerpad.phonecall.R;

import androidx.appcompat.app.AppCompatActivity;

public final class NativeAdViewListener implements NativeAdListener {
    public final AdCallbacks listener;
    public final ViewGroup container;
    public final AppCompatActivity activity;
    public final NativeAd nativeAd;
    public final boolean showLarge;

    /**
     * The constructor takes an AdStepCallbacks and keeps it as AdCallbacks, the interface whose
     * loadNext and onClosed are called.
     */
    public NativeAdViewListener(AdStepCallbacks slideListener, ViewGroup viewGroup, boolean showLarge, AppCompatActivity activity, NativeAd nativeAd) {
        this.listener = slideListener;
        this.container = viewGroup;
        this.showLarge = showLarge;
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        ViewGroup viewGroup = this.container;
        boolean showLarge = this.showLarge;
        AppCompatActivity activity = this.activity;
        LinearLayout linearLayout;
        // showLarge picks ads_unified_facebook with bindUnifiedAd, and otherwise
        // ads_unified_facebook_item with bindItemAd. Both layout roots must be LinearLayouts, or
        // the casts throw.
        if (showLarge) {
            LinearLayout linearLayout2 = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ads_unified_facebook, null);
            NativeAdBinder.bindUnifiedAd(this.nativeAd, activity, linearLayout2);
            linearLayout = linearLayout2;
        } else {
            LinearLayout linearLayout3 = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ads_unified_facebook_item, null);
            NativeAdBinder.bindItemAd(this.nativeAd, activity, linearLayout3);
            linearLayout = linearLayout3;
        }
        // The container is cleared so only the newly bound ad view remains.
        viewGroup.removeAllViews();
        viewGroup.addView(linearLayout);
        // onClosed reports success to the listener after the view is in place.
        this.listener.onClosed();
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // On failure the listener is told first, and then the container is hidden with
        // View.GONE.
        this.listener.loadNext();
        this.container.setVisibility(View.GONE);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override // com.facebook.ads.NativeAdListener
    public final void onMediaDownloaded(Ad ad) {
    }
}
