package adapter;

import androidx.recyclerview.widget.RecyclerView;

import binding.RowFavouriteContactBinding;

/**
 * Row holder for a favourite contact (MultiTypeAdapter type 3). Keeps the row binding and the
 * MultiTypeAdapter whose items and context the click handlers read.
 */
public final class FavouriteContactViewHolder extends RecyclerView.ViewHolder {
    public final RowFavouriteContactBinding binding;
    public final MultiTypeAdapter owner;

    public FavouriteContactViewHolder(MultiTypeAdapter multiTypeAdapter, RowFavouriteContactBinding binding) {
        // getRoot() becomes itemView; all the binding's views sit under it and are reused when the
        // holder is recycled.
        super(binding.getRoot());
        this.owner = multiTypeAdapter;
        this.binding = binding;
    }
}
