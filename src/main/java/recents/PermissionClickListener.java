/*
 * Dispatches taps on the fake-call settings screen. Modes 0 to 2 show an interstitial ad and pass
 * it a SettingNavigator for the fragment. Any other mode walks through the permissions the screen
 * needs: the permission request goes through the fragment's activity with code 100, and the
 * overlay settings screen is started from the fragment with request 101.
 */
package recents;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ads.AdManager2;

public final class PermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final FakeCallSettingFragment fragment;

    public PermissionClickListener(FakeCallSettingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            case 0: {
                FakeCallSettingFragment f = fragment;
                // The navigator index differs from the mode: mode 0 passes 2, mode 1 passes 0, and
                // mode 2 passes 1.
                AdManager2.showInterstitial((AppCompatActivity) f.requireActivity(), new SettingNavigator(f, 2));
                break;
            }

            case 1: {
                FakeCallSettingFragment f = fragment;
                AdManager2.showInterstitial((AppCompatActivity) f.requireActivity(), new SettingNavigator(f, 0));
                break;
            }

            case 2: {
                FakeCallSettingFragment f = fragment;
                AdManager2.showInterstitial((AppCompatActivity) f.requireActivity(), new SettingNavigator(f, 1));
                break;
            }

            // Requests media/storage permissions first, then the overlay permission
            default: {
                FakeCallSettingFragment f = fragment;

                // Handles one step per tap. Missing media permissions (Android 13 and up) or
                // storage permissions are requested first, and the overlay settings screen opens
                // only once both are granted. With everything granted, the tap does nothing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    // 0 is PERMISSION_GRANTED and a denial is -1, so a nonzero sum means at least
                    // one permission is missing.
                    if ((ContextCompat.checkSelfPermission(f.requireContext(), "android.permission.READ_MEDIA_IMAGES")
                            + ContextCompat.checkSelfPermission(f.requireContext(), "android.permission.READ_MEDIA_VIDEO")) != 0) {
                        ActivityCompat.requestPermissions(f.requireActivity(), new String[]{
                                "android.permission.READ_MEDIA_IMAGES",
                                "android.permission.READ_MEDIA_VIDEO"
                        }, 100);
                    } else if (!Settings.canDrawOverlays(f.requireContext())) {
                        // This action opens the overlay-permission settings screen, and the
                        // package URI scopes it to this app.
                        Intent intent = new Intent(
                                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:" + f.requireContext().getPackageName()));
                        f.startActivityForResult(intent, 101);
                    }
                } else if ((ContextCompat.checkSelfPermission(f.requireContext(), "android.permission.READ_EXTERNAL_STORAGE")
                        + ContextCompat.checkSelfPermission(f.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) != 0) {
                    ActivityCompat.requestPermissions(f.requireActivity(), new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    }, 100);
                } else if (!Settings.canDrawOverlays(f.requireContext())) {
                    Intent intent = new Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + f.requireContext().getPackageName()));
                    f.startActivityForResult(intent, 101);
                }
                break;
            }
        }
    }
}
