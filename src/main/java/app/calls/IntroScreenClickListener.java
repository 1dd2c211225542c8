/*
 * Handles clicks on the intro screen. Selector 0 opens the privacy policy. Any other value acts as
 * the continue button: it needs the privacy checkbox ticked, marks the intro done, opens either
 * the main menu or the default-dialer permission screen, and then closes the intro.
 */
package app.calls;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.IntroScreensActivity;
import com.peltenex.wallpaper.theme.activity.PermissionDefaultDialerActivity;
import com.peltenex.wallpaper.theme.activity.PrivacyPolicyActivity;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.utils.AppPermission;
import com.peltenex.wallpaper.theme.utils.SharedPref;
import com.peltenex.wallpaper.theme.utils.Utility;

public final class IntroScreenClickListener implements View.OnClickListener{
    public final int selector;
    public final IntroScreensActivity activity;

    public IntroScreenClickListener(IntroScreensActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IntroScreensActivity activity = this.activity;
        switch (selector) {
            case 0:
                Intent privacyIntent = new Intent(activity, PrivacyPolicyActivity.class);
                activity.startActivity(privacyIntent);
                return;
            default:
                // With the box unticked, only a toast appears and the intro stays open.
                if (((CheckBox) activity.binding.checkbox).isChecked()) {
                    new SharedPref(activity);
                    // LanguageNavigator also reads is_intro_done and stops sending the user to the
                    // intro once it is true.
                    SharedPref.putBoolean("is_intro_done", true);
                    AppPermission permission = new AppPermission(activity);
                    // The main menu needs Android O or later, every required permission (the check
                    // is told whether the app is the default dialer) and overlay permission. The
                    // SDK test comes first, so canDrawOverlays is never reached below O.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && permission.hasRequiredPermissions(Utility.isDefaultDialer(activity)) && Settings.canDrawOverlays(activity)) {
                        activity.startActivity(new Intent(activity, ViewMainMenuActivity.class));
                    } else {
                        Intent startIntent;
                        // Both outcomes of this test lead to PermissionDefaultDialerActivity, so
                        // any missing permission or an older release lands there.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Utility.isDefaultDialer(activity)) {
                            startIntent = new Intent(activity, PermissionDefaultDialerActivity.class);
                        } else {
                            startIntent = new Intent(activity, PermissionDefaultDialerActivity.class);
                        }
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(startIntent);
                    }
                    // The intro finishes after either start, so back does not return to it.
                    activity.finish();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.please_check_privacy_policy), Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
