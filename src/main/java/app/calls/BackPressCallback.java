package app.calls;

import android.content.Intent;

import com.peltenex.wallpaper.theme.activity.SuccessFunctionActivity;
import com.peltenex.wallpaper.theme.activity.ViewFakeCallerInformationActivity;

import ads.DismissCallback;

/**
 * Selector 0 passes the back press to handleBackPress. Any other value opens
 * SuccessFunctionActivity tagged "FakeCallerInfo" and finishes this screen.
 */
public final class BackPressCallback implements DismissCallback {
    public final int selector;
    public final ViewFakeCallerInformationActivity activity;

    public BackPressCallback(ViewFakeCallerInformationActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        int selector = this.selector;
        ViewFakeCallerInformationActivity activity = this.activity;
        switch (selector) {
            case 0:
                ViewFakeCallerInformationActivity.handleBackPress(activity);
                return;
            default:
                Intent intent = new Intent(activity, SuccessFunctionActivity.class);
                intent.putExtra("fromSuccess", "FakeCallerInfo");
                activity.startActivity(intent);
                activity.finish();
                return;
        }
    }
}
