package adapter;

import androidx.recyclerview.widget.f1_2;

import databinding.ContactCardBinding;

/**
 * Holds one row's ContactCardBinding and nothing else.
 */
public final class ContactCardHolder extends f1_2 {
    public final ContactCardBinding binding;

    public ContactCardHolder(ContactCardBinding rVar) {
        super(rVar.g);
        this.binding = rVar;
    }
}
