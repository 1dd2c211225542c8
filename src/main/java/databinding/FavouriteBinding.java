package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of frag_layout_favourite_main: the favourites list and its empty state.
 */
public final class FavouriteBinding {
    public final RelativeLayout root;
    public final LinearLayout llEmptyList;
    public final RelativeLayout llMainLay;
    public final RecyclerView rvFavouriteList;

    /**
     * Unlike the inflating bindings, the views are passed in. The caller looks them up, and
     * nothing here checks them for null.
     */
    public FavouriteBinding(RelativeLayout root, LinearLayout llEmptyList, RelativeLayout llMainLay, RecyclerView rvFavouriteList) {
        this.root = root;
        this.llEmptyList = llEmptyList;
        this.llMainLay = llMainLay;
        this.rvFavouriteList = rvFavouriteList;
    }
}
