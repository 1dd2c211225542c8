/*
 * Shows an app-open ad each time the process comes to the foreground, loading it with the ad unit
 * id stored under key_id_app_open. Activity callbacks keep the last started or resumed activity in
 * currentActivity. The process ON_START event runs onStart, which shows a fresh held ad on that
 * activity or else starts a load. The load callback is built with 1 and this manager.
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

public class GoogleAppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    // True while an app-open ad is on screen (AdStateListener sets and clears it), so onStart
    // shows no second one.
    public static boolean showingAd;
    /**
     * Shared across instances; a false value swallows one foreground start, even a start on
     * SplashActivity, and then resets to true.
     */
    public static boolean skipNextStart = true;
    public AppOpenAd appOpenAd;
    public final Application application;
    public Activity currentActivity;
    /**
     * Epoch milliseconds of the held ad's load; isAdAvailable measures its 4-hour (14400000 ms)
     * freshness window from this value.
     */
    public long loadTime;

    public GoogleAppOpenManager(Activity activity) {
        appOpenAd = null;
        loadTime = 0L;
        // Only the Application is kept from the activity passed in, and registration takes effect
        // at once, so later activity events update currentActivity.
        this.application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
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
            Log.e("TEST11", "Class Name = " + currentActivity.getClass().getName());
        }

        // skipNextStart is consumed before the splash check, so a start on SplashActivity still
        // resets it; on the splash screen the code then neither shows nor loads an ad.
        if (!AdManager.loaded) {
            // a cleared flag skips this start once and is then set again
            if (!skipNextStart) {
                skipNextStart = true;
            } else if (!(currentActivity instanceof SplashActivity)) {
                if (!showingAd && isAdAvailable()) {

                    this.appOpenAd.show(this.currentActivity);
                } else {
                    // Reached both when the ad is missing or stale and when an ad is already on
                    // screen; loadAd returns early if a fresh ad is held.
                    this.loadAd();
                }
            }
        }

    }


    public final void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(1,this);
        String id = AppSettingsPrefs.getString(application, "key_id_app_open", "");

        if(!id.isEmpty()){
            AdRequest.Builder req = new AdRequest.Builder();
            AppOpenAd.load(application, id, req.build(), appOpenLoadCallback);

        }

    }

    public final boolean isAdAvailable() {
        if (this.appOpenAd != null) {
            Date date = new Date();
            if (date.getTime() - this.loadTime < 14400000) {
                return true;
            }
        }
        return false;
    }
}
