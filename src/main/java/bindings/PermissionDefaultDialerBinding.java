/*
 * Receives all of the layout's views but keeps only the title, the content text and the action
 * button.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of activity_permission_default_dialer: the views that the screen sets up.
 */
public final class PermissionDefaultDialerBinding {
    public final MaterialButton tvAction;
    public final TextView tvContent;
    public final TextView tvTitle;

    /**
     * Eleven of the fourteen arguments, rootView through titlePerm, are accepted and then dropped,
     * so the root view cannot be reached through this object; only the last three are stored.
     */
    public PermissionDefaultDialerBinding(ConstraintLayout rootView, TextView d1, TextView d2, ImageView lock1,
            ImageView lock2, ImageView logo, ConstraintLayout root, LinearLayout permInfoLayout, TextView t1,
            TextView t2, TextView titlePerm, MaterialButton tvAction, TextView tvContent, TextView tvTitle) {
        this.tvAction = tvAction;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
