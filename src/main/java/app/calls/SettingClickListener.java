/*
 * Handles taps on the settings rows. Row 0 goes back, rows 4 and 5 leave the app for the store
 * page and the privacy policy, and every other row shows an interstitial whose
 * SettingActionCallback opens the page after the ad. Before leaving the app, rows 4 and 5 reset
 * app-open ad flags, and the stored key_enc_key value decides which ones.
 */
package app.calls;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ads.AdManager2;
import com.peltenex.wallpaper.theme.activity.SettingActivity;
import com.peltenex.wallpaper.theme.ads.AdxAppOpenManager;
import com.peltenex.wallpaper.theme.ads.GoogleAppOpenManager;
import com.peltenex.wallpaper.theme.utils.AdsManager;
import helpers.AppSettingsPrefs;

/* Click handler for the settings screen rows; the action id picks the row. */
public final class SettingClickListener implements android.view.View.OnClickListener {
    /**
     * Row to callback id to page: 1, 11, 9; 2, 7, 10; 3, 5, 11; 6, 1, 0; 7, 10, 1; 9, 3, 2; 10, 0,
     * 3; 11, 2, 4; 12, 9, 5; 13, 8, 6; any other row, 6, 7. Row 8 goes through callback 4, which
     * opens the language screen.
     */
    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int i) {
        this.action = i;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.activity;
        final SettingActivity settingActivity;
        switch (i) {
            case 0:
                settingActivity = (SettingActivity) obj;
                settingActivity.onBackPressed();
                break;
            case 1:
                settingActivity = (SettingActivity) obj;
                // The row's real work runs in the callback; this listener only picks the callback
                // id.
                AdManager2.showInterstitial(settingActivity, new SettingActionCallback(settingActivity, 11));
                break;
            case 2:
                settingActivity = (SettingActivity) obj;
                AdManager2.showInterstitial(settingActivity, new SettingActionCallback(settingActivity, 7));
                break;
            case 3:
                settingActivity = (SettingActivity) obj;
                AdManager2.showInterstitial(settingActivity, new SettingActionCallback(settingActivity, 5));
                break;
            case 4:
                SettingActivity settingActivity2 = (SettingActivity) obj;
                try {
                    // Only the exact value M1 takes the first branch; a missing key reads as V1
                    // and, like any other value, takes the second.
                    if (AppSettingsPrefs.getString(settingActivity2, "key_enc_key", "V1").equals("M1")) {
                        AdxAppOpenManager.skipNextStart = false;
                        GoogleAppOpenManager.skipNextStart = false;
                        // The market scheme is handled by an installed store app when there is
                        // one.
                        settingActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.icontact.icalldialerpad.phonecall")));
                    } else {
                        AdsManager.AppOpenManager.canShowOnStart = false;
                        settingActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.icontact.icalldialerpad.phonecall")));
                    }
                    return;
                } catch (ActivityNotFoundException unused) {
                    settingActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.icontact.icalldialerpad.phonecall")));
                    return;
                }
            case 5:
                SettingActivity settingActivity3 = (SettingActivity) obj;
                // Same key test as row 4; both branches then run the same policy URL steps and
                // differ only in which flags they clear.
                if (AppSettingsPrefs.getString(settingActivity3, "key_enc_key", "V1").equals("M1")) {
                    AdxAppOpenManager.skipNextStart = false;
                    GoogleAppOpenManager.skipNextStart = false;
                    try {
                        String k = AppSettingsPrefs.getString(settingActivity3, "key_policy_url", "");
                        // An empty or missing key_policy_url gives a toast instead of an intent.
                        if (k.isEmpty()) {
                            Toast.makeText(settingActivity3, "No policy URL found.", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task rather than
                            // on top of the settings stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse(k));
                            settingActivity3.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AdsManager.AppOpenManager.canShowOnStart = false;
                    try {
                        String k2 = AppSettingsPrefs.getString(settingActivity3, "key_policy_url", "");
                        if (k2.isEmpty()) {
                            Toast.makeText(settingActivity3, "No policy URL found.", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent2 = new Intent("android.intent.action.VIEW");
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.setData(Uri.parse(k2));
                            settingActivity3.startActivity(intent2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 6:
                settingActivity = (SettingActivity) obj;
                AdManager2.showInterstitial(settingActivity, new SettingActionCallback(settingActivity, 1));
                break;
            case 7:
                settingActivity = (SettingActivity) obj;
                AdManager2.showInterstitial(settingActivity, new SettingActionCallback(settingActivity, 10));
                break;
            case 8:
                settingActivity = (SettingActivity) obj;
                AdManager2.showInterstitial(settingActivity, new SettingActionCallback(settingActivity, 4));
                break;
            case 9:
                settingActivity = (SettingActivity) obj;
                AdManager2.showInterstitial(settingActivity, new SettingActionCallback(settingActivity, 3));
                break;
            case 10:
                settingActivity = (SettingActivity) obj;
                AdManager2.showInterstitial(settingActivity, new SettingActionCallback(settingActivity, 0));
                break;
            case 11:
                settingActivity = (SettingActivity) obj;
                AdManager2.showInterstitial(settingActivity, new SettingActionCallback(settingActivity, 2));
                break;
            case 12:
                settingActivity = (SettingActivity) obj;
                AdManager2.showInterstitial(settingActivity, new SettingActionCallback(settingActivity, 9));
                break;
            case 13:
                settingActivity = (SettingActivity) obj;
                AdManager2.showInterstitial(settingActivity, new SettingActionCallback(settingActivity, 8));
                break;
            default:
                settingActivity = (SettingActivity) obj;
                AdManager2.showInterstitial(settingActivity, new SettingActionCallback(settingActivity, 6));
                break;
        }
    }
}
