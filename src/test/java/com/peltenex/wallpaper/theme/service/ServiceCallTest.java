/*
 * Drives the call service as Telecom would. Calls are added in a state, changed, merged and
 * removed, and the tests check what each step produces: incoming, ongoing and missed-call
 * notifications (ids 4242, 4243, 4244), the call screen and its button styles, the caller
 * announcement, the remind-me flow, and the after-call card. Each action taken on a call is
 * recorded by name in commands, so a button's effect on the call is checked as an ordered list.
 * openCallScreen takes the activity intent the service started and builds the screen from it, then
 * waits until the known caller's name is shown.
 */
package com.peltenex.wallpaper.theme.service;

import static com.peltenex.wallpaper.theme.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.CallLog;
import android.speech.tts.TextToSpeech;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.DisconnectCause;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.Device;
import com.peltenex.wallpaper.theme.activity.CallInformationActivity;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;
import com.peltenex.wallpaper.theme.utils.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The call service as Telecom drives it: calls are added, change state and are removed.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCallTest {

    /**
     * Telecom.add and Telecom.conference append the name of each method called on their calls
     * here, in call order. It starts empty for every test.
     */
    private final List<String> commands = new ArrayList<>();
    private Application app;
    private ServiceCall service;

    @Before
    public void bindService() {
        app = RuntimeEnvironment.getApplication();
        service = Telecom.bind(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
        // Earpiece and speaker are the supported routes, so the speaker button can switch between
        // them.
        shadowOf(service).setSupportedRouteMask(CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER);
    }

    private Call add(String number, int state) throws Exception {
        return Telecom.add(service, number, state, commands);
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private String text(Notification notification, int viewId) {
        // contentView is a RemoteViews layout. Applying it inflates real views so their text can
        // be read.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    private ParentCallActivity openCallScreen() throws InterruptedException {
        // Runs the service's pending work so the start of the call screen has been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ParentCallActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ParentCallActivity> controller = Robolectric.buildActivity(ParentCallActivity.class, started).setup();
        ParentCallActivity screen = controller.get();
        // The name is filled in only after the contact lookup, so the helper waits until it
        // matches.
        await(() -> Telecom.KNOWN_NAME.equals(screen.contactNameText.getText().toString()));
        return screen;
    }

    @Test
    public void incomingCallPostsItsNotificationAndOpensTheCallScreenWithTheCaller() throws Exception {
        add(Telecom.KNOWN, Call.STATE_RINGING);
        await(() -> notification(4242) != null);

        Notification incoming = notification(4242);
        // The custom layout puts the contact name in pop_name and the number in pop_number.
        assertEquals(Telecom.KNOWN_NAME, text(incoming, R.id.pop_name));
        assertEquals(Telecom.KNOWN, text(incoming, R.id.pop_number));
        // The full-screen intent targets the call screen, so a ringing call can open it over other
        // apps.
        assertEquals(ParentCallActivity.class.getName(),
                shadowOf(incoming.fullScreenIntent).getSavedIntent().getComponent().getClassName());

        ParentCallActivity screen = openCallScreen();
        assertEquals(Telecom.KNOWN, screen.contactNumberText.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.incoming_call_layout).getVisibility());
        // Before an answer, the timer field shows the ringing string.
        assertEquals(app.getString(R.string.ringing), screen.callTimer.getText().toString());
    }

    @Test
    public void unknownCallerShowsTheNumberInTheNotification() throws Exception {
        add("5550199", Call.STATE_RINGING);
        await(() -> notification(4242) != null);
        // With no contact match, the name slot shows the number itself.
        assertEquals("5550199", text(notification(4242), R.id.pop_name));
    }

    @Test
    public void anIncomingCallerIsAnnouncedAsTheAnnouncerSettingsSay() throws Exception {
        new Preference(app).editor.putBoolean("is_caller_name", true)
                .putString("say_before_str", "Call from ").putString("say_after_str", " now").commit();
        add(Telecom.KNOWN, Call.STATE_RINGING);
        ContactsApplication application = (ContactsApplication) app;
        // The first announcer of the test is awaited, so a non-null one is enough here.
        await(() -> application.speechAnnouncer != null);

        TextToSpeech engine = application.speechAnnouncer.engine;
        // Reports init success by hand, since the Robolectric engine never does.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The prefix " Call from " part and the suffix " now" wrap the contact name with no extra
        // spaces added.
        assertEquals("Call from Ada Lovelace now", shadowOf(engine).getLastSpokenText());
    }

    @Test
    public void answerAndDeclineOnTheCallScreenReachTheCall() throws Exception {
        add(Telecom.KNOWN, Call.STATE_RINGING);
        ParentCallActivity screen = openCallScreen();
        // With no button style stored, the default button row is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_main_call_btn_theme).getVisibility());

        screen.findViewById(R.id.btn_answer).performClick();
        screen.findViewById(R.id.btn_decline).performClick();
        // Each click reaches the call once, in click order.
        assertEquals(List.of("answerCall", "rejectCall"), commands);
    }

    /** The ringing part shows the chosen call button style from its unzipped folder, and its buttons reach the call. */
    @Test
    public void theRingingCallScreenShowsTheChosenCallButtonStyle() throws Exception {
        // Builds the style6 folder the screen loads its animations from.
        File style = new File(app.getFilesDir(), "call_btn/unzip/style6");
        style.mkdirs();
        for (String name : new String[]{"incoming_answer.json", "incoming_decline.json"}) {
            // Each file is a minimal animation whose width is set to its file name's length. That
            // makes "incoming_decline.json" 21 wide and "incoming_answer.json" 20, so the loaded
            // width tells which file was used.
            Files.writeString(new File(style, name).toPath(), "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":" + name.length() + ",\"h\":64,\"layers\":[]}");
        }
        new Preference(app).editor.putString("call_btn_style", "style6").commit();
        add(Telecom.KNOWN, Call.STATE_RINGING);
        ParentCallActivity screen = openCallScreen();
        LottieAnimationView accept = screen.findViewById(R.id.anim_iv_accept);
        LottieAnimationView decline = screen.findViewById(R.id.anim_iv_decline);
        // The animations load asynchronously, so both compositions are awaited.
        await(() -> accept.getComposition() != null && decline.getComposition() != null);
        // A width of 21 shows the decline view loaded the decline file and not the answer file.
        assertEquals("incoming_decline.json".length(), decline.getComposition().getBounds().width());
        // When a style is chosen, the default button row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main_call_btn_theme).getVisibility());

        accept.performClick();
        decline.performClick();
        // The styled buttons reach the call just as the default ones do.
        assertEquals(List.of("answerCall", "rejectCall"), commands);

        File images = new File(app.getFilesDir(), "call_btn/unzip/style3");
        images.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(images, "incoming_answer.webp"))) {
            // An 8 by 8 bitmap is written as the style3 answer image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new Preference(app).editor.putString("call_btn_style", "style3").commit();
        // Built without a call intent, because this only checks how the image style is drawn.
        ParentCallActivity imageStyle = Robolectric.buildActivity(ParentCallActivity.class).setup().get();
        assertEquals(View.VISIBLE, imageStyle.findViewById(R.id.ll_call_btn_theme).getVisibility());
        ImageView answer = imageStyle.findViewById(R.id.answer_button);
        // The image loads asynchronously, so the test waits for a bitmap drawable.
        await(() -> answer.getDrawable() instanceof BitmapDrawable);
    }

    /** Remind me: cancel keeps the call ringing; a time declines the call and reminds of the caller once it has passed. */
    @Test
    public void remindMeDeclinesTheCallAndRemindsOfTheCallerWhenTheTimeHasPassed() throws Exception {
        add(Telecom.KNOWN, Call.STATE_RINGING);
        ParentCallActivity screen = openCallScreen();
        screen.findViewById(R.id.btn_remind_me).performClick();
        // Each click on remind-me opens a new dialog, and the latest one is used.
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.findViewById(R.id.tv_cancel).performClick();
        assertFalse(cancelled.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.incoming_call_layout).getVisibility());
        // Cancelling sends nothing to the call and leaves the incoming layout shown.
        assertEquals(List.of(), commands);

        screen.findViewById(R.id.btn_remind_me).performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        remind.findViewById(R.id.tv_10_min).performClick();
        assertFalse(remind.isShowing());
        // Choosing a time rejects the ringing call.
        assertEquals(List.of("rejectCall"), commands);

        Intent reminder = shadowOf(app).getNextStartedService();
        // Other services may start first, so started services are popped until the reminder
        // service comes up.
        while (!ServiceNotification.class.getName().equals(reminder.getComponent().getClassName())) {
            reminder = shadowOf(app).getNextStartedService();
        }
        // A started service is not run by itself here, so the recorded intent is used to create it
        // and start its command.
        Robolectric.buildService(ServiceNotification.class, reminder).create().startCommand(0, 1);
        // At one millisecond short of ten minutes no reminder is posted yet. The extra millisecond
        // brings it up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).minusMillis(1));
        assertNull(notification(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The title names the contact and the text holds the number.
        assertEquals("Call back reminder for " + Telecom.KNOWN_NAME, notification(1).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Telecom.KNOWN, notification(1).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void theIncomingNotificationButtonsReachTheCall() throws Exception {
        add(Telecom.KNOWN, Call.STATE_RINGING);
        await(() -> notification(4242) != null);

        Robolectric.buildService(ServiceNotificationHandler.class,
                new Intent().setAction("com.example.CallerId.action.ACCEPT_CALL")).create().startCommand(0, 1);
        // A distinct start id is used for each command, as the system would give.
        Robolectric.buildService(ServiceNotificationHandler.class,
                new Intent().setAction("com.example.CallerId.action.DECLINE_CALL")).create().startCommand(0, 2);
        // The notification actions reach the call in the same order as the screen buttons.
        assertEquals(List.of("answerCall", "rejectCall"), commands);
    }

    @Test
    public void anActiveCallGetsTheOngoingNotificationAndItsButtonsReachTheCallAndTheAudio() throws Exception {
        Call call = add(Telecom.KNOWN, Call.STATE_RINGING);
        ParentCallActivity screen = openCallScreen();

        // Sets the active state and a connect time, then fires the state-change callback so the
        // service reacts.
        Telecom.change(call, Call.STATE_ACTIVE, System.currentTimeMillis(), null);
        shadowOf(call).triggerStateChanged(Call.STATE_ACTIVE);
        await(() -> notification(4243) != null);
        assertEquals(Telecom.KNOWN_NAME, notification(4243).extras.getString(Notification.EXTRA_TITLE));
        // The ongoing notification takes the place of the incoming one.
        assertNull(notification(4242));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ongoing_call_layout).getVisibility());

        screen.findViewById(R.id.btn_hold).performClick();
        screen.findViewById(R.id.btn_keypad).performClick();
        ((android.view.ViewGroup) screen.findViewById(R.id.keypad_layout)).getChildAt(0).performClick();
        screen.findViewById(R.id.btn_end_call).performClick();
        // Hold, key, then end call, in exactly this order.
        assertEquals(List.of("holdCall", "playDtmfTone", "stopDtmfTone", "disconnectCall"), commands);

        screen.findViewById(R.id.btn_mute).performClick();
        // Mute and speaker change the service's audio state, not the call, so they are checked
        // there rather than in commands.
        assertTrue(service.getCallAudioState().isMuted());
        screen.findViewById(R.id.btn_speaker).performClick();
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.getCallAudioState().getRoute());
        screen.findViewById(R.id.btn_speaker).performClick();
        // A second tap on speaker returns the route to earpiece.
        assertEquals(CallAudioState.ROUTE_WIRED_OR_EARPIECE, service.getCallAudioState().getRoute());
    }

    @Test
    public void aCallThatEndsUnansweredPostsTheMissedCallNotification() throws Exception {
        Call call = add(Telecom.KNOWN, Call.STATE_RINGING);
        // Seeds a missed entry in the call log for the caller.
        Device.call(Telecom.KNOWN, CallLog.Calls.MISSED_TYPE, 1000L, "0");

        Telecom.change(call, Call.STATE_DISCONNECTED, 0, new DisconnectCause(DisconnectCause.MISSED));
        Telecom.remove(service, call);
        await(() -> notification(4244) != null);

        Notification missed = notification(4244);
        assertEquals("Missed Call", missed.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Telecom.KNOWN, missed.extras.getString(Notification.EXTRA_TEXT));
        // A single missed call has two action buttons.
        assertEquals(2, missed.actions.length);
        Intent opens = shadowOf(missed.contentIntent).getSavedIntent();
        assertEquals("com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity", opens.getComponent().getClassName());
        // The content intent opens the main menu with checkAddCall set.
        assertTrue(opens.getBooleanExtra("checkAddCall", false));
        // The incoming notification is cleared when the call is missed.
        assertNull(notification(4242));
    }

    @Test
    public void anEndedCallOpensTheAfterCallCardWhenTheAppMayDrawOverOthers() throws Exception {
        // Cards open only when the app may draw over other apps.
        ShadowSettings.setCanDrawOverlays(true);
        Call call = add(Telecom.KNOWN, Call.STATE_ACTIVE);
        // Clears the activities started by adding the call, so the next one read is the card.
        shadowOf(app).clearNextStartedActivities();

        // A connect time 65 seconds ago gives a duration shown as minutes and seconds: 65 s reads
        // "01:05".
        long connected = System.currentTimeMillis() - 65_000;
        Telecom.change(call, Call.STATE_DISCONNECTED, connected, new DisconnectCause(DisconnectCause.LOCAL));
        Telecom.remove(service, call);

        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(CallInformationActivity.class.getName(), card.getComponent().getClassName());
        CallInformationActivity screen = Robolectric.buildActivity(CallInformationActivity.class, card).setup().get();
        assertEquals(Telecom.KNOWN_NAME, screen.nameView.getText().toString());
        assertEquals(Telecom.KNOWN, screen.numberView.getText().toString());
        assertEquals("01:05", screen.durationView.getText().toString());
    }

    @Test
    public void aMergedConferenceIsTheOneCallOnTheScreenAndOnlyItsCallersOpenCards() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // The first call is held and the second active, so the screen shows the held call's
        // details and the merge button.
        Call first = add(Telecom.KNOWN, Call.STATE_HOLDING);
        ParentCallActivity screen = openCallScreen();
        Call second = add("5550199", Call.STATE_ACTIVE);
        // Advances the clock 100 ms so delayed screen updates can run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> screen.holdDetailsGroup.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_merge).getVisibility());

        // Merging puts both calls under one conference call, which becomes the screen's one call.
        Call conference = Telecom.conference(service, commands, first, second);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> "Conference Call".equals(screen.contactNameText.getText().toString()));
        assertEquals(View.GONE, screen.holdDetailsGroup.getVisibility());
        // The merge button becomes INVISIBLE rather than GONE, and the assert checks for exactly
        // that.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_merge).getVisibility());

        shadowOf(app).clearNextStartedActivities();
        List<String> cards = new ArrayList<>();
        for (Call call : List.of(first, second, conference)) {
            Telecom.remove(service, call);
            Intent card = shadowOf(app).getNextStartedActivity();
            // "none" marks a removal that opened no card.
            cards.add(card == null ? "none" : card.getStringExtra("number"));
        }
        // Each former participant opens a card with its own number. The conference itself opens
        // none.
        assertEquals(List.of(Telecom.KNOWN, "5550199", "none"), cards);
    }

    @Test
    public void withoutOverlayPermissionNoCardOpens() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        Call call = add(Telecom.KNOWN, Call.STATE_ACTIVE);
        shadowOf(app).clearNextStartedActivities();
        Telecom.change(call, Call.STATE_DISCONNECTED, 0, new DisconnectCause(DisconnectCause.LOCAL));
        // onCallRemoved is called straight on the service. With overlays denied, no activity may
        // start.
        service.onCallRemoved(call);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
