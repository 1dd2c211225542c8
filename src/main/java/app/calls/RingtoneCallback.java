/*
 * Runs the step that waits on an interstitial ad on the fake ringtone screen: variant 0 finishes
 * going back, and any other variant opens the ringtone picker.
 */
package app.calls;

import android.content.Intent;

import com.peltenex.wallpaper.theme.activity.ViewSelectRingtoneActivity;
import com.peltenex.wallpaper.theme.activity.ViewSetFakeRingtoneActivity;

import ads.DismissCallback;

public final /* synthetic */ class RingtoneCallback implements DismissCallback {
    public final /* synthetic */ ViewSetFakeRingtoneActivity activity;

    public /* synthetic */ RingtoneCallback(ViewSetFakeRingtoneActivity viewSetFakeRingtoneActivity, int i) {
        this.variant = i;
        this.activity = viewSetFakeRingtoneActivity;
    }


    public final /* synthetic */ int variant;

    @Override // ads.DismissCallback
    public final void onFinished() {
        switch (this.variant) {
            case 0:
                ViewSetFakeRingtoneActivity.callSuperOnBackPressed(this.activity);
                return;
            // FakeRingtoneClickListener passes 1 here, so its picker button lands in this branch.
            default:
                this.activity.startActivity(new Intent(this.activity, ViewSelectRingtoneActivity.class));
                return;
        }
    }
}
