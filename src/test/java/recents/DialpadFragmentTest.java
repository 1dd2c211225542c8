package recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;
import com.peltenex.wallpaper.theme.model.ContactBean;
import com.peltenex.wallpaper.theme.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialpadFragmentTest {

    private Application app;
    private ActivityController<AppCompatActivity> host;
    private DialpadFragment dialpad;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Constant.contacts = new ArrayList<>(Arrays.asList(bean("Ann", "555-0101"), bean("Bob", "(555) 0199"), bean("Cid", "777 1234")));
        Constant.isSpeedDialSelected = false;
        Constant.speedDialKey = null;
    }

    private void openDialpad() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        dialpad = new DialpadFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialpad).commitNow();
    }

    private void press(int... ids) {
        for (int id : ids) {
            dialpad.requireView().findViewById(id).performClick();
        }
    }

    private String typed() {
        return dialpad.binding.edPad.getText().toString();
    }

    /** The filter answers on its own thread and publishes on the main looper. */
    private List<String> shownNames(int expectedCount) throws InterruptedException {
        for (int i = 0; i < 200 && dialpad.adapter.getItemCount() != expectedCount; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (Object row : dialpad.adapter.contacts) {
            names.add(((ContactBean) row).displayName);
        }
        return names;
    }

    /** The speed dials as the app keeps them. */
    private SharedPreferences speedDials() {
        return app.getSharedPreferences("speed_dial_prefs", Context.MODE_PRIVATE);
    }

    @Test
    public void typingDigitsShowsThemAndNarrowsTheMatchingContacts() throws InterruptedException {
        openDialpad();
        assertEquals(Arrays.asList("Ann", "Bob", "Cid"), shownNames(3));

        press(R.id.btn5, R.id.btn5, R.id.btn5, R.id.btn0, R.id.btn1, R.id.btn0);
        assertEquals("555010", typed());
        // Spaces, dashes and brackets of a stored number do not stop a match.
        assertEquals(Arrays.asList("Ann"), shownNames(1));

        press(R.id.btnclear, R.id.btnclear);
        assertEquals("5550", typed());
        assertEquals(Arrays.asList("Ann", "Bob"), shownNames(2));

        press(R.id.btnStar, R.id.btnHash);
        assertEquals("5550*#", typed());
        assertEquals(new ArrayList<String>(), shownNames(0));
    }

    @Test
    public void deleteRemovesTheLastDigitAndHoldingItClearsTheNumber() {
        openDialpad();
        press(R.id.btn1, R.id.btn2, R.id.btn3);

        press(R.id.btnclear);
        assertEquals("12", typed());
        press(R.id.btnclear, R.id.btnclear, R.id.btnclear);
        assertEquals("", typed());

        press(R.id.btn4, R.id.btn5);
        View clear = dialpad.requireView().findViewById(R.id.btnclear);
        clear.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", typed());
    }

    @Test
    public void withoutContactsPermissionTheDialpadStillTakesDigits() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        openDialpad();

        press(R.id.btn7);
        assertEquals("7", typed());
        assertNull(dialpad.adapter);
    }

    @Test
    public void callPlacesACallToTheTypedNumberThroughTelecom() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        shadowOf(telecom).setDefaultDialerPackage(app.getPackageName());
        PhoneAccountHandle account = new PhoneAccountHandle(new ComponentName(app, "Sim"), "sim1");
        telecom.registerPhoneAccount(PhoneAccount.builder(account, "SIM 1")
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
        shadowOf(telecom).enablePhoneAccount(account, true);
        shadowOf(telecom).setDefaultOutgoingPhoneAccount(PhoneAccount.SCHEME_TEL, account);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo());
        openDialpad();

        press(R.id.btn5, R.id.btn5, R.id.btn1, R.id.btn2, R.id.btnCall);

        assertEquals(Uri.fromParts("tel", "5512", null), shadowOf(telecom).getLastOutgoingCall().address);
    }

    @Test
    public void callAsksForThePermissionFirstAndHandsOffWhenAnotherAppIsTheDialer() {
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        shadowOf(telecom).setDefaultDialerPackage("com.android.dialer");
        openDialpad();
        press(R.id.btn9, R.id.btnCall);
        assertEquals(103, shadowOf(host.get()).getLastRequestedPermission().requestCode);
        assertTrue(shadowOf(telecom).getAllOutgoingCalls().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        press(R.id.btnCall);
        Intent call = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9", call.getDataString());
    }

    @Test
    public void aLongPressOn0StarOrHashRefusesAndOnAnAssignedDigitOpensItsDialog() {
        speedDials().edit().putString("speed_dial_num_2", "0700111222").commit();
        openDialpad();

        dialpad.requireView().findViewById(R.id.btn0).performLongClick();
        assertEquals("0 can not be set on speed dial", ShadowToast.getTextOfLatestToast());
        dialpad.requireView().findViewById(R.id.btnHash).performLongClick();
        assertEquals("# can not be set on speed dial", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", typed());

        dialpad.requireView().findViewById(R.id.btn3).performLongClick();
        assertEquals("No Speed Dialer Assigned", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        dialpad.requireView().findViewById(R.id.btn2).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Speed dial for 0700111222", ((TextView) dialog.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("Edit", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("Call", ((TextView) dialog.findViewById(R.id.tv_set)).getText().toString());
    }

    @Test
    public void aContactPickedForADigitIsStoredUnderThatDigit() {
        speedDials().edit().putString("speed_dial_num_2", "0700111222").commit();
        openDialpad();
        dialpad.requireView().findViewById(R.id.btn2).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        Intent picker = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ViewContactListNewActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("speedDialCall", picker.getStringExtra("from"));
        assertFalse(host.get().isFinishing());

        // What the picker hands back: a position in Constant.contacts and the flag.
        Constant.contacts = new ArrayList<>(Arrays.asList(bean("Dee", "0800 333"), bean("Eve", "0900 444")));
        Constant.speedDialContactPosition = 1;
        Constant.isSpeedDialSelected = true;
        host.pause().resume();

        assertEquals("0900 444", speedDials().getString("speed_dial_num_2", null));
        assertFalse(Constant.isSpeedDialSelected);
    }

    @Test
    public void aPickOutsideTheListIsNotStoredAndWaitsForALaterPass() {
        openDialpad();
        Constant.speedDialKey = "speed_dial_num_4";
        Constant.speedDialContactPosition = 2;
        Constant.isSpeedDialSelected = true;
        Constant.contacts = new ArrayList<>(Arrays.asList(bean("Dee", "0800 333")));

        host.pause().resume();
        assertNull(speedDials().getString("speed_dial_num_4", null));
        assertTrue(Constant.isSpeedDialSelected);
    }

    static ContactBean bean(String name, String number) {
        ContactBean bean = new ContactBean();
        bean.displayName = name;
        bean.phoneNumber = number;
        return bean;
    }
}
