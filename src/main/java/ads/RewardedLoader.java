/*
 * Like InterstitialLoader, receives an interstitial load result and shows the ad at once on
 * activity. It attaches AdStateListener variants that also increment AdManager.shownCount and call
 * listener.onShown. A failed load or a failed show calls listener.loadNext, and dismissal calls
 * onClosed.
 */
package ads;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class RewardedLoader extends InterstitialAdLoadCallback {
    public final int variant;
    public final AppCompatActivity activity;
    public final AdCallbacks listener;

    /**
     * listener arrives as an InterstitialAdFlow and is kept as the AdCallbacks that the state
     * listener calls.
     */
    public RewardedLoader(InterstitialAdFlow listener, AppCompatActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        AdManager.loaded = false;
        listener.loadNext();
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        showAd(ad);
    }

    /**
     * Variants 0, 1 and 2 map to listener variants 2, 3 and 7, and any other value maps to 8;
     * AdStateListener handles all four identically.
     */
    public void showAd(InterstitialAd ad) {
        switch (variant) {
            case 0:
                ad.setFullScreenContentCallback(new AdStateListener(this, 2));
                ad.show(activity);
                return;
            case 1:
                ad.setFullScreenContentCallback(new AdStateListener(this, 3));
                ad.show(activity);
                return;
            case 2:
                ad.setFullScreenContentCallback(new AdStateListener(this, 7));
                ad.show(activity);
                return;
            default:
                ad.setFullScreenContentCallback(new AdStateListener(this, 8));
                ad.show(activity);
                return;
        }
    }
}
