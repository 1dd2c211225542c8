/*
 * Callback for the all-contacts load started in ContactsFragment.onResume. It hands the first list
 * to showContacts, which rebuilds the adapter, and ignores the second.
 */
package recents;

import com.peltenex.wallpaper.theme.utils.AllContactAsyncObserver;

import java.util.ArrayList;

public final class ContactsLoadedListener implements AllContactAsyncObserver.AllContactAsyncObserverListener {
    public final ContactsFragment fragment;

    public ContactsLoadedListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onContactsLoaded(ArrayList list, ArrayList secondList) {
        fragment.showContacts(list);
    }
}
