package adapter;

import androidx.recyclerview.widget.RecyclerView;

import binding.RowLanguageAnnouncerBinding;

/**
 * Holds one announcer language row's RowLanguageAnnouncerBinding and nothing else.
 */
public final class ContactCardHolder extends RecyclerView.ViewHolder {
    public final RowLanguageAnnouncerBinding binding;

    public ContactCardHolder(RowLanguageAnnouncerBinding rVar) {
        super(rVar.root);
        this.binding = rVar;
    }
}
