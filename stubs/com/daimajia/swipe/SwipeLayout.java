package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for daimajia AndroidSwipeLayout's SwipeLayout (not the library): the served
 * com.daimajia.swipelayout:library 1.2.0 is built on the pre-AndroidX support library, which the
 * build cannot link beside AndroidX, and no AndroidX build of it is served. Only the members the
 * app calls: the first child is the bottom view, the last child the surface; a horizontal swipe
 * to the left slides the surface open over the width of the bottom view, one to the right closes
 * it. No drag animation, no other edges.
 */
public class SwipeLayout extends FrameLayout {

    public enum Status { Middle, Open, Close }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private Status status = Status.Close;
    private float downX;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public Status getOpenStatus() {
        return status;
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void open() {
        View surface = getSurfaceView();
        if (surface == null || getChildCount() < 2 || status == Status.Open) {
            return;
        }
        for (SwipeListener listener : swipeListeners) {
            listener.onStartOpen(this);
        }
        surface.setTranslationX(-getChildAt(0).getWidth());
        status = Status.Open;
        for (SwipeListener listener : swipeListeners) {
            listener.onOpen(this);
        }
    }

    public void close() {
        close(true, true);
    }

    /**
     * smooth is ignored here: the surface snaps back at once, where the library's SwipeLayout
     * animates the close when smooth is true.
     */
    public void close(boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null || status == Status.Close) {
            return;
        }
        if (notify) {
            for (SwipeListener listener : swipeListeners) {
                listener.onStartClose(this);
            }
        }
        surface.setTranslationX(0);
        status = Status.Close;
        if (notify) {
            for (SwipeListener listener : swipeListeners) {
                listener.onClose(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (dx < -touchSlop) {
                open();
            } else if (dx > touchSlop) {
                close();
            }
        }
        return true;
    }
}
