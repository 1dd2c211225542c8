/*
 * Inflates the row_wallpaper layout and finds its three image views once, so a list adapter can
 * reach them through fields instead of repeating the lookups for each bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.icontact.icalldialerpad.phonecall.R;

/**
 * Binding of row_wallpaper: a photo or video wallpaper tile with its applied and download marks.
 */
public final class RowWallpaperBinding {
    private final View root;
    public final ImageView wallpaperImage;
    public final ImageView selectedIcon;
    public final ImageView downloadIcon;

    /**
     * Each lookup returns null when the inflated view has no child with that id, so the matching
     * field stays null.
     */
    private RowWallpaperBinding(View root) {
        this.root = root;
        this.wallpaperImage = root.findViewById(R.id.iv_wallpaper);
        this.selectedIcon = root.findViewById(R.id.iv_selected);
        this.downloadIcon = root.findViewById(R.id.iv_download);
    }

    public static RowWallpaperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, LayoutInflater returns parent rather than the new row, so root and all
        // three lookups would then cover the whole parent.
        return new RowWallpaperBinding(inflater.inflate(R.layout.row_wallpaper, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
