/*
 * Tests the ad settings flow in Robolectric. readMediation writes a JSON file to a temporary
 * folder and points a system property at it, then runs the "Mediation" read through ActivityTask
 * and drains the main looper. The two mediation tests check that the node named by "priority"
 * decides which settings land in AppSettingsPrefs. The other tests seed those prefs directly and
 * check the interstitial counter and the version dialog. Static fields on AdsManager carry state
 * between calls, so each test starts by zeroing them.
 */
package com.peltenex.wallpaper.theme.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import ads.AdManager2;
import app.callbacks.DeferredCallback;
import app.core.ActivityTask;
import helpers.AppSettingsPrefs;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppCompatActivity activity;
    private int continued;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // These counters and the request flag are static, so they are reset here so that one
        // test's interstitials cannot shift another test's count.
        AdsManager.startCount = 0;
        AdsManager.shownInterstitialCount = 0;
        AdsManager.isInterstitialRequested = false;
    }

    @After
    public void useTheBundledData() {
        // Clears the file path set by readMediation so it does not carry over into later tests in
        // the same JVM.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    /** Runs the splash's read of "Mediation" as SplashActivity registers it. */
    private void readMediation(String json) throws Exception {
        File data = folder.newFile("database.json");
        Files.write(data.toPath(), json.getBytes("UTF-8"));
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, data.getPath());
        // Counts how often the flow reaches its continuation; each mediation test expects exactly
        // one run.
        DeferredCallback callback = new DeferredCallback(25, activity) {
            @Override
            public void run() {
                continued++;
            }
        };
        FirebaseDatabase.getInstance().getReference().child("Mediation")
                .addListenerForSingleValueEvent(new ActivityTask(activity, callback, 11));
        // Idles the main looper repeatedly so that work posted in turn by the listener and the
        // callback has finished before any assertion.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void mediationV1StoresItsSettingsAndRunsTheGoogleEngine() throws Exception {
        // The M1 node is present but priority is V1, so only V1's values are stored: the
        // interstitial id is "ca-app-pub-1/3", not "m1-inter", and dAdsCount 4 becomes
        // key_id_showicon.
        readMediation("{\"Mediation\":{\"priority\":\"V1\"},\"V1\":{\"adIdSplash\":\"ca-app-pub-1/2\",\"adIdInter\":\"ca-app-pub-1/3\",\"dAdsCount\":4,\"bVersionCode\":4},"
                + "\"M1\":{\"id_google_inter\":\"m1-inter\"}}");

        assertEquals("V1", AppSettingsPrefs.getString(activity, "key_enc_key", ""));
        assertEquals("ca-app-pub-1/3", AppSettingsPrefs.getString(activity, "key_id_interstitial", ""));
        assertEquals(4, AppSettingsPrefs.getInt(activity, "key_id_showicon", 0));
        assertNotNull(AdsManager.appOpenManager);
        assertEquals(1, continued);
    }

    @Test
    public void mediationM1StoresItsSettingsAndRunsTheWaterfallEngine() throws Exception {
        // Here the V1 node is the one to ignore. id_google_inter, network_order and inter_count 5
        // are stored, and "v1-inter" must not appear.
        readMediation("{\"Mediation\":{\"priority\":\"M1\"},\"M1\":{\"id_google_inter\":\"m1-inter\",\"network_order\":\"ADMOB,FB\",\"inter_count\":5,\"version_code\":4},"
                + "\"V1\":{\"adIdInter\":\"v1-inter\"}}");

        assertEquals("M1", AppSettingsPrefs.getString(activity, "key_enc_key", ""));
        assertEquals("m1-inter", AppSettingsPrefs.getString(activity, "key_id_interstitial", ""));
        assertEquals("ADMOB,FB", AppSettingsPrefs.getString(activity, "key_network_order", ""));
        assertEquals(5, AppSettingsPrefs.getInt(activity, "key_id_showicon", 0));
        assertEquals(1, continued);
    }

    @Test
    public void anInterstitialShowsOnTheNthCountedActionOnly() {
        AppSettingsPrefs.putString(activity, "key_enc_key", "V1");
        // key_id_showicon 3 sets the interval. Actions 1 and 2 show nothing, and action 3 shows
        // the first interstitial.
        AppSettingsPrefs.putInt(activity, "key_id_showicon", 3);
        AppSettingsPrefs.putString(activity, "key_id_interstitial", "ca-app-pub-1/3");
        int[] finished = {0};
        for (int action = 1; action <= 3; action++) {
            AdManager2.showInterstitial(activity, () -> finished[0]++);
            shadowOf(Looper.getMainLooper()).idle();
            // Traced over the loop, the shown count reads 0, 0, 1, while finished reads 1, 2, 3
            // because the callback runs on every action, shown or not.
            assertEquals(action == 3 ? 1 : 0, AdsManager.shownInterstitialCount);
            assertEquals(action, finished[0]);
        }
    }

    @Test
    public void theUpdateDialogShowsOnlyForANewerRemoteVersion() {
        // Both engines must give the same answer for the same stored version code.
        for (String engine : new String[]{"V1", "M1"}) {
            AppSettingsPrefs.putString(activity, "key_enc_key", engine);
            AppSettingsPrefs.putInt(activity, "key_app_version_code", 4);
            // A stored version code of 4 is expected to give no dialog. Raising it to 5 must show
            // one.
            assertFalse(AdManager2.checkVersionUpdate(activity));

            AppSettingsPrefs.putInt(activity, "key_app_version_code", 5);
            assertTrue(AdManager2.checkVersionUpdate(activity));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            // The update dialog must not be cancelable. It is dismissed here so the next engine's
            // pass starts with nothing showing.
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.dismiss();
        }
    }
}
