package callbacks;

import com.peltenex.wallpaper.theme.activity.ViewSelectRingtoneActivity;

import ads.DismissCallback;

/**
 * What a screen does once its ad step ends; kind picks the screen. 2: the song picker's back
 * press.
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
        switch (kind) {
            case 2:
                ViewSelectRingtoneActivity.callSuperBackPressed((ViewSelectRingtoneActivity) target);
                return;
        }
    }
}
