/*
 * Plain holder for the contact picker's views, filled through the constructor rather than looked
 * up by id. Every field is final, so a binding never changes after it is built, and its views are
 * read by the screen and its listeners.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.peltenex.wallpaper.theme.custom.KeyboardEditText;
import com.peltenex.wallpaper.theme.library.PinnedHeaderListView;
import com.peltenex.wallpaper.theme.library.scroller.EasyRecyclerViewSidebar;

/**
 * View binding of activity_view_contact_list_new, the contact picker: the views that the screen
 * and its listeners use.
 */
public final class ContactListBinding {
    public final RelativeLayout root;
    public final ImageView addNewContact;
    public final LinearLayout contactEmptyLayout;
    public final AppCompatImageView imageBack;
    public final PinnedHeaderListView contactsListView;
    public final KeyboardEditText searchContact;
    public final EasyRecyclerViewSidebar sidebar;
    public final TextView tvClear;

    /**
     * Each argument goes into the field of the same name, in the order given; none is checked for
     * null, so a missing view only shows up when it is used.
     */
    public ContactListBinding(RelativeLayout root, ImageView addNewContact, LinearLayout contactEmptyLayout,
            AppCompatImageView imageBack, PinnedHeaderListView contactsListView, KeyboardEditText searchContact,
            EasyRecyclerViewSidebar sidebar, TextView tvClear) {
        this.root = root;
        this.addNewContact = addNewContact;
        this.contactEmptyLayout = contactEmptyLayout;
        this.imageBack = imageBack;
        this.contactsListView = contactsListView;
        this.searchContact = searchContact;
        this.sidebar = sidebar;
        this.tvClear = tvClear;
    }
}
