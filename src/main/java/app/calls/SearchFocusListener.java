package app.calls;

import android.view.View;

import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;

/**
 * Forwards every focus change to hideKeyboard with the new focus state. The selector value makes
 * no difference.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final int selector;
    public final ViewContactListNewActivity activity;

    public SearchFocusListener(ViewContactListNewActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ViewContactListNewActivity activity = this.activity;
        switch (selector) {
            case 0:
                activity.hideKeyboard(hasFocus);
                return;
            default:
                activity.hideKeyboard(hasFocus);
                return;
        }
    }
}
