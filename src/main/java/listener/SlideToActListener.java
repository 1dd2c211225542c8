package listener;

import com.ncorti.slidetoact.SlideToActView;

import recents.CallButtonFragment;

/**
 * The slide-to-answer preview's listener on the call-button screen: once a slide completes, the
 * preview slides back so it can be tried again.
 */
public final class SlideToActListener implements SlideToActView.OnSlideToActAnimationEventListener {
    public final CallButtonFragment fragment;

    public SlideToActListener(CallButtonFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Left empty: the interface needs all four callbacks, and only the end of a completed slide
     * matters here.
     */
    @Override
    public void onSlideCompleteAnimationStarted(SlideToActView view, float threshold) {
    }

    @Override
    public void onSlideCompleteAnimationEnded(SlideToActView view) {
        // Resetting once the completion animation has ended lets the preview be slid again.
        view.resetSlider();
    }

    @Override
    public void onSlideResetAnimationStarted(SlideToActView view) {
    }

    @Override
    public void onSlideResetAnimationEnded(SlideToActView view) {
    }
}
