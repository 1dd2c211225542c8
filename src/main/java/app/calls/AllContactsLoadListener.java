package app.calls;

import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;
import com.peltenex.wallpaper.theme.utils.AllContactAsyncObserver;

import adapter.ActivityContactAdapter;

import app.core.ActivityTask;

import listeners.SlideToActListener;

import java.util.ArrayList;

/**
 * Builds the contact list only once. While selectionHelper is non-null, later loads are ignored,
 * and new lists do not reach the view through this path.
 */
public final class AllContactsLoadListener implements AllContactAsyncObserver.AllContactAsyncObserverListener {
    public final ViewContactListNewActivity activity;

    public AllContactsLoadListener(ViewContactListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContactsLoaded(ArrayList allContactsList, ArrayList favoriteList) {
        ViewContactListNewActivity activity = this.activity;
        if (activity.selectionHelper == null) {
            activity.binding.contactListView.setEmptyView(activity.binding.emptyView);
            activity.binding.contactListView.setSideBarView(activity.binding.sideBar);
            activity.binding.contactListView.setEnableHeaderTransparencyChanges(false);
            ActivityContactAdapter adapter = new ActivityContactAdapter(activity, allContactsList, new SlideToActListener(activity));
            activity.selectionHelper = adapter;
            activity.binding.contactListView.setAdapter(activity.selectionHelper);
            activity.binding.contactListView.setOnScrollListener(activity.selectionHelper);
            activity.binding.contactListView.setEnableHeaderTransparencyChanges(false);
            // Side bar sections come from the adapter built on the full list, and the section
            // touch handler receives that same adapter.
            activity.binding.sideBar.setSections(activity.selectionHelper.getSectionTitles());
            activity.binding.sideBar.setOnTouchSectionListener(new ActivityTask(activity,9,adapter));
        }
    }
}
