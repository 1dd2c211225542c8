/*
 * Runs ReminderWorker through WorkManager with call details as input data and checks the reminder
 * notification it posts under id 1. The notification's content intent holds a stack of intents:
 * the root starts a fresh task and the last opens the main menu with the call's number. A second
 * run replaces the first reminder instead of adding one, and an empty name falls back to the
 * number.
 */
package com.peltenex.wallpaper.theme.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;

import com.peltenex.wallpaper.theme.SyncWorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reminder worker run by WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class ReminderWorkerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Before
    public void installWorkManager() {
        // WorkManager has to be installed for this application before run can get an instance.
        SyncWorkManager.install(app);
    }

    private void run(Data input) throws Exception {
        // The input data holds only "callNumber" and "callName", the keys the worker reads.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ReminderWorker.class).setInputData(input).build();
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.enqueue(request);
        // Idling the main looper lets the enqueued work run before its state is checked.
        shadowOf(app.getMainLooper()).idle();
        // Asserting SUCCEEDED makes a failing worker fail the test here, before the notification
        // checks.
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.getId()).get().getState());
    }

    @Test
    public void postsTheReminderThatOpensTheMainMenu() throws Exception {
        run(new Data.Builder().putString("callNumber", "5551234").putString("callName", "Alice").build());

        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Missed Call Reminder", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Call from: Alice", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("call_reminder_channel", notification.getChannelId());
        // getSavedIntents returns the whole stack behind the content intent, in order.
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        // The last intent is the screen the user lands on.
        Intent menu = opened[opened.length - 1];
        assertEquals(ViewMainMenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("5551234", menu.getStringExtra("callNumber"));
        // The stack's root starts a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME,
                opened[0].getFlags());
    }

    @Test
    public void withoutANameTheNumberIsShownAndReplacesTheLastReminder() throws Exception {
        run(new Data.Builder().putString("callNumber", "5551234").putString("callName", "Alice").build());
        // An empty name is given, so the text must use the number instead.
        run(new Data.Builder().putString("callNumber", "5559876").putString("callName", "").build());

        // Both runs post under id 1, so the second replaces the first and only one notification
        // remains.
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Call from: 5559876",
                shadowOf(notifications).getNotification(1).extras.getString(Notification.EXTRA_TEXT));
    }
}
