/*
 * Robolectric tests drive the fake-call settings page and its caller, schedule and ringtone
 * screens through real clicks, then check view visibility, stored SharedPref values and the
 * intents or services each click starts. Every test starts from setUp, which binds SharedPref to
 * the test application before any screen is built. Permission state is set through Robolectric
 * shadows before a screen is opened, because the asserts read the panel the screen chose on
 * opening; the schedule screen's later re-check is reached by delivering an activity result.
 * Hand-offs from other screens, such as the contact picker's result, are simulated by writing the
 * static Constant fields and cycling the activity through pause and resume.
 */
package com.peltenex.wallpaper.theme.activity;

import static com.peltenex.wallpaper.theme.MainLooper.idle;
import static com.peltenex.wallpaper.theme.activity.SettingsTestSupport.nextStarted;
import static com.peltenex.wallpaper.theme.activity.SettingsTestSupport.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.ContactBean;
import com.peltenex.wallpaper.theme.service.ServiceFakeCall;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/**
 * The fake-call settings page and the three screens it opens: caller details, the schedule and
 * the fake ringtone.
 */
@RunWith(RobolectricTestRunner.class)
public class FakeCallSetupTest {
    /**
     * The Robolectric application, fetched again for each test; its shadow grants runtime
     * permissions and records started services.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The instance is discarded; it is built for its effect on the static SharedPref getters
        // and putters that the tests and the screens call afterwards.
        new SharedPref(app);
    }

    /** With media and overlay access the page shows its menu, and each row opens its screen. */
    @Test
    public void theSettingsPageOpensCallerDetailsScheduleAndRingtone() {
        // Media and overlay access are both set before the page opens, since the asserts below
        // check which of the menu and the permission panel it chose when it opened.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ShadowSettings.setCanDrawOverlays(true);
        SettingDetailActivity page = openDetail(9);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_lay).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_permission).getVisibility());

        // Parallel arrays: index i pairs a clickable row id with the activity it must start, so
        // row 0, caller info, must start the caller-information screen.
        int[][] rows = {{R.id.tv_caller_info}, {R.id.tv_schedule_call}, {R.id.tv_set_ringtone}};
        Class<?>[] screens = {ViewFakeCallerInformationActivity.class, ViewFakeScheduledCallsActivity.class, ViewSetFakeRingtoneActivity.class};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i][0]).performClick();
            // idle() drains the main looper after each click, so work the click posts has run
            // before the started intent is read; each pass consumes exactly one started intent.
            idle();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    /** Without the overlay permission the permission panel takes the menu's place. */
    @Test
    public void withoutOverlayAccessThePageAsksForPermission() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ShadowSettings.setCanDrawOverlays(false);
        SettingDetailActivity page = openDetail(9);
        assertEquals(View.GONE, page.findViewById(R.id.ll_lay).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_permission).getVisibility());

        page.findViewById(R.id.btn_grant_permission).performClick();
        // The grant button is expected to use a for-result start, so the intent comes from the
        // for-result queue rather than from nextStarted().
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
    }

    /** A typed caller is stored on Save (then the success screen) and shown when the screen opens again. */
    @Test
    public void aTypedCallerIsStoredAndShownAgain() {
        ViewFakeCallerInformationActivity screen = Robolectric.buildActivity(ViewFakeCallerInformationActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.et_caller_name);
        EditText number = screen.findViewById(R.id.et_caller_number);
        // With nothing stored yet, the fields hold the screen's default caller, "Boss" and
        // "1111111".
        assertEquals("Boss", name.getText().toString());
        assertEquals("1111111", number.getText().toString());

        name.setText("Mum");
        number.setText("5550100");
        screen.findViewById(R.id.rl_save_announcer).performClick();
        idle();

        // Save writes under fake_caller_name and fake_caller_number, the same keys that the
        // incoming-call tests seed, then starts the success screen tagged FakeCallerInfo and
        // finishes itself.
        assertEquals("Mum", SharedPref.getString("fake_caller_name"));
        assertEquals("5550100", SharedPref.getString("fake_caller_number"));
        Intent success = nextStarted();
        assertEquals(SuccessFunctionActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("FakeCallerInfo", success.getStringExtra("fromSuccess"));
        assertTrue(screen.isFinishing());

        // A second, freshly built screen shows the values come back from storage and not from the
        // first screen's views.
        ViewFakeCallerInformationActivity again = Robolectric.buildActivity(ViewFakeCallerInformationActivity.class).setup().get();
        assertEquals("Mum", ((EditText) again.findViewById(R.id.et_caller_name)).getText().toString());
        assertEquals("5550100", ((EditText) again.findViewById(R.id.et_caller_number)).getText().toString());
    }

    /** Import opens the picker for a fake call; the contact it hands back fills the fields once. */
    @Test
    public void aPickedContactFillsTheCallerOnce() {
        // The controller is kept so the test can pause and resume this same screen later.
        ActivityController<ViewFakeCallerInformationActivity> controller = Robolectric.buildActivity(ViewFakeCallerInformationActivity.class).setup();
        ViewFakeCallerInformationActivity screen = controller.get();
        screen.findViewById(R.id.tv_import_contact).performClick();
        Intent picker = nextStarted();
        assertEquals(ViewContactListNewActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("fakeCall", picker.getStringExtra("from"));

        // What the picker hands back: the list, the picked row and the flag.
        ContactBean other = new ContactBean();
        ContactBean picked = new ContactBean();
        picked.displayName = "Dr Lee";
        picked.phoneNumber = "5550199";
        // Constant.contacts is static and also filled by the picker tests, so it is cleared first;
        // the picked contact is put at index 1, so a screen that ignored selectedContactPosition
        // and read index 0 would get the empty bean.
        Constant.contacts.clear();
        Constant.contacts.add(other);
        Constant.contacts.add(picked);
        Constant.selectedContactPosition = 1;
        Constant.isContactSelected = true;
        // Pause then resume stands in for coming back from the picker; the screen is expected to
        // read the Constant fields on resume.
        controller.pause().resume();

        EditText name = screen.findViewById(R.id.et_caller_name);
        assertEquals("Dr Lee", name.getText().toString());
        assertEquals("5550199", ((EditText) screen.findViewById(R.id.et_caller_number)).getText().toString());
        // The flag is cleared once used, which is why the second pause and resume below keep the
        // edited name instead of writing the picked contact over it again.
        assertFalse(Constant.isContactSelected);
        name.setText("Dr Lee (work)");
        controller.pause().resume();
        assertEquals("Dr Lee (work)", name.getText().toString());
    }

    /** Each delay label starts ServiceFakeCall with the seconds it names, and the screen closes. */
    @Test
    public void eachDelayIsSentAsTheDelayItsLabelSays() {
        // Pairs of label id and the seconds ServiceFakeCall must receive in the fake_call_time
        // extra; for example the 5 min label maps to 300.
        int[][] labelToSeconds = {{R.id.tv_10_sec, 10}, {R.id.tv_30_sec, 30}, {R.id.tv_1_min, 60},
                {R.id.tv_5_min, 300}, {R.id.tv_15_min, 900}, {R.id.tv_30_min, 1800}};
        for (int[] pair : labelToSeconds) {
            // A fresh screen for each delay, because each click finishes the screen it was made
            // on.
            ViewFakeScheduledCallsActivity screen = Robolectric.buildActivity(ViewFakeScheduledCallsActivity.class).setup().get();
            screen.findViewById(pair[0]).performClick();
            // getNextStartedService removes one intent from the application's queue, so each pass
            // sees only the service its own click started.
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(ServiceFakeCall.class.getName(), started.getComponent().getClassName());
            // A default of -1 makes a missing extra fail the assert instead of reading as a valid
            // value.
            assertEquals(pair[1], started.getIntExtra("fake_call_time", -1));
            assertTrue(screen.isFinishing());
        }
    }

    /** Without write-settings access the schedule shows the grant panel; coming back with it granted shows the delays. */
    @Test
    public void withoutWriteSettingsTheScheduleAsksForItFirst() {
        // MODE_ERRORED for OP_WRITE_SETTINGS under this app's uid and package makes the
        // write-settings check fail, so the screen must open on its grant panel.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ViewFakeScheduledCallsActivity screen = Robolectric.buildActivity(ViewFakeScheduledCallsActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.nestedScrollView).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_permission).getVisibility());

        screen.findViewById(R.id.btn_grant_permission).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        // This first result arrives while access is still denied, so the panel must stay; the
        // second, after access is allowed, swaps to the delays. Both results are RESULT_CANCELED,
        // so the screen is shown to re-check access rather than trust the result code.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_permission).getVisibility());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nestedScrollView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_permission).getVisibility());
    }

    /** The ticks follow the stored choice: default ticks default and stores false; a chosen song ticks "choose"; choosing opens the song picker. */
    @Test
    public void theRingtoneScreenTicksTheStoredChoiceAndOpensThePicker() {
        // Stored true is the chosen-song option on this screen, so the choose tick shows and the
        // default tick hides.
        SharedPref.putBoolean("is_default_ring", true);
        ActivityController<ViewSetFakeRingtoneActivity> controller = Robolectric.buildActivity(ViewSetFakeRingtoneActivity.class).setup();
        ViewSetFakeRingtoneActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_select_choose).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_select_default).getVisibility());

        // Tapping the default row stores false and swaps the ticks; the pause and resume after it
        // check that the ticks, redrawn on resume, still show default.
        screen.findViewById(R.id.tv_default_ring).performClick();
        assertFalse(SharedPref.getBoolean("is_default_ring"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_select_default).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_select_choose).getVisibility());
        controller.pause().resume();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_select_default).getVisibility());

        // Choosing a song only opens the song picker; idle() lets the start be recorded before it
        // is read.
        screen.findViewById(R.id.tv_choose_ring).performClick();
        idle();
        assertEquals(ViewSelectRingtoneActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
