package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.DeferredCallback;
import helpers.AppSettingsPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The M1 engine as the app runs it: settings as ActivityTask stores them from the "M1" node, then
 * AdManager.initialize and the paced interstitial, with the SDK stand-ins answering on the main
 * looper.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private AppCompatActivity activity;
    private int proceeded;
    private int finished;
    /**
     * done counts each time the engine lets the caller go on, whether or not an ad was shown.
     */
    private final DismissCallback done = () -> finished++;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppSettingsPrefs.putString(activity, "key_enc_key", "M1");
        AppSettingsPrefs.putInt(activity, "key_id_start_count", 0);
        AppSettingsPrefs.putString(activity, "key_id_interstitial", "ca-app-pub-3940256099942544/1033173712");
        // The engine's cursors as a new process has them (Robolectric keeps statics between tests),
        // then what ActivityTask does before it starts the engine.
        AdManager.splashIndex = AdManager.showIconInterstitialIndex = AdManager.nativeIndex = -1;
        AdManager.nativeCount = -1;
        AdManager.adCount = 0;
        AdManager.shownCount = 0;
        // proceeded counts runs of the stored start-up continuation.
        AdManager.callback = new DeferredCallback(25, activity) {
            @Override
            public void run() {
                proceeded++;
            }
        };
    }

    @Test
    public void theNthCountedCallShowsAnInterstitial() {
        AppSettingsPrefs.putString(activity, "key_network_order", "ADMOB");
        AppSettingsPrefs.putInt(activity, "key_id_showicon", 3);
        AdManager.initialize(activity);
        ShadowLooper.idleMainLooper();
        // No splash unit is stored, so the splash waterfall ends at once and start-up goes on.
        assertEquals(1, proceeded);

        // Calls 1 and 2 stay under the key_id_showicon pace of 3: each finishes once the looper
        // idles, and no ad is shown.
        for (int call = 1; call <= 2; call++) {
            AdManager.showInterstitialWithIcon(activity, done);
            ShadowLooper.idleMainLooper();
            assertEquals(call, finished);
            assertEquals(0, AdManager.shownCount);
        }
        // The third call reaches the pace and waits for the load, so the caller goes on only after
        // the show.
        AdManager.showInterstitialWithIcon(activity, done);
        assertEquals(2, finished); // the loading dialog is up, the ad is loading
        ShadowLooper.idleMainLooper();
        assertEquals(1, AdManager.shownCount);
        assertEquals(3, finished);
        // After the show, loaded is cleared and the progress dialog dropped, so the next paced
        // call loads afresh.
        assertFalse(AdManager.loaded);
        assertNull(AdManager.progressDialog);
    }

    @Test
    public void aFailedLoadFallsThroughToTheNextNetwork() {
        AppSettingsPrefs.putString(activity, "key_network_order", "ADMOB,FB");
        // A pace of 1 makes the very first call try to show.
        AppSettingsPrefs.putInt(activity, "key_id_showicon", 1);
        // An empty AdMob unit makes the first network fail, so the waterfall moves on to FB.
        AppSettingsPrefs.putString(activity, "key_id_interstitial", "");
        AppSettingsPrefs.putString(activity, "key_fb_id_interstitial", "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID");
        AdManager.initialize(activity);
        ShadowLooper.idleMainLooper();

        AdManager.showInterstitialWithIcon(activity, done);
        ShadowLooper.idleMainLooper();
        // ADMOB has no unit, so the FB interstitial is the one shown, then the caller goes on.
        assertEquals(1, AdManager.shownCount);
        assertEquals(1, finished);
        // The waterfall cursor is back at -1, the same value setUp gives it, ready for the next
        // request.
        assertEquals(-1, AdManager.showIconInterstitialIndex);
    }
}
