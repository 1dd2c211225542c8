/*
 * Adds each loaded native ad to the shared AdManager.nativeAds list and requests another while the
 * list is below the stored preload limit.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import helpers.AppSettingsPrefs;

public final class PreloadCallback implements NativeAd.OnNativeAdLoadedListener {
    public final int variant;

    public final Context context;

    public final AdCallbacks listener;

    public PreloadCallback(int variant, Context context, AdCallbacks listener) {
        this.variant = variant;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        AdManager.nativeAds.add(ad);
        // With the default limit of 2, the first ad makes the size 1, so loadNext runs; the second
        // makes it 2 and loading stops.
        if (AdManager.nativeAds.size() < AppSettingsPrefs.getInt(context, "key_preload_limit", 2)) listener.loadNext();
    }
}
