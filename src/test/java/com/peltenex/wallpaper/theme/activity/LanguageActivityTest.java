/*
 * Robolectric tests of the language picker. Every test opens the screen through open() and drains
 * the main looper again after each click, so queued main-thread work has run before the asserts.
 * They check that next starts the intro and finishes, that picking the third row and pressing next
 * saves "es" and a fresh screen preselects index 2, and that the back image finishes the screen.
 */
package com.peltenex.wallpaper.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.utils.LanguagePrefs;

import adapter.LanguageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    /**
     * Builds the activity through setup (create, start, resume), then idles the main looper so
     * work posted during startup has run before a test touches views.
     */
    private static LanguageActivity open() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void nextLeadsToTheIntro() {
        LanguageActivity activity = open();

        activity.findViewById(R.id.rl_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(IntroScreensActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theChosenLanguageIsKeptAndPreselectedNextTime() {
        LanguageActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // Position 2 is the third entry; the test expects it to be the language that is saved as
        // "es".
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.rl_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("es", LanguagePrefs.getSavedName(activity));
        // A second, separate activity reads the saved choice back, so selectedIndex 2 proves the
        // stored name maps back to the same row.
        RecyclerView again = open().findViewById(R.id.recyclerView);
        assertEquals(2, ((LanguageAdapter) again.getAdapter()).selectedIndex);
    }

    @Test
    public void backClosesTheScreen() {
        LanguageActivity activity = open();

        activity.findViewById(R.id.imgBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
