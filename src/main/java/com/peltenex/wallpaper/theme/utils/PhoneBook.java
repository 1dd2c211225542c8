/*
 * Static helpers for placing calls through TelecomManager, opening SMS, looking up contact names,
 * ids and photo URIs by number, sharing and deleting contacts, checking blocked numbers, and
 * formatting call durations and dates. The calling methods count active subscriptions with
 * getActiveSubscriptions, test for a default outgoing account, and then pick a PhoneAccountHandle
 * from getCallCapablePhoneAccounts. READ_PHONE_STATE and CALL_PHONE are checked again before each
 * telecom call. A missing permission ends the method silently, except in the last branch of
 * placeCall. placeCallWithSim reads its SIM index from appname_prefs through Preference.
 */
package com.peltenex.wallpaper.theme.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.peltenex.wallpaper.theme.service.ServiceCall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.core.app.ActivityCompat;

public class PhoneBook {

    /**
     * Places the call directly only when exactly one subscription is active and a default outgoing
     * account exists, using the first call-capable account. Every other case hands control to
     * fallbackListener with a null View, so the listener must not rely on its argument. Without
     * READ_PHONE_STATE, getActiveSubscriptions returns an empty list, which fails the size test
     * and also reaches the fallback.
     */
    public static void callOrFallback(Context context, String number, View.OnClickListener fallbackListener) {
        if (getActiveSubscriptions(context) == null) {
            fallbackListener.onClick(null);
            return;
        }

        if (getActiveSubscriptions(context).size() == 1 && hasDefaultPhoneAccount(context)) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();

            Uri uri = Uri.fromParts("tel", number, "");
            Bundle extras = new Bundle();
            // accounts.get(0) assumes at least one call-capable account; an empty list throws
            // IndexOutOfBoundsException.
            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accounts.get(0));
            // Without CALL_PHONE the method returns here, and neither the call nor the fallback
            // happens.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            telecomManager.placeCall(uri, extras);
        } else {
            fallbackListener.onClick(null);
        }
    }

    /**
     * Takes the same single-SIM path as callOrFallback but has no fallback; in every other case it
     * picks the account by the saved defaultSim index.
     */
    public static void placeCallWithSim(Context context, String number) {
        // A null number or a null subscription list ends the method before any telecom work.
        if (getActiveSubscriptions(context) == null || number == null) {
            return;
        }

        int index;
        TelecomManager telecomManager;

        if (getActiveSubscriptions(context).size() == 1 && hasDefaultPhoneAccount(context)) {
            telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();

            Uri uri = Uri.fromParts("tel", number, "");
            Bundle extras = new Bundle();
            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accounts.get(0));
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            telecomManager.placeCall(uri, extras);
        } else {
            Preference preference = new Preference(context);
            telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();

            Uri uri = Uri.fromParts("tel", number, "");
            Bundle extras = new Bundle();
            // defaultSim is an index into getCallCapablePhoneAccounts and defaults to 0. With two
            // accounts, a stored 1 selects the second handle, and a value at or beyond the list
            // size throws IndexOutOfBoundsException.
            index = preference.prefs.getInt("defaultSim", 0);
            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accounts.get(index));
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            telecomManager.placeCall(uri, extras);
        }
    }

    public static void sendSms(Context context, String number) {
        try {
            // Only opens an sms: view for the user to compose, so nothing is sent here. Any
            // exception, such as ActivityNotFoundException, is printed and swallowed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + number));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the DISPLAY_NAME of the first PhoneLookup match for the URI-encoded number. It
     * returns null when nothing matches or any exception occurs, including a null cursor.
     */
    @SuppressLint("Range")
    public static String lookupContactDisplayName(Activity activity, String number) {
        try {
            Cursor cursor = activity.getContentResolver().query(
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                    new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME},
                    null, null, null);

            if (cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                cursor.close();
                return name;
            } else {
                cursor.close();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Does the same lookup as lookupContactDisplayName with a ServiceCall as the ContentResolver
     * source; it returns null on no match or any exception.
     */
    @SuppressLint("Range")
    public static String lookupServiceContactName(ServiceCall context, String number) {
        try {
            Cursor cursor = context.getContentResolver().query(
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                    new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME},
                    null, null, null);

            if (cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                cursor.close();
                return name;
            } else {
                cursor.close();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The contactId argument is treated as a phone number: lookupContactId turns it into a contact
     * _ID, which is concatenated into the selection. When that lookup finds nothing, the selection
     * compares _ID with null, no row matches, and lookupKey stays empty.
     */
    @SuppressLint("Range")
    public static void shareContactVcard(Activity activity, String contactId) {
        // Fetch the lookup key for the contact
        Cursor cursor = activity.getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.LOOKUP_KEY},
                ContactsContract.Contacts._ID + " = " + lookupContactId(activity, contactId), null, null);

        String lookupKey = "";
        if (cursor.moveToFirst()) {
            lookupKey = cursor.getString(0);  // Get the lookup key
        }

        // Create URI for the vCard
        Uri vCardUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);

        // Create the intent to share the vCard
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/x-vcard");
        shareIntent.putExtra(Intent.EXTRA_STREAM, vCardUri);  // Attach the vCard URI

        // Start the sharing activity
        activity.startActivity(shareIntent);
    }

    /**
     * Reports true when at least one blocked-number row has an original number exactly equal to
     * phoneNumber, so the same number stored in another format does not match. Any exception from
     * the query is printed and leaves the result false.
     */
    public static boolean isNumberBlocked(Activity activity, String phoneNumber) {
        boolean isBlocked = false;
        try {
            Cursor cursor = activity.getContentResolver().query(
                    BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                    new String[]{BlockedNumberContract.BlockedNumbers.COLUMN_ID,
                            BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                            BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER},
                    BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER + " = ?",
                    new String[]{phoneNumber},
                    null);

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Number is blocked in some form
                    isBlocked = true;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBlocked;
    }

    /**
     * Works like lookupContactDisplayName, but try-with-resources closes the cursor and there is
     * no catch, so query exceptions reach the caller. Returns null when nothing matches.
     */
    public static String lookupContactName(FragmentActivity activity, String number) {
        try (Cursor cursor = activity.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup._ID,
                        ContactsContract.PhoneLookup.NUMBER,
                        ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {

            if (cursor.moveToFirst()) {
                @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                return name;
            } else {
                return null;
            }
        }}public static String formatDuration(String durationString) {
        // The non-short-circuit | evaluates both sides; equalsIgnoreCase returns false for null,
        // so null and empty input both yield "0 sec".
        if (durationString == null | "".equalsIgnoreCase(durationString)) {
            return "0 sec";
        }
        try {
            int durationInSeconds = Integer.parseInt(durationString);

            // Example: "3725" gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 3725%60 = 5
            // seconds, so the result is "1 hr 2 min 5 sec"; "75" gives "1 min 15 sec". A negative
            // input such as "-5" has no hours or minutes and prints "-5 sec".
            int hours = durationInSeconds / 3600;
            int minutes = (durationInSeconds % 3600) / 60;
            int seconds = durationInSeconds % 60;

            if (hours > 0) {
                // Format as "X hr Y min Z sec"
                return String.format("%d hr %d min %d sec", hours, minutes, seconds);
            } else if (minutes > 0) {
                // Format as "X min Y sec"
                return String.format("%d min %d sec", minutes, seconds);
            } else {
                // Format as "X sec"
                return String.format("%d sec", seconds);
            }
        } catch (NumberFormatException e) {
            // Non-numeric text, or a number outside int range, also reads as zero.
            return "0 sec";
        }
    }

    /**
     * The phone argument must be a numeric contact id, not a phone number; Long.parseLong throws
     * NumberFormatException otherwise, before any query runs.
     */
    public static int deleteContact(Activity activity, String phone) {
        long contactId = Long.parseLong(phone);

        // Ab contactId ka lookup key fetch karein
        String lookupKey = "Unknown";
        // Reads the lookup key from the first phone row of that contact. A contact with no phone
        // rows keeps "Unknown", which getLookupUri still combines with the id.
        try (Cursor cursor = activity.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{phone},
                null
        )) {
            if (cursor.moveToFirst()) {
                lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY));
            }
        }
        Uri uri = ContactsContract.Contacts.getLookupUri(contactId, lookupKey);

        int numRowsDeleted = 0;
        try {
            // The return value counts deleted raw contact rows, so a contact made of two raw
            // contacts returns 2. Zero rows, or an exception here, falls through to
            // deleteContactByUri with the lookup URI, and a failure there propagates as
            // RuntimeException.
            numRowsDeleted = activity.getContentResolver().delete(
                    ContactsContract.RawContacts.CONTENT_URI,
                    ContactsContract.RawContacts.CONTACT_ID + " = ?", new String[]{phone});

            // If numRowsDeleted is 0, try deleting through the lookup URI
            if (numRowsDeleted == 0) {
                // Falls back to the lookup URI when no raw contact rows matched.
                numRowsDeleted = deleteContactByUri(activity, uri);
            }
        } catch (Exception e) {
            // Try deleting through the lookup URI as a fallback
            numRowsDeleted = deleteContactByUri(activity, uri);
        }
        return numRowsDeleted;
    }

    /**
     * Deletes the row the given URI addresses, using the Bundle-based delete from API 30 (R)
     * onward and the selection-based delete before that; deleteContact passes a contact lookup URI
     * here. On failure it shows a toast and rethrows the exception wrapped in RuntimeException, so
     * callers see the failure instead of a 0 count.
     */
    public static int deleteContactByUri(Activity activity, Uri vcardUri) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return activity.getContentResolver().delete(vcardUri, (Bundle) null);
            } else {
                return activity.getContentResolver().delete(vcardUri, null, null);
            }
        } catch (Exception e) {
            Toast.makeText(activity, "No Able to Delete Default Contacts...", Toast.LENGTH_SHORT).show();
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns true only when READ_PHONE_STATE is granted and the telecom service reports a default
     * outgoing account for the tel scheme. The Uri is built only to take its scheme, so its number
     * part has no effect.
     */
    public static boolean canUseDefaultPhoneAccount(Activity context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        PhoneAccountHandle defaultAccount = telecomManager.getDefaultOutgoingPhoneAccount(Uri.fromParts(PhoneAccount.SCHEME_TEL, "text", null).getScheme());

        return ((defaultAccount != null));
    }

    /**
     * Makes the same check as canUseDefaultPhoneAccount for a plain Context, as needed by
     * callOrFallback and placeCallWithSim.
     */
    public static boolean hasDefaultPhoneAccount(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        PhoneAccountHandle defaultAccount = telecomManager.getDefaultOutgoingPhoneAccount(Uri.fromParts(PhoneAccount.SCHEME_TEL, "text", null).getScheme());

        return ((defaultAccount != null));
    }

    /**
     * Walks every PhoneLookup row for the number and keeps the _ID of the last one, so with
     * several matching contacts the result depends on row order. Returns null when nothing matches
     * or the cursor is null; query exceptions are not caught.
     */
    @SuppressLint("Range")
    public static String lookupContactId(Context context, String number) {
        Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);
        String id = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(
                        cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
            }
            cursor.close();
        }
        return id;
    }

    /**
     * Returns the PHOTO_URI string of the first match by reading column 2, which holds only while
     * PHOTO_URI stays third in the projection. The result is null both when nothing matches and
     * when the matched contact has no photo.
     */
    @SuppressLint("Range")
    public static String lookupContactPhotoUri(Context activity, String number) {
        try (Cursor cursor = activity.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.PHOTO_URI},
                null, null, null)) {

            if (cursor.moveToFirst()) {
                String name = cursor.getString(2);
                return name;  // Return the photo URI if available
            } else {
                return null;  // No matching contact
            }
        }
    }

    /**
     * Without READ_PHONE_STATE this returns an empty list rather than null, so callers that only
     * null-check fall into their multi-SIM or fallback branches. With the permission, the
     * SubscriptionManager list is returned as is, and callers treat null as no usable
     * subscription.
     */
    public static List getActiveSubscriptions(Context context) {
        SubscriptionManager subscriptionManager = (SubscriptionManager)
                context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return new ArrayList();
        }
        return subscriptionManager.getActiveSubscriptionInfoList();
    }

    /**
     * Chooses among three paths. One active subscription with a default account uses the first
     * call-capable account; otherwise a set default account routes the call through that handle;
     * otherwise the call goes out as an ACTION_CALL intent. Without READ_PHONE_STATE the
     * subscription list is empty and no default account is reported, so the intent path is taken.
     */
    public static void placeCall(Activity activity, String number) {

        TelecomManager telecomManager;
        Uri uri;
        Bundle extras;
        Preference preference = new Preference(activity);

        if (PhoneBook.getActiveSubscriptions(activity) == null) {
            return;
        }

        PhoneAccountHandle defSimAccount;

        if (PhoneBook.getActiveSubscriptions(activity).size() == 1 && PhoneBook.canUseDefaultPhoneAccount(activity)
        ) {

            telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();

            uri = Uri.fromParts("tel", number, "");
            extras = new Bundle();
            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accounts.get(0));
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            telecomManager.placeCall(uri, extras);
        } else if (
                PhoneBook.canUseDefaultPhoneAccount(activity)
        ) {
            telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();

            uri = Uri.fromParts("tel", number, "");
            extras = new Bundle();

            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                defSimAccount = ((TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE)).getDefaultOutgoingPhoneAccount(Uri.fromParts(PhoneAccount.SCHEME_TEL, "text", null).getScheme());
            } else {
                defSimAccount = null;
            }
            // canUseDefaultPhoneAccount already required READ_PHONE_STATE, so this lookup normally
            // returns the same default account; accounts.get(0) is used only if it comes back
            // null.
            if (defSimAccount != null) {
                extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, defSimAccount);
            } else {
                extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accounts.get(0));
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            telecomManager.placeCall(uri, extras);
        } else {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Requests CALL_PHONE with request code 2111 and returns without retrying, so
                // placeCall has to run again after the grant for the call to happen.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 2111);
                return;
            }
            try {

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + number));
                activity.startActivity(callIntent);
            }
            catch (Exception e){
                Toast.makeText(activity, "Error: Call", Toast.LENGTH_LONG).show();
            }
            return;
        }
    }

    /**
     * Compares the call date and the current date by month and day only, in the default locale and
     * time zone. A match gives the date plus 12-hour time, such as "05 Mar 02:30 PM"; anything
     * else gives "Mar 05". The year is not compared, so a call on the same month and day of an
     * earlier year also gets the time format.
     */
    public static String formatCallDate(long callDateMillis) {
        Date currentDateTime = new Date();
        Date callDateTime = new Date(callDateMillis);

        SimpleDateFormat sdfDateTime = new SimpleDateFormat("dd MMM hh:mm a"); // Date and 12-hour time format

        new SimpleDateFormat("EEEE");

        SimpleDateFormat sdfDateOnly = new SimpleDateFormat("MMM dd");


        String formattedDate = sdfDateOnly.format(callDateTime);

        String currentDate = sdfDateOnly.format(currentDateTime);

        if (formattedDate.equals(currentDate)) {
            return sdfDateTime.format(callDateTime);
        } else {
            return sdfDateOnly.format(callDateTime);
        }
    }

}
