package com.peltenex.wallpaper.theme;

import android.provider.Settings;

/**
 * The app as Robolectric hosts it (robolectric.properties): a device has an ANDROID_ID, which
 * SecureSharedPreferences needs at start, and Robolectric's settings provider starts without one.
 */
public class DeviceApplication extends ContactsApplication {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5b9f0c3e2a7d4e61");
        super.onCreate();
    }
}
