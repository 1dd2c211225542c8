package adapter;

import androidx.recyclerview.widget.RecyclerView;

import binding.RowSongListBinding;

/**
 * Row holder for a song (MultiTypeAdapter's default role); holds its RowSongListBinding.
 */
public final class PageItemHolder extends RecyclerView.ViewHolder {
    public final RowSongListBinding binding;

    public PageItemHolder(RowSongListBinding zVar) {
        super(zVar.getRoot());
        this.binding = zVar;
    }
}
