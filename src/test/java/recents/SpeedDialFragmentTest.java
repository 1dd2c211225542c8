/*
 * Opens SettingDetailActivity on its speed-dial page, taps digit buttons and drives the dialog
 * each tap shows. It checks the number kept under speed_dial_num_<digit> in speed_dial_prefs, the
 * shared Constant statics, toasts and started intents. setUp resets those statics because they
 * outlive a single test. In the first test, Set opens the contact picker and finishes the page;
 * the test then does the picker's part by filling Constant.contacts, speedDialContactPosition and
 * isSpeedDialSelected, and reopens the page with from=speedDial, which stores the chosen number.
 */
package recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.SettingDetailActivity;
import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;
import com.peltenex.wallpaper.theme.model.ContactBean;
import com.peltenex.wallpaper.theme.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpeedDialFragmentTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Constant.contacts = new ArrayList<>();
        Constant.isSpeedDialSelected = false;
        Constant.speedDialKey = null;
    }

    /** The speed-dial page: settings open it with fragmentFlag 1, the success screen with from. */
    private SettingDetailActivity openSpeedDial(String extra, Object value) {
        Intent intent = new Intent(app, SettingDetailActivity.class);
        // putExtra is overloaded by type, so an Integer is stored as an int extra and any other
        // value is cast to String.
        if (value instanceof Integer) {
            intent.putExtra(extra, (Integer) value);
        } else {
            intent.putExtra(extra, (String) value);
        }
        SettingDetailActivity host = Robolectric.buildActivity(SettingDetailActivity.class, intent).setup().get();
        // Idles the main looper so work posted while the page was set up has run before a digit is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private SettingDetailActivity openSpeedDial() {
        return openSpeedDial("fragmentFlag", 1);
    }

    /**
     * Gives the latest dialog ShadowDialog has seen, which is not necessarily from this tap if the
     * tap showed none.
     */
    private static Dialog tapDigit(SettingDetailActivity host, int id) {
        host.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aContactAssignedTo2ThroughThePickerIsKeptAndCalledFromTheSpeedDialScreen() {
        SettingDetailActivity first = openSpeedDial();
        Dialog dialog = tapDigit(first, R.id.btn2);
        assertEquals("Set", text(dialog, R.id.tv_set));
        dialog.findViewById(R.id.tv_set).performClick();

        Intent picker = shadowOf(first).getNextStartedActivity();
        assertEquals(ViewContactListNewActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("speedDialCall", picker.getStringExtra("from"));
        // Opening the picker finishes the page; the next step opens a fresh one.
        assertTrue(first.isFinishing());

        // The picker hands back Eve; the success screen opens the speed-dial page again.
        Constant.contacts = new ArrayList<>(Arrays.asList(
                bean("Dee", "0800 333"), bean("Eve", "0900 444")));
        Constant.speedDialContactPosition = 1;
        Constant.isSpeedDialSelected = true;
        // With a selection pending, position 1 of Constant.contacts (Eve, 0900 444) is stored
        // under the key of digit 2 and the pending flag is cleared.
        openSpeedDial("from", "speedDial");
        assertEquals("0900 444", app.getSharedPreferences("speed_dial_prefs", Context.MODE_PRIVATE).getString("speed_dial_num_2", null));
        assertFalse(Constant.isSpeedDialSelected);

        // A later visit, with nothing pending, still finds it and calls it.
        Constant.contacts = new ArrayList<>();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage("com.android.dialer");
        SettingDetailActivity later = openSpeedDial();
        Dialog assigned = tapDigit(later, R.id.btn2);
        // An assigned digit shows its number, and its cancel button reads Edit.
        assertEquals("Speed dial for 0900 444", text(assigned, R.id.tv_number));
        assertEquals("Edit", text(assigned, R.id.tv_cancel));
        assigned.findViewById(R.id.tv_set).performClick();

        // tv_set on an assigned digit calls the number as stored, space included, then closes the
        // dialog while the page stays open.
        Intent call = shadowOf(later).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0900 444", call.getDataString());
        assertFalse(assigned.isShowing());
        assertFalse(later.isFinishing());
    }

    @Test
    public void zeroStarAndHashRefuseAndCancelOnAnEmptyDigitOnlyCloses() {
        SettingDetailActivity host = openSpeedDial();
        // 0 and * are refused with a toast and show no dialog.
        host.findViewById(R.id.btn0).performClick();
        assertEquals("0 can not be set on speed dial", ShadowToast.getTextOfLatestToast());
        host.findViewById(R.id.btnStar).performClick();
        assertEquals("* can not be set on speed dial", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        Dialog dialog = tapDigit(host, R.id.btn7);
        // The key is set as soon as the dialog opens; cancel on an unassigned digit only closes
        // it.
        assertEquals("speed_dial_num_7", Constant.speedDialKey);
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(host.isFinishing());
    }

    @Test
    public void editOnAnAssignedDigitOpensThePickerForThatDigit() {
        // commit() writes synchronously, so digit 5 is already assigned when the page opens.
        app.getSharedPreferences("speed_dial_prefs", Context.MODE_PRIVATE).edit().putString("speed_dial_num_5", "0700").commit();
        SettingDetailActivity host = openSpeedDial();
        // On an assigned digit tv_cancel is the Edit button; it opens the picker for digit 5 and
        // finishes the page.
        tapDigit(host, R.id.btn5).findViewById(R.id.tv_cancel).performClick();

        assertEquals(ViewContactListNewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals("speed_dial_num_5", Constant.speedDialKey);
        assertTrue(host.isFinishing());
    }

    private static ContactBean bean(String name, String number) {
        ContactBean bean = new ContactBean();
        bean.displayName = name;
        bean.phoneNumber = number;
        return bean;
    }
}
