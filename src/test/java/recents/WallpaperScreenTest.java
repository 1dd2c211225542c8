/*
 * Opens SettingDetailActivity on its wallpaper page (fragmentFlag 2), lays out the view pager so
 * both tab fragments exist, and taps rows in the photo and video lists. The ListingServer rule
 * gives each test fresh served files and a base URL, so a test may delete a served file to make it
 * missing. Downloads land under getFilesDir() in photo_wallpaper or video_wallpaper with the
 * server's file name, and are compared byte for byte with the served copy. What was applied is
 * read back from the wallpaper_url entry through SharedPref.
 */
package recents;

import static com.peltenex.wallpaper.theme.MainLooper.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;
import com.peltenex.wallpaper.theme.activity.SettingDetailActivity;
import com.peltenex.wallpaper.theme.activity.WallpaperPreviewActivity;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import androidx.viewpager.widget.ViewPager;

/**
 * The wallpaper page (settings type 2) against the stand-in download server: both tabs, a photo
 * and a video downloaded, previewed and applied where the call screen reads it, a gallery pick,
 * and the offline, missing-file and blur branches.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperScreenTest {
    /**
     * Runs around each test. It writes the files, starts the server on a free port, sets the
     * listing base URL property, grants the media permissions and runs AsyncTasks on the calling
     * thread, so a download has finished by the time tap() returns.
     */
    @Rule
    public ListingServer served = new ListingServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private SettingDetailActivity host;

    private WallpaperTabsFragment open() {
        host = Robolectric.buildActivity(SettingDetailActivity.class,
                new Intent(app, SettingDetailActivity.class).putExtra("fragmentFlag", 2)).setup().get();
        idle();
        WallpaperTabsFragment tabs = (WallpaperTabsFragment) host.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        ViewPager pager = (ViewPager) tabs.binding.i;
        // Measured and laid out at 480 by 800 so the pager creates its pages, then idled again so
        // they fill their lists.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        idle();
        return tabs;
    }

    private PhotoWallpaperFragment photos(WallpaperTabsFragment tabs) {
        // Page 0 of the pager adapter is the photo tab and page 1 the video tab.
        return (PhotoWallpaperFragment) tabs.pagerAdapter.getItem(0);
    }

    private VideoWallpaperFragment videos(WallpaperTabsFragment tabs) {
        return (VideoWallpaperFragment) tabs.pagerAdapter.getItem(1);
    }

    private static View row(RecyclerView list, int position) {
        // 4000 pixels tall so every row, up to the six photo tiles, gets a bound holder; laid out
        // on each call so rows rebound after a change are read fresh.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
        // Idled so work the tap posts, such as starting the preview, has run.
        idle();
    }

    private Intent nextStarted() {
        // getNextStartedActivity pops the queue, so each call returns the next start or null; the
        // application's shadow sees starts from the activity and its fragments.
        return shadowOf(app).getNextStartedActivity();
    }

    private static byte[] bytes(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    private static String applied() {
        // A SharedPref is built on the application before the static getString is read; an empty
        // string means nothing was applied.
        new SharedPref(RuntimeEnvironment.getApplication());
        return SharedPref.getString("wallpaper_url");
    }

    @Test
    public void bothTabsListTheListingAndTheHeaderTabsTurnThePages() {
        WallpaperTabsFragment tabs = open();

        // Photo: the bundled tile and the gallery tile, then the four listed images.
        assertEquals(6, photos(tabs).binding.recyclerView.getAdapter().getItemCount());
        assertEquals(3, videos(tabs).binding.recyclerView.getAdapter().getItemCount());
        // Row 3, a listed image not yet downloaded, shows the download icon; the gallery tile at
        // row 1 does not.
        assertEquals(View.VISIBLE, row(photos(tabs).binding.recyclerView, 3).findViewById(R.id.iv_download).getVisibility());
        assertEquals(View.GONE, row(photos(tabs).binding.recyclerView, 1).findViewById(R.id.iv_download).getVisibility());

        // llPhoto moves the pager to page 1 and layoutOption back to page 0.
        host.binding.llPhoto.performClick();
        assertEquals(1, ((ViewPager) tabs.binding.i).getCurrentItem());
        host.binding.layoutOption.performClick();
        assertEquals(0, ((ViewPager) tabs.binding.i).getCurrentItem());
    }

    @Test
    public void aDownloadedPhotoIsSavedPreviewedAndAppliedAndLaterOpensFromTheCache() throws Exception {
        RecyclerView list = photos(open()).binding.recyclerView;

        // Row 3 is ph02.png on the server: the tap downloads it into photo_wallpaper and starts
        // the preview with the saved path as wallPath.
        tap(list, 3);

        File saved = new File(app.getFilesDir(), "photo_wallpaper/ph02.png");
        assertArrayEquals(bytes(new File(served.getRoot(), "wallpaper/photo/ph02.png")), bytes(saved));
        Intent preview = nextStarted();
        assertEquals(WallpaperPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(saved.getPath(), preview.getStringExtra("wallPath"));

        WallpaperPreviewActivity screen = Robolectric.buildActivity(WallpaperPreviewActivity.class, preview).setup().get();
        assertEquals(View.VISIBLE, screen.binding.ivWallpaper.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.rlBlur.getVisibility());
        assertEquals(View.GONE, screen.binding.playerView.getVisibility());
        screen.binding.tvDone.performClick();
        // Done stores the saved path as the applied wallpaper and closes the preview.
        assertEquals(saved.getPath(), applied());
        assertTrue(screen.isFinishing());

        // Cached now: the same tile opens the preview without the server.
        new File(served.getRoot(), "wallpaper/photo/ph02.png").delete();
        tap(list, 3);
        assertEquals(saved.getPath(), nextStarted().getStringExtra("wallPath"));
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.iv_selected).getVisibility());
    }

    @Test
    public void aDownloadedVideoPlaysInThePreviewAndOnTheCallScreenOnceApplied() throws Exception {
        RecyclerView list = videos(open()).binding.recyclerView;

        tap(list, 0);

        File saved = new File(app.getFilesDir(), "video_wallpaper/video01.mp4");
        assertArrayEquals(bytes(new File(served.getRoot(), "wallpaper/video/video01.mp4")), bytes(saved));
        WallpaperPreviewActivity screen = Robolectric.buildActivity(WallpaperPreviewActivity.class, nextStarted()).setup().get();
        assertEquals(View.VISIBLE, screen.binding.playerView.getVisibility());
        assertEquals(View.GONE, screen.binding.rlBlur.getVisibility());
        // The preview plays through the static WallpaperPreviewActivity.player, bound to its
        // player view and set to play when ready; videos get no blur option.
        assertSame(WallpaperPreviewActivity.player, screen.binding.playerView.getPlayer());
        assertTrue(WallpaperPreviewActivity.player.getPlayWhenReady());

        screen.binding.tvDone.performClick();
        assertEquals(saved.getPath(), applied());

        // With a video applied, the call screen shows its player view and hides the themeBG view.
        ParentCallActivity call = Robolectric.buildActivity(ParentCallActivity.class).setup().get();
        assertEquals(View.VISIBLE, call.findViewById(R.id.playerView).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.themeBG).getVisibility());
    }

    @Test
    public void aGalleryPhotoIsCopiedIntoTheAppAndApplied() throws Exception {
        PhotoWallpaperFragment photos = photos(open());
        File picked = new File(app.getCacheDir(), "picked.png");
        // The gallery pick is a copy of ph03.png in the cache folder, handed back as a file URI.
        Files.copy(new File(served.getRoot(), "wallpaper/photo/ph03.png").toPath(), picked.toPath());

        // Row 1, the gallery tile, starts an ACTION_CHOOSER for a result on the host activity;
        // receiveResult delivers the picked URI to it as RESULT_OK.
        tap(photos.binding.recyclerView, 1);
        ShadowActivity shadow = shadowOf(host);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();

        // The pick is copied to static_wallpaper/static_2.png, and that copy, not the cache file,
        // is applied.
        File copy = new File(app.getFilesDir(), "static_wallpaper/static_2.png");
        assertTrue(copy.length() > 0);
        assertEquals(copy.getPath(), applied());
        assertEquals(View.VISIBLE, row(photos.binding.recyclerView, 1).findViewById(R.id.iv_selected).getVisibility());
    }

    @Test
    public void offlineOrMissingOnTheServerATileIsNeitherSavedNorPreviewed() {
        WallpaperTabsFragment tabs = open();
        // video02.mp4 is deleted from the server, so row 1 of the video tab points at a missing
        // file.
        new File(served.getRoot(), "wallpaper/video/video02.mp4").delete();

        tap(videos(tabs).binding.recyclerView, 1);
        assertFalse(new File(app.getFilesDir(), "video_wallpaper/video02.mp4").exists());
        assertNull(nextStarted());

        // With no active network, tapping the ph03 tile at row 4 gives the offline toast and
        // writes nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(photos(tabs).binding.recyclerView, 4);
        assertEquals("Oops! No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(app.getFilesDir(), "photo_wallpaper/ph03.png").exists());
        assertNull(nextStarted());
        assertEquals("", applied());
    }

    @Test
    public void withBlurOnDoneAppliesABlurredCopy() {
        // The page is opened first though its fragment goes unused; the preview is then given
        // static_wallpaper/static_1.png, which this test does not write itself.
        open();
        Intent intent = new Intent(app, WallpaperPreviewActivity.class)
                .putExtra("wallPath", new File(app.getFilesDir(), "static_wallpaper/static_1.png").getPath());
        WallpaperPreviewActivity screen = Robolectric.buildActivity(WallpaperPreviewActivity.class, intent).setup().get();

        screen.binding.switchApplyBlur.setChecked(true);
        screen.binding.tvDone.performClick();

        // Blurring writes a copy with the same file name under blur_wallpaper and applies that
        // copy instead of the original.
        File blurred = new File(app.getFilesDir(), "blur_wallpaper/static_1.png");
        assertTrue(blurred.length() > 0);
        assertEquals(blurred.getPath(), applied());
    }

    @Test
    public void withoutMediaAccessThePagerGivesWayToThePermissionPanel() {
        // Denied after the rule granted both media permissions, so only READ_MEDIA_VIDEO is
        // missing.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        WallpaperTabsFragment tabs = open();

        // Then the pager, binding.i, is hidden and binding.f is shown in its place.
        assertEquals(View.GONE, ((View) tabs.binding.i).getVisibility());
        assertEquals(View.VISIBLE, ((View) tabs.binding.f).getVisibility());
    }
}
