package adapter;

import androidx.recyclerview.widget.f1_2;

import binding.RowBlockedContactBinding;

/**
 * Keeps the adapter so click listeners can reach its owner and context through the holder.
 */
public final class BlockedContactViewHolder extends f1_2 {
    public final MultiTypeAdapter adapter;
    public final RowBlockedContactBinding binding;

    public BlockedContactViewHolder(MultiTypeAdapter multiTypeAdapter, RowBlockedContactBinding rowBlockedContactBinding) {
        super(rowBlockedContactBinding.g);
        this.adapter = multiTypeAdapter;
        this.binding = rowBlockedContactBinding;
    }
}
