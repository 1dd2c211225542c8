/*
 * Holds the views of the blocked-numbers screen, handed in already found: the list and its empty
 * text, plus the permission panel and the default-app panel with their buttons. It does no
 * inflating or lookup of its own.
 */
package holders;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.core.ActivityTask;

/**
 * View binding of frag_layout_blocked_users_list: the list, its empty text and the two panels
 * that replace it while access is missing.
 */
public final class BlockedUsersBinding {
    public final RelativeLayout root;
    public final MaterialButton grantPermissionButton;
    public final MaterialButton makeDefaultButton;
    public final LinearLayout defaultLayout;
    public final LinearLayout permissionLayout;
    public final RelativeLayout adsLayout;
    public final RecyclerView blockedRecycler;
    public final TextView emptyText;

    /**
     * The buttons come permission first, then default; the panels come default first, then
     * permission. Both pairs share a type, so mixing up their order compiles but ties each button
     * to the other panel.
     */
    public BlockedUsersBinding(RelativeLayout root, MaterialButton grantPermissionButton,
            MaterialButton makeDefaultButton, ActivityTask banner, LinearLayout defaultLayout,
            LinearLayout permissionLayout, RelativeLayout adsLayout, RecyclerView blockedRecycler,
            TextView emptyText) {
        // The fields are assigned one for one, each from the parameter of the same role.
        this.root = root;
        this.grantPermissionButton = grantPermissionButton;
        this.makeDefaultButton = makeDefaultButton;
        this.defaultLayout = defaultLayout;
        this.permissionLayout = permissionLayout;
        this.adsLayout = adsLayout;
        this.blockedRecycler = blockedRecycler;
        this.emptyText = emptyText;
    }
}
