package adapter;

import androidx.recyclerview.widget.f1_2;

import databinding.CallLogItemBinding;

/**
 * Keeps the CallLogItemBinding and the MultiTypeAdapter whose items and context the click handlers
 * read.
 */
public final class CallLogHolder extends f1_2 {
    public final CallLogItemBinding binding;
    public final MultiTypeAdapter owner;

    public CallLogHolder(MultiTypeAdapter multiTypeAdapter, CallLogItemBinding pVar) {
        super(pVar.g);
        this.owner = multiTypeAdapter;
        this.binding = pVar;
    }
}
