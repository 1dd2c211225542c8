package search;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;

import recents.DialpadFragment;

/**
 * Search-field watcher; kind picks the screen. 4: the contact picker, whose list is filtered by
 * the typed text as it changes (an empty text shows every contact again); 6: the dialpad's number
 * narrows its list of matching contacts.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public SearchTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Other kinds do nothing here; kind 6 filters in afterTextChanged instead.
        switch (kind) {
            case 4: {
                // For kind 4 the target must be this activity, or the cast throws.
                ViewContactListNewActivity activity = (ViewContactListNewActivity) target;
                // Typing before the contacts have loaded filters nothing.
                if (activity.selectionHelper != null) {
                    activity.selectionHelper.getFilter().filter(s);
                }
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only kind 6 acts here, once the edit is applied; kind 4 has already filtered in
        // onTextChanged.
        switch (kind) {
            case 6: {
                // The list exists only when the contacts were loaded with READ_CONTACTS.
                DialpadFragment fragment = (DialpadFragment) target;
                if (fragment.adapter != null) {
                    // Filter.filter works off the UI thread and drops a pending request when a
                    // newer one arrives.
                    fragment.adapter.getFilter().filter(s.toString());
                }
                return;
            }
        }
    }
}
