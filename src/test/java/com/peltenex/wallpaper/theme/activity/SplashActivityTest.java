/*
 * Robolectric tests of where the splash screen leads. Every test starts offline with the static
 * Room instance cleared; the online test adds a connected Wi-Fi network and points the
 * FirebaseDatabase file property at the bundled JSON asset, which the After method clears again.
 * The tests check that online it stores "V1" under "key_enc_key" and opens the language screen,
 * that two launches still leave four quick replies and 57 languages, that offline on a first run
 * it opens the language screen after three seconds and finishes, and that once the intro is done
 * it opens the main menu with "isFromStart".
 */
package com.peltenex.wallpaper.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import helpers.AppSettingsPrefs;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Context app;

    @Before
    public void offline() {
        DBDataBase.instance = null;
        app = RuntimeEnvironment.getApplication();
        // A null active network is the offline default for every test; the online test replaces it
        // with a connected one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @After
    public void useTheBundledData() {
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    @Test
    public void onlineItGoesOnThroughTheMediationNodeAndTheSplashAdToTheLanguageScreen() {
        // A connected Wi-Fi network info, so the splash takes its online path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The system property names the JSON file to read from; it is cleared after each test so
        // other tests are unaffected.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, "src/main/assets/firebase-database.json");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Idles the main looper twenty times, giving work that reaches it over several rounds time
        // to run before the asserts.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("V1", AppSettingsPrefs.getString(splash, "key_enc_key", ""));
        assertEquals(LanguageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seedsTheFourQuickRepliesOnceAcrossTwoLaunches() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The second launch must add no rows, so the count stays four.
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(4, DBDataBase.getInstance(app).getDao().getAllQuickResponses().size());
        // Constant.languages is static; a count of 57 after two launches shows the list was not
        // filled twice.
        assertEquals(57, Constant.languages.size());
    }

    @Test
    public void offlineItGoesToTheLanguageScreenAfterThreeSecondsOnAFirstRun() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // At 2900 ms nothing has started; another 200 ms brings the clock to 3100 ms, past three
        // seconds, and the language screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LanguageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onceTheIntroIsDoneItOpensTheMainMenuFromTheStart() {
        new SharedPref(app);
        SharedPref.putBoolean("is_intro_done", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Three seconds of looper time are enough for the intro-done path to start the main menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ViewMainMenuActivity.class.getName(), next.getComponent().getClassName());
        // Only the presence of "isFromStart" is checked, not its value.
        assertTrue(next.hasExtra("isFromStart"));
    }
}
