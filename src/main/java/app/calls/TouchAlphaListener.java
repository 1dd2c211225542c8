package app.calls;

import android.view.MotionEvent;
import android.view.View;

import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;

/**
 * Dims a view while it is pressed. Action 0 (down) sets alpha 0.3, and 1 (up) or 3 (cancel)
 * restores it.
 */
public final /* synthetic */ class TouchAlphaListener implements View.OnTouchListener {
    public final /* synthetic */ ViewCallHistoryInfoActivity f$0;

    public /* synthetic */ TouchAlphaListener(ViewCallHistoryInfoActivity viewCallHistoryInfoActivity, int i) {
        this.variant = i;
        this.f$0 = viewCallHistoryInfoActivity;
    }


    public final /* synthetic */ int variant;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.variant) {
            case 0:
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity = this.f$0;
                viewCallHistoryInfoActivity.getClass();
                if (motionEvent.getAction() == 0) {
                    viewCallHistoryInfoActivity.backLayout.setAlpha(0.3f);
                    // Returning false leaves the event unconsumed, so the click still reaches the
                    // view.
                    return false;
                } else if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
                    return false;
                } else {
                    viewCallHistoryInfoActivity.backLayout.setAlpha(1.0f);
                    return false;
                }
            // Same dimming applied to the edit contact view.
            default:
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity2 = this.f$0;
                viewCallHistoryInfoActivity2.getClass();
                if (motionEvent.getAction() == 0) {
                    viewCallHistoryInfoActivity2.editContactView.setAlpha(0.3f);
                    return false;
                } else if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
                    return false;
                } else {
                    viewCallHistoryInfoActivity2.editContactView.setAlpha(1.0f);
                    return false;
                }
        }
    }
}
