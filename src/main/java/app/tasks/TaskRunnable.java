/*
 * Carries out one job, picked by an id, against one activity or service object. The constructor
 * stores the id and target, and run() switches on the id, casts the target to that case's class
 * and reads or writes its public fields directly. Each call to run() carries out one case only,
 * and no state is shared between cases. Some cases change views and some start an activity or post
 * messages, so the code that schedules an instance must pick a suitable thread.
 */
package app.tasks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.util.TypedValue;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.AdManager;
import ads.BannerLoader;

import com.bumptech.glide.Glide;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.activity.ViewCallLogsActivity;
import com.peltenex.wallpaper.theme.activity.ViewFakeIncomingCallsActivity;
import com.peltenex.wallpaper.theme.activity.WallpaperPreviewActivity;
import com.peltenex.wallpaper.theme.service.ServiceCall;
import com.peltenex.wallpaper.theme.service.ServiceFakeCall;
import com.peltenex.wallpaper.theme.service.ServiceNotification;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

import delay.DelayedTask;

/**
 * Runs one of the app's jobs chosen by taskId. The target must be of the type its case casts to,
 * or the cast throws ClassCastException. 5: clear a number's call history; 6: show the call log
 * screen's missed tab; 7: the wallpaper preview shows its image file; 8: retry a banner; 10: look
 * up an incoming caller's name for the announcer; 11: open the fake incoming call screen. Any other
 * id falls into the default case and is treated as a ServiceNotification.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Picks the switch branch in run(). It is fixed at construction, so one instance always does
     * the same job.
     */
    public final int taskId;
    /**
     * Stored untyped. Its real class is only checked by the cast in run(), so a mismatch fails
     * when run() executes, not at construction.
     */
    public final Object target;

    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 5: {
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity = (ViewCallHistoryInfoActivity) this.target;
                // Removes every call log row whose number column equals the text form of
                // phoneNumber. String.valueOf turns a null into the string "null", which then
                // matches no ordinary number.
                viewCallHistoryInfoActivity.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "number = ? ", new String[]{String.valueOf(viewCallHistoryInfoActivity.phoneNumber)});
                // Local broadcasts stay inside this process. Receivers registered for "isClear"
                // learn the history is gone and can refresh.
                LocalBroadcastManager.getInstance(viewCallHistoryInfoActivity).sendBroadcast(new Intent("isClear"));
                return;
            }
            case 6: {
                ViewCallLogsActivity viewCallLogsActivity = (ViewCallLogsActivity) this.target;
                viewCallLogsActivity.missedLayout.setVisibility(View.VISIBLE);
                viewCallLogsActivity.allLayout.setVisibility(View.GONE);
                viewCallLogsActivity.missedIcon.setVisibility(View.VISIBLE);
                viewCallLogsActivity.allIcon.setVisibility(View.GONE);
                // Highlights the missed tab in the app colour. The all tab below goes back to the
                // theme's normal text colour.
                viewCallLogsActivity.missedText.setTextColor(viewCallLogsActivity.getResources().getColor(R.color.app_main_color));
                TypedValue typedValue = new TypedValue();
                // Passing true resolves attribute references, so typedValue.data holds the final
                // colour value used on the next line.
                viewCallLogsActivity.getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
                viewCallLogsActivity.allText.setTextColor(typedValue.data);
                return;
            }
            case 7: {
                WallpaperPreviewActivity wallpaperPreviewActivity = (WallpaperPreviewActivity) this.target;
                // The placeholder drawable shows until Glide finishes loading the file into the
                // preview image view.
                Glide.with(wallpaperPreviewActivity).load(wallpaperPreviewActivity.wallpaperFile).placeholder(R.drawable.ic_default_bg)
                        .into(wallpaperPreviewActivity.binding.ivWallpaper);
                return;
            }
            case 8: {
                BannerLoader bannerLoader = (BannerLoader) this.target;
                AdManager.loadBanner(bannerLoader.activity, bannerLoader.container);
                return;
            }
            case 10: {
                ServiceCall serviceCall = (ServiceCall) this.target;
                String contactName = PhoneBook.lookupServiceContactName(serviceCall, serviceCall.number);
                Message message = new Message();
                // The lookup result goes to the service's handler, so it is handled on that
                // handler's thread. The handler must treat this what value as a contact name
                // result.
                message.obj = contactName;
                message.what = 269488145;
                serviceCall.handler.sendMessage(message);
                return;
            }
            case 11: {
                ServiceFakeCall serviceFakeCall = (ServiceFakeCall) this.target;
                Intent intent = new Intent(serviceFakeCall, (Class<?>) ViewFakeIncomingCallsActivity.class);
                // A service is not an activity, so Android requires NEW_TASK to start an activity
                // from it. Without it, startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                serviceFakeCall.startActivity(intent);
                return;
            }
            default: {
                ServiceNotification serviceNotification = (ServiceNotification) this.target;
                // "notification" is the value of Context.NOTIFICATION_SERVICE. The manager is kept
                // on the service for use below.
                serviceNotification.notificationManager = (NotificationManager) serviceNotification.getSystemService("notification");
                Context applicationContext = serviceNotification.getApplicationContext();
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(applicationContext, "default");
                notificationBuilder.setContentTitle("Call back reminder for " + serviceNotification.callerName);
                notificationBuilder.setContentText(serviceNotification.reminderText);
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher_foreground);
                notificationBuilder.setAutoCancel(true);
                // NotificationChannel exists only from API 26, so the builder's "default" channel
                // is switched to "10001" only there. Creating a channel that already exists does
                // not fail.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("10001", "Call back reminder", NotificationManager.IMPORTANCE_HIGH);
                    notificationBuilder.setChannelId("10001");
                    serviceNotification.notificationManager.createNotificationChannel(notificationChannel);
                }
                // Notification id 1 is fixed, so each reminder replaces the last one instead of
                // stacking.
                serviceNotification.notificationManager.notify(1, notificationBuilder.build());
                // new Handler() binds to the calling thread's Looper and throws if that thread has
                // none. After 5000 ms it runs a DelayedTask with this service and arguments 1 and
                // 9.
                new Handler().postDelayed(new DelayedTask(serviceNotification, 1, 9), 5000L);
            }
        }
    }
}
