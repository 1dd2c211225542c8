/*
 * Shows an AdMob app-open ad when the app comes back to the foreground, using the ad unit id saved
 * under the key_adx_id_app_open setting. The constructor registers this object for per-activity
 * callbacks, which keep currentActivity pointing at the last started or resumed activity. It also
 * registers for process lifecycle events, whose ON_START runs onStart. onStart shows a held ad
 * that is under four hours old, or else asks loadAd to fetch one. A true AdManager.loaded, a start
 * on SplashActivity or a cleared skipNextStart each stop this.
 */
package com.peltenex.wallpaper.theme.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.peltenex.wallpaper.theme.activity.SplashActivity;

import java.util.Date;

import ads.AppOpenLoadCallback;
import ads.AdManager;

import helpers.AppSettingsPrefs;

public class AdxAppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    // True while an app-open ad is on screen (AdStateListener sets and clears it), so onStart
    // shows no second one.
    public static boolean showingAd;
    /**
     * Static and shared by every instance; while it is false, the next foreground start does
     * nothing except set it back to true.
     */
    public static boolean skipNextStart = true;
    public AppOpenAd appOpenAd;
    public final Application application;
    public Activity currentActivity;
    /**
     * Load time in epoch milliseconds; while it is 0, isAdAvailable reports no ad even if
     * appOpenAd is set.
     */
    public long loadTime;

    public AdxAppOpenManager(Activity activity) {
        appOpenAd = null;
        loadTime = 0L;
        this.application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed; the next start or resume sets it again.
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        if (currentActivity != null) {
            Log.e("TEST12", "Class Name = " + currentActivity.getClass().getName());
        }

        // The splash check comes before the skipNextStart check, so a start on SplashActivity
        // leaves the flag unchanged.
        if (!AdManager.loaded && !(currentActivity instanceof SplashActivity)) {
            // a cleared flag skips this start once and is then set again
            if (!skipNextStart) {
                skipNextStart = true;
            } else if (!showingAd && isAdAvailable()) {
                this.appOpenAd.show(this.currentActivity);
            } else {
                this.loadAd();
            }
        }

    }


    public final void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(0,this);
        // With an empty id no request is made, and appOpenAd stays as it is.
        String id = AppSettingsPrefs.getString(application, "key_adx_id_app_open", "");

        if(!id.isEmpty()){
            AdRequest.Builder req = new AdRequest.Builder();
            AppOpenAd.load(application,id, req.build(), appOpenLoadCallback);

        }

    }

    public final boolean isAdAvailable() {
        if (this.appOpenAd != null) {
            Date date = new Date();
            // 14400000 ms is 4 hours, so an ad loaded 3 hours ago counts as available and one
            // loaded 5 hours ago does not.
            if (date.getTime() - this.loadTime < 14400000) {
                return true;
            }
        }
        return false;
    }
}
