/*
 * Holds the views of the fake-call delay screen, handed in already built: nothing here inflates a
 * layout or looks a view up. Each delay has a label field named with its unit and a check-mark
 * field named by its length in seconds.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.core.ActivityTask;

/**
 * View binding of activity_view_fake_scheduled_calls: the six delay options (optionNNSec /
 * optionNMin are the labels, optionNN the check mark beside each, named by its seconds), the
 * write-settings panel and back.
 */
public final class ScheduledCallsBinding {
    public final RelativeLayout root;
    public final RelativeLayout backLayout;
    public final MaterialButton btnGrantPermission;
    public final AppCompatImageView imageBack;
    /**
     * Check marks by seconds: option10 is 10 s, option30 is 30 s, option60 is 1 min, option300 is
     * 5 min (5 × 60), option900 is 15 min (15 × 60) and option1800 is 30 min (30 × 60).
     */
    public final ImageView option10;
    public final ImageView option900;
    public final ImageView option60;
    public final ImageView option1800;
    public final ImageView option30;
    public final ImageView option300;
    public final LinearLayout llPermission;
    public final NestedScrollView nestedScrollView;
    /**
     * Labels pair with check marks by length, for example option15Min with option900 and
     * option5Min with option300.
     */
    public final TextView option10Sec;
    public final TextView option15Min;
    public final TextView option1Min;
    public final TextView option30Min;
    public final TextView option30Sec;
    public final TextView option5Min;

    /**
     * The six check-mark images come in name order (10 s, 15 min, 1 min, 30 min, 30 s, 5 min), not
     * in order of length. All six share one type, so swapping two compiles and puts a check mark
     * on the wrong option.
     */
    public ScheduledCallsBinding(RelativeLayout root, RelativeLayout backLayout, MaterialButton btnGrantPermission,
            ActivityTask banner, AppCompatImageView imageBack, ImageView iv10Sec, ImageView iv15Min, ImageView iv1Min,
            ImageView iv30Min, ImageView iv30Sec, ImageView iv5Min, LinearLayout llPermission,
            NestedScrollView nestedScrollView, RelativeLayout rlAdsLay, MaterialTextView toolbarTitle,
            TextView tv10Sec, TextView tv15Min, TextView tv1Min, TextView tv30Min, TextView tv30Sec, TextView tv5Min) {
        this.root = root;
        this.backLayout = backLayout;
        this.btnGrantPermission = btnGrantPermission;
        this.imageBack = imageBack;
        // Each iv parameter goes to the field for the same length in seconds, for example iv15Min
        // to option900.
        this.option10 = iv10Sec;
        this.option900 = iv15Min;
        this.option60 = iv1Min;
        this.option1800 = iv30Min;
        this.option30 = iv30Sec;
        this.option300 = iv5Min;
        this.llPermission = llPermission;
        this.nestedScrollView = nestedScrollView;
        this.option10Sec = tv10Sec;
        this.option15Min = tv15Min;
        this.option1Min = tv1Min;
        this.option30Min = tv30Min;
        this.option30Sec = tv30Sec;
        this.option5Min = tv5Min;
    }
}
