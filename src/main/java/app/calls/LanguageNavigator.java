/*
 * Chooses where to go once the language screen's ad step ends. Selector 1 always opens the main
 * menu. Any other value routes by permissions and by the is_intro_done flag that
 * IntroScreenClickListener sets, then finishes the language screen whenever it starts something.
 */
package app.calls;

import android.content.Intent;
import android.provider.Settings;

import com.peltenex.wallpaper.theme.activity.IntroScreensActivity;
import com.peltenex.wallpaper.theme.activity.LanguageActivity;
import com.peltenex.wallpaper.theme.activity.PermissionDefaultDialerActivity;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.utils.AppPermission;
import com.peltenex.wallpaper.theme.utils.SharedPref;
import com.peltenex.wallpaper.theme.utils.Utility;

import ads.DismissCallback;

public final class LanguageNavigator implements DismissCallback {
    public final int selector;
    public final LanguageActivity activity;

    public LanguageNavigator(LanguageActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        int selector = this.selector;
        LanguageActivity activity = this.activity;
        switch (selector) {
            // The default label sits before case 1, but Java still sends selector 1 to its own
            // case.
            default:
                Intent intent;
                AppPermission permission = new AppPermission(activity);
                // When every required permission and overlay access are granted, the intro opens
                // if it has not been completed, and otherwise the main menu opens.
                if (permission.hasRequiredPermissions(Utility.isDefaultDialer(activity)) && Settings.canDrawOverlays(activity)) {
                    new SharedPref(activity.getApplicationContext());
                    if (!SharedPref.getBoolean("is_intro_done")) {
                        intent = new Intent(activity, IntroScreensActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent = new Intent(activity, ViewMainMenuActivity.class);
                    }
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                // Without them, an unfinished intro still comes first, then the default-dialer
                // screen if the app is not the dialer. If the intro is done and the app is already
                // the dialer, nothing starts and the language screen stays open; this happens, for
                // example, when only overlay access is missing.
                new SharedPref(activity.getApplicationContext());
                if (!SharedPref.getBoolean("is_intro_done")) {
                    intent = new Intent(activity, IntroScreensActivity.class);
                } else if (!Utility.isDefaultDialer(activity)) {
                    intent = new Intent(activity, PermissionDefaultDialerActivity.class);
                } else {
                    return;
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            case 1:
                Intent startIntent = new Intent(activity, ViewMainMenuActivity.class);
                activity.startActivity(startIntent);
                activity.finish();
                return;
        }
    }
}
