/*
 * Google Mobile Ads native listener that inflates, fills and places a loaded ad, then signals
 * success to its AdCallbacks.
 */
package ads;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.utils.AdsManager;

/**
 * Puts the ad passed to onNativeAdLoaded into the container. showLarge picks ads_unified,
 * otherwise ads_unified_item. Both layout roots must be NativeAdView, or the cast throws.
 */
public final class NativeAdRenderer implements NativeAd.OnNativeAdLoadedListener {
    public final AdCallbacks callback;
    public final ViewGroup container;
    public final AppCompatActivity activity;
    public final boolean showLarge;

    public NativeAdRenderer(ViewGroup container, AppCompatActivity activity, AdStepCallbacks slideToActListener, boolean showLarge) {
        this.showLarge = showLarge;
        this.activity = activity;
        this.container = container;
        this.callback = slideToActListener;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        boolean showLarge = this.showLarge;
        AppCompatActivity activity = this.activity;
        // The layout is inflated without a parent, so the root's layout attributes are dropped and
        // addView gives it the container's default params.
        NativeAdView nativeAdView = (NativeAdView) (showLarge ? activity.getLayoutInflater().inflate(R.layout.ads_unified, null) : activity.getLayoutInflater().inflate(R.layout.ads_unified_item, null));
        // AdsManager.MyAdsManager.populateNativeAdView fills the view from the ad before the view
        // is attached.
        AdsManager.MyAdsManager.populateNativeAdView(ad, nativeAdView);
        ViewGroup viewGroup = this.container;
        // Any previous ad view is removed, so the container holds only this one.
        viewGroup.removeAllViews();
        viewGroup.addView(nativeAdView);
        // onClosed is the success signal here, as it is in the Facebook native and banner
        // listeners.
        this.callback.onClosed();
    }
}
