/*
 * Shows an app-open ad when the whole process comes back to the foreground. The constructor
 * registers the instance for activity lifecycle callbacks, which track the activity currently
 * started or resumed, and as a process lifecycle observer, whose ON_START event runs onStart.
 * onStart shows the cached ad on the tracked activity when it is still fresh, and otherwise calls
 * loadAd.
 */
package com.peltenex.wallpaper.theme.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.internal.ads.k6_2;
import com.peltenex.wallpaper.theme.activity.SplashActivity;

import java.util.Date;

import n5.PreferenceHelper;

import u6.AdHelper;
import u6.AdLoadCallback;

import z3.AdRequestBuilder;
import z3.AdRequestHelper;

public class AdsManager$AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Setting this to false suppresses exactly one foreground show; onStart then sets it back to
     * true without showing anything.
     */
    public static boolean skipNextAd = true;
    public static boolean isFullScreenShowing = false;
    public final Application application;
    public final Activity ownerActivity;
    /**
     * Cleared when any activity is destroyed, not only the one it currently refers to.
     */
    public Activity currentActivity;

    public AdsManager$AppOpenManager(Activity activity) {
        ownerActivity = activity;
        application = ownerActivity.getApplication();
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void loadAd() {
        // A loaded ad is kept for four hours
        if (appOpenAd != null && new Date().getTime() - loadTime < (1000L * 60 * 60 * 4)) {
            return;
        }
        AdLoadCallback callback = new AdLoadCallback(1, this);
        String appOpen = PreferenceHelper.getString(application, "key_id_app_open");
        // No request is made when the stored app-open id is missing or empty.
        if(appOpen != null && !appOpen.isEmpty()){
            AdRequestBuilder builder = new AdRequestBuilder();
            k6_2.a(application, appOpen , new AdRequestHelper(builder), callback);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // Checked in this order: ads are allowed, the key_playVideo flag is on (a missing key
        // counts as true), AdHelper is not already showing, and the current screen is not the
        // splash.
        if (!AdHelper.canShowAds(ownerActivity)) return;
        if (!PreferenceHelper.getBoolean(application, "key_playVideo", true) || AdHelper.isShowing || (currentActivity instanceof SplashActivity))
            return;

        if (!skipNextAd) {
            skipNextAd = true;
        } else if (!isFullScreenShowing && appOpenAd != null && new Date().getTime() - loadTime < (1000L * 60 * 60 * 4)) {
            appOpenAd.b(currentActivity);
        } else {
            loadAd();
        }
    }

    /**
     * In this class these two fields are only read, never assigned; loadTime is compared in
     * milliseconds with Date.getTime.
     */
    public k6_2 appOpenAd = null;
    public long loadTime = 0;
}
