/*
 * Turns a finished call-log load into a missed-call notification. It acts when the loader reports
 * at least one history entry and the service has an incoming-call notifier. The first entry is
 * then stored on that notifier, the incoming notification is removed and a persisted missed
 * counter is incremented. A single notification under id 4244 is posted or replaced, and a delayed
 * mode-2 task is handed to the notifier. The notification shows the caller with call-back and
 * message actions for one missed call, or a count for several. It relies on the notifier's static
 * context having been set by its constructor.
 */
package app.call;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.model.ContactHistoryBean;
import com.peltenex.wallpaper.theme.service.ServiceCall;
import com.peltenex.wallpaper.theme.service.ServiceCallLogNotifications;
import com.peltenex.wallpaper.theme.service.ServiceNotificationHandler;
import com.peltenex.wallpaper.theme.utils.CallLogAsyncObserver;

import java.util.ArrayList;

import androidx.core.app.NotificationCompat;

public final class MissedCallNotifier implements CallLogAsyncObserver.CallLogAsyncObserverListener
{
    public final ServiceCall service;

    public MissedCallNotifier(ServiceCall service) { this.service = service; }

    @Override
    public void onCallLogsLoaded(ArrayList callLogItems, ArrayList histories)
    {
        int nextId = ServiceCallLogNotifications.nextId;
        NotificationManager mNotificationManager;
        NotificationCompat.Builder mBuilder;
        PendingIntent pIntent;
        String contactName;

        // Nothing happens when no history was loaded or the service has no notifier; both checks
        // guard the dereferences below.
        if (histories.size() != 0)
        {
            if (this.service.callNotifier != null)
            {
                // The first history entry is taken as the call just missed.
                ContactHistoryBean history = (ContactHistoryBean) histories.get(0);
                this.service.callNotifier.contactHistory = history;
                this.service.callNotifier.cancelIncomingNotification();
                // The counter persists in preferences; for example a stored 2 becomes 3, which
                // selects the multi-call text below.
                int missedCount = this.service.callNotifier.preference.prefs.getInt("missed_count", 0);
                ++missedCount;
                this.service.callNotifier.preference.putInt("missed_count", missedCount);
                String channelId = IncomingCallNotifier.appContext.getString(R.string.default_missedcall_notification_channel_id);
                mNotificationManager = (NotificationManager) IncomingCallNotifier.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    mBuilder = new NotificationCompat.Builder(IncomingCallNotifier.appContext, channelId);
                    // The channel is created only when absent, so an existing channel is left as
                    // it is.
                    if (mNotificationManager.getNotificationChannel(channelId) == null)
                    {
                        NotificationChannel channel = new NotificationChannel(channelId, "Missed calls", NotificationManager.IMPORTANCE_HIGH);
                        channel.enableLights(true);
                        channel.setLightColor(Color.RED);
                        channel.setShowBadge(true);
                        mNotificationManager.createNotificationChannel(channel);
                    }
                }
                else
                {
                    // Before API 26 there are no channels, so the builder gets a null id and
                    // priority is set explicitly further down.
                    mBuilder = new NotificationCompat.Builder(IncomingCallNotifier.appContext, (String) null);
                }
                Intent intent = new Intent(IncomingCallNotifier.appContext, ViewMainMenuActivity.class)
                        .setAction("com.example.CallerId.action.MISSED_CALL");
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("checkAddCall", true);

                pIntent = PendingIntent.getActivity(IncomingCallNotifier.appContext, 0,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                mBuilder.setContentIntent(pIntent);
                mBuilder.setSmallIcon(android.R.drawable.stat_notify_missed_call);
                mBuilder.setAutoCancel(true);
                // The running count is also set as the notification number.
                mBuilder.setNumber(missedCount);
                mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                // Example: count 1 gives the title Missed Call with the contact name, or the
                // number when the name is null or empty, and no text when the number is null.
                // Count 3 gives Missed Calls and 3 Missed calls.
                if (missedCount > 1)
                {
                    mBuilder.setContentTitle("Missed Calls");
                    mBuilder.setContentText(String.valueOf(missedCount) + " Missed calls");
                }
                else
                {
                    contactName = "Missed Call";
                    mBuilder.setContentTitle(contactName);
                    if (history.number != null)
                    {
                        String name = history.name;
                        if (name != null && !name.equals("")) {
                            mBuilder.setContentText(name);
                        }
                        else {
                            mBuilder.setContentText(history.number);
                        }
                    }
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                {
                    mBuilder.setPriority(Notification.PRIORITY_HIGH);
                }
                mBuilder.setOngoing(false);
                mBuilder.setCategory("call");
                // Request code 0 is shared, but distinct actions keep the three service
                // PendingIntents separate.
                PendingIntent pIntent_2 = PendingIntent.getService(IncomingCallNotifier.appContext, 0,
                        new Intent(IncomingCallNotifier.appContext, ServiceNotificationHandler.class).setAction("com.example.CallerId.action.CALLBACK"),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                PendingIntent pIntent_3 = PendingIntent.getService(IncomingCallNotifier.appContext, 0,
                        new Intent(IncomingCallNotifier.appContext, ServiceNotificationHandler.class).setAction("com.example.CallerId.action.MESSAGE"),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                PendingIntent pIntent_4 = PendingIntent.getService(IncomingCallNotifier.appContext, 0,
                        new Intent(IncomingCallNotifier.appContext, ServiceNotificationHandler.class).setAction("com.example.CallerId.action.DELETE"),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // Call-back and message buttons appear only for a single missed call; the delete
                // intent is attached in every case.
                if (missedCount <= 1)
                {
                    mBuilder.addAction(0, "CALL BACK", pIntent_2);
                    mBuilder.addAction(0, "MESSAGE", pIntent_3);
                }
                mBuilder.setDeleteIntent(pIntent_4);

                // Reusing id 4244 replaces the earlier missed-call notification instead of adding
                // another one.
                mNotificationManager.notify(4244, mBuilder.build());
                // Handler() binds to the current thread's looper, so this callback must run on a
                // thread that has one, or the constructor throws.
                new Handler().postDelayed(new NotifierTimeoutTask(this.service.callNotifier, 2), 500);
            }
        }
    }
}
