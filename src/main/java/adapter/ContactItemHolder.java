package adapter;

import androidx.recyclerview.widget.f1_2;

import databinding.ContactItemBinding;

/**
 * Keeps the ContactItemBinding and the ContactItemAdapter that created this holder.
 */
public final class ContactItemHolder extends f1_2 {
    public final ContactItemAdapter owner;
    public final ContactItemBinding binding;

    public ContactItemHolder(ContactItemAdapter adapter, ContactItemBinding bVar) {
        super(bVar.g);
        this.owner = adapter;
        this.binding = bVar;
    }
}
