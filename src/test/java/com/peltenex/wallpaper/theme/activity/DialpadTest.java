/*
 * Robolectric tests of DialpadFragment as ViewMainMenuActivity hosts it: typing and deleting
 * digits, narrowing contacts by the typed digits, placing a call, and speed dials on long press.
 * setUp installs three contacts and resets the static Constant fields the dialpad and the contact
 * picker share; openDialpad must run next, since press, typed and shownNames all read the fragment
 * it finds. Speed dials live in the "speed_dial_prefs" preferences under "speed_dial_num_" plus
 * the digit, and a pick from the contact list comes back through Constant.speedDialContactPosition
 * and Constant.isSpeedDialSelected, taken up when the host resumes.
 */
package com.peltenex.wallpaper.theme.activity;

import static com.peltenex.wallpaper.theme.MainLooper.await;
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

import androidx.core.content.ContextCompat;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.Device;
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

import recents.DialpadFragment;

@RunWith(RobolectricTestRunner.class)
public class DialpadTest {

    private Application app;
    /**
     * Kept as a controller so tests can pause and resume the host, which is how a return from the
     * contact picker is staged.
     */
    private ActivityController<ViewMainMenuActivity> host;
    /**
     * Set by openDialpad; null until then.
     */
    private DialpadFragment dialpad;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The stored numbers carry a dash, brackets and spaces, so digit matching has to see past
        // them.
        Device.install(new String[]{"1", "Ann", "555-0101", null}, new String[]{"2", "Bob", "(555) 0199", null},
                new String[]{"3", "Cid", "777 1234", null});
        // Constant's fields are static, so they are reset here so that no value set by another
        // test reaches this one.
        Constant.contacts = new ArrayList<>();
        Constant.isSpeedDialSelected = false;
        Constant.speedDialKey = null;
    }

    /** The contacts page loads the contacts; the keypad button opens the dialpad over the pages. */
    private void openDialpad() throws InterruptedException {
        // setup() runs the host through create, start and resume.
        host = Robolectric.buildActivity(ViewMainMenuActivity.class).setup();
        // The menu opens on the recents page; the contacts page loads once it is the current one.
        host.get().binding.llContacts.performClick();
        // 0 is PackageManager.PERMISSION_GRANTED; without the permission the contacts never load,
        // and waiting for them would only time out.
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.READ_CONTACTS) == 0) {
            await(() -> Constant.contacts.size() == 3);
        }
        host.get().binding.imgKeyPad.performClick();
        // Runs the posted fragment transaction so that the dialpad is attached before
        // findFragmentById looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        dialpad = (DialpadFragment) host.get().getSupportFragmentManager().findFragmentById(R.id.main_lay_container);
        assertEquals(View.VISIBLE, host.get().binding.mainLayContainer.getVisibility());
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
        // Polls up to 200 times, 10 ms apart (about 2 s), running the main looper each time, until
        // the adapter holds the expected count; if it never does, the rows shown are returned
        // anyway so the caller's assertEquals reports the difference.
        for (int i = 0; i < 200 && dialpad.adapter.getItemCount() != expectedCount; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        // The adapter's rows are ContactBeans; only their display names are compared.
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
        // With nothing typed, all three contacts show, in the order Ann, Bob, Cid.
        assertEquals(Arrays.asList("Ann", "Bob", "Cid"), shownNames(3));

        // "555010" matches Ann's 555-0101 (digits 5550101) but neither Bob's 5550199 nor Cid's
        // 7771234.
        press(R.id.btn5, R.id.btn5, R.id.btn5, R.id.btn0, R.id.btn1, R.id.btn0);
        assertEquals("555010", typed());
        // Spaces, dashes and brackets of a stored number do not stop a match.
        assertEquals(Arrays.asList("Ann"), shownNames(1));

        // Two deletes leave "5550", which both 5550101 and 5550199 contain, so Bob comes back.
        press(R.id.btnclear, R.id.btnclear);
        assertEquals("5550", typed());
        assertEquals(Arrays.asList("Ann", "Bob"), shownNames(2));

        // Star and hash are typed like digits; no stored number contains them, so no row is left.
        press(R.id.btnStar, R.id.btnHash);
        assertEquals("5550*#", typed());
        assertEquals(new ArrayList<String>(), shownNames(0));

        // The back arrow closes the dialpad over the main menu's pages.
        press(R.id.ivBack);
        assertEquals(View.GONE, host.get().binding.mainLayContainer.getVisibility());
        assertEquals(View.VISIBLE, host.get().binding.rlMain.getVisibility());
    }

    @Test
    public void deleteRemovesTheLastDigitAndHoldingItClearsTheNumber() throws InterruptedException {
        openDialpad();
        press(R.id.btn1, R.id.btn2, R.id.btn3);

        press(R.id.btnclear);
        assertEquals("12", typed());
        // Three deletes on "12": two clear it and the third, on an empty field, leaves it empty.
        press(R.id.btnclear, R.id.btnclear, R.id.btnclear);
        assertEquals("", typed());

        press(R.id.btn4, R.id.btn5);
        View clear = dialpad.requireView().findViewById(R.id.btnclear);
        // Only a down event is sent, never an up, so the key stays held; advancing the main
        // looper's clock by 1 s lets the long-press handling run, which clears the whole "45".
        clear.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", typed());
    }

    @Test
    public void withoutContactsPermissionTheDialpadStillTakesDigits() throws InterruptedException {
        // Denied after setUp granted it, so openDialpad skips the wait for contacts.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        openDialpad();

        press(R.id.btn7);
        assertEquals("7", typed());
        // No adapter is made without the permission, yet digits are still typed.
        assertNull(dialpad.adapter);
    }

    @Test
    public void callPlacesACallToTheTypedNumberThroughTelecom() throws InterruptedException {
        // Sets up a device that can place the call itself: both permissions, the app as default
        // dialer, one enabled call-provider account as the default for tel: and one active
        // subscription.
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

        // The typed digits 5512 become the tel: address of the call placed through Telecom.
        assertEquals(Uri.fromParts("tel", "5512", null), shadowOf(telecom).getLastOutgoingCall().address);
    }

    @Test
    public void callAsksForThePermissionFirstAndHandsOffWhenAnotherAppIsTheDialer() throws InterruptedException {
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        // Another app is the default dialer and CALL_PHONE is not granted here, so the first press
        // only asks for it.
        shadowOf(telecom).setDefaultDialerPackage("com.android.dialer");
        openDialpad();
        press(R.id.btn9, R.id.btnCall);
        // The permission request made through the host carries code 103, and no call reaches
        // Telecom.
        assertEquals(103, shadowOf(host.get()).getLastRequestedPermission().requestCode);
        assertTrue(shadowOf(telecom).getAllOutgoingCalls().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the number still typed ("9") is handed off as an
        // ACTION_CALL intent instead of a call through Telecom.
        press(R.id.btnCall);
        Intent call = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9", call.getDataString());
    }

    @Test
    public void aLongPressOn0StarOrHashRefusesAndOnAnAssignedDigitOpensItsDialog() throws InterruptedException {
        // Digit 2 gets a speed dial before the dialpad opens; commit() writes it at once.
        speedDials().edit().putString("speed_dial_num_2", "0700111222").commit();
        openDialpad();

        // 0 and # refuse with a toast, open no dialog and type nothing.
        dialpad.requireView().findViewById(R.id.btn0).performLongClick();
        assertEquals("0 can not be set on speed dial", ShadowToast.getTextOfLatestToast());
        dialpad.requireView().findViewById(R.id.btnHash).performLongClick();
        assertEquals("# can not be set on speed dial", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", typed());

        // 3 has no entry, so it only shows a toast.
        dialpad.requireView().findViewById(R.id.btn3).performLongClick();
        assertEquals("No Speed Dialer Assigned", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // An assigned digit opens a dialog that names its number, with tv_cancel labelled Edit and
        // tv_set labelled Call.
        dialpad.requireView().findViewById(R.id.btn2).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Speed dial for 0700111222", ((TextView) dialog.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("Edit", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("Call", ((TextView) dialog.findViewById(R.id.tv_set)).getText().toString());
    }

    @Test
    public void aContactPickedForADigitIsStoredUnderThatDigit() throws InterruptedException {
        speedDials().edit().putString("speed_dial_num_2", "0700111222").commit();
        openDialpad();
        dialpad.requireView().findViewById(R.id.btn2).performLongClick();
        // Edit (tv_cancel) starts the contact picker marked as coming from a speed dial, and the
        // host stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        Intent picker = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ViewContactListNewActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("speedDialCall", picker.getStringExtra("from"));
        assertFalse(host.get().isFinishing());

        // What the picker hands back: Bob's position in Constant.contacts and the flag.
        Constant.speedDialContactPosition = 1;
        Constant.isSpeedDialSelected = true;
        // Resuming the host is when the dialpad takes the pick up.
        host.pause().resume();

        // Bob's number is stored as formatted, under the key of digit 2, the digit whose dialog
        // led to the picker.
        assertEquals("(555) 0199", speedDials().getString("speed_dial_num_2", null));
        // The flag is cleared once the pick is stored.
        assertFalse(Constant.isSpeedDialSelected);
    }

    @Test
    public void aPickOutsideTheListIsNotStoredAndWaitsForALaterPass() throws InterruptedException {
        openDialpad();
        Constant.speedDialKey = "speed_dial_num_4";
        // Position 3 is one past the last index of the three contacts, 0 to 2.
        Constant.speedDialContactPosition = 3;
        Constant.isSpeedDialSelected = true;

        host.pause().resume();
        // Nothing is stored and the flag stays set, so the pick is still pending on a later
        // resume.
        assertNull(speedDials().getString("speed_dial_num_4", null));
        assertTrue(Constant.isSpeedDialSelected);
    }
}
