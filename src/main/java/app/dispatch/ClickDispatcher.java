/*
 * Routes clicks from several screens through one listener: the kind set at construction picks a
 * branch in onClick, and that branch casts the target to the type it expects and calls into it.
 * The branches close screens through their back handling, move from the permission screen to the
 * main menu or ask for permissions, ask to become the default dialer, show an interstitial before
 * deferred work, or send an SMS to a contact.
 */
package app.dispatch;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.peltenex.wallpaper.theme.activity.LanguageActivity;
import com.peltenex.wallpaper.theme.activity.LanguageListActivity;
import com.peltenex.wallpaper.theme.activity.PermissionActivity;
import com.peltenex.wallpaper.theme.activity.PermissionDefaultDialerActivity;
import com.peltenex.wallpaper.theme.activity.PrivacyPolicyActivity;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.utils.PhoneBook;
import com.peltenex.wallpaper.theme.utils.Utils;

import adapter.CallLogAdapter;
import ads.AdManager2;
import tasks.DeferredAction;
import recents.ContactsFragment;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It is not final, so it can change after construction, and any
     * value without its own case falls to the default branch.
     */
    public int kind;
    /**
     * Its runtime type must match the kind, or the cast throws ClassCastException on the first
     * click. The default branch ignores it and uses the main menu's static current activity
     * instead.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        // Only kinds 9 to 16 are used.
        switch (kind){
            case 9:
            {
                ((LanguageActivity) target).onBackPressed();
                return;
            }
            case 10:
            {
                ((LanguageListActivity) target).onBackPressed();
                return;
            }
            case 11:
            {

                PermissionActivity permissionActivity = (PermissionActivity) target;
                // Goes on only when all six permissions are granted
                // (PERMISSION_GRANTED); if any one is missing, all six are asked for again.
                if (ContextCompat.checkSelfPermission(permissionActivity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(permissionActivity, "android.permission.READ_CALL_LOG") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(permissionActivity, "android.permission.WRITE_CALL_LOG") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(permissionActivity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(permissionActivity, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(permissionActivity, "android.permission.ANSWER_PHONE_CALLS") == PackageManager.PERMISSION_GRANTED) {
                    permissionActivity.getClass();
                    Intent intent = new Intent(permissionActivity, ViewMainMenuActivity.class);
                    permissionActivity.startActivity(intent);
                    // Calling finish() after startActivity takes the permission screen off the
                    // back stack, so pressing back in the main menu does not return to it.
                    permissionActivity.finish();
                    return;
                } else {
                    // The request lists the same six permissions as the check, in a different
                    // order; 200 is the request code that the activity's permission-result
                    // callback receives.
                    permissionActivity.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.READ_CONTACTS"}, 200);
                    return;
                }
            }
            case 12:
            {
                PermissionDefaultDialerActivity permissionDefaultDialerActivity = (PermissionDefaultDialerActivity) target;
                Utils.requestDefaultDialer(permissionDefaultDialerActivity, permissionDefaultDialerActivity.defaultDialerLauncher);
                return;
            }
            case 13:
            {
                ((PrivacyPolicyActivity) target).onBackPressed();
                return;
            }
            case 14:{
                // The click is not handled here. It is wrapped, with this dispatcher, the value 10
                // and the clicked view, in a DeferredAction that goes to the ad manager along with
                // the adapter's activity, which must be an AppCompatActivity.
                AdManager2.showInterstitial((AppCompatActivity) ((CallLogAdapter) target).activity, new DeferredAction(this, 10, view));
                return;
            }
            case 15:
            {
                ContactsFragment contactsFragment = (ContactsFragment) target;
                // An empty list shows a toast; otherwise only the first number gets the message.
                if (contactsFragment.contacts.size() == 0) {
                    Toast.makeText(contactsFragment.getContext(), "No number found.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The first entry is cast to String, so the contacts list must hold strings.
                    PhoneBook.sendSms(contactsFragment.getContext(), (String) contactsFragment.contacts.get(0));
                    return;
                }
            }
            default:
            {
                // The dialpad's back arrow (16): the main menu's back closes the dialpad.
                ViewMainMenuActivity.currentActivity.onBackPressed();
                return;
            }
        }
    }
}
