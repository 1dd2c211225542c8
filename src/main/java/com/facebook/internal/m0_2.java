package com.facebook.internal;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;

import com.peltenex.wallpaper.theme.activity.LanguageActivity;
import com.peltenex.wallpaper.theme.activity.SuccessFunctionActivity;
import com.peltenex.wallpaper.theme.utils.AdsManager;
import com.peltenex.wallpaper.theme.utils.Preferen;

import app.calls.LanguageNavigator;
import recents.DialpadFragment;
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
            case 3:
                // The success screen's back layout goes back as the back key does.
                ((SuccessFunctionActivity) target).onBackPressed();
                return;
            case 7: {
                // The call-back-screen row of the general settings: the after-call screen shows
                // only while the app may draw over other apps, so the row opens that permission's
                // page for this app.
                GeneralSettingsFragment fragment = (GeneralSettingsFragment) target;
                fragment.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + fragment.requireContext().getPackageName())));
                return;
            }
            case 8: {
                // The line under the dialpad's number: opens the system's new-contact screen with
                // the typed number; its result (request 101) shows "Added Contact".
                DialpadFragment fragment = (DialpadFragment) target;
                Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
                intent.putExtra("phone", fragment.binding.edPad.getText().toString());
                fragment.startActivityForResult(intent, 101);
                return;
            }
        }
    }
}
