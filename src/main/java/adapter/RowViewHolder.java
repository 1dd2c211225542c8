package adapter;

import androidx.recyclerview.widget.f1_2;

import binding.RowPageBinding;

/**
 * Keeps the row binding. The binding's g view is handed to the superclass.
 */
public final class RowViewHolder extends f1_2 {
    public final RowPageBinding binding;

    public RowViewHolder(RowPageBinding rowPageBinding) {
        super(rowPageBinding.g);
        this.binding = rowPageBinding;
    }
}
