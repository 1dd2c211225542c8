/*
 * Robolectric tests of the quick-reply settings page, opened as fragment flag 6 through
 * SettingsTestSupport. Each test first drops the shared Room instance, then checks state both on
 * screen and in the table, read back through the DAO by titles(). One test adds a reply through
 * the dialog and deletes it with its row icon; the other checks that the four built-in replies are
 * seeded only once and marked as defaults with no delete icon, and that an empty message is
 * refused with a toast while the dialog stays open.
 */
package com.peltenex.wallpaper.theme.activity;

import static com.peltenex.wallpaper.theme.activity.SettingsTestSupport.openDetail;
import static com.peltenex.wallpaper.theme.activity.SettingsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.model.QuickResponseList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickRepliesTest {

    @Before
    public void freshDatabase() {
        // Clearing the static instance means the next getInstance call does not hand back the
        // database object an earlier test used.
        DBDataBase.instance = null;
    }

    /** A reply added in the dialog shows in the list and the Room table; its delete icon removes it from both. */
    @Test
    public void addThenDeleteAQuickReply() {
        SettingDetailActivity detail = openDetail(6);
        RecyclerView list = detail.findViewById(R.id.rv_quick_response_list);
        // Four rows before anything is added: the built-in replies.
        assertEquals(4, list.getAdapter().getItemCount());

        // On this page llVideo is the control that opens the add-reply dialog.
        detail.findViewById(R.id.llVideo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_quick_response)).setText("Driving, call you soon");
        dialog.findViewById(R.id.tv_add_row).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals(5, titles().size());
        assertEquals("Driving, call you soon", titles().get(4));
        // row() measures and lays out the list first, so the new fifth entry at position 4 has a
        // view holder to read.
        list = detail.findViewById(R.id.rv_quick_response_list);
        View added = row(list, 4);
        assertEquals("Driving, call you soon", ((TextView) added.findViewById(R.id.tv_response)).getText().toString());

        added.findViewById(R.id.iv_delete).performClick();
        assertEquals(4, titles().size());
        assertTrue(!titles().contains("Driving, call you soon"));
        // The on-screen count falls back to 4 as well, so the list follows the table after a
        // delete.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** The four built-in replies are seeded once, show no delete icon, and an empty message is refused. */
    @Test
    public void builtInRepliesAreSeededOnceAndEmptyMessageIsRefused() {
        // Opening the page twice is the point: the second open must not seed the four replies
        // again.
        openDetail(6);
        SettingDetailActivity detail = openDetail(6);
        assertEquals(4, titles().size());
        RecyclerView list = detail.findViewById(R.id.rv_quick_response_list);
        // Row 3 is the last built-in reply; built-ins keep the delete icon INVISIBLE and show the
        // default marker instead.
        assertEquals(View.INVISIBLE, row(list, 3).findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.iv_default).getVisibility());

        detail.findViewById(R.id.llVideo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No text was entered, so the add click goes through with an empty field.
        dialog.findViewById(R.id.tv_add_row).performClick();
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel_dialog).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals(4, titles().size());
    }

    /**
     * Reads every quick reply straight from the Room DAO, casting each to QuickResponseList and
     * keeping only its title, in the order the DAO returns them.
     */
    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Object reply : DBDataBase.getInstance(RuntimeEnvironment.getApplication()).getDao().getAllQuickResponses()) {
            titles.add(((QuickResponseList) reply).title);
        }
        return titles;
    }
}
