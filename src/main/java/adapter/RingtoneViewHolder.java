/*
 * Holds a ringtone row binding together with its owning MultiTypeAdapter, so the row's code can
 * reach the adapter and the screen that owns it.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import binding.RowRingtoneListBinding;

public final class RingtoneViewHolder extends RecyclerView.ViewHolder {
    public final RowRingtoneListBinding binding;
    public final MultiTypeAdapter adapter;

    public RingtoneViewHolder(MultiTypeAdapter multiTypeAdapter,
                              RowRingtoneListBinding rowRingtoneBinding) {
        // The binding's root becomes this holder's itemView.
        super(rowRingtoneBinding.getRoot());
        this.adapter = multiTypeAdapter;
        this.binding = rowRingtoneBinding;
    }


}
