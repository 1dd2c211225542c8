package app.calls;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.custom.KeyboardEditText;

/**
 * Selector 0 needs a ViewContactListNewActivity, and other values need a ViewMainMenuActivity; a
 * different activity fails the cast.
 */
public final class KeyboardHideListener implements View.OnKeyListener {
    public final int selector;
    public final BaseActivity activity;

    public KeyboardHideListener(BaseActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int selector = this.selector;
        BaseActivity baseActivity = this.activity;
        switch (selector) {
            // 0 served the contact picker (ViewContactListNewActivity); it comes back with that screen.
            default:
                final ViewMainMenuActivity activity1 = (ViewMainMenuActivity) baseActivity;

                // On release of the enter key, hide the keyboard and reset the search field focus
                if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) &&
                        (event.getAction() == KeyEvent.ACTION_UP)) {
                    InputMethodManager imm = (InputMethodManager) activity1.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(((KeyboardEditText) activity1.binding.searchContact).getWindowToken(), 0);
                    ((KeyboardEditText) activity1.binding.searchContact).setFocusable(false);
                    ((KeyboardEditText) activity1.binding.searchContact).setFocusable(true);
                    ((KeyboardEditText) activity1.binding.searchContact).setFocusableInTouchMode(true);
                    return false;
                }
                return false;
        }
    }
}
