package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.lm;

import nativeads.NativeAdListener;
import prefs.Prefs;

public final class PreloadCallback implements NativeAdListener {
    public final int variant;

    public final Context context;

    public final AdCallbacks listener;

    public PreloadCallback(int variant, Context context, AdCallbacks listener) {
        this.variant = variant;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(lm ad) {
        AdManager.nativeAds.add(ad);
        // Preloads until the cache reaches the "key_preload_limit" preference, default 2. With a
        // limit of 2, loading stops after the second ad.
        if (AdManager.nativeAds.size() < Prefs.getInt(context, "key_preload_limit", 2)) listener.loadNext();
    }
}
