package com.icontact.icalldialerpad.phonecall.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.NativeItemBinding;

/**
 * View binding of frag_layout_dark_mode: the three theme rows and their ticks.
 */
public final class FragLayoutDarkModeBinding {
    /**
     * Holds the root, the three theme rows and their three tick images; each tick field pairs with
     * the row that has the same suffix: Dark, Light or SystemDefault.
     */
    public final RelativeLayout root;
    public final ImageView ivDark;
    public final ImageView ivLight;
    public final ImageView ivSystemDefault;
    public final LinearLayout llDark;
    public final LinearLayout llLight;
    public final LinearLayout llSystemDefault;

    /**
     * The native item, ad container and three labels are taken in but not stored; ticks and rows
     * arrive as two groups, each ordered Dark, Light, SystemDefault.
     */
    public FragLayoutDarkModeBinding(RelativeLayout root, NativeItemBinding nativeItem, ImageView ivDark,
            ImageView ivLight, ImageView ivSystemDefault, LinearLayout llDark, LinearLayout llLight,
            LinearLayout llSystemDefault, RelativeLayout rlAdsLay, TextView tvDark, TextView tvLight,
            TextView tvSystemDefault) {
        this.root = root;
        this.ivDark = ivDark;
        this.ivLight = ivLight;
        this.ivSystemDefault = ivSystemDefault;
        this.llDark = llDark;
        this.llLight = llLight;
        this.llSystemDefault = llSystemDefault;
    }
}
