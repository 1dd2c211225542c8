// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; loads answer through the SDK's callbacks.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner. loadAd answers later on the main looper: onAdLoaded (after a plain, empty child view
 * of the ad size is put in) or onAdFailedToLoad (code 1 for a null or empty ad unit id).
 */
public final class AdView extends ViewGroup {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Unlike the real SDK, whose loadAd throws IllegalStateException when the ad size or ad
        // unit id is unset, this stub never checks the ad size and reports an unset unit id
        // through onAdFailedToLoad instead.
        final String unit = adUnitId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                LoadAdError error = LoadAdError.forAdUnitId(unit);
                if (error != null) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(error);
                    }
                    return;
                }
                removeAllViews();
                addView(new View(getContext()));
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null && child.getVisibility() != GONE) {
            AdSize size = adSize != null ? adSize : AdSize.BANNER;
            int cw = size.getWidthInPixels(getContext());
            int ch = size.getHeightInPixels(getContext());
            child.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
            w = child.getMeasuredWidth();
            h = child.getMeasuredHeight();
        }
        w += getPaddingLeft() + getPaddingRight();
        h += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null || child.getVisibility() == GONE) {
            return;
        }
        int cw = child.getMeasuredWidth();
        int ch = child.getMeasuredHeight();
        int left = Math.max(getPaddingLeft(), ((r - l) - cw) / 2);
        int top = getPaddingTop();
        child.layout(left, top, left + cw, top + ch);
    }
}
