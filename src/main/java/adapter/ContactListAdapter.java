/*
 * Serves as the filterable base for a sectioned contact list. Subclasses supply the full list and
 * the match rule. When filteredList is non-null, it replaces the full list for counting and item
 * lookup. getSections turns contacts into one label each, which ContactFilter hands to
 * ContactSectionIndexer.
 */
package adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.peltenex.wallpaper.theme.model.ContactBean;

import sectioned.SectionedListAdapter;

import java.util.ArrayList;

public abstract class ContactListAdapter extends SectionedListAdapter implements Filterable {
    /**
     * Null means no filter is active. ContactFilter sets it to the matches or back to null.
     */
    public ArrayList filteredList;
    /**
     * A single filter instance bound to this adapter, returned by every getFilter call.
     */
    public final ContactFilter filter = new ContactFilter(this);

    public abstract boolean filterItem(Object obj, CharSequence charSequence);

    public abstract ArrayList getItems();

    /**
     * Produces one label per contact, in list order. The label is the full display name when it
     * starts with a letter, otherwise "#". For example, "Zoe" gives "Zoe", while "9 Lives" and ""
     * each give "#". A null list yields an empty array.
     */
    public static String[] getSections(ArrayList contactBeans) {
        ArrayList arrayList = new ArrayList();
        if (contactBeans != null) {
            for (ContactBean next : (ArrayList<ContactBean>) contactBeans) {
                try {
                    if (next.displayName.isEmpty() || !next.displayName.substring(0, 1).matches("[a-zA-Z]+")) {
                        arrayList.add("#");
                    } else {
                        arrayList.add(next.displayName);
                    }
                } catch (Exception e) {
                    arrayList.add("#");
                    throw new RuntimeException(e);
                }
            }
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }

    @Override
    public final int getCount() {
        // A non-null filteredList takes priority over the full list.
        ArrayList arrayList = this.filteredList;
        if (arrayList != null) {
            return arrayList.size();
        }
        return getItems().size();
    }

    @Override
    public final Object getItem(int i) {
        // Out-of-range positions return null instead of throwing. For example, with 5 items shown,
        // i = 5 or i = -1 gives null.
        if (i < 0) {
            return null;
        }
        ArrayList arrayList = this.filteredList;
        if (arrayList != null) {
            if (i >= arrayList.size()) {
                return null;
            }
            return this.filteredList.get(i);
        } else if (i >= getItems().size()) {
            return null;
        } else {
            return getItems().get(i);
        }
    }
}
