/*
 * Shows, times out and removes the incoming-call notification, and clears related notifications.
 * showIncomingCall builds a full-screen, ongoing custom notification with accept and decline
 * buttons routed to a notification handler service. It posts it under id 4242, then schedules two
 * delayed tasks on the main looper. The application context is held statically so the static
 * cancel method and the missed-call notifier can reach the notification manager. The cancel
 * methods fall back to the application instance when that context was never set.
 */
package app.call;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.view.View;
import android.widget.RemoteViews;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;
import com.peltenex.wallpaper.theme.ads.AdxAppOpenManager;
import com.peltenex.wallpaper.theme.ads.GoogleAppOpenManager;
import com.peltenex.wallpaper.theme.model.CallModel;
import com.peltenex.wallpaper.theme.model.ContactHistoryBean;
import com.peltenex.wallpaper.theme.service.ServiceNotificationHandler;
import com.peltenex.wallpaper.theme.utils.AdsManager;
import com.peltenex.wallpaper.theme.utils.Preference;

import helpers.AppSettingsPrefs;
import androidx.core.app.NotificationCompat;

public final class IncomingCallNotifier
{
    /**
     * Static and overwritten by each constructor, so all instances and callers share the most
     * recently passed context.
     */
    public static Context appContext;
    public final Preference preference;
    /**
     * Set by showIncomingCall and cleared by both instance cancel methods.
     */
    public CallModel callModel;
    public Handler dismissHandler;

    public IncomingCallNotifier(Context context)
    {
        appContext = context;
        preference = new Preference(context);
    }

    public final void showIncomingCall(CallerInfo info)
    {
        this.callModel = info.callModel;

        final NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        final IncomingCallChannel notificationChannel = new IncomingCallChannel(appContext, info);
        // The stored value M1 clears the skip flags of the two app-open managers; any other value,
        // including the default V1, clears canShowOnStart instead.
        String screen = AppSettingsPrefs.getString(appContext, "key_enc_key", "V1");
        if (screen.equals("M1"))
        {
            AdxAppOpenManager.skipNextStart = false;
            GoogleAppOpenManager.skipNextStart = false;
        }
        else
        {
            AdsManager.AppOpenManager.canShowOnStart = false;
        }
        Intent contentIntent = new Intent(appContext, ParentCallActivity.class);
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        contentIntent.putExtra("fromNotification", true);
        // No incoming number extra is added when there is no call model; a conference call, or any
        // failure reading the handle, puts an explicit null.
        if (notificationChannel.callModel != null)
        {
            try
            {
                // For a non-conference call the number is the scheme-specific part of the handle,
                // so tel:+15550100 yields +15550100.
                if (notificationChannel.callModel.call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE))
                    contentIntent.putExtra("incomingNumber", (String) null);
                else
                    contentIntent.putExtra("incomingNumber", notificationChannel.callModel.call.getDetails().getHandle().getSchemeSpecificPart());
            }
            catch (Exception e)
            {
                contentIntent.putExtra("incomingNumber", (String) null);
                e.printStackTrace();
            }
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // replaces its extras, so the activity sees the latest caller's number.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(appContext, 0, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        CallerInfo callInfo = notificationChannel.callInfo;

        final RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notification_view);

        try
        {
            // Only null counts as no name: an empty name still takes the two-line layout, with the
            // number shown underneath.
            if (callInfo.name != null)
            {
                remoteViews.setTextViewText(R.id.pop_name, callInfo.name);
                remoteViews.setTextViewText(R.id.pop_number, callInfo.number);
                remoteViews.setViewVisibility(R.id.pop_number, View.VISIBLE);
            }
            else {
                remoteViews.setTextViewText(R.id.pop_name, callInfo.number);
                remoteViews.setTextViewText(R.id.pop_number, "");
                remoteViews.setViewVisibility(R.id.pop_number, View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Both use request code 0, but their different actions make the intents unequal, so the
        // system keeps two separate PendingIntents.
        final PendingIntent pIntentAccept= PendingIntent.getService(appContext, 0,
                new Intent(appContext, ServiceNotificationHandler.class).setAction("com.example.CallerId.action.ACCEPT_CALL"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final PendingIntent pIntentDecline = PendingIntent.getService(appContext, 0,
                new Intent(appContext, ServiceNotificationHandler.class).setAction("com.example.CallerId.action.DECLINE_CALL"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setOnClickPendingIntent(R.id.pop_accept, pIntentAccept);
        remoteViews.setOnClickPendingIntent(R.id.pop_decline, pIntentDecline);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, notificationChannel.channelId);
        builder.setSmallIcon(R.drawable.notification_call);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setOngoing(true);
        builder.setCategory("call");
        builder.setContentIntent(mainPendingIntent);
        // Sets FLAG_HIGH_PRIORITY as well.
        builder.setFullScreenIntent(mainPendingIntent, true);
        builder.setSound(null);
        builder.setVibrate(notificationChannel.vibrationPattern);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        builder.setCustomContentView(remoteViews);
        builder.setCustomBigContentView(remoteViews);

        final Notification notification = builder.build();
        // Public visibility and the ongoing flag are also set on the built object, which keeps the
        // call content on the lock screen and prevents swipe dismissal.
        notification.visibility = Notification.VISIBILITY_PUBLIC;
        notification.flags |= (Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONGOING_EVENT);
        // Id 4242 is the one both instance cancel methods remove.
        mNotificationManager.notify(4242, notification);
        // Two main-looper tasks follow: mode 1 after 3000 ms and mode 0 after 500 ms; each call
        // replaces the stored handler fields.
        scheduleTimeout();
        scheduleDismiss();
    }

    public final void scheduleDismiss()
    {
        this.dismissHandler = new Handler(Looper.getMainLooper());
        this.dismissHandler.postDelayed(new NotifierTimeoutTask(this, 0), 500);
    }

    public final void cancelIncomingNotification()
    {
        try
        {
            // Falls back to the application instance when no notifier was constructed; exceptions
            // from the manager are printed and swallowed.
            if (appContext == null)
                { appContext = ContactsApplication.instance; }
            if (appContext != null)
            {
                NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(4242);
                this.callModel = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same context fallback as above but with no catch; removes both 4242 and 4243.
     */
    public final void cancelAllNotifications()
    {
        if (appContext == null)
        { appContext = ContactsApplication.instance; }
        if (appContext != null)
        {
            NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(4242);
            mNotificationManager.cancel(4243);
            this.callModel = null;
        }
    }

    /**
     * Static so it can run without an instance; it removes 4244, the id the missed-call notifier
     * posts under.
     */
    public static void cancelMissedCallNotification()
    {
        if (appContext == null)
        { appContext = ContactsApplication.instance; }
        if (appContext != null)
        {
            NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(4244);
        }
    }

    public Handler timeoutHandler;
    /**
     * Set by the missed-call notifier to the first loaded history entry.
     */
    public ContactHistoryBean contactHistory;
    private static final long TIMEOUT_DELAY = 3000;

    public final void scheduleTimeout()
    {
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        this.timeoutHandler.postDelayed(new NotifierTimeoutTask(this, 1), TIMEOUT_DELAY);
    }
}
