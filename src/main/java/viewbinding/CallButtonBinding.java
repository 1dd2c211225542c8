/*
 * Holds views of the call-button screen that are handed in already found, so it does no view
 * lookups itself. Every field is final, so a binding keeps the same views for its life, and a
 * re-inflated layout needs a new binding. The root stays private and is reached only through
 * getRoot, typed as a plain View.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.ncorti.slidetoact.SlideToActView;

import binding.NativeItemBinding;

/**
 * View binding of frag_layout_change_call_btn (layout 2).
 */
public final class CallButtonBinding {
    public final int layout;
    private final RelativeLayout root;
    public final LottieAnimationView animIvDecline;
    public final MaterialButton btnGrantPermission;
    /**
     * A nested binding that keeps its views as its own object, not flattened into this one.
     */
    public final NativeItemBinding nativeItem;
    public final ImageView ivDefaultSelected;
    public final LinearLayout llPermission;
    public final RelativeLayout rlAdsLay;
    public final RelativeLayout rlSlideToAns;
    public final RecyclerView rvCallBtn;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final SlideToActView slider;
    public final TextView tvPerTitle;

    /**
     * The layout number is the last argument though it is stored first; the other views arrive in
     * the same order as their fields.
     */
    public CallButtonBinding(RelativeLayout root, LottieAnimationView animIvDecline, MaterialButton btnGrantPermission,
            NativeItemBinding nativeItem, ImageView ivDefaultSelected, LinearLayout llPermission, RelativeLayout rlAdsLay,
            RelativeLayout rlSlideToAns, RecyclerView rvCallBtn, ShimmerFrameLayout shimmerViewContainer,
            SlideToActView slider, TextView tvPerTitle, int layout) {
        this.layout = layout;
        this.root = root;
        this.animIvDecline = animIvDecline;
        this.btnGrantPermission = btnGrantPermission;
        this.nativeItem = nativeItem;
        this.ivDefaultSelected = ivDefaultSelected;
        this.llPermission = llPermission;
        this.rlAdsLay = rlAdsLay;
        this.rlSlideToAns = rlSlideToAns;
        this.rvCallBtn = rvCallBtn;
        this.shimmerViewContainer = shimmerViewContainer;
        this.slider = slider;
        this.tvPerTitle = tvPerTitle;
    }

    public View getRoot() {
        return root;
    }
}
