package recents;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.icontact.icalldialerpad.phonecall.R;

import adapter.VideoWallpaperListener;
import adapter.WallpaperAdapter;
import app.loader.BackgroundLoadTask;
import databinding.PhotoWallpaperBinding;

/**
 * Shows video wallpapers in a staggered grid. The list is filled by a BackgroundLoadTask started
 * from onViewCreated, which passes this fragment as its listener.
 */
public class VideoWallpaperFragment extends Fragment implements VideoWallpaperListener {
    public static final int ZERO_VALUE = 0;
    public PhotoWallpaperBinding binding;
    public WallpaperAdapter videoAdapter;
    public Dialog loadingDialog;
    public BackgroundLoadTask loadTask;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frag_layout_video_wallpaper, container, false);
        // i always holds the ID being looked up, so the exception below names the first view that
        // was not found.
        int i = R.id.progress_bar;
        ProgressBar progressBar = inflate.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            i = R.id.rv_video_wallpaper;
            RecyclerView recyclerView = inflate.findViewById(R.id.rv_video_wallpaper);
            if (recyclerView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                binding = new PhotoWallpaperBinding(relativeLayout, progressBar, recyclerView,1);
                return relativeLayout;
            }
        }
        // Reached only when a required child view is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels with interruption allowed. Assumes onViewCreated has already run and created
        // loadTask.
        loadTask.cancel(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // 2 is GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS.
        staggeredGridLayoutManager.setGapStrategy(2);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // A new task is created on every onViewCreated call, so each time the view is set up the list loads
        // again.
        loadTask = new BackgroundLoadTask(2, this);
        loadTask.execute();
    }

}
