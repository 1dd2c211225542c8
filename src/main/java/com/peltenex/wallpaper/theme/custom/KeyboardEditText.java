/*
 * An AppCompatEditText that drops focus when the back key is released, catching the key before the
 * input method handles it, so the field no longer looks focused once the keyboard closes. The
 * other overrides only pass through to the superclass.
 */
package com.peltenex.wallpaper.theme.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class KeyboardEditText extends AppCompatEditText {

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        super.setOnTouchListener(onTouchListener);
    }

    @Override
    public final void onFocusChanged(boolean z, int i, Rect rect) {
        super.onFocusChanged(z, i, rect);
    }

    @Override
    public final boolean onKeyPreIme(int i, KeyEvent keyEvent) {
        // back key released: drop focus so the keyboard closes
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // Turning focusability off clears focus, and turning it and touch focus back on lets a
            // later tap focus the field again.
            setFocusable(false);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }
        return super.onKeyPreIme(i, keyEvent);
    }
}
