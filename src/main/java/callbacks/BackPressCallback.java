package callbacks;

import android.app.Activity;

import ads.DismissCallback;

/**
 * What a screen's back press does once its ad step ends; kind picks the screen. 3: the language
 * screen closes. 4: the settings hub or a settings page closes.
 */
public final class BackPressCallback implements DismissCallback {
    public final int kind;
    public final Activity activity;

    public BackPressCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        switch (kind) {
            case 3:
                activity.finish();
                return;
            case 4:
                activity.finish();
                return;
        }
    }
}
