/*
 * Runs call screen work for ParentCallActivity, chosen by the selector. Selector 0 is the
 * background refresh that CallStateObserver starts: it reads the current calls and posts one
 * CallUpdateRunnable per call to the UI thread. When no calls are left, it posts selector 3
 * instead, which releases the wake lock and closes the screen. Selector 1 switches the header to
 * conference display, and selector 2 starts the shared video player.
 */
package app.calls;

import android.telecom.Call;
import android.view.View;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;
import com.peltenex.wallpaper.theme.model.CallObject;
import com.peltenex.wallpaper.theme.utils.CallManager;

import tasks.CallUpdateRunnable;

import java.util.Iterator;
import java.util.List;

public final class ParentCallRunnable implements Runnable {
    public final int selector;
    public final ParentCallActivity activity;

    public ParentCallRunnable(ParentCallActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        ParentCallActivity activity = this.activity;
        switch (selector) {
            case 0:
                List currentCalls = CallManager.getCurrentCalls(activity.getApplicationContext());
                if (currentCalls == null || currentCalls.isEmpty()) {
                    // Selector 3 has no case of its own and falls to the default branch.
                    activity.runOnUiThread(new ParentCallRunnable(activity,3));
                    return;
                }
                Iterator iterator = currentCalls.iterator();
                while (iterator.hasNext()) {
                    Call call = (Call) iterator.next();
                    CallObject callObject = new CallObject(call, call.getState());
                    // The call list is fetched again for each call, so each update carries the
                    // list as it stands when that update is posted.
                    List currentCalls2 = CallManager.getCurrentCalls(activity.getApplicationContext());
                    activity.runOnUiThread(new CallUpdateRunnable(activity ,callObject, currentCalls2,27));
                }
                return;
            case 1:
                activity.contactNameText.setText("Conference Call");
                activity.contactNumberText.setText(activity.pendingNumber);
                activity.conferenceInfoButton.setVisibility(View.VISIBLE);
                activity.userAvatar.setImageResource(R.drawable.ic_name);
                return;
            case 2:
                ParentCallActivity.sharedVideoPlayer.setPlayWhenReady(true);
                return;
            default:
                activity.releaseWakeLock();
                activity.finish();
                return;
        }
    }
}
