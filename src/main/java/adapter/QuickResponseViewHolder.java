/*
 * Holds the RowQuickResponse1Binding so the adapter can reach its views; the binding's root
 * becomes itemView.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowQuickResponse1Binding;

public final class QuickResponseViewHolder extends RecyclerView.ViewHolder {
    public final RowQuickResponse1Binding binding;

    public QuickResponseViewHolder(RowQuickResponse1Binding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
