/*
 * Exposes the help page's four question rows, four answer layouts and four arrows as numbered
 * fields, where the same number ties a question to its answer and its arrow.
 */
package com.icontact.icalldialerpad.phonecall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.core.ActivityTask;

/**
 * View binding of frag_layout_help: the four questions, their answers and their arrows.
 */
public final class FragLayoutHelpBinding {
    public final RelativeLayout root;
    public final ImageView arrowIcon1;
    public final ImageView arrowIcon2;
    public final ImageView arrowIcon3;
    public final ImageView arrowIcon4;
    public final LinearLayout expandLayout1;
    public final LinearLayout expandLayout2;
    public final LinearLayout expandLayout3;
    public final LinearLayout expandLayout4;
    public final RelativeLayout llQu1;
    public final RelativeLayout llQu2;
    public final RelativeLayout llQu3;
    public final RelativeLayout llQu4;

    /**
     * Sixteen positional arguments, grouped by kind and numbered 1 to 4 inside each group; the
     * banner, ad container and spacer view are not kept.
     */
    public FragLayoutHelpBinding(RelativeLayout root, ActivityTask banner, ImageView ivQu1, ImageView ivQu2,
            ImageView ivQu3, ImageView ivQu4, LinearLayout llAns1, LinearLayout llAns2, LinearLayout llAns3,
            LinearLayout llAns4, RelativeLayout llQu1, RelativeLayout llQu2, RelativeLayout llQu3,
            RelativeLayout llQu4, RelativeLayout rlAdsLay, View viewLay1) {
        this.root = root;
        // Names change on storage: ivQu1 to ivQu4 become arrowIcon1 to arrowIcon4 and llAns1 to
        // llAns4 become expandLayout1 to expandLayout4, while llQu1 to llQu4 keep their names.
        this.arrowIcon1 = ivQu1;
        this.arrowIcon2 = ivQu2;
        this.arrowIcon3 = ivQu3;
        this.arrowIcon4 = ivQu4;
        this.expandLayout1 = llAns1;
        this.expandLayout2 = llAns2;
        this.expandLayout3 = llAns3;
        this.expandLayout4 = llAns4;
        this.llQu1 = llQu1;
        this.llQu2 = llQu2;
        this.llQu3 = llQu3;
        this.llQu4 = llQu4;
    }
}
