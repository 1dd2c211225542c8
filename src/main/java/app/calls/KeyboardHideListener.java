/*
 * Hides the soft keyboard when Enter is released in a search field. Selector 0 expects a
 * ViewContactListNewActivity and any other value expects a ViewMainMenuActivity, and a mismatched
 * activity fails the cast with a ClassCastException. Both paths return false, so the key event
 * still reaches the field's own handling.
 */
package app.calls;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.custom.KeyboardEditText;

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
            case 0:
                ViewContactListNewActivity activity = (ViewContactListNewActivity) baseActivity;
                // Only the release of Enter acts; the press and every other key pass through
                // untouched.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.binding.searchContact.getWindowToken(), 0);
                    // Turning focusability off clears the field's focus, and turning it back on
                    // lets a later tap focus the field again.
                    activity.binding.searchContact.setFocusable(false);
                    activity.binding.searchContact.setFocusable(true);
                    activity.binding.searchContact.setFocusableInTouchMode(true);
                }
                return false;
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
                    // Returning false here too means the handler never consumes the Enter event.
                    return false;
                }
                return false;
        }
    }
}
