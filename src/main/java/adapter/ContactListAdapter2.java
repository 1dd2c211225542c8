package adapter;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f0_2;
import androidx.recyclerview.widget.f1_2;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.ContactsList;

import databinding.RowContactListBinding;
import databinding.RowContactListBindingImpl;

import filters.ContactFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for ContactsList rows bound through RowContactListBinding. Filtering goes through a
 * ContactFilter that receives this adapter.
 */
public final class ContactListAdapter2 extends f0_2 implements Filterable {
    public final TextView headerView;
    public final TextView footerView;
    public List contacts;
    public List filteredContacts;
    public final OnItemClickListener filterCallback;
    public final EditText searchInput;

    public ContactListAdapter2(List list, OnItemClickListener onItemClickListener, TextView textView, TextView textView2, EditText editText) {
        this.contacts = list;
        // Both lists start as the same instance. The empty ArrayList is replaced at once, so until
        // one field is reassigned, changes made through either field show in both.
        this.filteredContacts = new ArrayList();
        this.filteredContacts = list;
        this.filterCallback = onItemClickListener;
        this.headerView = textView;
        this.footerView = textView2;
        this.searchInput = editText;
    }

    @Override
    public final int a() {
        // The count comes from contacts, the same list e reads rows from, so positions and size
        // agree.
        return this.contacts.size();
    }

    @Override
    public final void e(f1_2 viewHolder, int i) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
        ContactsList contactsList = (ContactsList) this.contacts.get(i);
        RowContactListBindingImpl rowContactListBinding = (RowContactListBindingImpl) languageViewHolder.binding;
        // store the contact in the binding and mark it dirty so the row is rebound
        rowContactListBinding.contact = contactsList;
        synchronized (rowContactListBinding) {
            // The bit is OR-ed in under the binding's own lock, so bits already set are kept.
            rowContactListBinding.dirtyFlags |= 1;
        }
        rowContactListBinding.k();
        rowContactListBinding.W();
        // A new listener is made on every bind, so it carries this row's current position i.
        // Variant 1 selects its behaviour.
        languageViewHolder.z.setOnClickListener(new ItemClickListener(languageViewHolder, i, 1));
    }

    @Override
    public final f1_2 f(RecyclerView recyclerView) {
        RowContactListBinding rowContactListBinding = (RowContactListBinding) androidx.databinding.b_2.a(LayoutInflater.from(recyclerView.getContext()), R.layout.row_contact_list, recyclerView);
        return new LanguageViewHolder(this, rowContactListBinding);
    }

    @Override
    public final Filter getFilter() {
        // Every call builds a fresh ContactFilter over this adapter.
        return new ContactFilter(this);
    }
}
