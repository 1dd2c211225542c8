package ads;

import android.content.Context;

import app.dispatch.HostActivity;

import com.google.android.gms.internal.ads.zz0;

import interstitial.InterstitialHandle;
import mobileads.LoadAdError;

/**
 * Handles interstitial load results and shows the ad at once. context must be a HostActivity
 * because show takes one.
 */
public final class InterstitialLoader extends zz0 {
    public final int variant;
    public final Context context;
    public final AdCallbacks listener;

    public InterstitialLoader(int variant, Context context, AdCallbacks listener) {
        this.variant = variant;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void j(LoadAdError adError) {
        AdManager.loaded = false;
        listener.loadNext();
    }

    @Override
    public void k(Object ad) {
        showAd((InterstitialHandle) ad);
    }

    public void showAd(InterstitialHandle ad) {
        // Variant 0 uses listener variant 1 and any other uses 6. Both are handled alike and cast
        // owner back to this class.
        switch (variant) {
            case 0:
                ad.setCallback(new AdStateListener(this, 1));
                ad.show((HostActivity) context);
                return;
            default:
                ad.setCallback(new AdStateListener(this, 6));
                ad.show((HostActivity) context);
                return;
        }
    }
}
