package adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowContactListBinding;

/**
 * Row holder of the dialpad's matching contacts (ContactListAdapter2). ItemClickListener type 1
 * reaches the click listener through adapter.
 */
public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final RowContactListBinding binding;
    public final ContactListAdapter2 adapter;

    public LanguageViewHolder(ContactListAdapter2 contactListAdapter2,
    RowContactListBinding rowContactListBinding
    ) {
        super(rowContactListBinding.root);

        this.adapter = contactListAdapter2;
        this.binding = rowContactListBinding;
    }


}
