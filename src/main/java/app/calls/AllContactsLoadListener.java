/*
 * Sets up the contact list screen the first time contacts finish loading. The list gets its empty
 * view and side bar, and an ActivityContactAdapter over the full contact list becomes both its
 * adapter and its scroll listener. The side bar then takes the adapter's sections and a touch
 * handler. The activity's selectionHelper doubles as the set-up marker, so later deliveries change
 * nothing.
 */
package app.calls;

import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;
import com.peltenex.wallpaper.theme.utils.AllContactAsyncObserver;

import adapter.ActivityContactAdapter;

import app.core.ActivityTask;

import listeners.ContactListOwner;

import java.util.ArrayList;

public final class AllContactsLoadListener implements AllContactAsyncObserver.AllContactAsyncObserverListener {
    public final ViewContactListNewActivity activity;

    public AllContactsLoadListener(ViewContactListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContactsLoaded(ArrayList allContactsList, ArrayList favoriteList) {
        ViewContactListNewActivity activity = this.activity;
        // A non-null selectionHelper means the list is already wired, so a second load leaves the
        // first adapter and its data in place.
        if (activity.selectionHelper == null) {
            activity.binding.contactsListView.setEmptyView(activity.binding.contactEmptyLayout);
            activity.binding.contactsListView.setSideBarView(activity.binding.sidebar);
            activity.binding.contactsListView.setEnableHeaderTransparencyChanges(false);
            ActivityContactAdapter adapter = new ActivityContactAdapter(activity, allContactsList, new ContactListOwner(activity));
            activity.selectionHelper = adapter;
            activity.binding.contactsListView.setAdapter(activity.selectionHelper);
            activity.binding.contactsListView.setOnScrollListener(activity.selectionHelper);
            activity.binding.contactsListView.setEnableHeaderTransparencyChanges(false);
            activity.binding.sidebar.setSections(activity.selectionHelper.getSections());
            activity.binding.sidebar.setOnTouchSectionListener(new ActivityTask(activity,9,adapter));
        }
    }
}
