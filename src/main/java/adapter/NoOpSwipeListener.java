package adapter;

import com.daimajia.swipe.SwipeLayout;

import listeners.BaseSwipeListener;

/**
 * Swipe callbacks do nothing here.
 */
public final class NoOpSwipeListener extends BaseSwipeListener {
    @Override
    public final void onSwipe(SwipeLayout swipeLayout) {
    }
}
