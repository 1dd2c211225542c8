/*
 * Handles incoming Firebase Cloud Messaging messages. A message with a data payload queues one
 * AdsManager$MyWorker run through WorkManager. A message with a notification part is shown as a
 * local notification, and tapping it starts SplashActivity in a fresh task. The two checks are
 * independent, so one message can do both.
 */
package com.peltenex.wallpaper.theme.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.peltenex.wallpaper.theme.R;
import com.peltenex.wallpaper.theme.activity.SplashActivity;

import java.util.Collections;
import java.util.Date;

public class AdsManager$MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // The worker is queued only if the message carries at least one custom data key.
        if (remoteMessage.getData().size() > 0) {
            WorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(AdsManager$MyWorker.class).build();
            WorkManager.getInstance(getApplicationContext()).enqueue(Collections.singletonList(myWorkRequest));
        }

        if (remoteMessage.getNotification() != null) {

            String strMessage = remoteMessage.getNotification().getBody();
            Intent intent = new Intent(this, SplashActivity.class);
            // NEW_TASK together with CLEAR_TASK removes any activities already in the task before
            // SplashActivity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Request code 0 with no update flag means every notification uses the same
            // PendingIntent; the intent has no extras, so reusing it changes nothing.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            String channelId = "fcm_default_channel";
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            String appName = getString(R.string.app_name);
            notificationBuilder.setTicker(appName);
            long when = 0L;
            notificationBuilder.setWhen(0L);
            notificationBuilder.setAutoCancel(false);
            // The body serves as both title and text; the notification part's own title is not
            // read.
            notificationBuilder.setContentTitle(strMessage);
            notificationBuilder.setContentText(strMessage);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setSound(defaultSoundUri);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(strMessage);
            notificationBuilder.setStyle(style);
            // The current time in milliseconds is turned into a string and parsed back, so when
            // ends up equal to that time; the catch matters only if parsing fails.
            String currentTime = String.valueOf(System.currentTimeMillis());
            try {
                when = new Date(Long.parseLong(currentTime)).getTime();
            } catch (Exception e) {
                // the time stays 0 when it can't be parsed
            }
            notificationBuilder.setWhen(when);
            notificationBuilder.setColor(getColor(R.color.colorNotification));
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            // 0 is PRIORITY_DEFAULT, which matches the channel's IMPORTANCE_DEFAULT on versions
            // that use priority instead of channels.
            notificationBuilder.setPriority(0);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // Creating a channel whose id already exists does not reset settings the user has
            // changed, so this runs on every message.
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            Notification notification = notificationBuilder.build();
            // Tag null and id 0 are used for every message, so each new notification replaces the
            // previous one instead of stacking.
            notificationManager.notify(null, 0, notification);
        }
    }
}
