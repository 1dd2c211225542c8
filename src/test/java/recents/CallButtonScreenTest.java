/*
 * Tests the call-button settings page hosted by SettingDetailActivity with fragmentFlag 3. The
 * ListingServer rule serves files from its root folder, and some tests edit those files before
 * opening the page. open() runs the activity to resumed, drains the looper and takes the fragment
 * from frame_container. row() lays out the list by hand so that a given position has a view
 * holder, and tap() clicks it and drains the looper so the download, unzip and choice have
 * finished. Results are read from the app's files folder under call_btn, and the chosen style is
 * read through SharedPref.
 */
package recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.SettingDetailActivity;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The call-button page (settings type 3) against the stand-in download server: the listing's styles, a style's
 * download and unzip, the zip path check, and the offline branch.
 */
@RunWith(RobolectricTestRunner.class)
public class CallButtonScreenTest {
    @Rule
    public ListingServer served = new ListingServer();

    private final Application app = RuntimeEnvironment.getApplication();

    private CallButtonFragment open() {
        // setup() takes the activity through create, start and resume. The idle afterwards lets
        // the listing load before the fragment is read.
        SettingDetailActivity host = Robolectric.buildActivity(SettingDetailActivity.class,
                new Intent(app, SettingDetailActivity.class).putExtra("fragmentFlag", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast assumes frame_container holds a CallButtonFragment once fragmentFlag is 3.
        return (CallButtonFragment) host.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private View row(CallButtonFragment fragment, int position) {
        RecyclerView list = fragment.binding.rvCallBtn;
        // Measures at 480 px wide with an unbounded height so that every row is laid out. Without
        // this, findViewHolderForAdapterPosition can return null for a position and itemView would
        // throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(CallButtonFragment fragment, int position) {
        row(fragment, position).performClick();
        // Idles so that download and unzip results posted back to the main thread have been
        // applied before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListedStylesAppearWithTheirDownloadMark() {
        CallButtonFragment fragment = open();

        assertEquals(View.VISIBLE, fragment.binding.rvCallBtn.getVisibility());
        // The listing holds six styles, and with nothing downloaded the last row (position 5)
        // still shows its download mark.
        assertEquals(6, fragment.binding.rvCallBtn.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(fragment, 5).findViewById(R.id.iv_download).getVisibility());
    }

    @Test
    public void downloadingAStyleUnzipsItsTwoAnimationsAndChoosesIt() {
        CallButtonFragment fragment = open();

        // Position 0 is style1, so its files are expected under call_btn/unzip/style1.
        tap(fragment, 0);

        File style = new File(app.getFilesDir(), "call_btn/unzip/style1");
        assertTrue(new File(style, "incoming_answer.json").isFile());
        assertTrue(new File(style, "incoming_decline.json").isFile());
        // Only the unzipped folder remains; the downloaded copy at call_btn/style1 must not be
        // left behind.
        assertFalse(new File(app.getFilesDir(), "call_btn/style1").exists());
        // SharedPref is constructed with the app before its static getString is used, here and in
        // the tests below.
        new SharedPref(app);
        assertEquals("style1", SharedPref.getString("call_btn_style"));
        assertEquals(View.GONE, row(fragment, 0).findViewById(R.id.iv_download).getVisibility());
        assertEquals(View.VISIBLE, row(fragment, 0).findViewById(R.id.iv_selected).getVisibility());
    }

    @Test
    public void aZipEntryOutsideItsFolderIsSkippedAndOneInASubfolderIsKept() throws Exception {
        // Replaces style2.zip in the served folder before the page opens, so the tap on position 1
        // downloads this archive.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(served.getRoot(), "call_btn/style2.zip")))) {
            // Resolved against call_btn/unzip/style2, this entry would land at
            // call_btn/unzip/escaped.json, which is the path the test asserts is absent.
            zip.putNextEntry(new ZipEntry("../escaped.json"));
            zip.write("{}".getBytes());
            // A file in a subfolder that has no entry of its own.
            zip.putNextEntry(new ZipEntry("images/img_0.png"));
            zip.write("{}".getBytes());
            zip.putNextEntry(new ZipEntry("incoming_answer.json"));
            zip.write("{}".getBytes());
        }
        CallButtonFragment fragment = open();

        tap(fragment, 1);

        assertFalse(new File(app.getFilesDir(), "call_btn/unzip/escaped.json").exists());
        // The images folder must be created during unzip, since the archive has no entry for it.
        assertTrue(new File(app.getFilesDir(), "call_btn/unzip/style2/images/img_0.png").isFile());
        assertTrue(new File(app.getFilesDir(), "call_btn/unzip/style2/incoming_answer.json").isFile());
    }

    @Test
    public void aStyleWhoseDownloadFailsIsNotChosen() {
        // With style4.zip gone from the served folder, the download for position 3 fails.
        new File(served.getRoot(), "call_btn/style4.zip").delete();
        CallButtonFragment fragment = open();

        tap(fragment, 3);

        // After the failure the progress dialog must be closed, no style is stored, and the row
        // keeps its download mark.
        assertFalse(fragment.dialog.isShowing());
        new SharedPref(app);
        assertEquals("", SharedPref.getString("call_btn_style"));
        assertEquals(View.VISIBLE, row(fragment, 3).findViewById(R.id.iv_download).getVisibility());
    }

    @Test
    public void offlineAStyleIsNeitherDownloadedNorChosen() {
        CallButtonFragment fragment = open();
        // A null active network makes the page see no connection, so the tap must end in the toast
        // alone, with no folder and no stored style.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        tap(fragment, 2);

        assertEquals("Oops! No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(app.getFilesDir(), "call_btn/unzip/style3").exists());
        new SharedPref(app);
        assertEquals("", SharedPref.getString("call_btn_style"));
    }
}
