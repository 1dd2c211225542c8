/*
 * Builds and posts the ongoing-call notification in two steps that share one NotificationModel. A
 * runnable made with the (activity, call, conference, model, service) constructor has mode 1. It
 * fills the model's title, subtitle and photo from the call's number, the phone book and the
 * contact photo, then posts a mode-0 copy to the activity's UI thread. The mode-0 run hands the
 * call to the service's IncomingCallNotifier, sets app-open ad flags and builds a tap intent back
 * to ParentCallActivity. It then posts the notification with a Hang Up action and asks the
 * notifier to schedule its timeout and dismissal.
 */
package app.calls;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.Call;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;
import com.peltenex.wallpaper.theme.ads.AdxAppOpenManager;
import com.peltenex.wallpaper.theme.ads.GoogleAppOpenManager;
import com.peltenex.wallpaper.theme.model.CallModel;
import com.peltenex.wallpaper.theme.model.NotificationModel;
import com.peltenex.wallpaper.theme.service.ServiceCall;
import com.peltenex.wallpaper.theme.service.ServiceNotificationHandler;
import com.peltenex.wallpaper.theme.utils.AdsManager;
import com.peltenex.wallpaper.theme.utils.ImageCache;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

import app.call.IncomingCallNotifier;

import helpers.AppSettingsPrefs;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;

public final class CallNotificationRunnable implements Runnable {
    /**
     * Picks the branch of run: the first constructor sets 1 and the second sets 0.
     */
    public final int mode;
    public final ParentCallActivity activity;
    public final Call call;
    public final boolean conference;
    public final NotificationModel model;
    public final ServiceCall service;

    public CallNotificationRunnable(ParentCallActivity activity, Call call, boolean conference, NotificationModel model, ServiceCall service) {
        this.mode = 1;
        this.activity = activity;
        this.call = call;
        this.conference = conference;
        this.model = model;
        this.service = service;
    }

    @Override
    public final void run() {
        String phoneNumber = null;
        int mode = this.mode;
        Call call = this.call;
        switch (mode) {
            case 0:
                // If the service has no notifier, the mode-0 run does nothing.
                IncomingCallNotifier incomingCallNotifier = service.callNotifier;
                if (incomingCallNotifier != null) {
                    CallModel callModel = new CallModel(call);
                    // The notifier's current notifications are cancelled before the new CallModel
                    // replaces the old one.
                    incomingCallNotifier.cancelAllNotifications();
                    incomingCallNotifier.callModel = callModel;
                    Call call2 = incomingCallNotifier.callModel.call;
                    // States 10 and 7 are Call.STATE_DISCONNECTING and Call.STATE_DISCONNECTED. A
                    // call in either state, or no call, gets no new notification, and all
                    // notifications are cancelled instead.
                    if (call2 != null && call2.getState() != 10 && call2.getState() != 7) {
                        incomingCallNotifier.cancelIncomingNotification();
                        incomingCallNotifier.callModel = callModel;
                        // The stored "key_enc_key" value, read with "V1" as its default, decides
                        // which ad flags change. Only "M1" clears both app-open managers'
                        // skipNextStart, and any other value turns off
                        // AdsManager.AppOpenManager.canShowOnStart.
                        String enabledDisabled = AppSettingsPrefs.getString(IncomingCallNotifier.appContext, "key_enc_key", "V1");
                        if (enabledDisabled.equals("M1")) {
                            AdxAppOpenManager.skipNextStart = false;
                            GoogleAppOpenManager.skipNextStart = false;
                        } else {
                            AdsManager.AppOpenManager.canShowOnStart = false;
                        }
                        Intent okIntent = new Intent(ContactsApplication.instance, ParentCallActivity.class);
                        okIntent.putExtra("fromNotification", true);

                        if (incomingCallNotifier.callModel != null) {
                            try {
                                // Property 1 is Call.Details.PROPERTY_CONFERENCE. A conference, or
                                // a handle that cannot be read, puts a null incomingNumber in the
                                // tap intent. Otherwise the intent gets the number part of the
                                // call's handle, for example "5551234" from tel:5551234.
                                if (incomingCallNotifier.callModel.call.getDetails().hasProperty(1) && this.conference) {
                                    okIntent.putExtra("incomingNumber", (String) null);
                                } else {
                                    okIntent.putExtra("incomingNumber", incomingCallNotifier.callModel.call.getDetails().getHandle().getSchemeSpecificPart());
                                }
                            } catch (Exception e2) {
                                okIntent.putExtra("incomingNumber", (String) null);
                                e2.printStackTrace();
                            }
                        }
                        // Request code 0 with FLAG_UPDATE_CURRENT makes each repost reuse one
                        // PendingIntent and replace its extras, so a tap carries the latest
                        // incomingNumber.
                        PendingIntent okPendingIntent = PendingIntent.getActivity(ContactsApplication.instance, 0,
                                okIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                        NotificationHelper(okPendingIntent);

                        incomingCallNotifier.scheduleTimeout();
                        incomingCallNotifier.scheduleDismiss();
                    } else {
                        incomingCallNotifier.cancelAllNotifications();
                    }
                }
                return;
            default:
                boolean conference = this.conference;
                NotificationModel model1 = this.model;
                ServiceCall service1 = this.service;
                ParentCallActivity activity = this.activity;
                // A conference call, detected by property 1 together with the conference flag,
                // gets the fixed title "Conference Call", an empty subtitle and the ic_name
                // picture.
                if (call.getDetails().hasProperty(1) && conference) {
                    model1.title = "Conference Call";
                    model1.subtitle = "";
                    model1.photo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_name);
                } else {
                    // If the handle cannot be read, the model takes the conference values and
                    // phoneNumber stays null, which skips the phone book lookup below.
                    try {
                        phoneNumber = call.getDetails().getHandle().getSchemeSpecificPart();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        model1.title = "Conference Call";
                        model1.subtitle = "";
                        model1.photo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_name);
                    }
                    if (phoneNumber != null) {
                        // With a saved name, the title is the name and the subtitle is the number.
                        // Without one, the number becomes the title and the subtitle is empty.
                        String lookupContactDisplayName = PhoneBook.lookupContactDisplayName(activity, phoneNumber);
                        if (lookupContactDisplayName != null) {
                            model1.title = lookupContactDisplayName;
                            model1.subtitle = phoneNumber;
                        } else {
                            model1.title = phoneNumber;
                            model1.subtitle = "";
                        }
                        String lookupContactId = PhoneBook.lookupContactId(activity, phoneNumber);
                        if (lookupContactId != null) {
                            try {
                                // The contact ID string is parsed to a long for the Contacts URI,
                                // and a parse or stream failure falls back to the ic_name picture.
                                InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(activity.getContentResolver(), ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(lookupContactId)));
                                model1.photo = ImageCache.cacheBitmap(model1.photo = BitmapFactory.decodeStream(inputStream));
                            } catch (Exception e5) {
                                e5.printStackTrace();
                                model1.photo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_name);
                            }
                        } else {
                            model1.photo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_name);
                        }
                    }
                }
                // The filled model, the same call and the conference flag go to a mode-0 runnable,
                // which builds the notification on the UI thread.
                activity.runOnUiThread(new CallNotificationRunnable(activity, service1, model1, call, conference));
                return;
        }
    }

    /**
     * Posts the call notification from the model. On Android O and later it uses the channel whose
     * ID comes from default_outgoing_notification_channel_id, creating that channel silent at
     * default importance when it is absent. Older releases get a builder with no channel.
     */
    private void NotificationHelper(PendingIntent okPendingIntent) {
        String channelId = IncomingCallNotifier.appContext.getString(R.string.default_outgoing_notification_channel_id);
        final NotificationManager noMan = (NotificationManager)
                IncomingCallNotifier.appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(IncomingCallNotifier.appContext, channelId);
            NotificationChannel myChannel = noMan.getNotificationChannel(channelId);
            if (myChannel == null) {
                myChannel = new NotificationChannel(channelId, "Ongoing calls", NotificationManager.IMPORTANCE_DEFAULT);
                myChannel.setSound(null, null);
                noMan.createNotificationChannel(myChannel);
            }
        } else {
            builder = new NotificationCompat.Builder(IncomingCallNotifier.appContext, (String) null);
        }
        // A tap opens ParentCallActivity through the intent built in run, and auto-cancel is off
        // so the notification stays after a tap.
        builder.setContentIntent(okPendingIntent);
        builder.setSmallIcon(R.drawable.notification_call);

        builder.setAutoCancel(false);

        NotificationModel model = this.model;
        builder.setContentTitle(model.title);
        builder.setContentText(model.subtitle);
        builder.setLargeIcon(model.photo);

        builder.setOngoing(true);
        builder.setCategory(Notification.CATEGORY_CALL);

        Intent hangUpIntent2 = new Intent(IncomingCallNotifier.appContext, ServiceNotificationHandler.class)
                .setAction("com.example.CallerId.action.HANG_UP_CALL");
        // The Hang Up button sends the HANG_UP_CALL action to ServiceNotificationHandler, and
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent for it first.
        PendingIntent hangUpPendingIntent = PendingIntent.getService(IncomingCallNotifier.appContext, 0, hangUpIntent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        builder.addAction(0, "Hang Up", hangUpPendingIntent);

        // Build the notification
        Notification notification = builder.build();

        notification.visibility = Notification.VISIBILITY_PUBLIC;
        // FLAG_ONGOING_EVENT stops the user from swiping the notification away. FLAG_INSISTENT
        // makes any sound repeat until the notification is cancelled or the shade is opened.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_INSISTENT;
        // The fixed ID 4243 makes each post replace the previous call notification rather than add
        // another one.
        noMan.notify(4243, notification);
    }

    /**
     * This is the mode-0 constructor, and its parameter order differs from that of the mode-1
     * constructor.
     */
    public CallNotificationRunnable(ParentCallActivity activity, ServiceCall service, NotificationModel model, Call call, boolean conference) {
        this.mode = 0;
        this.activity = activity;
        this.service = service;
        this.model = model;
        this.call = call;
        this.conference = conference;
    }
}
