package databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the two wallpaper tabs: layout 0 is frag_layout_photo_wallpaper, 1 is
 * frag_layout_video_wallpaper; both hold a progress bar and the grid.
 */
public final class PhotoWallpaperBinding {
    public final int layout;
    public final RelativeLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * layout comes last, after the views; 0 or 1 tells the photo tab's layout from the video
     * tab's, as the class note says.
     */
    public PhotoWallpaperBinding(RelativeLayout root, ProgressBar progressBar, RecyclerView recyclerView, int layout) {
        this.layout = layout;
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
