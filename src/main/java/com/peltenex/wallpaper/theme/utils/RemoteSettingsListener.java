package com.peltenex.wallpaper.theme.utils;

import android.app.Activity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import helpers.RecyclerViewUtils;

/**
 * Receives the remote "V1" settings, copies them into preferences, then continues to the splash
 * ad.
 */
class RemoteSettingsListener implements ValueEventListener {
    public final Activity activity;
    public final DatabaseReference adLoader;

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // An empty snapshot neither stores nor continues. The listener stays registered and the
        // flow waits for the next change.
        if (dataSnapshot.exists()) {
            AdsManager.AdModel adsModel = dataSnapshot.getValue(AdsManager.AdModel.class);
            // A failed conversion stores nothing but still continues with whatever the preferences
            // already hold.
            if (adsModel != null) {
                RecyclerViewUtils.putString(activity, "key_id_app_open", adsModel.adIdOpen);
                RecyclerViewUtils.putString(activity, "key_id_splash", adsModel.adIdSplash);
                RecyclerViewUtils.putString(activity, "key_id_splash_app_open", adsModel.adIdSplashOpen);
                RecyclerViewUtils.putString(activity, "key_id_start_interstitial", adsModel.adIdStart);
                RecyclerViewUtils.putString(activity, "key_id_interstitial", adsModel.adIdInter);
                RecyclerViewUtils.putString(activity, "key_id_banner", adsModel.adIdBanner);
                RecyclerViewUtils.putString(activity, "key_id_native", adsModel.adIdNative);

                RecyclerViewUtils.putString(activity, "key_dev_email", adsModel.bDevEmail);
                RecyclerViewUtils.putString(activity, "key_dev_name", adsModel.bDevName);
                RecyclerViewUtils.putString(activity, "key_policy_url", adsModel.bPolicy);
                RecyclerViewUtils.putString(activity, "key_cross_msg", adsModel.bMsg);
                RecyclerViewUtils.putInt(activity, "key_app_version_code", adsModel.bVersionCode);

                RecyclerViewUtils.putInt(activity, "key_id_showicon", adsModel.dAdsCount);
                RecyclerViewUtils.putInt(activity, "key_id_start_count", adsModel.dAdsStartCount);
                RecyclerViewUtils.putInt(activity, "key_allowed_play", adsModel.dAllowedPlay);
                RecyclerViewUtils.putBoolean(activity, "key_playVideo", adsModel.dPlayVideo);
                RecyclerViewUtils.putBoolean(activity, "key_allow_back", adsModel.dAllowBack);
                RecyclerViewUtils.putBoolean(activity, "key_is_splash_open", adsModel.dIsSplashOpen);
                RecyclerViewUtils.putBoolean(activity, "key_is_exit_dialog", adsModel.dIsExitDialog);
                RecyclerViewUtils.putInt(activity, "key_preload_limit", adsModel.dPreloadLimit);
                RecyclerViewUtils.putBoolean(activity, "key_show_intro_native", adsModel.dShowIntroNative);

                RecyclerViewUtils.putBoolean(activity, "key_show_language", adsModel.dShowLanguage);
                RecyclerViewUtils.putBoolean(activity, "key_show_language_native", adsModel.dShowLanguageNative);
                RecyclerViewUtils.putBoolean(activity, "key_show_language_inter_intro", adsModel.dShowLanguageInter);

                RecyclerViewUtils.putBoolean(activity, "key_is_exit_large_native", adsModel.dShowExitLargeNative);
            }

            // Removing the listener before showSplashAd keeps later remote changes from rerunning
            // the splash flow.
            adLoader.removeEventListener(this);
            AdsManager.showSplashAd(activity);
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // On cancellation the flow continues with previously stored or default preferences.
        adLoader.removeEventListener(this);
        AdsManager.showSplashAd(activity);
    }

    public RemoteSettingsListener(Activity activity, DatabaseReference adLoader) {
        this.activity = activity;
        this.adLoader = adLoader;
    }
}
