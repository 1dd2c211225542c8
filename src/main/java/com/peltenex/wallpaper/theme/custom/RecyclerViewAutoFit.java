package com.peltenex.wallpaper.theme.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f0_2;
import androidx.recyclerview.widget.y0_2;

public class RecyclerViewAutoFit extends RecyclerView {
    public View emptyView;
    public final y0_2 observer = new y0_2(this, 1);

    public RecyclerViewAutoFit(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (attributeSet != null) {
            int[] attrs = {16843031};
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, attrs);
            typedArray.getDimensionPixelSize(0, -1);
            typedArray.recycle();
        }
        getContext();
        setLayoutManager(new GridLayoutManager());
    }

    @Override
    public void setAdapter(f0_2 adapter) {
        super.setAdapter(adapter);
        // keep the empty view in sync with the adapter's data
        y0_2 dataObserver = this.observer;
        if (adapter != null) {
            // The observer is attached only to a non-null adapter.
            adapter.z_3.registerObserver(dataObserver);
        }
        // Runs once immediately, also for a null adapter, so the empty view matches the new
        // adapter without waiting for a data change.
        dataObserver.a();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }


    public void setEmptyView(View view) {
        this.emptyView = view;
        // Refreshes right away so the newly set view gets the right visibility for the current
        // data.
        this.observer.a();
    }

}
