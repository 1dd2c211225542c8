package com.icontact.icalldialerpad.phonecall.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import binding.NativeItemBinding;

/**
 * View binding of frag_layout_general_settign: the root and the call-back-screen row that the
 * general settings page wires.
 */
public final class FragLayoutGeneralSettignBinding {
    public final RelativeLayout root;
    public final RelativeLayout callBackScreen;

    /**
     * Only the root and the callBackScreen row are kept. simPreference, both icons and the ad
     * views are accepted but dropped.
     */
    public FragLayoutGeneralSettignBinding(RelativeLayout root, RelativeLayout callBackScreen,
            NativeItemBinding nativeItem, ImageView ivView1, ImageView ivView2, RelativeLayout rlAdsLay,
            RelativeLayout simPreference) {
        this.root = root;
        this.callBackScreen = callBackScreen;
    }
}
