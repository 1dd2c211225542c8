package filters;

import android.widget.Filter;

import com.peltenex.wallpaper.theme.model.ContactBean;

import java.util.ArrayList;
import java.util.List;

import adapter.DialpadContactAdapter;

/**
 * Narrows the dialpad's contacts to those whose number holds the typed text, ignoring the
 * spaces, dashes and brackets of a stored number. An empty text shows them all again.
 */
public final class ContactFilter extends Filter {
    public final DialpadContactAdapter owner;

    public ContactFilter(DialpadContactAdapter owner) {
        this.owner = owner;
    }

    /**
     * Runs on the filter's worker thread; publishResults then runs on the main thread.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // filteredContacts keeps the full list; contacts is the list shown.
        List all = owner.filteredContacts;
        ArrayList matches = new ArrayList();
        for (Object item : all) {
            String number = ((ContactBean) item).phoneNumber;
            // Example: a stored "(555) 123-4567" becomes "5551234567" and matches "1234". An empty
            // text also keeps contacts that have no number.
            if (constraint.length() == 0 || number != null && number.replaceAll("[\\s\\-()]", "").contains(constraint)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        owner.contacts = (List) results.values;
        owner.notifyDataSetChanged();
    }
}
