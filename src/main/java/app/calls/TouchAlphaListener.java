/*
 * Gives touch feedback by dimming one view of a call screen while a finger is down, and restoring
 * it on release or cancel. The variant picks both the view and the activity type the stored
 * activity is cast to.
 */
package app.calls;

import android.view.MotionEvent;
import android.view.View;

import android.app.Activity;

import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.activity.ViewCallLogsActivity;

/**
 * Dims a view while it is pressed. Action 0 (down) sets alpha 0.3, and 1 (up) or 3 (cancel)
 * restores it. Variants 0 and 1 are the call history screen's back and edit views, 4 the call log
 * screen's back image.
 */
public final /* synthetic */ class TouchAlphaListener implements View.OnTouchListener {
    public final /* synthetic */ Activity activity;

    public /* synthetic */ TouchAlphaListener(Activity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }


    /**
     * Variant 4 needs a ViewCallLogsActivity and every other variant a
     * ViewCallHistoryInfoActivity; a mismatch throws ClassCastException on the first touch.
     */
    public final /* synthetic */ int variant;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.variant) {
            case 0:
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity = (ViewCallHistoryInfoActivity) this.activity;
                viewCallHistoryInfoActivity.getClass();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    viewCallHistoryInfoActivity.backLayout.setAlpha(0.3f);
                    // Every branch returns false, leaving the event unconsumed so the view's click
                    // listener still fires.
                    return false;
                } else if (motionEvent.getAction() != MotionEvent.ACTION_UP && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
                    return false;
                } else {
                    viewCallHistoryInfoActivity.backLayout.setAlpha(1.0f);
                    return false;
                }
            // Same press cycle on the call log screen's back image, written with a single return.
            case 4:
                ViewCallLogsActivity viewCallLogsActivity = (ViewCallLogsActivity) this.activity;
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    viewCallLogsActivity.backImage.setAlpha(0.3f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    viewCallLogsActivity.backImage.setAlpha(1.0f);
                }
                return false;
            // Covers every variant except 0 and 4, each acting on the edit-contact view.
            default:
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity2 = (ViewCallHistoryInfoActivity) this.activity;
                viewCallHistoryInfoActivity2.getClass();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    viewCallHistoryInfoActivity2.editContactView.setAlpha(0.3f);
                    return false;
                } else if (motionEvent.getAction() != MotionEvent.ACTION_UP && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
                    return false;
                } else {
                    viewCallHistoryInfoActivity2.editContactView.setAlpha(1.0f);
                    return false;
                }
        }
    }
}
