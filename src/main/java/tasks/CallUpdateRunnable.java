package tasks;

import android.telecom.Call;

import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;
import com.peltenex.wallpaper.theme.model.CallObject;

import app.calls.ParentCallRunnable;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Runs on the UI thread for one call of the call screen. A ringing call shows the answer and
 * decline buttons; a dialing, active or held call shows the in-call buttons and the ongoing call
 * notification; with two calls the held one goes to the hold details line. When the last call has
 * ended the screen closes.
 */
public final class CallUpdateRunnable implements Runnable {
    public final ParentCallActivity activity;
    public final CallObject callObject;
    public final List<Call> calls;
    public final int id;

    /**
     * calls arrives as a raw List and is read as Call elements.
     */
    public CallUpdateRunnable(ParentCallActivity activity, CallObject callObject, List calls, int id) {
        this.activity = activity;
        this.callObject = callObject;
        this.calls = calls;
        this.id = id;
    }

    @Override
    public void run() {
        Call call = callObject.call;
        int state = callObject.state;
        // Calls inside a conference are shown through their parent and not counted as calls.
        if (call.getParent() != null) {
            return;
        }
        // The field is left as it is; this local copy holds only top-level calls.
        List<Call> calls = this.calls.stream().filter(each -> each.getParent() == null).collect(Collectors.toList());
        boolean conference = call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE);
        if (state == Call.STATE_DISCONNECTED) {
            // The screen closes only when no top-level call remains besides this one, which may
            // still be listed.
            if (calls.isEmpty() || calls.size() == 1 && calls.contains(call)) {
                new ParentCallRunnable(activity, 3).run();
            }
            return;
        }
        if (state == Call.STATE_RINGING) {
            activity.outgoingCallController.hide();
            activity.incomingCallController.show(call);
            activity.updateCallDisplay(false, call, conference);
            return;
        }
        activity.incomingCallController.hide();
        activity.outgoingCallController.show(call, calls);
        // With two or more calls a held call goes to the hold line; any other state updates the
        // call info.
        if (calls.size() > 1 && state == Call.STATE_HOLDING) {
            activity.updateCallDisplay(true, call, conference);
        } else if (calls.size() > 1) {
            activity.updateCallInfo(call, conference);
        } else {
            activity.updateCallDisplay(false, call, conference);
        }
        // Only dialing or active calls reach handleServiceCall; held calls and other states skip
        // it.
        if (state == Call.STATE_ACTIVE || state == Call.STATE_DIALING) {
            activity.handleServiceCall(ContactsApplication.instance.serviceCall, call, conference);
        }
    }
}
