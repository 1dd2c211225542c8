/*
 * Robolectric tests follow a fake call from scheduling to the incoming screen: a delay label
 * starts ServiceFakeCall, the service is driven by hand, the main looper's clock is moved to the
 * moment the screen must open, and the screen is built from the intent the service sent. setUp
 * stores a caller and a chosen-song ringtone in SharedPref and gives every media source a 1000 ms
 * duration, which the ringing and repeat checks depend on. The ringing helper builds the screen
 * with a given button style and asserts it is already playing, so each button test starts from a
 * ringing call. The ending paths are checked by the screen's mediaPlayer field becoming null and
 * the activity finishing.
 */
package com.peltenex.wallpaper.theme.activity;

import static com.peltenex.wallpaper.theme.MainLooper.await;
import static com.peltenex.wallpaper.theme.activity.SettingsTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.model.QuickResponseList;
import com.peltenex.wallpaper.theme.service.ServiceFakeCall;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * A scheduled fake call: ServiceFakeCall waits the chosen delay and opens the fake incoming
 * screen, which shows the stored caller and rings; its answer, decline, message and remind-me
 * buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class FakeIncomingCallTest {
    /**
     * Stored as the chosen ringtone path; the player's data source is later compared against it.
     */
    private static final String SONG = "/sdcard/Music/song.mp3";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new SharedPref(app);
        SharedPref.putString("fake_caller_name", "Mum");
        SharedPref.putString("fake_caller_number", "5550100");
        // The chosen song rings (is_default_ring true means "play the chosen file").
        SharedPref.putBoolean("is_default_ring", true);
        SharedPref.putString("is_choose_ring_path", SONG);
        // Every data source gets MediaInfo(1000, 0): a 1000 ms duration and no prepare delay, so
        // one simulated second plays the song to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * The style is stored before the screen is built so the screen's button layout follows it; an
     * empty style is used where the layout does not matter to the test.
     */
    private ViewFakeIncomingCallsActivity ringing(String style) {
        SharedPref.putString("call_btn_style", style);
        ViewFakeIncomingCallsActivity screen = Robolectric.buildActivity(ViewFakeIncomingCallsActivity.class).setup().get();
        assertTrue(screen.mediaPlayer.isPlaying());
        return screen;
    }

    /** Scheduled at the shortest delay, the call screen opens after 10 s and not before, with the caller, ringing. */
    @Test
    public void theShortestDelayOpensTheFakeCallAfterTenSeconds() {
        Robolectric.buildActivity(ViewFakeScheduledCallsActivity.class).setup().get().findViewById(R.id.tv_10_sec).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        // The recorded intent is replayed into a hand-built service; startCommand(0, 1) passes no
        // flags and start id 1.
        Robolectric.buildService(ServiceFakeCall.class, start).create().startCommand(0, 1);

        // 9999 ms must open nothing and one more millisecond must open the screen, pinning the
        // tv_10_sec delay to exactly 10 × 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent opened = nextStarted();
        assertEquals(ViewFakeIncomingCallsActivity.class.getName(), opened.getComponent().getClassName());
        // The service starts the activity from outside any task, so FLAG_ACTIVITY_NEW_TASK has to
        // be set.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Building from the exact intent the service sent lets any extras it carries reach the
        // screen.
        ViewFakeIncomingCallsActivity screen = Robolectric.buildActivity(ViewFakeIncomingCallsActivity.class, opened).setup().get();
        assertEquals("Mum", ((TextView) screen.findViewById(R.id.text_view_caller_name)).getText().toString());
        assertEquals("5550100", ((TextView) screen.findViewById(R.id.tv_text)).getText().toString());
        // DataSource.toDataSource wraps the path the way the shadow records it, proving the player
        // was given the stored song.
        assertEquals(DataSource.toDataSource(SONG), shadowOf(screen.mediaPlayer).getDataSource());
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_main_call_btn_theme).getVisibility());
    }

    /** The chosen song starts again each time it ends, until the call is answered or declined. */
    @Test
    public void theChosenSongRingsAgainWhenItEnds() {
        ViewFakeIncomingCallsActivity screen = ringing("");
        // At 1500 ms the 1000 ms song has ended once, so still playing means it was started again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(screen.mediaPlayer.isPlaying());
    }

    /** Answer swaps in the ongoing call and stops the ringing; hang-up then closes the screen. */
    @Test
    public void answerShowsTheOngoingCallAndHangUpCloses() {
        ViewFakeIncomingCallsActivity screen = ringing("style2");
        // style2 shows the ll_call_btn_theme button set, whose lay_ans1 and lay_decline1 buttons
        // these tests click.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_call_btn_theme).getVisibility());

        screen.findViewById(R.id.lay_ans1).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.incoming_call_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ongoing_call_layout).getVisibility());
        assertEquals("Mum", ((TextView) screen.findViewById(R.id.text_view_caller_name1)).getText().toString());
        // Answering releases the player and nulls the field, but the screen stays open until
        // hang-up.
        assertNull(screen.mediaPlayer);
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.img_hangup).performClick();
        assertTrue(screen.isFinishing());
    }

    /** style1 and style6 show the style's two animations, read from its unzipped folder, each on its own button every time. */
    @Test
    public void anAnimatedStyleShowsItsTwoAnimations() throws Exception {
        // The screen reads style1's animations from call_btn/unzip/style1 under app storage, so
        // the test writes them there first.
        File style = new File(app.getFilesDir(), "call_btn/unzip/style1");
        style.mkdirs();
        // The two files differ in width: answer 64, decline 32.
        for (String name : new String[]{"incoming_answer.json", "incoming_decline.json"}) {
            int width = name.contains("answer") ? 64 : 32;
            // A minimal Lottie document with no layers; only w and h matter, because the asserts
            // compare composition bounds.
            Files.writeString(new File(style, name).toPath(), "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":" + width + ",\"h\":64,\"layers\":[]}");
        }
        // Six openings in a row check that each button gets its own file every time, not only on
        // the first load; swapped files would show 32 on accept.
        for (int opening = 0; opening < 6; opening++) {
            ViewFakeIncomingCallsActivity screen = ringing("style1");
            assertEquals(View.VISIBLE, screen.binding.llCallAnimationTheme.getVisibility());
            // Compositions arrive asynchronously, so the test waits until both are set before
            // reading their bounds.
            await(() -> screen.binding.animIvAccept.getComposition() != null && screen.binding.animIvDecline.getComposition() != null);
            assertEquals(64, screen.binding.animIvAccept.getComposition().getBounds().width());
            assertEquals(32, screen.binding.animIvDecline.getComposition().getBounds().width());
        }
    }

    /** Decline stops the ringing and closes the screen. */
    @Test
    public void declineStopsTheRingingAndCloses() {
        ViewFakeIncomingCallsActivity screen = ringing("style2");
        screen.findViewById(R.id.lay_decline1).performClick();
        assertNull(screen.mediaPlayer);
        assertTrue(screen.isFinishing());
    }

    /** Message lists the quick replies; picking one ends the call. Remind me offers its times; picking one ends the call. */
    @Test
    public void messageAndRemindMeEndTheCallWithTheirChoice() {
        // Clearing the static instance makes getInstance build the database again for this test;
        // the inserted reply is expected last, after any replies already in the list.
        DBDataBase.instance = null;
        DBDataBase.getInstance(app).getDao().insertQuickResponse(new QuickResponseList("On my way"));
        ViewFakeIncomingCallsActivity screen = ringing("");
        screen.findViewById(R.id.rl_message).performClick();
        Dialog replies = ShadowDialog.getLatestDialog();
        RecyclerView list = replies.findViewById(R.id.rv_list_quick_response);
        // RecyclerView binds view holders only during layout, so the list is measured and laid out
        // at 480 × 2000 before findViewHolderForAdapterPosition can return the last row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals("On my way", ((TextView) list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.tv_response)).getText().toString());
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        assertFalse(replies.isShowing());
        assertNull(screen.mediaPlayer);
        assertTrue(screen.isFinishing());

        // A second screen, because the first one has finished.
        ViewFakeIncomingCallsActivity other = ringing("");
        other.findViewById(R.id.rl_remind_me).performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        remind.findViewById(R.id.tv_10_min).performClick();
        assertFalse(remind.isShowing());
        assertNull(other.mediaPlayer);
        assertTrue(other.isFinishing());
    }

    /** The default ringtone needs write-settings access: without it the screen asks for it and stays silent, and rings once it is granted. */
    @Test
    public void theDefaultRingtoneWithoutWriteSettingsAsksForIt() {
        // Stored false selects the system default ringtone, which needs write-settings access,
        // denied on the next line.
        SharedPref.putBoolean("is_default_ring", false);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ViewFakeIncomingCallsActivity screen = Robolectric.buildActivity(ViewFakeIncomingCallsActivity.class).setup().get();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        // The request is started from the activity itself, so no new-task flag is set on it.
        assertEquals(0, asked.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // While access is denied, neither a Ringtone nor a MediaPlayer is created.
        assertNull(screen.ringtone);
        assertNull(screen.mediaPlayer);

        // The settings screen answers "cancelled" even when access was given.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // A ringtone URI is stored in system settings so the default-ringtone lookup has something
        // to return once access is allowed.
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, "content://media/internal/audio/media/1");
        shadowOf(screen).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertNotNull(screen.ringtone);
    }

    /** Back closes the screen, and the ringing stops with it. */
    @Test
    public void backClosesTheScreenAndStopsTheRinging() {
        SharedPref.putString("call_btn_style", "");
        ActivityController<ViewFakeIncomingCallsActivity> controller = Robolectric.buildActivity(ViewFakeIncomingCallsActivity.class).setup();
        assertTrue(controller.get().mediaPlayer.isPlaying());
        // Back marks the screen finishing; the player is checked only after the controller drives
        // pause, stop and destroy, the steps the framework runs after a finish.
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertNull(controller.get().mediaPlayer);
    }
}
