/*
 * Receives app open ad load results and stores a loaded ad, together with its load time, on the
 * manager passed as target.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.peltenex.wallpaper.theme.ads.AdxAppOpenManager;
import com.peltenex.wallpaper.theme.ads.GoogleAppOpenManager;

import java.util.Date;

/**
 * Load callback for an app open ad. Mode 0 hands the ad to AdxAppOpenManager, and any
 * other mode hands it to GoogleAppOpenManager.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final int mode;
    public final Object target;

    public AppOpenLoadCallback(int type, Object target) {
        this.mode = type;
        this.target = target;
    }

    /**
     * A failed load changes nothing, so the target keeps whatever appOpenAd and loadTime it
     * already had.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public final void onAdLoaded(AppOpenAd obj) {
        // Both branches call handleLoadedAd, and there the mode decides which manager type target
        // is cast to.
        switch (mode) {
            case 0:
                handleLoadedAd(obj);
                return;
            default:
                handleLoadedAd(obj);
                return;
        }
    }

    public final void handleLoadedAd(AppOpenAd ga2) {
        switch (mode) {
            case 0:
                // Mode 0 needs target to be an AdxAppOpenManager; any other object throws
                // ClassCastException here.
                AdxAppOpenManager appOpenManager = (AdxAppOpenManager) target;
                appOpenManager.appOpenAd = ga2;
                ga2.setFullScreenContentCallback(new AdStateListener(this, 4));
                // loadTime is epoch milliseconds at the moment of loading. It is set after the ad
                // and its full-screen listener are attached, with code 4 here and code 9 in the
                // GoogleAppOpenManager branch.
                appOpenManager.loadTime = new Date().getTime();
                return;
            default:
                GoogleAppOpenManager appOpenManager2 = (GoogleAppOpenManager) target;
                appOpenManager2.appOpenAd = ga2;
                ga2.setFullScreenContentCallback(new AdStateListener(this, 9));
                appOpenManager2.loadTime = new Date().getTime();
                return;
        }
    }
}
