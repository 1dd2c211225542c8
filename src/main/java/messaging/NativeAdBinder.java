/*
 * When a native ad arrives, inflates one of two ad templates, fills it with the ad and puts it
 * into the container in place of whatever the container held.
 */
package messaging;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.utils.AdsManager;

/**
 * Shows a native ad loaded straight into a container: the large or the item template, filled by
 * AdsManager.MyAdsManager.populateNativeAdView.
 */
public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup container;
    public final AppCompatActivity activity;
    public final boolean isLarge;

    public NativeAdBinder(ViewGroup container, AppCompatActivity activity, boolean isLarge) {
        this.container = container;
        this.activity = activity;
        this.isLarge = isLarge;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // With a null parent, the template root's layout_ attributes are dropped, and addView
        // later gives it the container's default params. The cast fails if the template's root is
        // not a NativeAdView.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(isLarge ? R.layout.ads_unified : R.layout.ads_unified_item, null);
        AdsManager.MyAdsManager.populateNativeAdView(nativeAd, adView);
        // Clearing the container first means a second load replaces the ad instead of stacking a
        // new one under it.
        container.removeAllViews();
        container.addView(adView);
    }
}
