/*
 * Holds a blocked-contact row's binding together with its adapter. The binding's root becomes the
 * item view, and row listeners use the adapter to reach its context and owner.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import binding.RowBlockedContactBinding;

public final class BlockedContactViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final RowBlockedContactBinding binding;

    public BlockedContactViewHolder(MultiTypeAdapter multiTypeAdapter, RowBlockedContactBinding rowBlockedContactBinding) {
        super(rowBlockedContactBinding.root);
        this.adapter = multiTypeAdapter;
        this.binding = rowBlockedContactBinding;
    }
}
