package com.peltenex.wallpaper.theme.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.tasks.TaskRunnable;

/**
 * The call-back reminder of a ringing call: started with "reminder_time" (minutes), "caller_name"
 * and "caller_number", it waits that long and then posts "Call back reminder for" the caller, with
 * the number as its text (TaskRunnable's default case).
 */
public class ServiceNotification extends Service {

    public static int NOTIFY_ID = 1;
    public NotificationManager notificationManager;
    public String callerName;
    public String reminderText;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String name = intent.getStringExtra("caller_name");
        String number = intent.getStringExtra("caller_number");
        // A missing extra gives 0 minutes, so the reminder fires almost at once.
        int minutes = intent.getIntExtra("reminder_time", 0);
        // Each reminder sets the caller only when it is due, so reminders set one after another
        // keep their own callers.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            callerName = name;
            reminderText = number;
            new TaskRunnable(12, this).run();
        }, minutes * 60_000L);
        // Not sticky: a killed process drops any pending reminders.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
