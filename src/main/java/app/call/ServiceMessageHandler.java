/*
 * Runs the call service's UI-facing work on a given looper, chosen by message code. The codes
 * launch the in-call activity, show the incoming-call notification, or restart the caller-name
 * announcement. The codes are distinct, so at most one branch runs per message, and any exception
 * in a branch is printed and swallowed. Senders must put a CallerInfo in obj for the notification
 * code and a caller-name String for the announcement code.
 */
package app.call;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;
import com.peltenex.wallpaper.theme.ads.AdxAppOpenManager;
import com.peltenex.wallpaper.theme.ads.GoogleAppOpenManager;
import com.peltenex.wallpaper.theme.service.ServiceCall;
import com.peltenex.wallpaper.theme.utils.AdsManager;
import com.peltenex.wallpaper.theme.utils.Preference;

import speech.SpeechAnnouncer;
import helpers.AppSettingsPrefs;

public final class ServiceMessageHandler extends Handler
{
    public final ServiceCall service;

    public ServiceMessageHandler(ServiceCall service, Looper looper)
    {
        super(looper);
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        try
        {
            // Open the in-call screen
            if (msg.what == 1010109)
            {
                // M1 clears both app-open managers' skip flags; any other value clears
                // canShowOnStart, the same choice the incoming notifier makes.
                String screen = AppSettingsPrefs.getString(service.getApplicationContext(), "key_enc_key", "V1");
                if (screen.equals("M1"))
                {
                    AdxAppOpenManager.skipNextStart = false;
                    GoogleAppOpenManager.skipNextStart = false;
                }
                else
                {
                    AdsManager.AppOpenManager.canShowOnStart = false;
                }
                Intent i = new Intent(service.getApplicationContext(), ParentCallActivity.class);
                // NEW_TASK is required because a service, not an activity, starts the screen.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("show_relaunch", false);
                i.putExtra("incomingNumber", service.incomingNumber);
                i.putExtra("isNew", true);
                service.startActivity(i);
                // When arg1 is 1 and there is more than one call, the call-list event is also
                // posted after 100 ms.
                if (msg.arg1 == 1)
                {
                    if (service.getCalls().size() > 1)
                        { LiveEventBus.get("update_call_list").postDelay(service.callListEvent, 100); }
                }
            }
            // Show the incoming call notification
            if (msg.what == 269488144)
            {
                // A missing or wrongly typed obj, or a null notifier, throws here and is caught
                // below.
                service.callNotifier.showIncomingCall((CallerInfo)msg.obj);
            }
            // Restart the caller announcement with a fresh speech engine
            if (msg.what == 269488145)
            {
                Context applicationContext = service.getApplicationContext();
                String callerName = (String) msg.obj;
                String number = service.incomingNumber;
                ContactsApplication instance = ContactsApplication.instance;
                ContactsApplication application = (ContactsApplication) applicationContext;
                SpeechAnnouncer announcer = application.speechAnnouncer;
                // The old engine is stopped and shut down before it is replaced, so its
                // announcement ends before the new one is created.
                if (announcer != null)
                {
                    ((TextToSpeech) announcer.engine).stop();
                    ((TextToSpeech) announcer.engine).shutdown();
                }
                // The new announcer gets the message's caller name and the service's current
                // incoming number.
                application.speechAnnouncer = new SpeechAnnouncer(application, new Preference(application), callerName, number);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
