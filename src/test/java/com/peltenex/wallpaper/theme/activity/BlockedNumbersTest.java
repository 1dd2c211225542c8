/*
 * Robolectric tests of the blocked-numbers screen that SettingDetailActivity shows when opened
 * through openDetail(4), driven only by clicks on its views and dialogs. setUp grants
 * BLUETOOTH_CONNECT and makes the app the default dialer, the two conditions under which the list
 * itself shows; the last two tests take one of them away to reach the panels that replace it.
 * Adding goes through a chain of dialogs (the add menu, then the manual-number dialog or the
 * contacts picker), each read back with ShadowDialog.getLatestDialog, so a test must open them in
 * that order. Each block or unblock is checked against the RecyclerView's rows, the empty-list
 * label and Device.blockedNumbers().
 */
package com.peltenex.wallpaper.theme.activity;

import static com.peltenex.wallpaper.theme.MainLooper.await;
import static com.peltenex.wallpaper.theme.MainLooper.idle;
import static com.peltenex.wallpaper.theme.activity.SettingsTestSupport.layOut;
import static com.peltenex.wallpaper.theme.activity.SettingsTestSupport.openDetail;
import static com.peltenex.wallpaper.theme.activity.SettingsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BlockedNumbersTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Device.install();
        // These two settings are what every test starts from;
        // withoutNearbyDevicesPermissionThePermissionPanelShows denies this permission again, and
        // withoutDefaultDialerOrNetworkTheMakeDefaultPromptShows gives the dialer role to another
        // package.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage(app.getPackageName());
    }

    /** Block a typed number through the add menu, see it listed and in the provider, then unblock it. */
    @Test
    public void blockTypedNumberThenUnblockIt() {
        SettingDetailActivity detail = openDetail(4);
        RecyclerView list = detail.findViewById(R.id.rv_blocked_contact);
        // Before anything is blocked, the empty label is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_empty_block_list).getVisibility());

        Dialog manual = openManualBlockDialog(detail);
        ((EditText) manual.findViewById(R.id.et_manual_number)).setText("+15550123");
        manual.findViewById(R.id.tv_block).performClick();
        // A successful block dismisses the manual dialog.
        assertTrue(!manual.isShowing());
        // The number is kept exactly as typed, leading plus included.
        assertEquals(Collections.singletonList("+15550123"), Device.blockedNumbers());
        assertEquals(1, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("+15550123", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_empty_block_list).getVisibility());

        // Unblock asks first: nothing is removed until the confirmation dialog's tv_unblock is
        // clicked, and its title names the number.
        first.findViewById(R.id.tv_unblock_row).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Unblock +15550123?", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.tv_unblock).performClick();
        assertTrue(Device.blockedNumbers().isEmpty());
        // Removing the last row brings the empty label back.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_empty_block_list).getVisibility());
    }

    /** Choose from contacts opens the picker; each picked contact's number is blocked and listed on return. */
    @Test
    public void contactsPickedFromTheMenuAreBlockedAndListed() throws Exception {
        // READ_CONTACTS is granted only in this test, so that the picker can read the contacts
        // added next.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Device.addContacts(new String[]{"1", "Ann Lee", "5550101", null}, new String[]{"2", "Bob Marley", "5550102", null});
        // Built through its controller rather than openDetail so the loop can pause and resume it,
        // which stages the return from the picker.
        ActivityController<SettingDetailActivity> detail = Robolectric.buildActivity(SettingDetailActivity.class,
                new Intent(app, SettingDetailActivity.class).putExtra("fragmentFlag", 4)).setup();
        RecyclerView list = detail.get().findViewById(R.id.rv_blocked_contact);
        String[] numbers = {"5550101", "5550102"};
        String[] names = {"Ann Lee", "Bob Marley"};
        // Each pass opens the add menu again, picks row i in a fresh picker and expects the list
        // to grow by one: after pass 0 it holds 5550101, after pass 1 both numbers in that order.
        for (int i = 0; i < numbers.length; i++) {
            detail.get().findViewById(R.id.llVideo).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_import).performClick();
            // Robolectric does not launch started activities, so the picker is built by hand from
            // the intent the detail screen started.
            ViewContactListNewActivity picker = Robolectric.buildActivity(ViewContactListNewActivity.class,
                    shadowOf(detail.get()).getNextStartedActivity()).setup().get();
            // The picker's selection helper appears only once its contacts are loaded; await runs
            // the main looper for up to 5 s until it does.
            await(() -> picker.selectionHelper != null);
            picker.selectionHelper.getView(i, null, picker.binding.contactsListView).findViewById(R.id.root_click).performClick();
            // One pick is enough to finish the picker.
            assertTrue(picker.isFinishing());
            detail.pause().resume();
            assertEquals(Arrays.asList(numbers).subList(0, i + 1), Device.blockedNumbers());
            assertEquals(i + 1, list.getAdapter().getItemCount());
            // A picked contact's row shows the contact's name, whereas a typed number's row shows
            // the number.
            assertEquals(names[i], ((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
    }

    /** An empty number is refused with a message and the dialog stays open; cancel closes it unchanged. */
    @Test
    public void emptyNumberIsRefused() {
        SettingDetailActivity detail = openDetail(4);
        Dialog manual = openManualBlockDialog(detail);
        // Block is clicked with the number field left empty.
        manual.findViewById(R.id.tv_block).performClick();
        assertEquals("Please Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        assertTrue(manual.isShowing());
        // Cancel closes the dialog and nothing is stored.
        manual.findViewById(R.id.tv_cancel).performClick();
        assertTrue(!manual.isShowing());
        assertTrue(Device.blockedNumbers().isEmpty());
    }

    /** Unblocking the first of two rows removes that number, and the other one stays. */
    @Test
    public void unblockRemovesOnlyItsOwnNumber() {
        SettingDetailActivity detail = openDetail(4);
        for (String number : new String[]{"111", "222"}) {
            Dialog manual = openManualBlockDialog(detail);
            ((EditText) manual.findViewById(R.id.et_manual_number)).setText(number);
            manual.findViewById(R.id.tv_block).performClick();
        }
        RecyclerView list = detail.findViewById(R.id.rv_blocked_contact);
        // Row 0 is 111, the first number blocked.
        row(list, 0).findViewById(R.id.tv_unblock_row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_unblock).performClick();
        assertEquals(Arrays.asList("222"), Device.blockedNumbers());
        // The list is laid out again so that row 0 is read from the rows bound after the removal.
        layOut(list);
        assertEquals("222", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** Without the default-dialer role the list gives way to the make-default panel, and offline the add button offers the same. */
    @Test
    public void withoutDefaultDialerOrNetworkTheMakeDefaultPromptShows() {
        // Another package holds the default-dialer role, overriding setUp.
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage("com.android.dialer");
        SettingDetailActivity detail = openDetail(4);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_default_lay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rv_blocked_contact).getVisibility());

        // No active network, so the device counts as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        detail.findViewById(R.id.llVideo).performClick();
        // The add button now shows a dialog with a set-default action instead of the add menu;
        // only that view's presence is checked.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.findViewById(R.id.tv_set_default) != null);
    }

    /** Without BLUETOOTH_CONNECT the permission panel shows instead of the list. */
    @Test
    public void withoutNearbyDevicesPermissionThePermissionPanelShows() {
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        SettingDetailActivity detail = openDetail(4);
        // With the app still the default dialer from setUp, only the permission panel is visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_permission_lay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_default_lay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rv_blocked_contact).getVisibility());
    }

    /**
     * Opens the add menu through llVideo, then its manual entry. idle() runs the due main-looper
     * tasks before the latest dialog is read, and the two checks make sure the menu closed and a
     * second dialog replaced it, so callers never type into the menu by mistake.
     */
    private static Dialog openManualBlockDialog(SettingDetailActivity detail) {
        detail.findViewById(R.id.llVideo).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_manually).performClick();
        idle();
        Dialog manual = ShadowDialog.getLatestDialog();
        assertTrue(!menu.isShowing());
        assertTrue(manual != menu);
        return manual;
    }
}
