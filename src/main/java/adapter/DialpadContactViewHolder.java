package adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowContactListBinding;

/**
 * Row holder of the dialpad's matching contacts (DialpadContactAdapter). ItemClickListener type 1
 * reaches the click listener through adapter.
 */
public final class DialpadContactViewHolder extends RecyclerView.ViewHolder {
    public final RowContactListBinding binding;
    public final DialpadContactAdapter adapter;

    public DialpadContactViewHolder(DialpadContactAdapter dialpadContactAdapter,
    RowContactListBinding rowContactListBinding
    ) {
        super(rowContactListBinding.root);

        // The holder keeps the adapter that made it, so a row reaches that adapter's current lists
        // and callback, not a copy.
        this.adapter = dialpadContactAdapter;
        this.binding = rowContactListBinding;
    }


}
