/*
 * Drives the app's Google Mobile Ads flow and the remote settings behind it. initAds starts the
 * SDK and, when online, listens to the remote "V1" node; RemoteSettingsListener copies that node
 * into AppSettingsPrefs and then calls showSplashAd, while offline initAds runs adFinishListener
 * at once. The splash step loads an app-open or interstitial ad and, through its callbacks, ends
 * in showCrossMessage, which runs adFinishListener unless it shows a message dialog. MyAdsManager
 * fills banner and native containers and paces interstitials, and AppOpenManager shows a cached
 * app-open ad when the process returns to the foreground. The static flags and counters here are
 * read and written by those callback classes.
 */
package com.peltenex.wallpaper.theme.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdTypeHolder;
import ads.DialogClickListener;
import ads.DismissCallback;

import app.callbacks.DeferredCallback;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.LanguageActivity;
import com.peltenex.wallpaper.theme.activity.SplashActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import messaging.NativeAdBinder;

import app.calls.LanguageNavigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import helpers.AppSettingsPrefs;

import preload.NativeAdCollector;

public class AdsManager {

    /**
     * Set true by the full-screen content callbacks when an ad appears and false when it is
     * dismissed or fails to show; AppOpenManager.onStart returns while it is true, so it does not
     * show an app-open ad over one already on screen.
     */
    public static boolean isAdShowing = false;
    /**
     * startCount paces showInterstitialAd: initAds zeroes it, showSplashAd seeds it from
     * key_id_start_count, each showInterstitialAd call adds one and a passing call resets it to
     * zero. shownInterstitialCount grows by one each time an interstitial is actually displayed
     * and is checked against key_allowed_play; only initAds resets it.
     */
    public static int startCount = 0, shownInterstitialCount = 0;
    /**
     * Continuation run when the startup ad flow ends; initAds must set it before showCrossMessage
     * or the offline branch runs, since both call run on it.
     */
    public static DeferredCallback adFinishListener;

    /**
     * False until the first interstitial request that gets past the earlier checks; that request
     * prefers key_id_start_interstitial, and every later one uses key_id_interstitial.
     * showInterstitialAd and showInterstitial share it, so whichever passes first uses the start
     * unit.
     */
    public static boolean isInterstitialRequested = false;

    /**
     * Shows a cached app-open ad whenever the whole process comes back to the foreground. It
     * learns the target activity from activity lifecycle callbacks and the foreground event from
     * the process lifecycle, and CachedAppOpenLoadCallback fills appOpenAd and loadTime.
     */
    public static class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
        /**
         * Static, set by CachedAppOpenContentCallback while the cached ad is on screen and cleared
         * when it is dismissed.
         */
        public static boolean isFullScreenAdShowing = false;
        /**
         * Setting it false makes the next onStart skip the ad once and restore the flag to true.
         */
        public static boolean canShowOnStart = true;
        public final Application application;
        public AppOpenAd appOpenAd = null;

        public Activity currentActivity;
        /**
         * Epoch milliseconds of the last successful load, written by CachedAppOpenLoadCallback;
         * isAppOpenAdValid measures the ad's age from it.
         */
        public long loadTime = 0;

        /**
         * Request an ad
         */
        public final void loadAppOpenAd() {
            // A fresh cached ad means no new request; a missing ad or one four hours old or more
            // is replaced.
            if (isAppOpenAdValid()) return;

            CachedAppOpenLoadCallback adListener = new CachedAppOpenLoadCallback(this);
            String appOpenAdId = AppSettingsPrefs.getString(application, "key_id_app_open", "");
            // With no stored id nothing is requested, so each foreground event just ends here
            // again.
            if (appOpenAdId == null || appOpenAdId.isEmpty()) return;
            AdRequest request = new AdRequest.Builder().build();
            // The result arrives in CachedAppOpenLoadCallback; a failed load leaves appOpenAd
            // unchanged.
            AppOpenAd.load(application, appOpenAdId, request, adListener);
        }

        /**
         * Check if an ad is loaded and was loaded less than four hours ago.
         */
        public final boolean isAppOpenAdValid() {
            if (appOpenAd == null) return false;
            // Age check, e.g. an ad loaded three hours ago gives 10,800,000 ms, below the
            // 14,400,000 ms limit, so it is valid; at four hours or more it is stale and
            // loadAppOpenAd fetches a replacement.
            long dateDiff = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000;
            return dateDiff < (numMilliSecondsPerHour * 4);
        }

        /**
         * Registers with both the application's activity callbacks and the process lifecycle and
         * never unregisters, so each instance listens for the life of the process; showSplashAd
         * creates one only while appOpenManager is null.
         */
        public AppOpenManager(Activity activity) {
            this.application = activity.getApplication();
            this.application.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }

        /**
         * Process-wide ON_START, fired when the app as a whole moves to the foreground rather than
         * on each activity start.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            if (isAdShowing) return;
            // The splash screen runs its own startup ad, so none is shown over it.
            if (currentActivity instanceof SplashActivity) return;
            if (!canShowOnStart) {
                canShowOnStart = true;
                return;
            }
            // A valid ad not already on screen is shown over the current activity; otherwise a
            // load starts so the next foreground event has one ready. After a show,
            // CachedAppOpenContentCallback clears the ad and reloads on dismissal.
            if (!isFullScreenAdShowing && isAppOpenAdValid()) {
                appOpenAd.show(currentActivity);
            } else {
                loadAppOpenAd();
            }
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public final void onActivityStarted(Activity activity) {
            // Started and resumed both update the target, so it is the activity most recently
            // brought forward when onStart fires.
            currentActivity = activity;
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public final void onActivityStopped(Activity activity) {

        }

        @Override
        public final void onActivityPaused(Activity activity) {

        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            // Any destroyed activity clears the target; the next start or resume sets it again.
            currentActivity = null;
        }
    }

    /**
     * Static helpers that place banner and native ads into caller-supplied containers and decide
     * whether an interstitial is shown. loadBanner and loadNative hide their container instead of
     * leaving it empty when there is no network, ads are turned off by key_playVideo, or no unit
     * id is stored.
     */
    public static class MyAdsManager {

        /**
         * Raw list consumed by loadNative from index 0 and cast to NativeAd, so only NativeAd
         * objects may be stored here; it is static and shared across screens.
         */
        public static final ArrayList nativeAdsPool = new ArrayList<>();

        public static void loadBanner(final AppCompatActivity activity, final ViewGroup adLayoutBanner) {
            if (!AdsManager.isNetworkAvailable(activity)) {
                adLayoutBanner.setVisibility(View.GONE);
                return;
            }

            if (!AppSettingsPrefs.getBoolean(activity, "key_playVideo", true)) {
                adLayoutBanner.setVisibility(View.GONE);
                return;
            }

            String id = AppSettingsPrefs.getString(activity, "key_id_banner", "");
            if (id == null || id.isEmpty()) {
                adLayoutBanner.setVisibility(View.GONE);
                return;
            }

            final AdView mAdView = new AdView(activity);
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Adaptive banner width in dp, e.g. 1080 px at density 2.75 gives 392 dp; the SDK then
            // picks a height for that width in the current orientation.
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);
            mAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));

            mAdView.setAdUnitId(id);
            // The container is filled only once the ad loads and is hidden if it fails.
            mAdView.setAdListener(new BannerLoadListener(adLayoutBanner, mAdView));

            final AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        public static void loadNative(final ViewGroup adLayoutNative, final AppCompatActivity activity, boolean isLarge) {
            if (!AdsManager.isNetworkAvailable(activity)) {
                adLayoutNative.setVisibility(View.GONE);
                return;
            }

            if (!AppSettingsPrefs.getBoolean(activity, "key_playVideo", true)) {
                adLayoutNative.setVisibility(View.GONE);
                return;
            }

            String id = AppSettingsPrefs.getString(activity, "key_id_native", "");
            if (id == null || id.isEmpty()) {
                adLayoutNative.setVisibility(View.GONE);
                return;
            }

            // With no pooled ad a direct request goes out: NativeAdBinder receives the container
            // and size flag to render the result, and NativeLoadListener hides the container on
            // failure.
            if (nativeAdsPool.isEmpty()) {
                AdLoader.Builder builder = new AdLoader.Builder(activity, id);
                builder.forNativeAd(new NativeAdBinder(adLayoutNative, activity, isLarge));
                builder.withAdListener(new NativeLoadListener(adLayoutNative));
                AdLoader adLoader = builder.build();
                AdRequest fakeCallClickListener = new AdRequest.Builder().build();
                adLoader.loadAd(fakeCallClickListener);
            } else {
                if (!nativeAdsPool.isEmpty()) {
                    NativeAd unifiedNativeAd = (NativeAd) nativeAdsPool.remove(0);
                    NativeAdView adView;
                    // isLarge picks the full layout ads_unified, otherwise the compact
                    // ads_unified_item; both must hold the asset ids populateNativeAdView looks
                    // up.
                    if (isLarge) {
                        adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_unified, null);
                    } else {
                        adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_unified_item, null);
                    }
                    populateNativeAdView(unifiedNativeAd, adView);
                    // Clears any previous ad or placeholder so the container holds one ad view.
                    adLayoutNative.removeAllViews();
                    adLayoutNative.addView(adView);
                } else {
                    adLayoutNative.setVisibility(View.GONE);
                }
            }

            // Refills the pool after every call that passed the three checks above, including
            // right after a direct request.
            preloadNative(activity);
        }

        /**
         * Starts a background request whose ads go to NativeAdCollector; unlike the loaders it
         * checks only for a unit id, not network or key_playVideo, and NativePreloadListener
         * ignores failures.
         */
        public static void preloadNative(final Context context) {
            String id = AppSettingsPrefs.getString(context, "key_id_native", "");
            if (id == null || id.isEmpty()) return;

            AdLoader.Builder builder = new AdLoader.Builder(context, id);
            builder.forNativeAd(new NativeAdCollector(5, context));

            builder.withAdListener(new NativePreloadListener());
            AdLoader adLoader = builder.build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        }

        /**
         * Binds one ad's assets into adView. The layout must contain ad_media as a MediaView,
         * ad_headline and ad_body as TextViews, ad_call_to_action as a Button and ad_app_icon as
         * an ImageView, or the casts below throw. A missing body or call to action becomes
         * INVISIBLE and keeps its space, while a missing icon becomes GONE.
         */
        public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));

            TextView headlineView = (TextView) adView.getHeadlineView();
            MediaContent mediaContent = null;
            String headline;
            headline = nativeAd.getHeadline();
            headlineView.setText(headline);

            // A layout without ad_media skips media; an ad without media content passes null to
            // the view.
            if (adView.getMediaView() != null) {
                MediaView mediaView = adView.getMediaView();
                if (nativeAd.getMediaContent() != null) {
                    mediaContent = nativeAd.getMediaContent();
                }
                mediaView.setMediaContent(mediaContent);
            }

            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            NativeAd.Image icon = nativeAd.getIcon();
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // Registers the ad with the view last, after every asset view has been set and filled.
            adView.setNativeAd(nativeAd);
        }

        /**
         * Shows an interstitial once per key_id_showicon calls and runs callback.onFinished when
         * the ad closes or a check fails. Trace with the default 3 and startCount at 0: calls one
         * and two give 1 and 2, non-multiples no greater than 3, so they skip; call three gives 3,
         * passes and resets to 0. A count above the spacing also passes, e.g. seeded at 4 the next
         * call gives 5 and proceeds.
         */
        public static void showInterstitialAd(final AppCompatActivity activity, final DismissCallback callback) {
            if (!AdsManager.isNetworkConnected(activity)) {
                callback.onFinished();
                return;
            }

            // Counted before the key_playVideo check, so calls made while ads are off still
            // advance the spacing.
            startCount++;

            if (!AppSettingsPrefs.getBoolean(activity, "key_playVideo", true)) {
                callback.onFinished();
                return;
            }

            int showIconCount = AppSettingsPrefs.getInt(activity, "key_id_showicon", 3);
            // Zero turns interstitials off here and also keeps the modulo below from dividing by
            // zero.
            if (showIconCount == 0) {
                callback.onFinished();
                return;
            }
            if (startCount % showIconCount != 0 && startCount <= showIconCount) {
                callback.onFinished();
                return;
            }

            // Reset as soon as the spacing passes, before the cap and id checks, so a call that
            // then fails those still uses up its turn.
            startCount = 0;

            int allowedToPlay = AppSettingsPrefs.getInt(activity, "key_allowed_play", 10);
            // shownInterstitialCount rises only when an ad actually appears, in
            // InterstitialContentCallback; once it reaches the cap no interstitial shows until
            // initAds resets it.
            if (shownInterstitialCount >= allowedToPlay) {
                callback.onFinished();
                return;
            }

            String interstitialAdId;
            if (!isInterstitialRequested) {
                interstitialAdId = AppSettingsPrefs.getString(activity, "key_id_start_interstitial", "");
                if (interstitialAdId.isEmpty()) {
                    interstitialAdId = AppSettingsPrefs.getString(activity, "key_id_interstitial", "");
                }

                // Set even when both ids turn out empty, so the start unit is tried only on the
                // first request.
                isInterstitialRequested = true;
            } else {
                interstitialAdId = AppSettingsPrefs.getString(activity, "key_id_interstitial", "");
            }

            if (interstitialAdId == null || interstitialAdId.isEmpty()) {
                callback.onFinished();
                return;
            }

            // Full-screen, non-cancelable loading screen; InterstitialLoadCallback or
            // InterstitialContentCallback dismisses it, and it stays beneath the ad while the ad
            // is shown.
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_prepair_loading_ads);
            dialog.setCancelable(false);
            dialog.show();

            final AdRequest adRequest = new AdRequest.Builder().build();
            // Loaded with the application context; the callback later shows the ad over activity.
            InterstitialAd.load(activity.getApplicationContext(), interstitialAdId, adRequest,
                    new InterstitialLoadCallback(dialog, callback, activity));
        }
    }

    public static class Utils {

        /**
         * Package name taken from the "pkg" field of the cross message by showCrossMessage.
         */
        public static String crossPackage = "";

        /**
         * Bottom-aligned exit dialog with a native ad; key_is_exit_large_native chooses both the
         * container and the layout passed to loadNative, read twice from the same key so the two
         * agree. Back and outside touches may dismiss it, and the Yes button closes the app.
         */
        public static void showExitDialog(final AppCompatActivity activity) {
            final Dialog dialog = new Dialog(activity, R.style.FullWidthDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_exit);
            TextView btnYes = dialog.findViewById(R.id.iv_yes);

            int nativeId;
            if (AppSettingsPrefs.getBoolean(activity, "key_is_exit_large_native", true)) {
                nativeId = R.id.container_native_view;
            } else {
                nativeId = R.id.container_native_item;
            }

            // Only the chosen container is made visible; loadNative may hide it again if no ad can
            // be shown.
            dialog.findViewById(nativeId).setVisibility(View.VISIBLE);
            ViewGroup nativeContainer = (ViewGroup) dialog.findViewById(nativeId);
            MyAdsManager.loadNative(nativeContainer, activity, AppSettingsPrefs.getBoolean(activity, "key_is_exit_large_native", true));

            btnYes.setOnClickListener(new ExitClickListener(activity, dialog));
            dialog.show();
        }

        /**
         * Returns true after showing a non-cancelable dialog when the stored version code exceeds
         * the built-in 4, e.g. a remote 5 shows it while the default 4 does not; Update goes
         * through UpdateClickListener and Exit through DialogClickListener.
         */
        public static boolean showUpdateDialog(final AppCompatActivity activity) {
            int newVersionCode = AppSettingsPrefs.getInt(activity, "key_app_version_code", 4);
            int currentVersionCode = 4;
            if (newVersionCode > currentVersionCode) {
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog);
                builder.setTitle("Update Your App")
                        .setMessage("New App Version is Available on Play Store, Please Update to access this app.")
                        .setCancelable(false)
                        .setPositiveButton("Update", new UpdateClickListener(activity))
                        .setNegativeButton("Exit", new DialogClickListener(2, activity))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                return true;
            }
            return false;
        }
    }

    /**
     * Shape of the remote "V1" node. Field names must match its keys for the conversion in
     * RemoteSettingsListener, which stores each field under one preference key.
     */
    public static class AdModel implements Serializable {
        public String adIdOpen = "";
        public String adIdSplash = "";
        public String adIdSplashOpen = "";
        public String adIdStart = "";
        public String adIdInter = "";
        public String adIdBanner = "";
        public String adIdNative = "";
        public String bPolicy = "";
        public String bDevEmail = "";
        public String bDevName = "";
        public String bMsg = "";

        /**
         * Firebase keeps these initial values for keys the node lacks, and RemoteSettingsListener
         * then stores them like any other value.
         */
        public int bVersionCode = 4;
        /**
         * dAdsCount is stored as key_id_showicon, the interstitial spacing; dAdsStartCount as
         * key_id_start_count, the value showSplashAd seeds startCount with; dAllowedPlay as
         * key_allowed_play, the cap on shownInterstitialCount.
         */
        public int dAdsCount = 3;
        public int dAdsStartCount = 1;
        public int dAllowedPlay = 25;

        /**
         * Stored as key_playVideo, the switch checked by loadBanner, loadNative,
         * showInterstitialAd, showInterstitial and showSplashAd.
         */
        public boolean dPlayVideo = true;
        public boolean dAllowBack = false;
        public boolean dIsSplashOpen = false;
        public boolean dIsExitDialog = true;
        public int dPreloadLimit = 2;
        public boolean dShowIntroNative = true;
        /**
         * Stored as key_is_exit_large_native; the default of true in showExitDialog applies only
         * before any settings were stored.
         */
        public boolean dShowExitLargeNative = false;

        public boolean dShowLanguage = false;
        public boolean dShowLanguageNative = false;
        public boolean dShowLanguageInter = false;
    }

    /**
     * True only with an active network that is both available and connected; no active network
     * gives false. isNetworkConnected applies the same test.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    /**
     * Created once by showSplashAd and kept in this static field so its lifecycle registrations
     * happen only once.
     */
    public static AppOpenManager appOpenManager = null;

    /**
     * Entry point for startup: resets both counters, keeps listener as adFinishListener and starts
     * the ads SDK. Online, the settings node is read and showSplashAd follows from
     * RemoteSettingsListener; offline, the listener runs at once with whatever settings were
     * stored before.
     */
    public static void initAds(Activity activity, DeferredCallback listener) {
        startCount = 0;
        shownInterstitialCount = 0;
        adFinishListener = listener;

        MobileAds.initialize(activity.getApplicationContext(), new AdTypeHolder(2));

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();

        if (isConnected) {
            // Ad settings are read from the "V1" node of the remote database
            DatabaseReference adsDataRetrievalListener = FirebaseDatabase.getInstance().getReference().child("V1");
            RemoteSettingsListener adsValueEventListener = new RemoteSettingsListener(activity, adsDataRetrievalListener);
            // The listener removes itself after the first existing snapshot or a cancellation, so
            // later changes to the node do not restart the splash flow.
            adsDataRetrievalListener.addValueEventListener(adsValueEventListener);
        } else {
            adFinishListener.run();
        }
    }

    /**
     * Starts the startup ad. Each path ends in showCrossMessage, either directly when ads are off
     * or no unit id is stored, or through the load and content callbacks after the ad fails or
     * closes.
     */
    public static void showSplashAd(Activity activity) {
        // Seeds the interstitial spacing, e.g. a seed of 1 with spacing 3 lets the second
        // showInterstitialAd call pass, since it raises the count to 3.
        startCount = AppSettingsPrefs.getInt(activity, "key_id_start_count", 1);

        if (!AppSettingsPrefs.getBoolean(activity, "key_playVideo", true)) {
            showCrossMessage(activity);
            return;
        }
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager(activity);
        }

        // Starts filling the native pool before the splash branch, so native ads can load while
        // the splash ad is up.
        MyAdsManager.preloadNative(activity);

        // True requests an app-open ad from key_id_splash_app_open; false requests an interstitial
        // from key_id_splash.
        if (AppSettingsPrefs.getBoolean(activity, "key_is_splash_open", false)) {
            SplashAppOpenLoadCallback adLoadCallback = new SplashAppOpenLoadCallback(activity);
            String openAppAdId = AppSettingsPrefs.getString(activity, "key_id_splash_app_open", "");

            if (openAppAdId == null || openAppAdId.isEmpty()) {
                showCrossMessage(activity);
                return;
            }

            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(activity, openAppAdId, adRequest, adLoadCallback);
        } else {
            String splashAdId = AppSettingsPrefs.getString(activity, "key_id_splash", "");

            if (splashAdId == null || splashAdId.isEmpty()) {
                showCrossMessage(activity);
                return;
            }

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, splashAdId, adRequest, new SplashInterstitialLoadCallback(activity));
        }
    }

    /**
     * Shows the stored cross-promotion message, or continues when there is none.
     */
    public static void showCrossMessage(Context context) {
        // context must be a AppCompatActivity, or this cast throws.
        AppCompatActivity activity = (AppCompatActivity) context;
        // True only once the message dialog is shown; every other outcome, including a JSON error,
        // runs adFinishListener.
        boolean dataReordered = false;

        if (!AppSettingsPrefs.getString(activity, "key_cross_msg", "").isEmpty()) {
            try {
                String databaseMessage = AppSettingsPrefs.getString(activity, "key_cross_msg", "");

                // Under three characters nothing is left once the first and last characters are
                // stripped.
                if (databaseMessage.length() < 3) {
                    adFinishListener.run();
                    return;
                }

                // Strips the first and last characters, so a stored value such as
                // [[{"message":"Hi","pkg":"p"}]] becomes [{"message":"Hi","pkg":"p"}], which
                // parses as a JSON array.
                String removeFirstEndSquareBracket = databaseMessage.substring(1, databaseMessage.length() - 1);
                JSONArray messageArray = new JSONArray(removeFirstEndSquareBracket);

                if (messageArray.length() < 1) {
                    adFinishListener.run();
                    return;
                }

                // Only the first element is used; a missing "message" or "pkg" throws
                // JSONException, which falls through to adFinishListener.
                JSONObject jsonObject = messageArray.getJSONObject(0);
                String message = jsonObject.getString("message");
                Utils.crossPackage = jsonObject.getString("pkg");

                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog);
                builder.setTitle(activity.getString(R.string.app_name) + "- (Ad)")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogClickListener(3, activity))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                // With the dialog up, this method does not run adFinishListener.
                dataReordered = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!dataReordered) {
            adFinishListener.run();
        }
    }

    /**
     * Language-screen variant of showInterstitialAd with the same network, key_playVideo, cap and
     * unit id checks and the same loading screen, but without key_id_showicon spacing, so each
     * call that passes the checks requests an ad; listener.onFinished runs when a check fails or
     * the ad flow ends.
     */
    public static void showInterstitial(final LanguageActivity activity, final LanguageNavigator listener) {
        ArrayList adsPool = MyAdsManager.nativeAdsPool;

        if (!isNetworkConnected(activity)) {
            listener.onFinished();
            return;
        }

        if (!AppSettingsPrefs.getBoolean(activity, "key_playVideo", true)) {
            listener.onFinished();
            return;
        }

        int allowedToPlay = AppSettingsPrefs.getInt(activity, "key_allowed_play", 10);
        if (shownInterstitialCount >= allowedToPlay) {
            listener.onFinished();
            return;
        }

        String interstitialAdId;
        if (!isInterstitialRequested) {
            interstitialAdId = AppSettingsPrefs.getString(activity, "key_id_start_interstitial", "");
            if (interstitialAdId.isEmpty()) {
                interstitialAdId = AppSettingsPrefs.getString(activity, "key_id_interstitial", "");
            }

            isInterstitialRequested = true;
        } else {
            interstitialAdId = AppSettingsPrefs.getString(activity, "key_id_interstitial", "");
        }

        if (interstitialAdId == null || interstitialAdId.isEmpty()) {
            listener.onFinished();
            return;
        }

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_prepair_loading_ads);
        dialog.setCancelable(false);
        dialog.show();

        final AdRequest adRequest = new AdRequest.Builder().build();
        // The callback keeps listener in a DismissCallback field, so its onFinished is what the
        // load and content callbacks call.
        LanguageInterstitialLoadCallback adLoadCallback = new LanguageInterstitialLoadCallback(dialog, listener, activity);

        InterstitialAd.load(activity.getApplicationContext(), interstitialAdId, adRequest, adLoadCallback);
    }
}
