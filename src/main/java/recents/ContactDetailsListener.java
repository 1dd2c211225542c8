package recents;

import android.graphics.Bitmap;

import com.peltenex.wallpaper.theme.model.ContactDetailModel;
import com.peltenex.wallpaper.theme.utils.ContactAsyncObserver;

import java.util.ArrayList;

public final class ContactDetailsListener implements ContactAsyncObserver.ContactAsyncObserverListener {
    public final ContactsFragment fragment;

    public ContactDetailsListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onContactDetailsLoaded(ArrayList list, String string, Bitmap bitmap) {
        int i = 0;
        // Appends to fragment.contacts, which the long-press dialog empties when it closes, each
        // number it does not hold yet (the pressed row's is already there); an empty list adds
        // nothing.
        while (i < list.size()) {
            ContactDetailModel model = (ContactDetailModel) list.get(i);
            if (!fragment.contacts.contains(model.value)) {
                fragment.contacts.add(model.value);
            }
            ++i;
        }
        fragment.searchQuery = string;
    }
}
