/*
 * Exposes the permission screen's root and its action button, the only two views this binding
 * keeps.
 */
package com.icontact.icalldialerpad.phonecall.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of activity_permission: the views that the screen sets up.
 */
public final class ActivityPermissionBinding {
    public final ConstraintLayout root;
    public final MaterialButton tvAction;

    public ActivityPermissionBinding(ConstraintLayout rootView, TextView d2, ImageView lock2, ImageView logo,
            ConstraintLayout root, LinearLayout permInfoLayout, TextView t2, TextView titlePerm,
            MaterialButton tvAction, TextView tvContent, TextView tvTitle) {
        // The root field takes the first argument, rootView, not the later parameter also named
        // root; both are ConstraintLayouts, so argument order decides which view the field holds.
        this.root = rootView;
        this.tvAction = tvAction;
    }
}
