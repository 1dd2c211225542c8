package ads;

import app.dispatch.HostActivity;

import com.google.android.gms.internal.ads.zz0;

import interstitial.InterstitialHandle;
import mobileads.LoadAdError;

/**
 * Handles rewarded load results and shows the ad at once. Variants 0, 1, 2 and any other map to
 * listener variants 2, 3, 7 and 8, which all count the show.
 */
public final class RewardedLoader extends zz0 {
    public final int variant;
    public final HostActivity activity;
    public final AdCallbacks listener;

    public RewardedLoader(AdFlowCallbacks listener, HostActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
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
        switch (variant) {
            case 0:
                ad.setCallback(new AdStateListener(this, 2));
                ad.show(activity);
                return;
            case 1:
                ad.setCallback(new AdStateListener(this, 3));
                ad.show(activity);
                return;
            case 2:
                ad.setCallback(new AdStateListener(this, 7));
                ad.show(activity);
                return;
            default:
                ad.setCallback(new AdStateListener(this, 8));
                ad.show(activity);
                return;
        }
    }
}
