/*
 * Posts a missed-call reminder notification as background work, naming the caller by the name or
 * number passed in its input data. doWork first makes sure the notification channel exists. It
 * then builds a stack of activity intents from the main menu activity's declared parent chain, so
 * tapping the notification opens the menu with its ancestors behind it. That stack is wrapped in
 * one PendingIntent, attached to the notification and posted under a fixed ID, with the caller's
 * number passed to the menu as an extra.
 */
package com.peltenex.wallpaper.theme.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.NavUtils;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.peltenex.wallpaper.theme.R;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;

import java.util.ArrayList;
import java.util.List;

public class ReminderWorker extends Worker {

    public ReminderWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        Context context = getApplicationContext();
        String callNumber = getInputData().getString("callNumber");
        String callName = getInputData().getString("callName");

        // Falls back to the number when no name was given; if both are missing, the text built
        // below ends in "null".
        callName = (callName == null || callName.isEmpty()) ? callNumber : callName;

        NotificationChannel channel = new NotificationChannel(
                "call_reminder_channel",
                "Call Reminders",
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channel.setDescription("Notifications for missed calls");

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null) {
            // Creating a channel whose ID already exists does not make a second one, so repeated
            // runs are fine.
            manager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(context, ViewMainMenuActivity.class);
        intent.putExtra("callNumber", callNumber);

        List<Intent> intents = new ArrayList<>();
        ComponentName componentName = new ComponentName(context, ViewMainMenuActivity.class);
        // This is 0, so each parent found is put at the front: for a chain A, B, menu, the list
        // becomes [B], then [A, B], then [A, B, menu].
        int insertAt = intents.size();

        // Build the back stack from the activity's declared parent chain
        while (true) {
            try {
                Intent parentIntent = NavUtils.getParentActivityIntent(context, componentName);
                if (parentIntent == null) {
                    break;
                }

                intents.add(insertAt, parentIntent);
                // The next pass looks up the parent of the activity just found, and the loop stops
                // at the first activity that declares no parent.
                componentName = parentIntent.getComponent();
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                // Wrapping the exception in an unchecked one makes doWork fail here without
                // posting anything.
                throw new IllegalArgumentException(e);
            }
        }

        intents.add(intent);
        if (intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }

        Intent[] intentArray = intents.toArray(new Intent[0]);
        // Only the bottom intent is copied and flagged, so a tap clears any existing task and
        // starts a new one with the menu on top.
        intentArray[0] = new Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // Request code 0 with FLAG_UPDATE_CURRENT means later runs reuse the same PendingIntent
        // and replace its extras with the newest number.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, intentArray, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, null);

        Notification notification = new Notification.Builder(context, "call_reminder_channel")
                .setContentTitle("Missed Call Reminder")
                .setContentText("Call from: " + callName)
                .setSmallIcon(R.drawable.outline_call_24)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The fixed ID 1 makes each new reminder replace the previous one instead of adding
            // another.
            notificationManager.notify(1, notification);
        }

        return Result.success(Data.EMPTY);
    }
}
