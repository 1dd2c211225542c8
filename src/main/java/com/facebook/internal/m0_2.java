package com.facebook.internal;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.peltenex.wallpaper.theme.activity.LanguageActivity;
import com.peltenex.wallpaper.theme.utils.AdsManager;
import com.peltenex.wallpaper.theme.utils.Preferen;

import app.calls.LanguageNavigator;
import recents.GeneralSettingsFragment;

/**
 * Click listeners of several screens; kind picks the screen and target is its owner.
 */
public final class m0_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public m0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // Next on the language screen: keeps the chosen code, then goes on after the
                // interstitial.
                LanguageActivity activity = (LanguageActivity) target;
                Preferen.saveName(activity, activity.selectedLanguageCode);
                AdsManager.showInterstitial(activity, new LanguageNavigator(activity, 0));
                return;
            }
            case 7: {
                // The call-back-screen row of the general settings: the after-call screen shows
                // only while the app may draw over other apps, so the row opens that permission's
                // page for this app.
                GeneralSettingsFragment fragment = (GeneralSettingsFragment) target;
                fragment.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + fragment.requireContext().getPackageName())));
                return;
            }
        }
    }
}
