/*
 * Receives the result of an all-contacts load and passes only the first list to
 * ContactsFragment.showContacts; the second list is not read.
 */
package recents;

import com.peltenex.wallpaper.theme.utils.AllContactAsyncObserver;

import java.util.ArrayList;

public final class ContactsFallbackListener implements AllContactAsyncObserver.AllContactAsyncObserverListener {
    public final ContactsFragment fragment;

    public ContactsFallbackListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onContactsLoaded(ArrayList list, ArrayList secondList) {
        fragment.showContacts(list);
    }
}
