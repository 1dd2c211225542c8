/*
 * A RecyclerView laid out as a one-column grid that can swap places with a separate empty view.
 * setAdapter moves one EmptyViewObserver from the old adapter to the new one. setEmptyView,
 * adapter swaps and item insertions or removals all run its onChanged, which shows either the list
 * or the empty view to match the current item count.
 */
package com.peltenex.wallpaper.theme.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAutoFit extends RecyclerView {
    public View emptyView;
    public final EmptyViewObserver observer = new EmptyViewObserver();

    public RecyclerViewAutoFit(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (attributeSet != null) {
            int[] attrs = {android.R.attr.columnWidth};
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, attrs);
            typedArray.getDimensionPixelSize(0, -1);
            typedArray.recycle();
        }
        setLayoutManager(new GridLayoutManager(getContext(), 1));
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Taken before super.setAdapter replaces it, so the observer can be unregistered from the
        // old adapter; registering the same observer twice on one adapter throws
        // IllegalStateException.
        RecyclerView.Adapter previous = getAdapter();
        super.setAdapter(adapter);
        // keep the empty view in sync with the adapter's data
        EmptyViewObserver dataObserver = this.observer;
        if (previous != null) {
            previous.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Swapping adapters fires no data event, so visibility is refreshed here.
        dataObserver.onChanged();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }


    public void setEmptyView(View view) {
        this.emptyView = view;
        this.observer.onChanged();
    }

    /**
     * Shows the empty view, and hides the list, while the adapter is missing or has no rows.
     */
    public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            if (emptyView == null) {
                return;
            }
            // For example, a new adapter with 0 items hides the list and shows the empty view;
            // after 3 inserts the list is shown and the empty view is gone.
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            setVisibility(empty ? View.GONE : View.VISIBLE);
        }

        /**
         * Only events that change the count are forwarded; range changes and moves leave
         * visibility as it is.
         */
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    }
}
