/*
 * Static entry points that route banner, native, interstitial and update-check requests to one of
 * two ad back ends. Every method reads the "key_enc_key" preference, which defaults to "V1".
 * Exactly "M1" selects the ads.AdManager path, or a local dialog for the update check, and often
 * resets one of AdManager's shared index fields first. Any other value sends the call to
 * AdsManager.MyAdsManager. Banners and natives go into the activity's container_banner and
 * container_native_item views unless a container is passed in.
 */
package ads;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.utils.AdsManager;
import com.peltenex.wallpaper.theme.utils.UpdateClickListener;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.DeferredCallback;
import helpers.AppSettingsPrefs;

import java.util.ArrayList;

public abstract class AdManager2 {
    public static DeferredCallback callback;

    public static void loadBanner(AppCompatActivity activity) {
        if (AppSettingsPrefs.getString(activity, "key_enc_key", "V1").equals("M1")) {
            int i = AdManager.adCount;
            AdManager.loadBanner(activity, (ViewGroup) activity.findViewById(R.id.container_banner));
            return;
        }
        AdsManager.MyAdsManager.loadBanner(activity, (ViewGroup) activity.findViewById(R.id.container_banner));
    }

    public static void loadBannerInto(AppCompatActivity activity, ViewGroup container) {
        if (AppSettingsPrefs.getString(activity, "key_enc_key", "V1").equals("M1")) {
            // Unlike loadBanner, this path resets AdManager.bannerIndex to -1 before loading.
            // BannerLoader.onClosed sets the same value after a banner is placed.
            AdManager.bannerIndex = -1;
            AdManager.loadBanner(activity, container);
            return;
        }
        AdsManager.MyAdsManager.loadBanner(activity, container);
    }

    public static void loadNative(AppCompatActivity activity) {
        if (AppSettingsPrefs.getString(activity, "key_enc_key", "V1").equals("M1")) {
            int i = AdManager.adCount;
            ViewGroup container = activity.findViewById(R.id.container_native_item);
            // With an empty AdManager.nativeAds pool nothing can be shown now, so the container is
            // hidden, nativeIndex is reset and a preload is started. An ad only appears on a later
            // call, once the pool has been filled; NativeAdLoadListener.onAdLoaded adds to it.
            if (AdManager.nativeAds.isEmpty()) {
                container.setVisibility(View.GONE);
                AdManager.nativeIndex = -1;
                AdManager.preloadNativeAd(activity);
                return;
            }
            AdManager.loadNativeAd(container, activity, false);
            return;
        }
        AdsManager.MyAdsManager.loadNative((ViewGroup) activity.findViewById(R.id.container_native_item), activity, false);
    }

    public static boolean checkVersionUpdate(AppCompatActivity activity) {
        if (AppSettingsPrefs.getString(activity, "key_enc_key", "V1").equals("M1")) {
            int app_version = AppSettingsPrefs.getInt(activity, "key_app_version_code", 4);
            boolean updateAvailable = false;
            // Example: a stored code of 5 shows the blocking dialog and returns true, while a
            // missing key reads as 4 and returns false. setCancelable(false) leaves Update or Exit
            // as the only ways out.
            if (app_version > 4) {
                new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog).setTitle("Update Your App")
                        .setMessage("New App Version is Available on Play Store, Please Update to access this app.")
                        .setCancelable(false)
                        .setPositiveButton("Update", new UpdateClickListener(activity))
                        .setNegativeButton("Exit", new DialogClickListener(2, activity))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                updateAvailable = true;
            }
            return updateAvailable;
        }
        return AdsManager.Utils.showUpdateDialog(activity);
    }

    public static void showBackAd(AppCompatActivity activity, DismissCallback callback) {
        if (AppSettingsPrefs.getString(activity, "key_enc_key", "V1").equals("M1")) {
            AdManager.showIconInterstitialIndex = -1;
            // key_allow_back defaults to false, so unless it was stored as true the back action
            // skips the ad and calls onFinished at once. The non-M1 branch applies the same gate.
            if (AppSettingsPrefs.getBoolean(activity, "key_allow_back", false)) {
                AdManager.showInterstitialWithIcon(activity, callback);
            } else {
                callback.onFinished();
            }
        } else {
            ArrayList nativeAdsPool2 = AdsManager.MyAdsManager.nativeAdsPool;
            if (AppSettingsPrefs.getBoolean(activity, "key_allow_back", false)) {
                AdsManager.MyAdsManager.showInterstitialAd(activity, callback);
            } else {
                callback.onFinished();
            }
        }
    }

    public static void showInterstitial(AppCompatActivity activity, DismissCallback callback) {
        if (AppSettingsPrefs.getString(activity, "key_enc_key", "V1").equals("M1")) {
            // Unlike showBackAd, there is no key_allow_back gate here, so the interstitial is
            // always attempted.
            AdManager.showIconInterstitialIndex = -1;
            AdManager.showInterstitialWithIcon(activity, callback);
            return;
        }
        AdsManager.MyAdsManager.showInterstitialAd(activity, callback);
    }
}
