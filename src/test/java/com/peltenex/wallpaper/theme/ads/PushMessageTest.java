/*
 * Checks how the app's Firebase messaging service handles a received push message. A message with
 * only the notification keys it sets is posted as a notification that opens the splash screen, and
 * no work is queued. A message with a data key queues one WorkManager job and posts nothing. Each
 * test builds a bundle, passes it through receive, then inspects the shadowed NotificationManager
 * and the work queued under the worker's class name.
 */
package com.peltenex.wallpaper.theme.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.peltenex.wallpaper.theme.activity.SplashActivity;

import com.peltenex.wallpaper.theme.SyncWorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A push message as Firebase hands it to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installWorkManager() {
        // Runs before every test, so the WorkManager instance that queuedWork asks for exists for
        // this application.
        SyncWorkManager.install(app);
    }

    private void receive(Bundle message) {
        // A new service is built and created for each message, so nothing carries over between
        // receives. The bundle is wrapped in a RemoteMessage, as a delivered push would be.
        Robolectric.buildService(AdsManager$MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(message));
    }

    private List<WorkInfo> queuedWork() throws Exception {
        // Work is found by a tag equal to the worker's class name. get() blocks on the returned
        // future, which is why the helper declares Exception.
        return WorkManager.getInstance(app).getWorkInfosByTag(AdsManager$MyWorker.class.getName()).get();
    }

    @Test
    public void aNotificationMessagePostsItsTextOpeningTheSplash() throws Exception {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "New call screens are in");
        receive(message);

        // The posted notification is read back under id 0.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        // Title and text both equal the body, because the bundle sets no separate title.
        assertEquals("New call screens are in", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New call screens are in", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("fcm_default_channel", notification.getChannelId());
        // getSavedIntent returns the intent the content PendingIntent was built from, so its
        // target and flags can be checked.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // Compared with assertEquals, so any flag besides these two fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.getFlags());
        // Only the reserved keys came with it: no data, so no work is queued.
        assertTrue(queuedWork().isEmpty());
    }

    @Test
    public void aDataMessageQueuesTheWorkerAndPostsNothing() throws Exception {
        Bundle message = new Bundle();
        message.putString("from", "sender");
        message.putString("offer", "themes");
        receive(message);

        // A null here means nothing was posted under id 0.
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0));
        // Exactly one request: a single data message must queue one job, not one per key.
        assertEquals(1, queuedWork().size());
    }
}
