package app.calls;

import android.app.Activity;
import android.content.Intent;

import com.peltenex.wallpaper.theme.activity.SuccessFunctionActivity;
import com.peltenex.wallpaper.theme.activity.ViewFakeCallerInformationActivity;

import ads.DismissCallback;

/**
 * What a screen's back press or save does once its ad step ends; selector picks the role.
 * 0: the fake caller screen goes back (performBack). 1: the fake caller was saved: open
 * SuccessFunctionActivity tagged "FakeCallerInfo" and finish. 3: the language screen closes.
 * 4: the settings hub or a settings page closes.
 */
public final class BackPressCallback implements DismissCallback {
    public final int selector;
    public final Activity activity;

    public BackPressCallback(Activity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        int selector = this.selector;
        Activity activity = this.activity;
        switch (selector) {
            case 0:
                ViewFakeCallerInformationActivity.performBack((ViewFakeCallerInformationActivity) activity);
                return;
            case 1:
                Intent intent = new Intent(activity, SuccessFunctionActivity.class);
                intent.putExtra("fromSuccess", "FakeCallerInfo");
                activity.startActivity(intent);
                activity.finish();
                return;
            case 3:
                activity.finish();
                return;
            case 4:
                activity.finish();
                return;
        }
    }
}
