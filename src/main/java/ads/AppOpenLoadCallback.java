package ads;

import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.zz0;
import com.peltenex.wallpaper.theme.ads.AdXAdsUtils;
import com.peltenex.wallpaper.theme.ads.GoogleAdsUtils;

import java.util.Date;

/**
 * Load callback for an app open ad. Mode 0 hands the ad to AdXAdsUtils.AppOpenManager, and any
 * other mode hands it to GoogleAdsUtils.AppOpenManager.
 */
public final class AppOpenLoadCallback extends zz0 {
    public final int mode;
    public final Object target;

    public AppOpenLoadCallback(int type, Object target) {
        this.mode = type;
        this.target = target;
    }

    @Override
    public final void j(g7.j_2 error) {
    }

    @Override
    public final void k(Object obj) {
        switch (mode) {
            case 0:
                handleLoadedAd((ga_2) obj);
                return;
            default:
                handleLoadedAd((ga_2) obj);
                return;
        }
    }

    /**
     * target must be the manager type that matches mode, or the cast throws ClassCastException.
     * loadTime records when this ad arrived, in epoch milliseconds.
     */
    public final void handleLoadedAd(ga_2 ga2) {
        switch (mode) {
            case 0:
                AdXAdsUtils.AppOpenManager appOpenManager = (AdXAdsUtils.AppOpenManager) target;
                appOpenManager.appOpenAd = ga2;
                ga2.b.z = new AdStateListener(this, 4);
                appOpenManager.loadTime = new Date().getTime();
                return;
            default:
                GoogleAdsUtils.AppOpenManager appOpenManager2 = (GoogleAdsUtils.AppOpenManager) target;
                appOpenManager2.appOpenAd = ga2;
                ga2.b.z = new AdStateListener(this, 9);
                appOpenManager2.loadTime = new Date().getTime();
                return;
        }
    }
}
