package com.peltenex.wallpaper.theme.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The phone, call-log and contacts permissions that the permission screen asks for.
 */
public class AppPermission {
    /**
     * Exactly six; adding one here makes it required by hasRequiredPermissions as well.
     */
    private static final String[] REQUIRED = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS};

    public final Activity activity;

    public AppPermission(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when the app is the default dialer and holds every one of the six permissions.
     */
    public boolean hasRequiredPermissions(boolean isDefaultDialer) {
        // Checked first, so no permission lookups happen unless the app is the default dialer.
        if (!isDefaultDialer) {
            return false;
        }
        for (String permission : REQUIRED) {
            // One missing permission is enough to return false.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
