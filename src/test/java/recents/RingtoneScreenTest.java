/*
 * setUp gives every test a device with music support and a phone ringtone at media row 1. open
 * builds the settings host showing the ringtone list and keeps the activity in host. row lays the
 * list out so its rows exist, and choose drives a row's sheet through it. After that, choose idles
 * the main looper so the download's result has been applied before anything is asserted.
 */
package recents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.Device;
import com.peltenex.wallpaper.theme.activity.SettingDetailActivity;
import com.peltenex.wallpaper.theme.activity.ViewSelectRingtoneActivity;
import com.peltenex.wallpaper.theme.model.RingtoneItemItem;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import download.RingtoneDownloadTask;

import java.io.File;
import java.nio.file.Files;

/**
 * The ringtone page (settings type 5) against the stand-in download server (the listed ringtones, setting one,
 * which downloads it first, and the missing write-settings access), and the song picker that lists
 * the device's music.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtoneScreenTest {
    /**
     * Its getRoot and newFolder give the directory behind the listed URLs, so a test can compare
     * downloaded bytes with ringtone/tone_01.mp3 or serve extra files.
     */
    @Rule
    public ListingServer served = new ListingServer();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only the write-settings test reads it, to see which activity was started for a result.
     */
    private SettingDetailActivity host;

    @Before
    public void setUp() {
        Device.install();
        // A device has a phone ringtone to begin with, and plays what the media store holds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, "content://media/external/audio/media/1");
    }

    private RingtoneListFragment open() {
        host = Robolectric.buildActivity(SettingDetailActivity.class,
                new Intent(app, SettingDetailActivity.class).putExtra("fragmentFlag", 5)).setup().get();
        // Runs the work the activity posted to the main looper, so the fragment and its list are
        // ready when looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (RingtoneListFragment) host.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private View row(RingtoneListFragment fragment, int position) {
        RecyclerView list = (RecyclerView) fragment.binding.h;
        // A RecyclerView creates view holders only after measure and layout; at 480 by 2000 px,
        // row 4 must still be bound for the tests to find it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Returns null for a row that was not laid out, which then fails with a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String url(RingtoneListFragment fragment, int position) {
        // The item's path is the URL that RingtoneDownloadTask fetches and whose encoded form
        // names the saved file.
        return ((RingtoneItemItem) fragment.ringtones.get(position)).path;
    }

    /** Taps a row's play button, then the given action of the sheet it opens. */
    private void choose(RingtoneListFragment fragment, int position, int action) {
        row(fragment, position).findViewById(R.id.iv_ringtone_play).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListedRingtonesAppear() {
        RingtoneListFragment fragment = open();

        assertEquals(5, ((RecyclerView) fragment.binding.h).getAdapter().getItemCount());
        assertEquals("Classic", ((TextView) row(fragment, 0).findViewById(R.id.tv_ringtone_name)).getText().toString());
        assertEquals("Bells", ((TextView) row(fragment, 4).findViewById(R.id.tv_ringtone_name)).getText().toString());
    }

    @Test
    public void settingAListedRingtoneDownloadsItUnderItsNameAndSetsIt() throws Exception {
        RingtoneListFragment fragment = open();
        // The download icon shows while no file under the row's encoded URL exists yet.
        assertEquals(View.VISIBLE, row(fragment, 0).findViewById(R.id.iv_ringtone_download).getVisibility());

        choose(fragment, 0, R.id.tv_set_ringtone);

        File saved = new File(app.getFilesDir(), Uri.encode(url(fragment, 0)));
        assertArrayEquals(Files.readAllBytes(new File(served.getRoot(), "ringtone/tone_01.mp3").toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(View.GONE, row(fragment, 0).findViewById(R.id.iv_ringtone_download).getVisibility());
        // The ringtone moves from media row 1, set in setUp, to row 100.
        assertEquals("content://media/external/audio/media/100", Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void withoutWriteSettingsAccessSettingAsksForItAndDownloadsNothing() {
        RingtoneListFragment fragment = open();
        // Denying the write-settings app-op is how canWrite is made to report false here.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(Settings.System.canWrite(app));

        choose(fragment, 1, R.id.tv_set_ringtone);

        Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        // Nothing is fetched, because no file under the encoded URL appears.
        assertFalse(new File(app.getFilesDir(), Uri.encode(url(fragment, 1))).exists());
    }

    @Test
    public void aRingtoneWhoseUrlEndsLikeADownloadedOnesIsDownloadedItself() throws Exception {
        RingtoneListFragment fragment = open();
        File other = served.newFolder("other");
        // A different file, {1, 2, 3}, with the same name tone_01.mp3 is served from another
        // folder.
        Files.write(new File(other, "tone_01.mp3").toPath(), new byte[] {1, 2, 3});
        String otherUrl = url(fragment, 0).replace("/ringtone/", "/other/");
        // Its encoded URL differs from row 0's, so row 0 must still count as not downloaded even
        // though a file ending in tone_01.mp3 now exists.
        new RingtoneDownloadTask(fragment, otherUrl).execute(otherUrl);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(fragment, 0).findViewById(R.id.iv_ringtone_download).getVisibility());

        choose(fragment, 0, R.id.tv_set_ringtone);

        File saved = new File(app.getFilesDir(), Uri.encode(url(fragment, 0)));
        // The saved file holds the ringtone folder's bytes, not {1, 2, 3}.
        assertArrayEquals(Files.readAllBytes(new File(served.getRoot(), "ringtone/tone_01.mp3").toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void theSongPickerListsTheDeviceMusicAndStoresTheChosenSong() {
        // Seeds the device's media with two songs that the picker lists.
        Device.song(1L, "Morning", "/sdcard/Music/morning.mp3", "Dawn");
        Device.song(2L, "Evening", "/sdcard/Music/evening.mp3", "Dusk");
        ActivityController<ViewSelectRingtoneActivity> controller = Robolectric.buildActivity(ViewSelectRingtoneActivity.class).setup();
        ViewSelectRingtoneActivity picker = controller.get();
        RecyclerView list = (RecyclerView) picker.binding.h;
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 is the second seeded song, Evening.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        new SharedPref(app);
        // Picking a song sets the default-ring flag and stores the song's path.
        assertTrue(SharedPref.getBoolean("is_default_ring"));
        assertEquals("/sdcard/Music/evening.mp3", SharedPref.getString("is_choose_ring_path"));
        assertTrue(picker.isFinishing());
    }
}
