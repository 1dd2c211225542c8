/*
 * Receives the remote "V1" settings node, maps it onto AdsManager.AdModel and copies each field
 * into its own AppSettingsPrefs key, then removes itself and starts AdsManager.showSplashAd. A
 * cancelled read skips the copy but still removes the listener and continues, so startup goes on
 * with the values stored earlier.
 */
package com.peltenex.wallpaper.theme.utils;

import android.app.Activity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import helpers.AppSettingsPrefs;

class RemoteSettingsListener implements ValueEventListener {
    public final Activity activity;
    /**
     * The "V1" reference this listener was added to, kept so it can remove itself.
     */
    public final DatabaseReference adLoader;

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // A snapshot of a node that does not exist stores nothing and leaves the listener
        // attached, so the splash flow starts only once the node has data.
        if (dataSnapshot.exists()) {
            AdsManager.AdModel adsModel = dataSnapshot.getValue(AdsManager.AdModel.class);
            // A null model skips the copy but still moves on to the splash flow below.
            if (adsModel != null) {
                AppSettingsPrefs.putString(activity, "key_id_app_open", adsModel.adIdOpen);
                AppSettingsPrefs.putString(activity, "key_id_splash", adsModel.adIdSplash);
                AppSettingsPrefs.putString(activity, "key_id_splash_app_open", adsModel.adIdSplashOpen);
                AppSettingsPrefs.putString(activity, "key_id_start_interstitial", adsModel.adIdStart);
                AppSettingsPrefs.putString(activity, "key_id_interstitial", adsModel.adIdInter);
                AppSettingsPrefs.putString(activity, "key_id_banner", adsModel.adIdBanner);
                AppSettingsPrefs.putString(activity, "key_id_native", adsModel.adIdNative);

                AppSettingsPrefs.putString(activity, "key_dev_email", adsModel.bDevEmail);
                AppSettingsPrefs.putString(activity, "key_dev_name", adsModel.bDevName);
                AppSettingsPrefs.putString(activity, "key_policy_url", adsModel.bPolicy);
                // bMsg becomes key_cross_msg, the text showCrossMessage parses, and bVersionCode
                // feeds showUpdateDialog.
                AppSettingsPrefs.putString(activity, "key_cross_msg", adsModel.bMsg);
                AppSettingsPrefs.putInt(activity, "key_app_version_code", adsModel.bVersionCode);

                // Preference keys differ from field names, so a new field needs its own put here
                // and the same key where it is read.
                AppSettingsPrefs.putInt(activity, "key_id_showicon", adsModel.dAdsCount);
                AppSettingsPrefs.putInt(activity, "key_id_start_count", adsModel.dAdsStartCount);
                AppSettingsPrefs.putInt(activity, "key_allowed_play", adsModel.dAllowedPlay);
                AppSettingsPrefs.putBoolean(activity, "key_playVideo", adsModel.dPlayVideo);
                AppSettingsPrefs.putBoolean(activity, "key_allow_back", adsModel.dAllowBack);
                AppSettingsPrefs.putBoolean(activity, "key_is_splash_open", adsModel.dIsSplashOpen);
                AppSettingsPrefs.putBoolean(activity, "key_is_exit_dialog", adsModel.dIsExitDialog);
                AppSettingsPrefs.putInt(activity, "key_preload_limit", adsModel.dPreloadLimit);
                AppSettingsPrefs.putBoolean(activity, "key_show_intro_native", adsModel.dShowIntroNative);

                AppSettingsPrefs.putBoolean(activity, "key_show_language", adsModel.dShowLanguage);
                AppSettingsPrefs.putBoolean(activity, "key_show_language_native", adsModel.dShowLanguageNative);
                AppSettingsPrefs.putBoolean(activity, "key_show_language_inter_intro", adsModel.dShowLanguageInter);

                AppSettingsPrefs.putBoolean(activity, "key_is_exit_large_native", adsModel.dShowExitLargeNative);
            }

            // Removed before the splash flow so that later changes to the node do not start it
            // again.
            adLoader.removeEventListener(this);
            AdsManager.showSplashAd(activity);
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        adLoader.removeEventListener(this);
        AdsManager.showSplashAd(activity);
    }

    public RemoteSettingsListener(Activity activity, DatabaseReference adLoader) {
        this.activity = activity;
        this.adLoader = adLoader;
    }
}
