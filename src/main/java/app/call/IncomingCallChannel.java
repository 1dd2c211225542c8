/*
 * Prepares the notification channel for incoming-call alerts and carries the caller data and
 * vibration pattern that the notifier reads back. On API 26 and later the constructor registers a
 * high-importance, silent, vibrating channel that is public on the lock screen; earlier versions
 * only get the channel id.
 */
package app.call;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.CallModel;

public final class IncomingCallChannel
{
    /**
     * Read as wait 1000 ms, then vibrate 1000 ms. It is also passed to the notification builder,
     * which is what takes effect on versions without channels.
     */
    public final long[] vibrationPattern = new long[] { 1000, 1000 };
    public final CallModel callModel;
    public final CallerInfo callInfo;
    public final String channelId;

    public IncomingCallChannel(Context context, CallerInfo info)
    {
        this.callModel = info.callModel;
        this.callInfo = info;
        this.channelId = context.getString(R.string.default_incoming_notification_channel_id);
        NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel(this.channelId, "Incoming calls", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setVibrationPattern(vibrationPattern);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setSound(null, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            mNotificationManager.createNotificationChannel(channel);
        }
    }
}
