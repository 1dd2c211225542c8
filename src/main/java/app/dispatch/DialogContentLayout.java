/*
 * Content frame for a compat dialog. It gives key events to the owning delegate before normal
 * dispatch, closes the delegate's panel 0 when a touch starts outside its bounds, and loads
 * background resources through PlayerBuilder.getDrawable.
 */
package app.dispatch;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import player.PlayerBuilder;
import themes.ThemedContext;

public final class DialogContentLayout extends ContentFrameLayout {
    public final CompatDelegate dialog;


    public DialogContentLayout(CompatDelegate appCompatDialog, ThemedContext dialogContext) {
        super(dialogContext, null);
        dialog = appCompatDialog;

    }
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, so later moves and ups are never checked. With a width of 100,
        // x = 105 is still inside the margin, while x = 106 closes the panel and consumes the
        // touch.
        if (motionEvent.getAction() == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // A touch down more than 5px outside the bounds closes the panel
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                CompatDelegate delegate = dialog;
                delegate.closePanel(delegate.getPanel(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return dialog.handleKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }
    @Override
    public final void setBackgroundResource(int resId) {
        setBackgroundDrawable(PlayerBuilder.getDrawable(getContext(), resId));
    }
}
