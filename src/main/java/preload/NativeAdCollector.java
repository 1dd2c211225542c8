package preload;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.peltenex.wallpaper.theme.utils.AdsManager;

/**
 * Keeps each preloaded native ad in AdsManager.MyAdsManager.nativeAdsPool for the next screen
 * that shows one.
 */
public final class NativeAdCollector implements NativeAd.OnNativeAdLoadedListener {
    public final int type;
    public final Context context;

    public NativeAdCollector(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Nothing is shown or destroyed here; the ad waits in the pool until a screen takes it.
        AdsManager.MyAdsManager.nativeAdsPool.add(nativeAd);
    }
}
