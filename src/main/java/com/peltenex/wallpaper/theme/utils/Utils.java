/*
 * Helpers for requesting the default-dialer role, looking up a contact ID by phone number, and
 * matching a number against a static list of URI strings. requestDefaultDialer builds either the
 * pre-Android-10 change-dialer intent or the RoleManager request, depending on API level. It hands
 * that intent to the caller's ActivityResultLauncher, so the result arrives in the callback the
 * activity registered.
 */
package com.peltenex.wallpaper.theme.utils;

import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.PermissionDefaultDialerActivity;

import java.util.ArrayList;

public class Utils {
    /**
     * Nothing in this class adds to the list; findUriForNumber scans it in insertion order and
     * returns the first match.
     */
    public static final ArrayList<String> uriList = new ArrayList<>();

    public static void requestDefaultDialer(final PermissionDefaultDialerActivity activity, final ActivityResultLauncher activityResultLauncher) {
        String packageName = activity.getPackageName();
        TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
        // Does nothing if the telecom service is unavailable or this package is already the
        // default dialer.
        if (telecomManager != null && !packageName.equals(telecomManager.getDefaultDialerPackage())) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                try {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                    intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName);
                    activityResultLauncher.launch(intent);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            } else {
                RoleManager roleManager = activity.getSystemService(RoleManager.class);
                // On Android 10 and later, the request is launched only when the dialer role
                // exists and is not yet held; otherwise nothing happens.
                if (roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                    if (!roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                        Intent intent2 = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                        activityResultLauncher.launch(intent2);
                    }
                }
            }
        }
    }




    public static String lookupContactId(Context context, String contactNo) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(contactNo));
        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);
        String contactId = null;
        if (cursor != null) {
            // If several contacts match, the loop keeps the last row's ID; no match or a null
            // cursor returns null. The display name is read but not kept.
            while (cursor.moveToNext()) {
                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
            }
            cursor.close();
        }
        return contactId;
    }


 
    public static Uri findUriForNumber(String lastNumber) {
        for (String uri : uriList) {
            // Compares the three characters that end six before the string's end with lastNumber;
            // for a 12-character string these are indices 3 to 5. Strings of 9 characters or fewer
            // are skipped, and only a 3-character lastNumber can match.
            if (uri.length() > 9 && uri.substring(uri.length() - 9, uri.length() - 6).equals(lastNumber)) {
                return Uri.parse(uri);
            }
        }
        return null;
    }
}
