package adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowWallpaperBinding;

/**
 * Keeps the RowWallpaperBinding and the WallpaperAdapter that created this holder (photo rows).
 */
public final class PhotoWallpaperViewHolder extends RecyclerView.ViewHolder {
    public final WallpaperAdapter owner;
    public final RowWallpaperBinding binding;

    public PhotoWallpaperViewHolder(WallpaperAdapter adapter, RowWallpaperBinding binding) {
        // The row root becomes itemView; owner lets the row reach the adapter that made it.
        super(binding.getRoot());
        this.owner = adapter;
        this.binding = binding;
    }
}
