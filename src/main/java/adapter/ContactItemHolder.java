package adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowWallpaperBinding;

/**
 * Keeps the RowWallpaperBinding and the WallpaperAdapter that created this holder (video rows).
 */
public final class ContactItemHolder extends RecyclerView.ViewHolder {
    public final WallpaperAdapter owner;
    public final RowWallpaperBinding binding;

    public ContactItemHolder(WallpaperAdapter adapter, RowWallpaperBinding bVar) {
        super(bVar.getRoot());
        this.owner = adapter;
        this.binding = bVar;
    }
}
