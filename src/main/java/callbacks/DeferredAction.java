package callbacks;

import com.peltenex.wallpaper.theme.activity.ViewFakeIncomingCallsActivity;
import com.peltenex.wallpaper.theme.activity.ViewSelectRingtoneActivity;

import ads.DismissCallback;

/**
 * What a screen does once its ad step ends; kind picks the screen. 0: the fake incoming call
 * screen's back press. 2: the song picker's back press.
 */
public final class DeferredAction implements DismissCallback {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFinished() {
        // Any other kind does nothing. target must be of the activity class its kind casts to, or
        // the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ViewFakeIncomingCallsActivity.callSuperBackPressed((ViewFakeIncomingCallsActivity) target);
                return;
            case 2:
                ViewSelectRingtoneActivity.callSuperBackPressed((ViewSelectRingtoneActivity) target);
                return;
        }
    }
}
