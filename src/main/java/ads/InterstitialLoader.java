/*
 * Receives an interstitial load result: success hands the ad straight to showAd, and failure
 * clears AdManager.loaded and calls listener.loadNext. Close and failed-show events reach
 * listener.onClosed through the AdStateListener attached in showAd.
 */
package ads;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Handles interstitial load results and shows the ad at once. context must be an AppCompatActivity
 * because show takes one.
 */
public final class InterstitialLoader extends InterstitialAdLoadCallback {
    public final int variant;
    public final Context context;
    public final AdCallbacks listener;

    public InterstitialLoader(int variant, Context context, AdCallbacks listener) {
        this.variant = variant;
        this.context = context;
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
     * Variant 0 maps to listener variant 1 and any other value to 6; both close the same way, so a
     * failed show also reports onClosed rather than loadNext.
     */
    public void showAd(InterstitialAd ad) {
        switch (variant) {
            case 0:
                ad.setFullScreenContentCallback(new AdStateListener(this, 1));
                ad.show((AppCompatActivity) context);
                return;
            default:
                ad.setFullScreenContentCallback(new AdStateListener(this, 6));
                ad.show((AppCompatActivity) context);
                return;
        }
    }
}
