/*
 * Runs an ad waterfall over Google Mobile Ads and Facebook Audience Network, driven by a
 * comma-separated network order kept in AppSettingsPrefs. Each ad kind (app open, splash, banner,
 * native preload and two interstitial flows) keeps its own static index into that order. A call
 * pre-increments that index and skips unknown names by calling itself again. When the order runs
 * out, it hides the slot, finishes the caller or falls back to the cross-promotion dialog.
 * initialize must run first: it starts the SDKs, seeds the counters and begins the splash or
 * app-open step. Preloads fill the shared nativeAds pool that loadNativeAd drains, and because all
 * state is static it spans every activity.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.utils.AdsManager;
import com.peltenex.wallpaper.theme.ads.AdxAppOpenManager;
import com.peltenex.wallpaper.theme.ads.GoogleAppOpenManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.DeferredCallback;
import helpers.AppSettingsPrefs;

/**
 * Holds only static members, so it is used without instances and every flow below shares the same
 * fields.
 */
public abstract class AdManager {
    /**
     * Counts calls towards the next icon interstitial. initialize seeds it from
     * key_id_start_count, and it is reset to 0 each time the frequency gate passes.
     */
    public static int adCount = 0;
    /**
     * Compared against key_allowed_play (default 10) before any interstitial load. Once it reaches
     * that cap, both interstitial flows close without loading.
     */
    public static int shownCount = 0;
    public static boolean loaded = false;
    /**
     * Pool of preloaded native ads from either SDK, so the raw list holds Google and Facebook
     * NativeAd objects alike. loadNativeAd checks the type of the entry at index 0 and removes it
     * when shown.
     */
    public static final ArrayList nativeAds = new ArrayList();
    /**
     * Counts loadNativeAd calls that find the pool non-empty. initialize sets it to
     * key_native_start_count minus one, so the first such call lands on the configured value: a
     * start of 1 gives 0 here, then 1 on the first call.
     */
    public static int nativeCount = -1;
    /**
     * Run by showCrossMessage whenever no cross-promotion dialog appears, which is also how
     * initialize ends when ads are turned off. It is null until assigned.
     */
    public static DeferredCallback callback = null;
    /**
     * Created at most once by initialize: the ADX manager when key_adx_id_app_open is set,
     * otherwise the Google one.
     */
    public static AdxAppOpenManager adxAppOpenManager = null;
    public static GoogleAppOpenManager googleAppOpenManager = null;

    /**
     * Per-flow cursors into the network order. Each starts at -1 and is pre-incremented, so the
     * first call reads entry 0; resetting to -1 makes the next call start again at the first
     * network.
     */
    public static int appOpenIndex = -1;
    public static int splashIndex = -1;
    public static int nativeIndex = -1;
    public static int bannerIndex = -1;
    public static int showIconInterstitialIndex = -1;
    public static int interstitialIndex = -1;

    // The one-time start-interstitial flags of ADMOB and ADX (FB's is NativeAdBinder.initialized),
    // and the package that the cross-promotion dialog's OK opens.
    public static boolean admobStartInterstitialShown = false;
    public static boolean adxStartInterstitialShown = false;

    /**
     * Must run before the other methods, since it seeds adCount and nativeCount and starts the
     * first ad step. The MobileAds and Audience Network inits run on every call, but the Facebook
     * app-event setup runs only when both an app id and a token are stored.
     */
    public static void initialize(Activity base) {
        // GOOGLE ADS INIT
        MobileAds.initialize(base.getApplicationContext(), new AdTypeHolder(1));
        // FACEBOOK ADS INIT
        AudienceNetworkAds.initialize(base);
        String fbAppId = AppSettingsPrefs.getString(base, "key_facebook_app_id", "");
        String fbToken = AppSettingsPrefs.getString(base, "key_facebook_app_token", "");
        if (!fbAppId.isEmpty() && !fbToken.isEmpty()) {
            // Facebook SDK setup with the stored app id
            FacebookSdk.setApplicationId(fbAppId);
            FacebookSdk.sdkInitialize(base.getApplicationContext());
            Application applicationContext = (Application) base.getApplicationContext();
            AppEventsLogger.activateApp(applicationContext);
            // Set the first SDK setting (auto init) to true
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();
            // Set the second SDK setting (auto logging of app events) to true
            FacebookSdk.setAutoLogAppEventsEnabled(true);
            Application application = (Application) FacebookSdk.getApplicationContext();
            AppEventsLogger.activateApp(application, FacebookSdk.getApplicationId());
        }
        // The native counter is offset by one because loadNativeAd increments before testing it.
        // For example, key_native_start_count 3 gives 2 here and 3 at the first test.
        adCount = AppSettingsPrefs.getInt(base, "key_id_start_count", 1);
        nativeCount = AppSettingsPrefs.getInt(base, "key_native_start_count", 1) - 1;
        // key_playVideo defaults to true and gates the ad flows in this class. When it is false,
        // initialize goes straight to showCrossMessage, which shows the dialog or runs callback.
        boolean b = AppSettingsPrefs.getBoolean(base, "key_playVideo", true);
        if (b) {
            // A non-empty ADX app-open id picks the ADX app-open manager, otherwise the Google
            // one. The null checks keep a second initialize call from building another manager.
            boolean aoaAdmob = !AppSettingsPrefs.getString(base, "key_adx_id_app_open", "").isEmpty();
            // Native preloading is started here, before the splash step is chosen, and its
            // requests proceed independently of that step.
            preloadNativeAd(base);
            boolean isSplashAppOpen = AppSettingsPrefs.getBoolean(base, "key_is_splash_open", false);
            if (aoaAdmob) {
                if (adxAppOpenManager == null)
                    adxAppOpenManager = new AdxAppOpenManager(base);
            } else {
                if (googleAppOpenManager == null)
                    googleAppOpenManager = new GoogleAppOpenManager(base);
            }
            // key_is_splash_open (default false) chooses between an app-open ad and an
            // interstitial for the splash. Both walk the same network order, each with its own
            // index.
            if (isSplashAppOpen)
                loadAppOpenAd(base);
            else
                loadSplashAd(base);
        } else
            showCrossMessage(base);
    }

    /**
     * Counts entries by splitting on commas. String.split drops trailing empty entries, so
     * "ADMOB,FB," counts 2 while "ADMOB,,FB" counts 3, and an empty setting gives 0.
     */
    public static int countNetworks(AppCompatActivity context) {
        String oderText = AppSettingsPrefs.getString(context, "key_network_order", "");
        if (!oderText.isEmpty())
            return oderText.split(",").length;
        else
            return 0;
    }

    /**
     * Tries the next network in the order for the splash app-open ad. A "null" name means no order
     * is stored, so the index resets and the cross-promotion dialog is tried. An empty name means
     * the order is exhausted.
     */
    public static void loadAppOpenAd(Context context) {
        String network = getNetworkName(context, ++appOpenIndex);
        if (network.equalsIgnoreCase("null")) {
            appOpenIndex = -1;
            showCrossMessage(context);
            return;
        }
        // Past the end of the order. Unlike the "null" case, appOpenIndex keeps its value here.
        if (network.isEmpty()) {
            showCrossMessage(context);
        } else if (network.equalsIgnoreCase("ADMOB")) {
            // If the unit id is empty, the loader's loadNext() is called. Otherwise the load result
            // arrives through AppOpenLoader.
            AdStepCallbacks loader = new AdStepCallbacks(context, AdStepCallbacks.APP_OPEN);
            AppOpenLoader appOpenLoadCallback = new AppOpenLoader(1, context, loader);
            String adUnit = AppSettingsPrefs.getString(context, "key_id_splash_app_open", "");
            if (adUnit.isEmpty()) {
                loader.loadNext();
                return;
            }
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, adUnit, request, appOpenLoadCallback);
        } else if (network.equalsIgnoreCase("FB")) {
            // FB has no app-open branch, so the call moves straight on to the next entry in the
            // order.
            loadAppOpenAd(context);
        } else if (network.equalsIgnoreCase("ADX")) {
            // Same steps as the ADMOB branch, but with the ADX unit id key and 0 as the first
            // AppOpenLoader argument.
            AdStepCallbacks appOpenLoadCallback = new AdStepCallbacks(context, AdStepCallbacks.APP_OPEN);
            AppOpenLoader appOpenCallback = new AppOpenLoader(0, context, appOpenLoadCallback);
            String adUnit = AppSettingsPrefs.getString(context, "key_adx_id_splash_app_open", "");
            if (adUnit.isEmpty()) {
                appOpenLoadCallback.loadNext();
                return;
            }
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, adUnit, request, appOpenCallback);
        } else {
            // Unrecognised names are skipped by recursing with the next index. The recursion ends
            // because the index eventually passes the end of the order and yields an empty name.
            loadAppOpenAd(context);
        }
    }

    /**
     * Same waterfall as loadAppOpenAd, but it loads a full-screen interstitial for the splash.
     * ADMOB and ADX use the Google interstitial with InterstitialLoader, and FB uses the Audience
     * Network interstitial.
     */
    public static void loadSplashAd(Context context) {
        String network = getNetworkName(context, ++splashIndex);
        if (network.equalsIgnoreCase("null")) {
            splashIndex = -1;
            showCrossMessage(context);
            return;
        }
        if (network.isEmpty()) {
            showCrossMessage(context);
        } else if (network.equalsIgnoreCase("ADMOB")) {
            // The loader is built before the id check, so an empty unit id can hand over to
            // loadNext() at once.
            AdStepCallbacks loader = new AdStepCallbacks(context, AdStepCallbacks.SPLASH);
            String adUnit = AppSettingsPrefs.getString(context, "key_id_splash", "");
            if (adUnit.isEmpty()) {
                loader.loadNext();
                return;
            }
            AdRequest request = new AdRequest.Builder().build();
            // InterstitialLoader gets 1 here and 0 in the ADX branch; the rest of the load is the
            // same.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adUnit, request, new InterstitialLoader(1, context, loader));
        } else if (network.equalsIgnoreCase("FB")) {
            // If the FB splash id is empty, loadNext() is called on this loader.
            AdStepCallbacks loader = new AdStepCallbacks(context, AdStepCallbacks.SPLASH);
            String adUnit = AppSettingsPrefs.getString(context, "key_fb_id_splash", "");
            if (adUnit.isEmpty()) {
                loader.loadNext();
                return;
            }
            final InterstitialAd interstitialAd = new InterstitialAd(context, adUnit);
            InterstitialListener interstitialAdListener = new InterstitialListener(loader, interstitialAd, 0);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        } else if (network.equalsIgnoreCase("ADX")) {
            AdStepCallbacks loader = new AdStepCallbacks(context, AdStepCallbacks.SPLASH);
            String adUnit = AppSettingsPrefs.getString(context, "key_adx_id_splash", "");
            if (adUnit.isEmpty()) {
                loader.loadNext();
                return;
            }
            AdRequest request = new AdRequest.Builder().build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adUnit, request, new InterstitialLoader(0, context, loader));
        } else {
            // Unknown names are skipped by recursing to the next entry, as in loadAppOpenAd.
            loadSplashAd(context);
        }
    }

    /**
     * Fills adLayout with a banner from the next network in the order. Without a connection, or
     * with key_playVideo off, the slot is hidden and bannerIndex is not advanced.
     */
    public static void loadBanner(AppCompatActivity base, ViewGroup adLayout) {
        if (!isNetworkAvailable(base)) {
            adLayout.setVisibility(View.GONE);
            return;
        }
        if (!AppSettingsPrefs.getBoolean(base, "key_playVideo", true)) {
            adLayout.setVisibility(View.GONE);
            return;
        }
        String network = getNetworkName(base, ++bannerIndex);
        // No order is stored: the index resets so a later call starts from the first network, and
        // the slot stays hidden.
        if (network.equalsIgnoreCase("null")) {
            bannerIndex = -1;
            adLayout.setVisibility(View.GONE);
            return;
        }
        // The order is exhausted, so the slot is hidden and bannerIndex is left past the end.
        if (network.isEmpty()) {
            adLayout.setVisibility(View.GONE);
        } else if (network.equalsIgnoreCase("ADMOB")) {
            BannerLoader callback = new BannerLoader(base, adLayout, 0);
            if (!AppSettingsPrefs.getBoolean(base, "key_playVideo", true)) {
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
                return;
            }
            String adIdBanner = AppSettingsPrefs.getString(base, "key_id_banner", "");
            // With an empty unit id, the slot is hidden and cleared, and loadNext() is left to
            // decide what comes next.
            if (adIdBanner.isEmpty()) {
                adLayout.setVisibility(View.GONE);
                adLayout.removeAllViews();
                callback.loadNext();
                return;
            }
            com.google.android.gms.ads.AdView mBannerAdView = new com.google.android.gms.ads.AdView(base);
            Display display = base.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // The adaptive banner size needs the screen width in dp, which is widthPixels divided
            // by density and truncated. For example, 1080 px at density 2.75 gives 392.72, which
            // becomes 392.
            float adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
            // The anchored adaptive size picks a banner height that suits this width in the
            // current orientation.
            mBannerAdView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(base, (int) adWidth));
            mBannerAdView.setAdUnitId(adIdBanner);
            // ListenerWrapper receives the slot, the view and the loader, with 1 here and 0 in the
            // ADX branch.
            mBannerAdView.setAdListener(new ListenerWrapper(adLayout, mBannerAdView, callback, 1));
            AdRequest request = new AdRequest.Builder().build();
            mBannerAdView.loadAd(request);
        } else if (network.equalsIgnoreCase("FB")) {
            BannerLoader callback = new BannerLoader(base, adLayout, 1);
            if (!AppSettingsPrefs.getBoolean(base, "key_playVideo", true)) {
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
                return;
            }
            String adIdBanner = AppSettingsPrefs.getString(base, "key_fb_id_banner", "");
            if (adIdBanner.isEmpty()) {
                adLayout.setVisibility(View.GONE);
                adLayout.removeAllViews();
                callback.loadNext();
                return;
            }
            // The FB banner uses the fixed 50-dp-high size, not an adaptive width-based one like
            // the Google branches.
            AdView adView = new AdView(base, adIdBanner, AdSize.BANNER_HEIGHT_50);
            BannerAdListener adListener = new BannerAdListener(callback, adLayout, adView);
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        } else if (network.equalsIgnoreCase("ADX")) {
            BannerLoader callback = new BannerLoader(base, adLayout, 2);
            if (!AppSettingsPrefs.getBoolean(base, "key_playVideo", true)) {
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
                return;
            }
            String adIdBanner = AppSettingsPrefs.getString(base, "key_adx_id_banner", "");
            if (adIdBanner.isEmpty()) {
                adLayout.setVisibility(View.GONE);
                adLayout.removeAllViews();
                callback.loadNext();
                return;
            }
            // Same adaptive banner setup as the ADMOB branch, with the ADX id key and 0 passed to
            // ListenerWrapper.
            com.google.android.gms.ads.AdView mBannerAdView = new com.google.android.gms.ads.AdView(base);
            Display display = base.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
            mBannerAdView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(base, (int) adWidth));
            mBannerAdView.setAdUnitId(adIdBanner);
            mBannerAdView.setAdListener(new ListenerWrapper(adLayout, mBannerAdView, callback, 0));
            AdRequest request = new AdRequest.Builder().build();
            mBannerAdView.loadAd(request);
        } else {
            // Unknown names are skipped by recursing with the next bannerIndex.
            loadBanner(base, adLayout);
        }
    }

    /**
     * Shows one pooled native ad in adLayout; getType picks the unified layout (true) or the item
     * layout (false). An empty pool hides the slot, restarts the preload from the first network
     * and shows nothing on this call.
     */
    public static void loadNativeAd(ViewGroup adLayout, AppCompatActivity base, boolean getType) {
        if (!isNetworkAvailable(base)) {
            adLayout.setVisibility(View.GONE);
            return;
        }
        if (nativeAds.isEmpty()) {
            adLayout.setVisibility(View.GONE);
            nativeIndex = -1;
            preloadNativeAd(base);
            return;
        }
        // nativeCount advances before the key_playVideo and counter checks, so calls that end
        // hidden still count.
        nativeCount++;
        if (!AppSettingsPrefs.getBoolean(base, "key_playVideo", true)) {
            adLayout.setVisibility(View.GONE);
            return;
        }
        // Shows the ad only on every key_native_counter-th call. A counter of 0 hides the slot and
        // avoids a modulo by zero. Example with counter 2 and nativeCount starting at 0: the first
        // call makes 1 (hidden), the second makes 2 (shown).
        int nativeCounter = AppSettingsPrefs.getInt(base, "key_native_counter", 1);
        if (nativeCounter == 0) {
            adLayout.setVisibility(View.GONE);
            return;
        }
        if (nativeCount % nativeCounter != 0) {
            adLayout.setVisibility(View.GONE);
            return;
        }
        // The class of the first pooled ad picks the SDK path, since the pool mixes Google and
        // Facebook native ads. An object of any other type leaves the slot untouched.
        Object mObject = nativeAds.get(0);
        if (mObject instanceof com.google.android.gms.ads.nativead.NativeAd) {
            AdStepCallbacks callback = new AdStepCallbacks(base, AdStepCallbacks.NATIVE_SHOWN);
            if (!AppSettingsPrefs.getBoolean(base, "key_playVideo", true)) {
                adLayout.setVisibility(View.GONE);
            } else if (!nativeAds.isEmpty()) {
                // Removing the ad from the pool means each preloaded ad is shown once. The slot is
                // cleared before the new view is added, so it holds a single ad.
                com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) nativeAds.remove(0);
                NativeAdView adView;
                if (getType)
                    adView = (NativeAdView) base.getLayoutInflater().inflate(R.layout.ads_unified, null);
                else
                    adView = (NativeAdView) base.getLayoutInflater().inflate(R.layout.ads_unified_item, null);
                AdsManager.MyAdsManager.populateNativeAdView(nativeAd, adView);
                adLayout.removeAllViews();
                adLayout.addView(adView);
                callback.onClosed();
            } else {
                String adIdNative = AppSettingsPrefs.getString(base, "key_id_native", "");
                if (adIdNative.isEmpty())
                    return;
                AdLoader.Builder builder = new AdLoader.Builder(base, adIdNative);
                NativeAdRenderer nativeAdLoadedListener = new NativeAdRenderer(adLayout, base, callback, getType);
                builder.forNativeAd(nativeAdLoadedListener);
                ListenerNotifier nativeListener = new ListenerNotifier(callback, 2);
                builder.withAdListener(nativeListener);
                // The same (default) native options are applied in every native load here.
                builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                AdLoader adLoader = builder.build();
                AdRequest request = new AdRequest.Builder().build();
                adLoader.loadAd(request);
            }
        } else if (mObject instanceof NativeAd) {
            AdStepCallbacks nativeViewCallback = new AdStepCallbacks(base, AdStepCallbacks.NATIVE_SHOWN);
            if (!AppSettingsPrefs.getBoolean(base, "key_playVideo", true)) {
                adLayout.setVisibility(View.GONE);
            } else if (!nativeAds.isEmpty()) {
                // Facebook native ads are bound by NativeAdBinder, which has a separate method for
                // each of the two layouts.
                NativeAd nativeAd = (NativeAd) nativeAds.remove(0);
                LayoutInflater inflater = base.getLayoutInflater();
                LinearLayout adView;
                if (getType) {
                    adView = (LinearLayout) inflater.inflate(R.layout.ads_unified_facebook, null);
                    NativeAdBinder.bindUnifiedAd(nativeAd, base, adView);
                } else {
                    adView = (LinearLayout) inflater.inflate(R.layout.ads_unified_facebook_item, null);
                    NativeAdBinder.bindItemAd(nativeAd, base, adView);
                }
                adLayout.removeAllViews();
                adLayout.addView(adView);
                nativeViewCallback.onClosed();
            } else {
                String adIdNative = AppSettingsPrefs.getString(base, "key_fb_id_native", "");
                if (adIdNative.isEmpty())
                    return;
                final NativeAd nativeAd = new NativeAd(base, adIdNative);
                NativeAdViewListener nativeAdListener = new NativeAdViewListener(nativeViewCallback, adLayout, getType, base, nativeAd);
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            }
        }
    }

    /**
     * Requests one native ad for the pool from the next network in the order. A "null" order stops
     * without touching nativeIndex, and an empty name (past the end) also stops.
     */
    public static void preloadNativeAd(Context context) {
        String network = getNetworkName(context, ++nativeIndex);
        if (network.equalsIgnoreCase("null")) {
            return;
        }
        if (!AppSettingsPrefs.getBoolean(context, "key_playVideo", true)) {
            return;
        }
        // The pool limit is checked after the index has advanced. On a full pool, for example two
        // ads with the default limit of 2, the reset to -1 makes the next preload start at the
        // first network.
        if (nativeAds.size() >= AppSettingsPrefs.getInt(context, "key_preload_limit", 2)) {
            nativeIndex = -1;
            return;
        }
        // Past the end of the order nothing loads. nativeIndex stays there until the pool fills,
        // or until loadNativeAd finds the pool empty and resets it.
        if (network.isEmpty()) {
            return;
        }
        if (network.equalsIgnoreCase("ADMOB")) {
            AdStepCallbacks requestNativeAd = new AdStepCallbacks(context, AdStepCallbacks.NATIVE_PRELOAD);
            String adIdNative = AppSettingsPrefs.getString(context, "key_id_native", "");
            if (adIdNative.isEmpty()) {
                requestNativeAd.loadNext();
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(context, adIdNative);
            // PreloadCallback receives the loaded native ad and ListenerNotifier receives the
            // ad-listener events. ADMOB passes 1 to both and ADX passes 0, with otherwise equal
            // requests.
            PreloadCallback unifiedNativeAdListener = new PreloadCallback(1, context, requestNativeAd);
            builder.forNativeAd(unifiedNativeAdListener);
            ListenerNotifier adListener = new ListenerNotifier(requestNativeAd, 1);
            builder.withAdListener(adListener);
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            AdLoader adLoader = builder.build();
            AdRequest request = new AdRequest.Builder().build();
            adLoader.loadAd(request);
        } else if (network.equalsIgnoreCase("FB")) {
            AdStepCallbacks callbackLoader = new AdStepCallbacks(context, AdStepCallbacks.NATIVE_PRELOAD);
            String adIdNative = AppSettingsPrefs.getString(context, "key_fb_id_native", "");
            if (adIdNative.isEmpty()) {
                callbackLoader.loadNext();
                return;
            }
            final NativeAd nativeAd2 = new NativeAd(context, adIdNative);
            // NativeAdLoadListener is given both the step loader and the ad whose load it listens
            // to.
            NativeAdLoadListener nativeAdListener = new NativeAdLoadListener(callbackLoader, nativeAd2);
            nativeAd2.loadAd(nativeAd2.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        } else if (network.equalsIgnoreCase("ADX")) {
            AdStepCallbacks requestNativeAd = new AdStepCallbacks(context, AdStepCallbacks.NATIVE_PRELOAD);
            String adIdNative = AppSettingsPrefs.getString(context, "key_adx_id_native", "");
            if (adIdNative.isEmpty()) {
                requestNativeAd.loadNext();
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(context, adIdNative);
            PreloadCallback unifiedNativeAdListener2 = new PreloadCallback(0, context, requestNativeAd);
            builder.forNativeAd(unifiedNativeAdListener2);
            ListenerNotifier adListener2 = new ListenerNotifier(requestNativeAd, 0);
            builder.withAdListener(adListener2);
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            AdLoader adLoader2 = builder.build();
            AdRequest request2 = new AdRequest.Builder().build();
            adLoader2.loadAd(request2);
        } else {
            // Unknown names are skipped by recursing with the next nativeIndex.
            preloadNativeAd(context);
        }
    }

    /**
     * Loading dialog shared by the interstitial flows. When a flow runs off the network order, it
     * is dismissed if showing and the field is set back to null.
     */
    public static Dialog progressDialog = null;

    /**
     * The context must be a AppCompatActivity because of the cast. When no dialog is shown, control
     * passes to callback.run(), so callback has to be set before this runs.
     */
    public static void showCrossMessage(Context context) {
        AppCompatActivity base = (AppCompatActivity) context;
        boolean shown = false;
        if (!AppSettingsPrefs.getString(base, "key_cross_msg", "").isEmpty())
            try {
                String listJson = AppSettingsPrefs.getString(base, "key_cross_msg", "");
                // Values under three characters are ignored. Otherwise the first and last
                // characters are dropped and the rest must parse as a JSON array. A value that
                // does not parse raises JSONException and falls through to callback.run().
                if (listJson.length() >= 3) {
                    listJson = listJson.substring(1, listJson.length() - 1);
                    JSONArray array = new JSONArray(listJson);
                    // Only the first object in the array is used, and it needs both "message" and
                    // "pkg". A missing key throws JSONException, which leads to run() instead.
                    if (array.length() >= 1) {
                        JSONObject object = array.getJSONObject(0);
                        String message = object.getString("message");
                        // The package is stored in a shared static before the dialog is shown,
                        // where the OK handler can reach it.
                        AdsManager.Utils.crossPackage = object.getString("pkg");
                        // The dialog cannot be cancelled, so OK is the only way out. callback is
                        // not run on this path; it runs only when no dialog was shown.
                        new AlertDialog.Builder(base, android.R.style.Theme_DeviceDefault_Dialog)
                                .setTitle(base.getString(R.string.app_name) + "- (Ad)")
                                .setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogClickListener(1, base))
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        shown = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        if (!shown)
            callback.run();
    }

    /**
     * Frequency-capped interstitial: each call on a recognised network adds one to adCount. An ad
     * is loaded only when the gate passes and shownCount is under key_allowed_play; otherwise the
     * flow's onClosed() or loadNext() takes over.
     */
    public static void showInterstitialWithIcon(AppCompatActivity base, DismissCallback onInterstitialCompletionListener) {
        // Offline, the caller finishes at once and showIconInterstitialIndex is not advanced.
        if (!isNetworkAvailable(base)) {
            onInterstitialCompletionListener.onFinished();
            return;
        }
        String network = getNetworkName(base, ++showIconInterstitialIndex);
        // No order is stored: the index resets, any loading dialog is cleared and the caller
        // finishes.
        if (network.equalsIgnoreCase("null")) {
            showIconInterstitialIndex = -1;
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
            onInterstitialCompletionListener.onFinished();
            return;
        }
        if (network.isEmpty()) {
            onInterstitialCompletionListener.onFinished();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        } else if (network.equalsIgnoreCase("ADMOB")) {
            // The flow object is built before any check so each exit below can report through it.
            InterstitialAdFlow listener = new InterstitialAdFlow(base, onInterstitialCompletionListener, 0);
            // adCount grows even when key_playVideo is off, before the gate is tested.
            adCount++;
            if (AppSettingsPrefs.getBoolean(base, "key_playVideo", true)) {
                // key_id_showicon (default 3) sets the gap between ads. A value of 0 skips the ad
                // and avoids a modulo by zero.
                int bevery = AppSettingsPrefs.getInt(base, "key_id_showicon", 3);
                if (bevery == 0) {
                    listener.onClosed();
                    return;
                }
                // The gate passes on a multiple of bevery, or once adCount has overshot it, and
                // then restarts the count at 0. Example with bevery 3 and adCount starting at 1:
                // calls raise it to 2 (skip) and 3 (load, reset to 0), then to 1, 2 and 3 (load)
                // again.
                if (adCount % bevery == 0 || adCount > bevery) {
                    adCount = 0;
                    int allowed = AppSettingsPrefs.getInt(base, "key_allowed_play", 10);
                    if (shownCount >= allowed) {
                        listener.onClosed();
                        return;
                    }
                    //LOAD ADS
                    String mInterId;
                    // The first ADMOB interstitial uses the start id, falling back to the normal
                    // id when that is empty. The flag is shared with showInterstitial and set
                    // before the load, so a failed first load still uses up the start id.
                    if (!admobStartInterstitialShown) {
                        admobStartInterstitialShown = true;
                        mInterId = AppSettingsPrefs.getString(base, "key_id_start_interstitial", "");
                        if (mInterId.isEmpty())
                            mInterId = AppSettingsPrefs.getString(base, "key_id_interstitial", "");
                    } else
                        mInterId = AppSettingsPrefs.getString(base, "key_id_interstitial", "");
                    // Neither id is set, so the flow hands over to loadNext() without loading
                    // anything.
                    if (mInterId.isEmpty()) {
                        listener.loadNext();
                        return;
                    }
                    // listener.showLoadingDialog() runs before the load starts. The outcome is then reported
                    // through RewardedLoader, which is why the method returns right after.
                    listener.showLoadingDialog();
                    AdRequest request = new AdRequest.Builder().build();
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(base.getApplicationContext(), mInterId, request, new RewardedLoader(listener, base, 2));
                    return;
                }
            }
            // Reached when key_playVideo is off or the gate did not pass, so no ad is loaded and
            // onClosed() takes over.
            listener.onClosed();
        } else if (network.equalsIgnoreCase("FB")) {
            InterstitialAdFlow listener = new InterstitialAdFlow(base, onInterstitialCompletionListener, 1);
            adCount++;
            if (AppSettingsPrefs.getBoolean(base, "key_playVideo", true)) {
                int bevery = AppSettingsPrefs.getInt(base, "key_id_showicon", 3);
                if (bevery == 0) {
                    listener.onClosed();
                    return;
                }
                if (adCount % bevery == 0 || adCount > bevery) {
                    adCount = 0;
                    int allowed = AppSettingsPrefs.getInt(base, "key_allowed_play", 10);
                    if (shownCount >= allowed) {
                        listener.onClosed();
                        return;
                    }
                    //LOAD ADS
                    String mInterId;
                    // FB tracks its one-time start id through NativeAdBinder.initialized, which is
                    // shared with the FB branch of showInterstitial.
                    if (!NativeAdBinder.initialized) {
                        NativeAdBinder.initialized = true;
                        mInterId = AppSettingsPrefs.getString(base, "key_fb_id_start_interstitial", "");
                        if (mInterId.isEmpty())
                            mInterId = AppSettingsPrefs.getString(base, "key_fb_id_interstitial", "");
                    } else
                        mInterId = AppSettingsPrefs.getString(base, "key_fb_id_interstitial", "");
                    if (mInterId.isEmpty()) {
                        listener.loadNext();
                        return;
                    }
                    listener.showLoadingDialog();
                    final InterstitialAd interstitialAd = new InterstitialAd(base, mInterId);
                    // InterstitialListener gets the flow and the ad being loaded. The FB splash
                    // passes 0, this flow 1 and showInterstitial 2.
                    InterstitialListener interstitialAdListener = new InterstitialListener(listener, interstitialAd, 1);
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    return;
                }
            }
            listener.onClosed();
        } else if (network.equalsIgnoreCase("ADX")) {
            InterstitialAdFlow listener = new InterstitialAdFlow(base, onInterstitialCompletionListener, 2);
            adCount++;
            if (AppSettingsPrefs.getBoolean(base, "key_playVideo", true)) {
                int bevery = AppSettingsPrefs.getInt(base, "key_id_showicon", 3);
                if (bevery == 0) {
                    listener.onClosed();
                    return;
                }
                if (adCount % bevery == 0 || adCount > bevery) {
                    adCount = 0;
                    int allowed = AppSettingsPrefs.getInt(base, "key_allowed_play", 10);
                    if (shownCount >= allowed) {
                        listener.onClosed();
                        return;
                    }
                    //LOAD ADS
                    String mInterId;
                    // The same one-time start-id rule, tracked by the separate adxStartInterstitialShown flag.
                    if (!adxStartInterstitialShown) {
                        adxStartInterstitialShown = true;
                        mInterId = AppSettingsPrefs.getString(base, "key_adx_id_start_interstitial", "");
                        if (mInterId.isEmpty())
                            mInterId = AppSettingsPrefs.getString(base, "key_adx_id_interstitial", "");
                    } else
                        mInterId = AppSettingsPrefs.getString(base, "key_adx_id_interstitial", "");
                    if (mInterId.isEmpty()) {
                        listener.loadNext();
                        return;
                    }
                    listener.showLoadingDialog();
                    AdRequest request = new AdRequest.Builder().build();
                    // ADX passes 0 to RewardedLoader here and ADMOB passes 2. showInterstitial
                    // uses 3 and 1, so each of the four Google loads has its own value.
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(base.getApplicationContext(), mInterId, request, new RewardedLoader(listener, base, 0));
                    return;
                }
            }
            listener.onClosed();
        } else
            showInterstitialWithIcon(base, onInterstitialCompletionListener);
    }

    /**
     * Same waterfall as showInterstitialWithIcon, without the adCount gate. With key_playVideo on
     * and shownCount under key_allowed_play, every call on a recognised network with an id tries
     * to load an interstitial.
     */
    public static void showInterstitial(AppCompatActivity base, DismissCallback onInterstitialCompletionListener) {
        if (!isNetworkAvailable(base)) {
            onInterstitialCompletionListener.onFinished();
            return;
        }
        String network = getNetworkName(base, ++interstitialIndex);
        if (network.equalsIgnoreCase("null")) {
            interstitialIndex = -1;
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
            onInterstitialCompletionListener.onFinished();
            return;
        }
        // Past the end of the order, the caller is finished before the dialog is cleared, and
        // interstitialIndex keeps its value.
        if (network.isEmpty()) {
            onInterstitialCompletionListener.onFinished();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        } else if (network.equalsIgnoreCase("ADMOB")) {
            InterstitialAdFlow listener = new InterstitialAdFlow(base, onInterstitialCompletionListener, 3);
            if (AppSettingsPrefs.getBoolean(base, "key_playVideo", true)) {
                int allowed = AppSettingsPrefs.getInt(base, "key_allowed_play", 10);
                if (shownCount >= allowed) {
                    listener.onClosed();
                    return;
                }
                //LOAD ADS
                String mInterId;
                // Shares admobStartInterstitialShown with showInterstitialWithIcon, so whichever
                // flow loads ADMOB first uses the start id.
                if (!admobStartInterstitialShown) {
                    admobStartInterstitialShown = true;
                    mInterId = AppSettingsPrefs.getString(base, "key_id_start_interstitial", "");
                    if (mInterId.isEmpty())
                        mInterId = AppSettingsPrefs.getString(base, "key_id_interstitial", "");
                } else
                    mInterId = AppSettingsPrefs.getString(base, "key_id_interstitial", "");
                if (mInterId.isEmpty()) {
                    listener.loadNext();
                    return;
                }
                listener.showLoadingDialog();
                AdRequest request = new AdRequest.Builder().build();
                com.google.android.gms.ads.interstitial.InterstitialAd.load(base.getApplicationContext(), mInterId, request, new RewardedLoader(listener, base, 3));
                return;
            }
            // With key_playVideo off nothing is loaded, and the flow's onClosed() takes over.
            listener.onClosed();
        } else if (network.equalsIgnoreCase("FB")) {
            InterstitialAdFlow listener = new InterstitialAdFlow(base, onInterstitialCompletionListener, 4);
            if (AppSettingsPrefs.getBoolean(base, "key_playVideo", true)) {
                int allowed = AppSettingsPrefs.getInt(base, "key_allowed_play", 10);
                if (shownCount >= allowed) {
                    listener.onClosed();
                    return;
                }
                //LOAD ADS
                String mInterId;
                if (!NativeAdBinder.initialized) {
                    NativeAdBinder.initialized = true;
                    mInterId = AppSettingsPrefs.getString(base, "key_fb_id_start_interstitial", "");
                    if (mInterId.isEmpty())
                        mInterId = AppSettingsPrefs.getString(base, "key_fb_id_interstitial", "");
                } else
                    mInterId = AppSettingsPrefs.getString(base, "key_fb_id_interstitial", "");
                if (mInterId.isEmpty()) {
                    listener.loadNext();
                    return;
                }
                listener.showLoadingDialog();
                final InterstitialAd interstitialAd = new InterstitialAd(base, mInterId);
                InterstitialListener interstitialAdListener = new InterstitialListener(listener, interstitialAd, 2);
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                return;
            }
            listener.onClosed();
        } else if (network.equalsIgnoreCase("ADX")) {
            InterstitialAdFlow listener = new InterstitialAdFlow(base, onInterstitialCompletionListener, 5);
            if (AppSettingsPrefs.getBoolean(base, "key_playVideo", true)) {
                int allowed = AppSettingsPrefs.getInt(base, "key_allowed_play", 10);
                if (shownCount >= allowed) {
                    listener.onClosed();
                    return;
                }
                //LOAD ADS
                String mInterId;
                if (!adxStartInterstitialShown) {
                    adxStartInterstitialShown = true;
                    mInterId = AppSettingsPrefs.getString(base, "key_adx_id_start_interstitial", "");
                    if (mInterId.isEmpty())
                        mInterId = AppSettingsPrefs.getString(base, "key_adx_id_interstitial", "");
                } else
                    mInterId = AppSettingsPrefs.getString(base, "key_adx_id_interstitial", "");
                if (mInterId.isEmpty()) {
                    listener.loadNext();
                    return;
                }
                listener.showLoadingDialog();
                AdRequest request = new AdRequest.Builder().build();
                com.google.android.gms.ads.interstitial.InterstitialAd.load(base.getApplicationContext(), mInterId, request, new RewardedLoader(listener, base, 1));
                return;
            }
            listener.onClosed();
        } else
            showInterstitial(base, onInterstitialCompletionListener);
    }

    /**
     * True only if an active network exists and reports itself both available and connected. When
     * there is no active network, the null check gives false.
     */
    public static boolean isNetworkAvailable(Activity base) {
        ConnectivityManager connectivityManager = (ConnectivityManager) base.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
    }

    /**
     * Maps an index to a trimmed name from key_network_order. It returns the literal "null" when
     * no order is stored and "" when the index is past the end. Example with "ADMOB, FB": index 0
     * gives "ADMOB", 1 gives "FB" after trimming, and 2 gives "".
     */
    public static String getNetworkName(Context context, int index) {
        String oderText = AppSettingsPrefs.getString(context, "key_network_order", "");
        String network = "null";
        if (!oderText.isEmpty()) {
            String[] parser = oderText.split(",");
            if (index >= parser.length)
                network = "";
            else {
                // Names are trimmed but not case-folded; callers compare them with
                // equalsIgnoreCase.
                network = parser[index].trim();
            }
        } else
            network = "null";
        return network;
    }
}
