/*
 * Reaches the live call and the missed call's number through the application's ServiceCall and its
 * notifier, acts on the intent's action, then stops itself. Nothing binds to it: every request
 * arrives through onStartCommand, and a null link anywhere in that chain leaves the call or the
 * number null.
 */
package com.peltenex.wallpaper.theme.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.telecom.Call;
import android.telecom.TelecomManager;
import android.telecom.VideoProfile;

import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;
import com.peltenex.wallpaper.theme.utils.Preference;

import app.call.IncomingCallNotifier;

/**
 * Runs the buttons of the call notifications: accept, decline and hang up act on the call of the
 * notifier's CallModel; call back, message and dismiss act on the missed call's number and reset
 * the missed-call count.
 */
public class ServiceNotificationHandler extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Null until Telecom binds ServiceCall, whose onCreate sets this field.
        ServiceCall service = ((ContactsApplication) getApplication()).serviceCall;
        IncomingCallNotifier notifier = service == null ? null : service.callNotifier;
        // Each step checks the one before it, so a non-null call implies a non-null service, which
        // the accept branch relies on when it reads incomingNumber.
        Call call = notifier == null || notifier.callModel == null ? null : notifier.callModel.call;
        String number = notifier == null || notifier.contactHistory == null ? null : notifier.contactHistory.number;
        // A null intent or action becomes the empty string and falls to the default case, because
        // a switch on a null String would throw.
        String action = intent == null || intent.getAction() == null ? "" : intent.getAction();
        try {
            switch (action) {
                case "com.example.CallerId.action.ACCEPT_CALL":
                    if (call != null) {
                        // Answers audio-only, then opens the call screen, marked as coming from
                        // the notification.
                        call.answer(VideoProfile.STATE_AUDIO_ONLY);
                        Intent screen = new Intent(this, ParentCallActivity.class);
                        screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        screen.putExtra("fromNotification", true);
                        screen.putExtra("incomingNumber", service.incomingNumber);
                        startActivity(screen);
                    }
                    break;
                case "com.example.CallerId.action.DECLINE_CALL":
                    if (call != null) {
                        // Rejects without sending a text reply.
                        call.reject(false, null);
                    }
                    break;
                case "com.example.CallerId.action.HANG_UP_CALL":
                    if (call != null) {
                        call.disconnect();
                    }
                    break;
                case "com.example.CallerId.action.CALLBACK":
                    // The count and the notification are cleared before the call is placed, so
                    // they stay cleared even if placing the call then throws.
                    clearMissedCalls();
                    ((TelecomManager) getSystemService(TELECOM_SERVICE)).placeCall(Uri.fromParts("tel", number, null), new Bundle());
                    break;
                case "com.example.CallerId.action.MESSAGE":
                    clearMissedCalls();
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "com.example.CallerId.action.DELETE":
                    clearMissedCalls();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A missing permission or app for the action leaves the notification as it is.
            e.printStackTrace();
        }
        // Stops only if startId is the newest start, so a button press that arrived meanwhile
        // keeps the service up.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void clearMissedCalls() {
        new Preference(this).putInt("missed_count", 0);
        IncomingCallNotifier.cancelMissedCallNotification();
    }
}
