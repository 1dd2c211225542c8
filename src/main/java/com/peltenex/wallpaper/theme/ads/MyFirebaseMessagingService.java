/*
 * Handles incoming push messages in two independent steps. When the B value read from the message
 * is positive, a single MyWorker work request is built and passed on as a one-element list. When
 * t() is not null, its a text fills a notification with the default sound, the app name as ticker
 * and the launcher icon. Tapping the notification opens SplashActivity in a new task, and on API
 * 26 and up a channel is prepared first. MyWorker itself returns at once.
 */
package com.peltenex.wallpaper.theme.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.SplashActivity;

import java.util.Collections;
import java.util.Date;

import channel.ChannelFactory;

import n1.h_2;
import n1.n_2;
import n1.o_2;
import n1.r;

import o.j_2;

import o1.k_2;

import helper.ChannelHelper;

import wb.s_2;

import z.c0_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void c(s_2 remoteMessage) {

        if (((j_2) remoteMessage.m()).B > 0) {

            n1.s_2 workRequest = new r(MyWorker.class)
                    .a();

            k_2.I(getApplicationContext()).G(Collections.singletonList(workRequest)).G();
        }

        if (remoteMessage.t() != null) {
            String messageText = remoteMessage.t().a;

            Intent intent = new Intent(this,SplashActivity.class);
            // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK drops
            // any existing task so the app restarts at the splash screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // FLAG_IMMUTABLE stops the wrapped intent from being filled in by whoever fires it;
            // newer Android versions require a mutability flag here.
            PendingIntent pendingIntent = PendingIntent
                    .getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            z.s_2 notificationBuilder = new z.s_2(this, "fcm_default_channel");
            String appName = getString(R.string.app_name);
            Notification notification = notificationBuilder.x;
            notification.tickerText = z.s_2.b(appName);
            notification.when = 0L;
            notificationBuilder.e(16, false);
            notificationBuilder.d(messageText);
            notificationBuilder.c(messageText);
            notificationBuilder.g = pendingIntent;
            notificationBuilder.g(defaultSoundUri);
            z.r style = new z.r();
            style.d = z.s_2.b(messageText);
            notificationBuilder.h(style);
            // The current time is turned into a string and parsed back to the same millisecond
            // count, so timeInMillis replaces the 0 set earlier with the present time.
            String timestamp = String.valueOf(System.currentTimeMillis());
            long timeInMillis = 0;
            try {
                timeInMillis = new Date(Long.parseLong(timestamp)).getTime();
            } catch (Exception ignored) {
            }
            notification.when = timeInMillis;
            notification.icon = R.mipmap.ic_launcher;
            notificationBuilder.k = 0;
            c0_2 notificationManager = new c0_2(this);
            // Notification channels exist only from API 26; on older versions the notification is
            // posted without one.
            if (Build.VERSION.SDK_INT >= 26) {
                ChannelHelper.prepareChannel();

                NotificationChannel channel = ChannelFactory.createChannel(getString(R.string.app_name));
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationManager.b.createNotificationChannel(channel);
                }

            }
            Notification builtNotification = notificationBuilder.a();
            notificationManager.a(builtNotification);
        }

    }

    @Override
    public final void d() {
    }


    public static class MyWorker extends Worker {

        public MyWorker(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public final o_2 doWork() {
            // Ends at once with this result, so the worker runs no task of its own.
            return new n_2(h_2.c);
        }
    }

}
