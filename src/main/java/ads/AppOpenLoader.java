package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.ha_2;
import com.google.android.gms.internal.ads.zz0;

import mobileads.LoadAdError;

/**
 * Handles app-open load results and shows the ad as soon as it arrives. context must be an
 * Activity.
 */
public final class AppOpenLoader extends zz0 {
    public final int variant;

    public final Context context;

    public final AdCallbacks listener;

    public AppOpenLoader(int variant, Context context, AdCallbacks listener) {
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
    public void k(Object appOpenAd) {
        showAd((ga_2) appOpenAd);
    }

    public void showAd(ga_2 appOpenAd) {
        ha_2 cb = appOpenAd.b;
        // Variant 0 uses listener variant 0 and any other uses 5. AdStateListener handles both
        // alike and casts owner back to this class.
        switch (variant) {
            case 0:
                cb.z = new AdStateListener(this, 0);
                appOpenAd.b((Activity) context);
                return;
            default:
                cb.z = new AdStateListener(this, 5);
                appOpenAd.b((Activity) context);
                return;
        }
    }
}
