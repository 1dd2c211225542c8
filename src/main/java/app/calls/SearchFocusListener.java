package app.calls;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;

/**
 * Focus changes of a search field. 0 and 1 are the contact picker (ViewContactListNewActivity),
 * which hands every change to its hideKeyboard; other values are the main menu's search, whose
 * keyboard hides when the field loses focus.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final int selector;
    public final BaseActivity activity;

    public SearchFocusListener(BaseActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (selector == 0 || selector == 1) {
            ((ViewContactListNewActivity) activity).hideKeyboard(hasFocus);
            return;
        }
        if (!hasFocus) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
