package com.peltenex.wallpaper.theme.ads;

import B.BigTextStyle;
import B.NotificationCompatBuilder;
import B.NotificationHelper;
import B.NotificationService;
import B.NotificationTask;

import F0.WorkRequest;
import F0.WorkRequestBuilder;

import G0.WorkManagerHelper;

import J3.RemoteMessageWrapper;

import a6.RemoteMessageData;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.peltenex.wallpaper.theme.R;
import com.peltenex.wallpaper.theme.activity.SplashActivity;

import java.util.Collections;
import java.util.Date;

import q.StringMap;

import r4.MessageBundleReader;

/**
 * Starts a background job for data messages and posts a notification that opens the splash screen.
 */
public class AdsManager$MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void c(RemoteMessageData remoteMessage) {
        // Collect the data payload, leaving out the reserved keys
        if (remoteMessage.data == null) {
            StringMap params = new StringMap();
            BaseBundle bundle = remoteMessage.bundle;
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Values that are not strings are dropped.
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        params.put(key, text);
                    }
                }
            }
            remoteMessage.data = params;
        }
        // The worker is queued only if at least one custom key is left after filtering.
        if (remoteMessage.data.size > 0) {
            WorkRequest myWorkRequest = new WorkRequestBuilder(AdsManager$MyWorker.class).build();
            WorkManagerHelper.getInstance(getApplicationContext()).beginWith(Collections.singletonList(myWorkRequest)).enqueue();
        }

        if (remoteMessage.notification == null) {
            Bundle bundle = remoteMessage.bundle;
            // The notification part is parsed lazily and only when the bundle marks one.
            if (MessageBundleReader.isNotification(bundle)) {
                remoteMessage.notification = new RemoteMessageWrapper(new MessageBundleReader(bundle));
            }
        }
        if (remoteMessage.notification != null) {

            String strMessage = remoteMessage.notification.body;
            Intent intent = new Intent(this, SplashActivity.class);
            // Opening the notification clears the existing task and starts fresh from the splash
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            String channelId = "fcm_default_channel";
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompatBuilder notificationBuilder = new NotificationCompatBuilder(this, channelId);
            String appName = getString(R.string.app_name);
            notificationBuilder.notification.tickerText = NotificationCompatBuilder.limitCharSequenceLength(appName);
            // The time begins at 0 and is replaced by the current time further down.
            long when = 0L;
            notificationBuilder.notification.when = 0L;
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
            notificationBuilder.contentTitle = NotificationCompatBuilder.limitCharSequenceLength(strMessage);
            notificationBuilder.contentText = NotificationCompatBuilder.limitCharSequenceLength(strMessage);
            notificationBuilder.contentIntent = pendingIntent;
            notificationBuilder.setSound(defaultSoundUri);
            BigTextStyle style = new BigTextStyle();
            style.bigText = NotificationCompatBuilder.limitCharSequenceLength(strMessage);
            notificationBuilder.setStyle(style);
            // Converting the millis to a string and back yields the same value, so the fallback to
            // 0 is not reached in practice.
            String currentTime = String.valueOf(System.currentTimeMillis());
            try {
                when = new Date(Long.parseLong(currentTime)).getTime();
            } catch (Exception e) {
                // the time stays 0 when it can't be parsed
            }
            notificationBuilder.notification.when = when;
            notificationBuilder.color = getColor(R.color.colorNotification);
            notificationBuilder.notification.icon = R.drawable.ic_notification;
            notificationBuilder.priority = 0;
            NotificationHelper notificationManager = new NotificationHelper(this);
            // The channel is created on every message; creating one that already exists is allowed
            // by the platform.
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.manager.createNotificationChannel(channel);
            Notification notification = notificationBuilder.build();
            BaseBundle extras = notification.extras;
            // Side-channel delivery queues the notification through the helper service and cancels
            // the direct one.
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                NotificationTask task = new NotificationTask(getPackageName(), notification);
                synchronized (NotificationHelper.LOCK) {
                    if (NotificationHelper.sideChannelManager == null) {
                        NotificationHelper.sideChannelManager = new NotificationService(getApplicationContext());
                    }
                    NotificationHelper.sideChannelManager.handler.obtainMessage(0, task).sendToTarget();
                }
                notificationManager.manager.cancel(null, 0);
            } else {
                // Every notification uses id 0 and no tag, so a new message replaces the previous
                // one.
                notificationManager.manager.notify(null, 0, notification);
            }
        }
    }
}
