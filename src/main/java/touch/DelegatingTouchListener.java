package touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Runs an action once a key has been held for the long-press time; a shorter touch runs nothing.
 * It never consumes the touch, so the key's own click still follows.
 */
public final class DelegatingTouchListener implements View.OnTouchListener {
    public final Runnable action;

    public DelegatingTouchListener(Runnable action) {
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The action runs only if no up or cancel removes it within the long-press
                // timeout.
                view.postDelayed(action, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing before the timeout drops the pending action; after it, the action has
                // already run.
                view.removeCallbacks(action);
                break;
        }
        return false;
    }
}
