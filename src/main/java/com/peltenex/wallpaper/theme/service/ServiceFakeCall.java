package com.peltenex.wallpaper.theme.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.tasks.TaskRunnable;

/**
 * The scheduled fake call: started with "fake_call_time" (seconds, as the schedule screen sends
 * it), it waits that long and then opens the fake incoming call screen (TaskRunnable 11).
 */
public class ServiceFakeCall extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra gives 0, so the screen opens almost at once.
        int seconds = intent.getIntExtra("fake_call_time", 0);
        // Example: 90 seconds becomes 90,000 ms. The long multiply avoids int overflow on large
        // values.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(11, this), seconds * 1000L);
        // Not sticky: if the process is killed, the pending fake call is lost.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
