/*
 * Runs the photo wallpaper tab: onViewCreated sets up a three-column staggered grid and starts a
 * BackgroundLoadTask, which onDestroy cancels. When a gallery pick returns, onActivityResult
 * decodes the image, writes it as a PNG in app storage and asks the media scanner to index it. It
 * then swaps the image into the shared Constant.photoWallpapers list, stores its path and a
 * selection flag through SharedPref, and redraws the adapter. The adapter is also refreshed on
 * each resume. WallpaperDownloadTask uses this fragment's progressDialog and adapter while
 * downloading for it.
 */
package recents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.WallpaperList;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import adapter.WallpaperAdapter;
import adapter.WallpaperPickCallback;
import app.loader.BackgroundLoadTask;
import databinding.PhotoWallpaperBinding;

/**
 * Photo wallpaper tab. A gallery pick is copied into app storage as static_2.png and becomes entry
 * 1 of Constant.photoWallpapers.
 */
public class PhotoWallpaperFragment extends Fragment implements WallpaperPickCallback {
    public PhotoWallpaperBinding binding;
    /**
     * Created and shown by WallpaperDownloadTask before a download and dismissed by it afterwards.
     */
    public Dialog progressDialog;
    public static final int DEFAULT_CODE = 0;
    public File photoFile;
    public BackgroundLoadTask loadTask;
    // Request code of the image picked from the gallery
    public final int requestCode;

    /**
     * Not assigned here; onResume checks it for null, but onActivityResult calls it without a
     * check, so it must be set before a pick result arrives.
     */
    public WallpaperAdapter adapter;

    public PhotoWallpaperFragment() {
        requestCode = 200;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks (0) and results for other requests are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                Bitmap thumbnail = null;
                try {
                    // On an IOException the trace is printed and thumbnail stays null, so the null
                    // check below ends the handling without touching the list.
                    thumbnail = MediaStore.Images.Media.getBitmap(this.requireContext().getContentResolver(), selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (thumbnail == null) {
                    return;
                }
                String del = this.requireContext().getFilesDir() + "/static_wallpaper/";
                // mkdirs creates the folder on first use and does nothing when it already exists.
                new File(del).mkdirs();
                // The fixed name means each new pick overwrites the previous photo in place.
                this.photoFile = new File(del + "static_2.png");
                try {
                    FileOutputStream out = new FileOutputStream(photoFile);
                    // PNG is lossless, so the quality argument 100 has no effect on the output.
                    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MediaScannerConnection.scanFile(this.requireContext(), new String[]{this.photoFile.toString()}, null, new MediaScanListener());

                WallpaperList wallpaperList = new WallpaperList();
                wallpaperList.wallpaperPath = this.photoFile.getPath();
                wallpaperList.thumbnailPath = this.photoFile.getPath();
                // Replacing index 1 needs the list to hold at least two entries already; a shorter
                // list makes set throw IndexOutOfBoundsException.
                Constant.photoWallpapers.set(1, wallpaperList);
                this.adapter.notifyDataSetChanged();

                new SharedPref(this.requireContext());
                // The flag and wallpaper_url are written together, so after a pick both refer to
                // static_2.png.
                SharedPref.putBoolean("is_static_two_selected", true);

                new SharedPref(this.requireContext());
                SharedPref.putString("wallpaper_url", photoFile.getPath());

                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_layout_photo_wallpaper, viewGroup, false);
        int i = R.id.progress_bar;
        View inflate1 = inflate;
        ProgressBar progressBar = inflate1.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            i = R.id.rv_image_wallpaper;
            RecyclerView recyclerView = inflate1.findViewById(R.id.rv_image_wallpaper);
            if (recyclerView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) inflate1;
                binding = new PhotoWallpaperBinding(relativeLayout, progressBar, recyclerView, 0);
                return relativeLayout;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loadTask is assigned only in onViewCreated, so that must have run before this.
        this.loadTask.cancel(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume that comes before the adapter has been assigned.
        RecyclerView.Adapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        StaggeredGridLayoutManager lay = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // 0 is GAP_HANDLING_NONE.
        lay.setGapStrategy(0);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's items
        // change.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(lay);
        loadTask = new BackgroundLoadTask(1,this);
        // execute takes an empty Void array because the task needs no parameters.
        loadTask.execute(new Void[0]);

    }
}
