/*
 * Holds the recents tab's views in final fields: matching All and Missed sets (frame, icon, row,
 * empty layout, list, label), the edit row with its icon and label, and the progress views. The
 * constructor sets every field once, so the tab switches between the two lists and their empty
 * layouts through these references.
 */
package com.icontact.icalldialerpad.phonecall.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltenex.wallpaper.theme.custom.RecyclerViewAutoFit;

/**
 * The views of frag_layout_recents_main that the recents tab uses.
 */
public final class FragLayoutRecentsMainBinding {
    public final RelativeLayout root;
    public final FrameLayout frameAll;
    public final FrameLayout frameMissed;
    public final ImageView ivAll;
    public final ImageView ivEdit;
    public final ImageView ivMissed;
    public final LinearLayout llAll;
    public final LinearLayout llEdit;
    public final LinearLayout llMissed;
    public final RelativeLayout loutProgressBar;
    public final ProgressBar progressBar;
    public final LinearLayout recentAllEmptyLayout;
    public final RecyclerViewAutoFit recentAllRecyclerView;
    public final LinearLayout recentMissedEmptyLayout;
    public final RecyclerViewAutoFit recentMissedRecyclerView;
    public final TextView tvAll;
    public final TextView tvEditRecentCalls;
    public final TextView tvMissed;

    /**
     * Twenty positional arguments with many of the same type, so two swapped FrameLayouts,
     * LinearLayouts or lists still compile and quietly bind the wrong view; layoutRecent and
     * llMainLay are accepted but not stored.
     */
    public FragLayoutRecentsMainBinding(RelativeLayout root, FrameLayout frameAll, FrameLayout frameMissed,
            ImageView ivAll, ImageView ivEdit, ImageView ivMissed, RelativeLayout layoutRecent, LinearLayout llAll,
            LinearLayout llEdit, LinearLayout llMainLay, LinearLayout llMissed, RelativeLayout loutProgressBar,
            ProgressBar progressBar, LinearLayout recentAllEmptyLayout, RecyclerViewAutoFit recentAllRecyclerView,
            LinearLayout recentMissedEmptyLayout, RecyclerViewAutoFit recentMissedRecyclerView, TextView tvAll,
            TextView tvEditRecentCalls, TextView tvMissed) {
        this.root = root;
        this.frameAll = frameAll;
        this.frameMissed = frameMissed;
        this.ivAll = ivAll;
        this.ivEdit = ivEdit;
        this.ivMissed = ivMissed;
        this.llAll = llAll;
        this.llEdit = llEdit;
        this.llMissed = llMissed;
        // Two progress views are kept: the RelativeLayout loutProgressBar and the ProgressBar
        // itself.
        this.loutProgressBar = loutProgressBar;
        this.progressBar = progressBar;
        this.recentAllEmptyLayout = recentAllEmptyLayout;
        this.recentAllRecyclerView = recentAllRecyclerView;
        this.recentMissedEmptyLayout = recentMissedEmptyLayout;
        this.recentMissedRecyclerView = recentMissedRecyclerView;
        this.tvAll = tvAll;
        this.tvEditRecentCalls = tvEditRecentCalls;
        this.tvMissed = tvMissed;
    }
}
