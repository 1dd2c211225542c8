/*
 * Checks three rules of the call service as Telecom drives it. A ringing call's notification goes
 * once the call has ended. Missed calls grow into one counted notification that resets when
 * dismissed. The call screen finishes when its last call is removed. Calls are added, changed and
 * removed through the Telecom helper on a service bound with contacts and call-log access, and the
 * notifications are read by id from the shadowed NotificationManager.
 */
package com.peltenex.wallpaper.theme.service;

import static com.peltenex.wallpaper.theme.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.telecom.Call;
import android.telecom.DisconnectCause;

import com.peltenex.wallpaper.theme.Device;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The rules the call chain rests on: stale notifications go, the missed-call count grows and is
 * reset, and the call screen closes with the last call.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRulesTest {

    private Application app;
    private ServiceCall service;

    @Before
    public void bindService() {
        app = RuntimeEnvironment.getApplication();
        // READ_CALL_LOG is granted as well, so the missed-call notification can use the call log
        // seeded in the test.
        service = Telecom.bind(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private Call ring(String number) throws Exception {
        // A throwaway command list is passed, because these tests do not check which methods were
        // called on the call.
        return Telecom.add(service, number, Call.STATE_RINGING, new ArrayList<>());
    }

    private void endUnanswered(Call call) {
        // The state changes to disconnected with a MISSED cause before removal, so the service
        // sees an unanswered end when the call is removed.
        Telecom.change(call, Call.STATE_DISCONNECTED, 0, new DisconnectCause(DisconnectCause.MISSED));
        Telecom.remove(service, call);
    }

    @Test
    public void theIncomingNotificationGoesOnceItsCallHasEnded() throws Exception {
        Call call = ring(Telecom.KNOWN);
        // 4242 is the incoming-call notification id.
        await(() -> notification(4242) != null);

        // Telecom reports the end, but the call is still listed: the timeout check clears it.
        Telecom.change(call, Call.STATE_DISCONNECTED, 0, null);
        // Advances the main looper's clock three seconds so delayed tasks due in that window run
        // without the call being removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(notification(4242));
    }

    @Test
    public void missedCallsAreCountedUntilTheNotificationIsDismissed() throws Exception {
        // Seeds the call log with a missed entry for each number that rings below.
        Device.call("5550111", CallLog.Calls.MISSED_TYPE, 2000L, "0");
        Device.call(Telecom.KNOWN, CallLog.Calls.MISSED_TYPE, 1000L, "0");
        endUnanswered(ring("5550111"));
        await(() -> notification(4244) != null);
        // A single missed call shows the caller's number as its text.
        assertEquals("5550111", notification(4244).extras.getString(Notification.EXTRA_TEXT));

        endUnanswered(ring(Telecom.KNOWN));
        // The second missed call updates the notification under the same id 4244, so the test
        // waits for the title to change and not for a new notification.
        await(() -> "Missed Calls".equals(notification(4244).extras.getString(Notification.EXTRA_TITLE)));
        assertEquals("2 Missed calls", notification(4244).extras.getString(Notification.EXTRA_TEXT));
        // The counted form has no action buttons, unlike the single missed-call notification.
        assertNull(notification(4244).actions);

        // Sends the DELETE action to ServiceNotificationHandler, as dismissing the notification
        // would.
        Robolectric.buildService(ServiceNotificationHandler.class,
                new Intent().setAction("com.example.CallerId.action.DELETE")).create().startCommand(0, 1);
        assertNull(notification(4244));
        endUnanswered(ring(Telecom.KNOWN));
        await(() -> notification(4244) != null);
        // After the reset, the next missed call starts again from the single "Missed Call" form.
        assertEquals("Missed Call", notification(4244).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void theCallScreenClosesWithTheLastCall() throws Exception {
        Call call = ring(Telecom.KNOWN);
        shadowOf(Looper.getMainLooper()).idle();
        // The ring leaves the call screen's intent as the next started activity, and the screen is
        // built from it.
        Intent started = shadowOf(app).getNextStartedActivity();
        ParentCallActivity screen = Robolectric.buildActivity(ParentCallActivity.class, started).setup().get();
        // The screen is waited on until the caller's name has filled in, before the call ends.
        await(() -> screen.contactNameText.getText().length() > 0);
        assertFalse(screen.isFinishing());

        Telecom.change(call, Call.STATE_DISCONNECTED, 0, new DisconnectCause(DisconnectCause.REJECTED));
        Telecom.remove(service, call);
        // Removing the only call must finish the screen, so the wait ends only once it is
        // finishing.
        await(screen::isFinishing);
    }
}
