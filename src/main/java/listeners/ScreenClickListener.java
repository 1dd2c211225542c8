package listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.LanguageActivity;
import com.peltenex.wallpaper.theme.activity.ViewFakeScheduledCallsActivity;
import com.peltenex.wallpaper.theme.activity.SuccessFunctionActivity;
import com.peltenex.wallpaper.theme.activity.ViewSelectRingtoneActivity;
import com.peltenex.wallpaper.theme.utils.AdsManager;
import com.peltenex.wallpaper.theme.utils.LanguagePrefs;

import adapter.RingtoneViewHolder;
import app.calls.LanguageNavigator;
import recents.ActionClickListener;
import recents.DialpadFragment;
import recents.GeneralSettingsFragment;
import recents.RingtoneListFragment;
import recents.WallpaperTabsFragment;

/**
 * Click listeners of several screens; kind picks the screen and target is its owner.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // A kind with no case does nothing.
        switch (kind) {
            case 2: {
                // Next on the language screen: keeps the chosen code, then goes on after the
                // interstitial.
                LanguageActivity activity = (LanguageActivity) target;
                // The code is saved before the interstitial shows, so it is stored before the ad
                // takes over the screen.
                LanguagePrefs.saveName(activity, activity.selectedLanguageCode);
                AdsManager.showInterstitial(activity, new LanguageNavigator(activity, 0));
                return;
            }
            case 3:
                // The success screen's back layout goes back as the back key does.
                ((SuccessFunctionActivity) target).onBackPressed();
                return;
            case 4: {
                // Back arrow of the fake-call schedule.
                ((ViewFakeScheduledCallsActivity) target).onBackPressed();
                return;
            }
            case 5: {
                // Back arrow of the song picker.
                ((ViewSelectRingtoneActivity) target).onBackPressed();
                return;
            }
            case 6: {
                // A ringtone row's play button: a sheet to set the ringtone (0) or open it (1).
                RingtoneViewHolder holder = (RingtoneViewHolder) target;
                RingtoneListFragment fragment = (RingtoneListFragment) holder.adapter.owner;
                BottomSheetDialog sheet = new BottomSheetDialog(fragment.requireContext());
                sheet.setContentView(R.layout.bottom_sheet_ringtone_option);
                // The position is read once, when the sheet opens, and both actions use it. It is
                // -1 (NO_POSITION) for a row no longer in the adapter.
                int position = holder.getAdapterPosition();
                sheet.findViewById(R.id.tv_set_ringtone).setOnClickListener(new ActionClickListener(fragment, position, sheet, 0));
                sheet.findViewById(R.id.tv_play_ringtone).setOnClickListener(new ActionClickListener(fragment, position, sheet, 1));
                sheet.show();
                return;
            }
            case 7: {
                // The call-back-screen row of the general settings: the after-call screen shows
                // only while the app may draw over other apps, so the row opens that permission's
                // page for this app.
                GeneralSettingsFragment fragment = (GeneralSettingsFragment) target;
                // The package: URI makes Settings open this app's entry rather than the list of
                // all apps.
                fragment.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + fragment.requireContext().getPackageName())));
                return;
            }
            case 8: {
                // The line under the dialpad's number: opens the system's new-contact screen with
                // the typed number; its result (request 101) shows "Added Contact".
                DialpadFragment fragment = (DialpadFragment) target;
                Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
                // "phone" is the key the system's insert-contact screen reads to fill its number
                // field.
                intent.putExtra("phone", fragment.binding.edPad.getText().toString());
                fragment.startActivityForResult(intent, 101);
                return;
            }
            case 9: {
                // The ringtone screen's grant button: the media request (code 100) of the other screens.
                RingtoneListFragment fragment = (RingtoneListFragment) target;
                // From Android 13 the storage permissions no longer cover media, so the image and
                // video permissions are asked instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The request is made on the activity, so its result comes back to the
                    // activity under code 100.
                    ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"}, 100);
                    return;
                }
                ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                return;
            }
            case 10: {
                // The wallpaper screen's grant button: the same media request (code 100).
                WallpaperTabsFragment fragment = (WallpaperTabsFragment) target;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // This is the same split as on the ringtone screen, and its result also
                    // reaches the activity under code 100.
                    ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"}, 100);
                    return;
                }
                ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                return;
            }
        }
    }
}
