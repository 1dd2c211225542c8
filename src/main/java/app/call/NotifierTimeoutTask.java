package app.call;

import android.telecom.Call;

/**
 * Clears call notifications that have outlived their call. Modes 0 and 1 (500 ms and 3 s after a
 * call notification is posted) cancel 4242 and 4243 once the notifier's call is gone or
 * disconnected; mode 2 (after the missed-call notification) makes sure the incoming one is gone.
 */
public final class NotifierTimeoutTask implements Runnable {
    public final IncomingCallNotifier notifier;
    public final int mode;

    public NotifierTimeoutTask(IncomingCallNotifier notifier, int mode) {
        this.notifier = notifier;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Mode 2 cancels the incoming notification without checking the call's state.
        if (mode == 2) {
            notifier.cancelIncomingNotification();
            return;
        }
        // A null callModel counts as an ended call. The null check comes first so getState is
        // never called on null.
        if (notifier.callModel == null || notifier.callModel.call.getState() == Call.STATE_DISCONNECTED) {
            notifier.cancelAllNotifications();
        }
    }
}
