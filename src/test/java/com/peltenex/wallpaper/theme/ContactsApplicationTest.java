/*
 * Checks under Robolectric that the application registers itself as ContactsApplication.instance
 * and that onCreate turns the stored "systemTheme" int into AppCompat's default night mode, then
 * that a value written to SecureSharedPreferences right after clearing them is read back.
 */
package com.peltenex.wallpaper.theme;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatDelegate;

import com.peltenex.wallpaper.theme.utils.Preference;
import com.peltenex.wallpaper.theme.utils.SecureSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsApplicationTest {

    @Test
    public void startsAndAppliesTheStoredNightMode() {
        ContactsApplication application = (ContactsApplication) RuntimeEnvironment.getApplication();
        // Robolectric has already created the application before the test body runs, so instance
        // must already point at it.
        assertEquals(application, ContactsApplication.instance);

        new Preference(application).putInt("systemTheme", 102);
        // onCreate is called again by hand after each put so it picks up the new value: 102 maps
        // to night yes, 101 to night no, 100 to follow system.
        application.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        new Preference(application).putInt("systemTheme", 101);
        application.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        new Preference(application).putInt("systemTheme", 100);
        application.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void theLanguageStoredAfterClearingTheSecurePreferencesIsReadAtTheNextStart() {
        ContactsApplication application = (ContactsApplication) RuntimeEnvironment.getApplication();
        new SecureSharedPreferences(application).edit().clear().putInt("language", 2).commit();

        // A new SecureSharedPreferences object reads the value back instead of the one that wrote
        // it.
        assertEquals(2, new SecureSharedPreferences(application).getInt("language", 0));
    }
}
