package adapter;

import androidx.recyclerview.widget.RecyclerView;

import binding.RowSongListBinding;

/**
 * Row holder for a song (MultiTypeAdapter's default role); holds its RowSongListBinding.
 */
public final class SongViewHolder extends RecyclerView.ViewHolder {
    public final RowSongListBinding binding;

    public SongViewHolder(RowSongListBinding binding) {
        // The song row's root becomes itemView; a rebind only calls setSong again.
        super(binding.getRoot());
        this.binding = binding;
    }
}
