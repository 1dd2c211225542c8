package adapter;

import androidx.recyclerview.widget.f1_2;

import databinding.BaseRowQuickResponse1Binding;

public final class QuickResponseViewHolder extends f1_2 {
    public final BaseRowQuickResponse1Binding binding;

    /**
     * Keeps the binding so row views are reached without lookups.
     */
    public QuickResponseViewHolder(BaseRowQuickResponse1Binding binding) {
        super(binding.g);
        this.binding = binding;
    }
}
