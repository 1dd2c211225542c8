/*
 * Filters a ContactListAdapter and republishes its sections. performFiltering applies the owner's
 * filterItem to each of its items and collects the matches. publishResults stores the matches as
 * the owner's filteredList, rebuilds the section indexer from the list now shown, and notifies the
 * owner. A null or empty query yields null results, which clears filteredList so the full list and
 * its sections come back.
 */
package adapter;

import android.text.TextUtils;
import android.widget.Filter;

import section.ContactSectionIndexer;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContactFilter extends Filter {
    /**
     * Holds the query from the most recent publishResults call.
     */
    public CharSequence lastConstraint = null;
    public final ContactListAdapter owner;

    public ContactFilter(ContactListAdapter contactListAdapter) {
        super();
        this.owner = contactListAdapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        if (charSequence == null || charSequence.length() == 0) {
            // Returning null makes publishResults set filteredList to null, and the owner's
            // getCount and getItem then fall back to getItems.
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Filter.FilterResults filterResults = new Filter.FilterResults();
        ContactListAdapter owner = this.owner;
        // Matching is delegated to the subclass's filterItem, so this class only collects and
        // counts the items that pass.
        Iterator it = owner.getItems().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (owner.filterItem(next, charSequence)) {
                arrayList.add(next);
            }
        }
        filterResults.values = arrayList;
        filterResults.count = arrayList.size();
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        ArrayList arrayList = filterResults == null ? null : (ArrayList) filterResults.values;
        ContactListAdapter owner = this.owner;
        owner.filteredList = arrayList;
        TextUtils.equals(charSequence, this.lastConstraint);
        this.lastConstraint = charSequence == null ? null : charSequence;
        // Sections are rebuilt from whichever list is shown, so section positions line up with the
        // adapter positions getItem uses.
        if (owner.filteredList != null) {
            owner.sectionIndexer = new ContactSectionIndexer(ContactListAdapter.getSections(owner.filteredList));
        } else {
            owner.sectionIndexer = new ContactSectionIndexer(ContactListAdapter.getSections(owner.getItems()));
        }
        owner.notifyDataSetChanged();
    }
}
