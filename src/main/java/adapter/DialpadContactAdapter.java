/*
 * Rows are read from contacts by position, and each gets an ItemClickListener built with its
 * holder, position and mode 1. The callback, the header and footer views and the search field are
 * only stored; nothing in this class reads them.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltenex.wallpaper.theme.model.ContactBean;

import databinding.RowContactListBinding;

import filters.ContactFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for ContactBean rows bound through RowContactListBinding. Filtering goes through a
 * ContactFilter that receives this adapter.
 */
public final class DialpadContactAdapter extends RecyclerView.Adapter<DialpadContactViewHolder> implements Filterable {
    public final TextView headerView;
    public final TextView footerView;
    public List contacts;
    public List filteredContacts;
    public final OnItemClickListener filterCallback;
    public final EditText searchInput;

    public DialpadContactAdapter(List list, OnItemClickListener onItemClickListener, TextView textView, TextView textView2, EditText editText) {
        this.contacts = list;
        this.filteredContacts = new ArrayList();
        // Replaces the empty list just made, so both fields start as the same list object. Changes
        // made through one show in the other until either field is reassigned.
        this.filteredContacts = list;
        this.filterCallback = onItemClickListener;
        this.headerView = textView;
        this.footerView = textView2;
        this.searchInput = editText;
    }

    @Override
    public final int getItemCount() {
        // The count comes from contacts, the same list onBindViewHolder reads rows from, so
        // positions and size agree.
        return this.contacts.size();
    }

    @Override
    public final void onBindViewHolder(DialpadContactViewHolder dialpadContactViewHolder, int i) {
        ContactBean contact = (ContactBean) this.contacts.get(i);
        // The row shows the contact at once.
        dialpadContactViewHolder.binding.setContact(contact);
        // The position is fixed when the row binds, and the listener is rebuilt on every bind.
        dialpadContactViewHolder.itemView.setOnClickListener(new ItemClickListener(dialpadContactViewHolder, i, 1));
    }

    @Override
    public final DialpadContactViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        RowContactListBinding rowContactListBinding = RowContactListBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView, false);
        // Each holder keeps a reference to this adapter.
        return new DialpadContactViewHolder(this, rowContactListBinding);
    }

    @Override
    public final Filter getFilter() {
        // A new filter is created on each call, each one tied to this adapter.
        return new ContactFilter(this);
    }
}
