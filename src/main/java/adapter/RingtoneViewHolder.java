package adapter;

import androidx.recyclerview.widget.f1_2;

import databinding.RowRingtoneBinding;

/**
 * Row holder for a ringtone entry. It keeps the binding and the MultiTypeAdapter that created it.
 */
public final class RingtoneViewHolder extends f1_2 {
    public final RowRingtoneBinding binding;
    public final MultiTypeAdapter adapter;

    public RingtoneViewHolder(MultiTypeAdapter multiTypeAdapter,
                              RowRingtoneBinding rowRingtoneBinding) {
        super(rowRingtoneBinding.g);
        this.adapter = multiTypeAdapter;
        this.binding = rowRingtoneBinding;
    }


}
