/*
 * Observes call updates for ParentCallActivity, with the selector fixing the type of each value.
 * Selectors 0 and 2 receive a Call but ignore it, and start a background thread that reposts every
 * current call through ParentCallRunnable. Selector 1 sends the updated CallObject and the current
 * call list to the UI thread as a CallUpdateRunnable. Any other selector takes a CallAudioState.
 */
package app.calls;

import android.telecom.Call;
import android.telecom.CallAudioState;

import androidx.lifecycle.Observer;

import com.peltenex.wallpaper.theme.activity.ParentCallActivity;
import com.peltenex.wallpaper.theme.model.CallObject;
import com.peltenex.wallpaper.theme.utils.CallManager;

import tasks.CallUpdateRunnable;

import java.util.List;

public final class CallStateObserver implements Observer {
    public final int selector;
    public final ParentCallActivity activity;

    public CallStateObserver(ParentCallActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        int selector = this.selector;
        ParentCallActivity activity = this.activity;
        switch (selector) {
            case 0:
                Call call = (Call) t;
                new Thread(new ParentCallRunnable(activity ,0)).start();
                return;
            case 1:
                CallObject updatedCall = (CallObject) t;
                List currentCalls = CallManager.getCurrentCalls(activity.getApplicationContext());
                activity.runOnUiThread(new CallUpdateRunnable(activity ,updatedCall, currentCalls,27));
                return;
            case 2:
                Call call1 = (Call) t;
                new Thread(new ParentCallRunnable(activity,0)).start();
                return;
            default:
                CallAudioState audioState = (CallAudioState) t;
                // The audio state goes to the outgoing-call controller first. The wake lock is
                // then held only while audio is routed to the earpiece, and is released for
                // speaker, Bluetooth, wired headset or any other route.
                activity.outgoingCallController.onAudioStateChanged(audioState);
                if (audioState.getRoute() == CallAudioState.ROUTE_EARPIECE) {
                    activity.acquireWakeLock();
                    return;
                } else {
                    activity.releaseWakeLock();
                    return;
                }
        }
    }
}
