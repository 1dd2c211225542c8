package recents;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager built with 1, whose e() always returns false.
 */
public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public NonScrollingLayoutManager() {
        super(1);
    }

    @Override
    public final boolean e() {
        return false;
    }
}
