/*
 * Keeps the contacts tab's pinned-header list, its A-Z sidebar and the layouts around them, set
 * once by the constructor; getRoot returns the top view.
 */
package com.icontact.icalldialerpad.phonecall.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peltenex.wallpaper.theme.library.PinnedHeaderListView;
import com.peltenex.wallpaper.theme.library.scroller.EasyRecyclerViewSidebar;

/**
 * The views of frag_layout_contacts_main that the contacts tab uses.
 */
public final class FragLayoutContactsMainBinding {
    public final RelativeLayout root;
    public final LinearLayout contactEmptyLayout;
    public final LinearLayout layoutOption;
    public final LinearLayout llEmptyList;
    public final RelativeLayout llMainLay;
    public final PinnedHeaderListView rvContacts;
    public final EasyRecyclerViewSidebar sectionSidebar;

    /**
     * Seven positional arguments, several of them LinearLayouts of the same type, so keep their
     * order in step with the call site or the empty-state layouts get bound to the wrong fields.
     */
    public FragLayoutContactsMainBinding(RelativeLayout root, LinearLayout contactEmptyLayout, LinearLayout layoutOption,
            LinearLayout llEmptyList, RelativeLayout llMainLay, PinnedHeaderListView rvContacts, EasyRecyclerViewSidebar sectionSidebar) {
        this.root = root;
        this.contactEmptyLayout = contactEmptyLayout;
        this.layoutOption = layoutOption;
        this.llEmptyList = llEmptyList;
        this.llMainLay = llMainLay;
        this.rvContacts = rvContacts;
        this.sectionSidebar = sectionSidebar;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
