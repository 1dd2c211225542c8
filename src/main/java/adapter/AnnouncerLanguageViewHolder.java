package adapter;

import androidx.recyclerview.widget.RecyclerView;

import binding.RowLanguageAnnouncerBinding;

/**
 * Holds one announcer language row's RowLanguageAnnouncerBinding and nothing else.
 */
public final class AnnouncerLanguageViewHolder extends RecyclerView.ViewHolder {
    public final RowLanguageAnnouncerBinding binding;

    public AnnouncerLanguageViewHolder(RowLanguageAnnouncerBinding binding) {
        // binding.root becomes itemView; the ViewHolder constructor throws if it is null.
        super(binding.root);
        this.binding = binding;
    }
}
