package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import recents.DialpadFragment;

/**
 * The app's merged text watcher (not an AppCompat class); kind picks the screen. 6: the dialpad's
 * number narrows its list of matching contacts.
 */
public final class u2_2 implements TextWatcher {
    public final int kind;
    public final Object target;

    public u2_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 6: {
                // The list exists only when the contacts were loaded with READ_CONTACTS.
                DialpadFragment fragment = (DialpadFragment) target;
                if (fragment.adapter != null) {
                    fragment.adapter.getFilter().filter(s.toString());
                }
                return;
            }
        }
    }
}
