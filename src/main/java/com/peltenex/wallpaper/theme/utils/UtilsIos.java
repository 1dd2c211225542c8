package com.peltenex.wallpaper.theme.utils;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.icontact.icalldialerpad.phonecall.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Static helpers only. The sole state is the reloadRecents flag.
 */
public class UtilsIos {

    // Set when a call is placed from the recents list; the recents tab reloads on its next resume.
    public static boolean reloadRecents;

    /**
     * The display name of the first contact that has this number, or "" when there is none (the
     * blocked-numbers rows test the result with isEmpty()).
     */
    public static String getContactName(Context context, String number) {
        // Returns "" without a query, the same result as no match.
        if (number == null) {
            return "";
        }
        // PhoneLookup matches by phone-number rules, so spacing and formatting differences can
        // still match. A SecurityException, for example without contacts permission, falls into
        // the catch and yields "".
        try (Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            // Only the first row is used, so when several contacts share the number, the
            // provider's first one wins.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * System property with the base URL of the files that the listings name; when it is unset, the
     * string resource listing_base_url is used. Each listing writes "{base}" where that URL goes.
     */
    public static final String LISTING_BASE_URL = "listing.base.url";

    /** The ringtone listing: {"ringtone": [[{"ringtone_name", "ringtone_path"}, ...]]}. */
    public static String readJsonData(Context context) {
        return readListing(context, "ringtone.json");
    }

    /** The call-button listing: {"call_button": [[{"id", "type", "answer", "decline", "zip"}, ...]]}. */
    public static String readCallButtonJson(Context context) {
        return readListing(context, "call_button.json");
    }

    /**
     * The wallpaper listing: {"image_wallpaper": [[{"path_thumbnail", "path_image"}, ...]],
     * "video_wallpaper": [[{"path_thumbnail", "path_video"}, ...]]}.
     */
    public static String readWallpaperJson(Context context) {
        return readListing(context, "wallpaper.json");
    }

    /** The app asset with the given name, with "{base}" replaced by the listing base URL. */
    static String readListing(Context context, String assetName) {
        // The system property wins over the resource. Both are read on every call, so a change
        // applies to the next listing read.
        String base = System.getProperty(LISTING_BASE_URL, context.getString(R.string.listing_base_url));
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The asset is copied in 4096-byte chunks. A 10000-byte asset reads as 4096, then
            // 4096, then 1808.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding only after all bytes are collected keeps a multi-byte UTF-8 character that
            // spans two chunks intact. replace substitutes every "{base}", not just the first.
            return new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{base}", base);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable asset gives "", which callers then receive in place of the
            // JSON.
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // This only says the active network is connected, not that it reaches the internet.
        return info != null && info.isConnected();
    }

    /** A plain, not cancelable progress dialog; the caller shows and dismisses it. */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Back presses and outside touches cannot close it, so it stays until the caller dismisses
        // it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showPermissionDenied(Context context) {
        Toast.makeText(context, R.string.permission_denied, Toast.LENGTH_SHORT).show();
    }
}
