/*
 * Keeps only the root layout and the list from the views it is given.
 */
package bindings;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.NativeItemBinding;

/**
 * View binding of frag_layout_quick_response: the list of quick replies.
 */
public final class QuickResponseBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;

    /**
     * nativeItem and rlAdsLay are accepted to match the layout but are not stored.
     */
    public QuickResponseBinding(RelativeLayout root, NativeItemBinding nativeItem, RelativeLayout rlAdsLay,
            RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
