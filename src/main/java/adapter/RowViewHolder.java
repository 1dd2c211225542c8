package adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowQuickResponseBinding;

/**
 * Keeps the row binding. The binding's root view is handed to the superclass.
 */
public final class RowViewHolder extends RecyclerView.ViewHolder {
    public final RowQuickResponseBinding binding;

    public RowViewHolder(RowQuickResponseBinding rowPageBinding) {
        super(rowPageBinding.root);
        this.binding = rowPageBinding;
    }
}
