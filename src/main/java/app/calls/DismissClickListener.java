/*
 * Both branches dismiss the activity's loadingDialog, so the action id has no effect; the field is
 * read at click time, so the dialog closed is whichever one was most recently stored on the
 * activity, not necessarily the one this listener was attached to.
 */
package app.calls;

import android.view.View;

import com.peltenex.wallpaper.theme.activity.ViewFakeIncomingCallsActivity;

/* Closes the dialog currently shown on the fake incoming call screen. */
public final class DismissClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final ViewFakeIncomingCallsActivity activity;

    public DismissClickListener(ViewFakeIncomingCallsActivity viewFakeIncomingCallsActivity, int i) {
        this.action = i;
        this.activity = viewFakeIncomingCallsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ViewFakeIncomingCallsActivity viewFakeIncomingCallsActivity = (ViewFakeIncomingCallsActivity) this.activity;
        switch (i) {
            case 0:
                viewFakeIncomingCallsActivity.loadingDialog.dismiss();
                return;
            default:
                viewFakeIncomingCallsActivity.loadingDialog.dismiss();
                return;
        }
    }
}
