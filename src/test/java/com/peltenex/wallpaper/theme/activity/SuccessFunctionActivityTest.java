/*
 * Robolectric tests of where the success screen goes when left through its back layout, chosen by
 * the "fromSuccess" extra. "SpeedDial" starts SettingDetailActivity with "from" set to "speedDial"
 * and finishes; "FakeCallerInfo" passes "from" on unchanged; "CallAnnouncer" starts nothing and
 * only finishes.
 */
package com.peltenex.wallpaper.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.icontact.icalldialerpad.phonecall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SuccessFunctionActivityTest {

    /**
     * Builds the screen with a single "fromSuccess" extra, the only input that decides where
     * leaving goes.
     */
    private static SuccessFunctionActivity open(String fromSuccess) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessFunctionActivity.class);
        intent.putExtra("fromSuccess", fromSuccess);
        return Robolectric.buildActivity(SuccessFunctionActivity.class, intent).setup().get();
    }

    /**
     * Clicks the back layout, advances the main looper ten seconds so any delayed step has run,
     * and returns the next started intent, or null when none was started.
     */
    private static Intent leave(SuccessFunctionActivity activity) {
        activity.findViewById(R.id.back_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void afterASpeedDialItGoesBackToTheSpeedDialPage() {
        SuccessFunctionActivity activity = open("SpeedDial");

        Intent next = leave(activity);
        assertEquals(SettingDetailActivity.class.getName(), next.getComponent().getClassName());
        // Note the lower-case first letter: the "from" value sent differs from the "fromSuccess"
        // value "SpeedDial".
        assertEquals("speedDial", next.getStringExtra("from"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFakeCallerGoesBackToItsPageAndTheAnnouncerOnlyCloses() {
        SuccessFunctionActivity fakeCaller = open("FakeCallerInfo");
        // For the fake caller the value goes through exactly as it came in.
        assertEquals("FakeCallerInfo", leave(fakeCaller).getStringExtra("from"));

        SuccessFunctionActivity announcer = open("CallAnnouncer");
        assertNull(leave(announcer));
        assertTrue(announcer.isFinishing());
    }
}
