/*
 * Only the end of the completion animation acts; its start and both reset events do nothing, so a
 * slide released short of the end answers nothing.
 */
package slide;

import com.ncorti.slidetoact.SlideToActView;
import com.peltenex.wallpaper.theme.activity.ViewFakeIncomingCallsActivity;

import app.calls.ClickListener;

/**
 * The fake incoming call's slide-to-answer: a completed slide answers the call as the answer
 * buttons do (ClickListener 7).
 */
public final class SlideListener implements SlideToActView.OnSlideToActAnimationEventListener {
    public final ViewFakeIncomingCallsActivity activity;

    public SlideListener(ViewFakeIncomingCallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideCompleteAnimationStarted(SlideToActView view, float threshold) {
    }

    @Override
    public void onSlideCompleteAnimationEnded(SlideToActView view) {
        // Each completion builds a fresh ClickListener of kind 7 and passes the slider as the
        // clicked view.
        new ClickListener(activity, 7).onClick(view);
    }

    @Override
    public void onSlideResetAnimationStarted(SlideToActView view) {
    }

    @Override
    public void onSlideResetAnimationEnded(SlideToActView view) {
    }
}
