/*
 * Turns an action id into a settings destination once the interstitial flow reports it has
 * finished, so the page opens after the ad. Most ids open a detail fragment by number, and id 4
 * starts the language screen with FromSetting set to 2. Ids 0, 3 and 9 open pages 3, 2 and 5 only
 * when AdsManager reports a network, and show a toast otherwise.
 */
package app.calls;

import android.content.Intent;
import android.widget.Toast;

import ads.DismissCallback;
import com.peltenex.wallpaper.theme.activity.LanguageActivity;
import com.peltenex.wallpaper.theme.activity.SettingActivity;
import com.peltenex.wallpaper.theme.utils.AdsManager;

/* Runs the chosen settings action once the interstitial has finished. */
public final class SettingActionCallback implements DismissCallback {
    /**
     * The other ids map to detail pages as 1 to 0, 2 to 4, 5 to 11, 6 to 7, 7 to 10, 8 to 6, 10 to
     * 1, and 11 or any unlisted id to 9.
     */
    public final int action;
    public final SettingActivity activity;

    public SettingActionCallback(SettingActivity settingActivity, int i) {
        this.action = i;
        this.activity = settingActivity;
    }

    @Override // ads.DismissCallback
    public final void onFinished() {
        final int i2 = this.action;
        final Object obj = this.activity;
        switch (i2) {
            case 0:
                SettingActivity settingActivity = (SettingActivity) obj;
                // Offline, the user stays on the settings screen with a toast and no page opens;
                // the same check guards ids 3 and 9.
                if (AdsManager.isNetworkAvailable(settingActivity)) {
                    settingActivity.openDetailFragment(3);
                } else {
                    Toast.makeText(settingActivity, "Oops! No internet connection", Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                ((SettingActivity) obj).openDetailFragment(0);
                return;
            case 2:
                ((SettingActivity) obj).openDetailFragment(4);
                return;
            case 3:
                SettingActivity settingActivity2 = (SettingActivity) obj;
                if (AdsManager.isNetworkAvailable(settingActivity2)) {
                    settingActivity2.openDetailFragment(2);
                    return;
                } else {
                    Toast.makeText(settingActivity2, "Oops! No internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 4:
                // Unlike the other ids, this one starts a separate activity rather than a detail
                // fragment.
                SettingActivity settingActivity3 = (SettingActivity) obj;
                Intent intent = new Intent(settingActivity3, LanguageActivity.class);
                intent.putExtra("FromSetting", 2);
                settingActivity3.startActivity(intent);
                return;
            case 5:
                ((SettingActivity) obj).openDetailFragment(11);
                return;
            case 6:
                ((SettingActivity) obj).openDetailFragment(7);
                return;
            case 7:
                ((SettingActivity) obj).openDetailFragment(10);
                return;
            case 8:
                ((SettingActivity) obj).openDetailFragment(6);
                return;
            case 9:
                SettingActivity settingActivity4 = (SettingActivity) obj;
                if (AdsManager.isNetworkAvailable(settingActivity4)) {
                    settingActivity4.openDetailFragment(5);
                    return;
                } else {
                    Toast.makeText(settingActivity4, "Oops! No internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 10:
                ((SettingActivity) obj).openDetailFragment(1);
                return;
            // Id 11, which the first settings row sends, lands here along with any id not listed.
            default:
                ((SettingActivity) obj).openDetailFragment(9);
                return;
        }
    }
}
