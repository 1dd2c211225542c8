package adapter;

import androidx.recyclerview.widget.f1_2;

import databinding.RowLanguageBinding;

/**
 * Row holder for a language entry. ItemClickListener type 1 reaches the click listener through
 * adapter.
 */
public final class LanguageViewHolder extends f1_2 {
    public final RowLanguageBinding binding;
    public final ContactListAdapter2 adapter;

    public LanguageViewHolder(ContactListAdapter2 contactListAdapter2,
    RowLanguageBinding rowLanguageBinding
    ) {
        super(rowLanguageBinding.g);

        this.adapter = contactListAdapter2;
        this.binding = rowLanguageBinding;
    }


}
