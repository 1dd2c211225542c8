/*
 * Builds one shared set of helper objects while the class initializes and keeps it in the static
 * instance field, exposing each object as a final field. The constructor creates every object into
 * locals, choosing the platform helper by the running API level, and assigns all fields only at
 * the end.
 */
package app.loader;

import network.NetworkHelper;

import android.os.Build;

import com.facebook.login.c0_2;
import com.facebook.login.g0_2;
import com.google.android.gms.internal.ads.dd0;
import com.google.android.gms.internal.ads.lm0;
import com.google.android.gms.internal.ads.sq;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.u7_2;
import com.google.android.gms.internal.ads.xh0;
import com.google.android.gms.internal.ads.xj;
import com.google.android.gms.internal.ads.zp;

import cache.CacheHelper;

import adutil.AdRequestHelper;
import adutil.VideoHelper;
import adutil.TokenStore;
import adutil.PlatformHelper;
import adutil.PlatformHelperApi26;
import adutil.ThumbnailHelper;
import adutil.PlatformHelperApi28;
import adutil.PlatformHelperApi30;

import prefs.PrefsHelper;
import scheduling.Scheduler;
import sizing.SizeHelper;
import threading.ThreadHelper;

public final class ServiceContainer {
    /**
     * Created during class initialization, so the first use of ServiceContainer runs the
     * constructor once and reads Build.VERSION.SDK_INT at that moment. If any constructor call
     * throws, class initialization fails with ExceptionInInitializerError, and later uses of the
     * class get NoClassDefFoundError.
     */
    public static final ServiceContainer instance = new ServiceContainer();
    public final g0_2 loginManager;
    public final c0_2 loginCallbacks;
    public final TokenStore tokenStore;
    public final xj settingsHolder;
    public final PlatformHelper platformHelper;
    public final CacheHelper cacheHelper;
    public final sq analyticsHelper;
    public final AdRequestHelper adRequestHelper;
    public final xh0 reporter;
    public final Scheduler scheduler;
    public final androidx.recyclerview.widget.c_2 layoutHelper;
    public final SizeHelper sizeHelper;
    public final ThumbnailHelper thumbnailHelper;
    public final u7_2 loaderHelper;
    public final xj cacheHolder;
    public final lm0 dialogHelper;
    public final NetworkHelper networkHelper;
    public final PrefsHelper prefsHelper;
    public final c0_2 requestHelper;
    public final xj viewHolder;
    public final ThreadHelper threadHelper;
    public final dd0 mediaHelper;
    public final zp fileHelper;
    public final VideoHelper videoHelper;
    public final ts imageHelper;
    public final xj bitmapHolder;

    /**
     * The constructor is public, so callers may build further containers. Each one gets its own
     * helper objects, except the shared scheduler.
     */
    public ServiceContainer() {
        g0_2 loginManager = new g0_2(9);
        c0_2 loginCallbacks = new c0_2(11);
        TokenStore tokenStore = new TokenStore();
        // settingsHolder, cacheHolder, viewHolder and bitmapHolder are four distinct xj objects,
        // each built with null, so they share no instance between them.
        xj settingsHolder = new xj(null);
        int sdkVersion = Build.VERSION.SDK_INT;
        // Checks run from the highest level down and the first match wins: API 31 gets
        // PlatformHelperApi30, 29 gets PlatformHelperApi28, 27 gets PlatformHelperApi26, and 25
        // gets the base PlatformHelper. Testing 26 first would give PlatformHelperApi26 to every
        // level from 26 up.
        PlatformHelper platformHelper = sdkVersion >= 30 ? new PlatformHelperApi30() : sdkVersion >= 28 ? new PlatformHelperApi28() : sdkVersion >= 26 ? new PlatformHelperApi26() : new PlatformHelper();
        CacheHelper cacheHelper = new CacheHelper(4);
        sq analyticsHelper = new sq();
        AdRequestHelper adRequestHelper = new AdRequestHelper();
        xh0 reporter = new xh0();
        // Reuses Scheduler.instance instead of building one, so this field and any other reader of
        // Scheduler.instance hold the same object.
        Scheduler scheduler = Scheduler.instance;
        androidx.recyclerview.widget.c_2 layoutHelper = new androidx.recyclerview.widget.c_2(3);
        SizeHelper sizeHelper = new SizeHelper(22);
        ThumbnailHelper thumbnailHelper = new ThumbnailHelper();
        u7_2 loaderHelper = new u7_2(6);
        xj cacheHolder = new xj(null);
        lm0 dialogHelper = new lm0(4);
        PrefsHelper prefsHelper = new PrefsHelper();
        NetworkHelper networkHelper = new NetworkHelper();
        c0_2 requestHelper = new c0_2(10);
        new g0_2(10);
        xj viewHolder = new xj(null);
        ThreadHelper threadHelper = new ThreadHelper(21);
        dd0 mediaHelper = new dd0(2);
        new SizeHelper(12);
        zp fileHelper = new zp();
        VideoHelper videoHelper = new VideoHelper();
        ts imageHelper = new ts();
        xj bitmapHolder = new xj(null);
        // Fields are set only after every object above exists, so no field is assigned unless all
        // construction succeeded.
        this.loginManager = loginManager;
        this.loginCallbacks = loginCallbacks;
        this.tokenStore = tokenStore;
        this.settingsHolder = settingsHolder;
        this.platformHelper = platformHelper;
        this.cacheHelper = cacheHelper;
        this.analyticsHelper = analyticsHelper;
        this.adRequestHelper = adRequestHelper;
        this.reporter = reporter;
        this.scheduler = scheduler;
        this.layoutHelper = layoutHelper;
        this.sizeHelper = sizeHelper;
        this.thumbnailHelper = thumbnailHelper;
        this.loaderHelper = loaderHelper;
        this.cacheHolder = cacheHolder;
        this.dialogHelper = dialogHelper;
        this.networkHelper = networkHelper;
        this.prefsHelper = prefsHelper;
        this.requestHelper = requestHelper;
        this.viewHolder = viewHolder;
        this.threadHelper = threadHelper;
        this.mediaHelper = mediaHelper;
        this.fileHelper = fileHelper;
        this.videoHelper = videoHelper;
        this.imageHelper = imageHelper;
        this.bitmapHolder = bitmapHolder;
    }
}
