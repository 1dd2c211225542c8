package com.peltenex.wallpaper.theme;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric hosts it (robolectric.properties), doing at start what a device does and
 * Robolectric does not: it has an ANDROID_ID, which SecureSharedPreferences needs, and it creates
 * the manifest's content providers before the application, as the process lifecycle and the
 * realtime database initialise themselves through them.
 */
public class DeviceApplication extends ContactsApplication {

    @Override
    public void onCreate() {
        // This is written before super.onCreate so the ANDROID_ID exists when the app starts; the
        // value is the same on every run.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5b9f0c3e2a7d4e61");
        try {
            // Providers are set up before super.onCreate. A manifest provider class that cannot be
            // loaded fails the start with an IllegalStateException.
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
