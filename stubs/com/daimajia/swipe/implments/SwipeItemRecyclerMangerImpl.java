package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for daimajia AndroidSwipeLayout's SwipeItemRecyclerMangerImpl (see SwipeLayout): it
 * remembers the bound rows' swipe layouts and the open position; opening one row closes the
 * others.
 */
public class SwipeItemRecyclerMangerImpl {
    public static final int INVALID_POSITION = -1;

    protected final RecyclerSwipeAdapter mAdapter;
    protected final Set<SwipeLayout> mShownLayouts = new HashSet<>();
    protected int mOpenPosition = INVALID_POSITION;

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void bindView(View target, int position) {
        int resId = mAdapter.getSwipeLayoutResourceId(position);
        SwipeLayout swipeLayout = target.findViewById(resId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        PositionListener listener = (PositionListener) swipeLayout.getTag(resId);
        if (listener == null) {
            listener = new PositionListener();
            swipeLayout.addSwipeListener(listener);
            swipeLayout.setTag(resId, listener);
            mShownLayouts.add(swipeLayout);
        }
        listener.position = position;
        // A row bound at the open position is left as it is here and never reopened, unlike the
        // library's manager, which reopens that row without animation once its layout is laid out.
        if (position != mOpenPosition) {
            swipeLayout.close(false, false);
        }
    }

    public void removeShownLayouts(SwipeLayout layout) {
        mShownLayouts.remove(layout);
    }

    public void closeAllItems() {
        mOpenPosition = INVALID_POSITION;
        for (SwipeLayout layout : mShownLayouts) {
            layout.close();
        }
    }

    private final class PositionListener extends SimpleSwipeListener {
        int position;

        @Override
        public void onOpen(SwipeLayout layout) {
            mOpenPosition = position;
            for (SwipeLayout other : mShownLayouts) {
                if (other != layout) {
                    other.close();
                }
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (mOpenPosition == position) {
                mOpenPosition = INVALID_POSITION;
            }
        }
    }
}
