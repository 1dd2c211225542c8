package callbacks;

import android.app.Activity;

import ads.DismissCallback;

/**
 * What a screen does once its ad step ends; kind picks the screen. 3: the wallpaper preview
 * closes.
 */
public final class ActivityCallback implements DismissCallback {
    public final int kind;
    public final Activity activity;

    public ActivityCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // Any kind other than 3 does nothing, so a new kind needs its own case here.
        switch (kind) {
            case 3:
                activity.finish();
                return;
        }
    }
}
