package com.peltenex.wallpaper.theme.service;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.DisconnectCause;
import android.telecom.InCallService;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.activity.CallInformationActivity;
import com.peltenex.wallpaper.theme.model.CallModel;
import com.peltenex.wallpaper.theme.utils.CallLogAsyncObserver;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

import app.call.CallStateCallback;
import app.call.CallerInfo;
import app.call.IncomingCallNotifier;
import app.call.MissedCallNotifier;
import app.call.ServiceMessageHandler;
import app.tasks.TaskRunnable;

/**
 * The dialer's InCallService, which Telecom binds once the app holds the dialer role. Each call
 * gets a CallStateCallback; a ringing call gets the incoming notification (message 269488144) and
 * the caller announcement (269488145); every added call opens the call screen (1010109). A call
 * that ends unanswered posts the missed-call notification; every ended call but a conference opens
 * the after-call card when the app may draw over other apps.
 */
public class ServiceCall extends InCallService {

    public Handler handler;
    public IncomingCallNotifier callNotifier;
    public String number;
    public String incomingNumber;
    // The last added or removed call, posted as "update_call_list".
    public Object callListEvent;
    public boolean isFlashing;

    @Override
    public void onCreate() {
        super.onCreate();
        ((ContactsApplication) getApplication()).serviceCall = this;
        callNotifier = new IncomingCallNotifier(this);
        // Bound to the main looper, so its messages run on the main thread whichever thread sends
        // them.
        handler = new ServiceMessageHandler(this, getMainLooper());
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        // Registered first, so state changes right after the add are not missed.
        call.registerCallback(new CallStateCallback(this));
        callListEvent = call;
        // Null for a call without a handle, for example one with its number withheld.
        number = numberOf(call);
        if (call.getState() == Call.STATE_RINGING) {
            // Only ringing calls set this, so a later outgoing call leaves it unchanged.
            incomingNumber = number;
            CallerInfo info = new CallerInfo();
            info.number = number;
            info.name = PhoneBook.lookupServiceContactName(this, number);
            info.callModel = new CallModel(call);
            handler.sendMessage(handler.obtainMessage(269488144, info));
            // The announcement waits for the contact lookup off the main thread.
            new Thread(new TaskRunnable(10, this)).start();
        }
        // Sent for every added call, whether it is ringing or not.
        handler.sendMessage(handler.obtainMessage(1010109, 1, 0));
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        callListEvent = call;
        LiveEventBus.get("update_call_list").post(call);
        DisconnectCause cause = call.getDetails().getDisconnectCause();
        // getDisconnectCause can be null, hence the check before reading the code.
        if (cause != null && cause.getCode() == DisconnectCause.MISSED) {
            new CallLogAsyncObserver(this, false).setCallback(new MissedCallNotifier(this));
        }
        // The notifications are cancelled only once no call remains.
        if (getCalls().isEmpty()) {
            callNotifier.cancelAllNotifications();
        }
        if (Settings.canDrawOverlays(this) && !call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
            // A call that never connected has no duration: both times stay 0.
            long start = call.getDetails().getConnectTimeMillis();
            Intent intent = new Intent(this, CallInformationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("start", start);
            // Example: connected at 1,000,000 ms and removed at 1,060,000 ms gives a 60 s call. A
            // call that never connected sends 0 for both.
            intent.putExtra("end", start == 0 ? 0 : System.currentTimeMillis());
            intent.putExtra("number", numberOf(call));
            // The same number under a second key. The spelling has to match the reader's key
            // exactly.
            intent.putExtra("incomingNumberr", numberOf(call));
            startActivity(intent);
        }
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
        LiveEventBus.get("CallAudioState").post(audioState);
    }

    private static String numberOf(Call call) {
        // Example: "tel:+15551234567" yields "+15551234567".
        return call.getDetails().getHandle() == null ? null : call.getDetails().getHandle().getSchemeSpecificPart();
    }
}
