/*
 * Reads and writes single values in one SharedPreferences file named after the app's package,
 * looking the file up again on every call through preferences. Each getter returns the given
 * default when the key is absent, and each setter saves with apply, so the new value is visible in
 * memory at once and reaches disk in the background.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad and remote settings, stored in the preference file named after the package, where the
 * screens that read them directly look too.
 */
public class AppSettingsPrefs {

    public static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE keeps the file to this app. The platform returns the same cached instance
        // for the same name, so the lookup on each call does not reload the file.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // A key stored with another type makes this throw ClassCastException instead of returning
        // the default.
        return preferences(context).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
