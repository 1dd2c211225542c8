package recents;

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
import viewbinding.PhotoWallpaperBinding;

/**
 * Photo wallpaper tab. A gallery pick is copied into app storage as static_2.png and becomes entry
 * 1 of Constant.wallpapers.
 */
public class PhotoWallpaperFragment extends Fragment implements WallpaperPickCallback {
    public PhotoWallpaperBinding binding;
    public Dialog progressDialog;
    public static final int DEFAULT_CODE = 0;
    public File photoFile;
    public BackgroundLoadTask loadTask;
    // Request code of the image picked from the gallery
    public final int requestCode;

    public WallpaperAdapter adapter;

    public PhotoWallpaperFragment() {
        // onActivityResult handles only results that carry this code.
        requestCode = 200;
    }

    @Override
    public void onActivityResult(int requesCode, int resulCOde, Intent data) {
        super.onActivityResult(requesCode, resulCOde, data);

        // -1 is Activity.RESULT_OK. Cancelled picks (0) and results for other requests are
        // ignored.
        if (resulCOde == -1 && requesCode == this.requestCode) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                Bitmap thumbnail = null;
                try {
                    thumbnail = MediaStore.Images.Media.getBitmap(this.Z().getContentResolver(), selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String del = this.Z().getFilesDir() + "/static_wallpaper/";
                new File(del).mkdirs();
                // The name is fixed, so each new pick overwrites the previous copy.
                this.photoFile = new File(del + "static_2.png");
                try {
                    FileOutputStream out = new FileOutputStream(photoFile);
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Registers the saved file with the media store. The listener is called when
                // scanning ends.
                MediaScannerConnection.scanFile(this.r(), new String[]{this.photoFile.toString()}, null, new ScanCompletedListener());

                WallpaperList wallpaperList = new WallpaperList();
                wallpaperList.imagePath = this.photoFile.getPath();
                wallpaperList.thumbPath = this.photoFile.getPath();
                // set replaces an existing element, so the list must already hold at least two
                // entries or this throws.
                Constant.wallpapers.set(1, wallpaperList);
                this.adapter.d();

                new SharedPref(this.r());
                SharedPref.putBoolean("is_static_two_selected", true);

                new SharedPref(this.r());
                SharedPref.putString("wallpaper_url", photoFile.getPath());

                this.adapter.d();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_layout_photo_wallpaper, viewGroup, false);
        int i = R.id.progress_bar;
        View inflate1 = inflate;
        ProgressBar progressBar = (ProgressBar) com.bumptech.glide.c_2.d(inflate1, R.id.progress_bar);
        if (progressBar != null) {
            i = R.id.rv_image_wallpaper;
            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c_2.d(inflate1, R.id.rv_image_wallpaper);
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
    public void E(Bundle bundle) {
        super.E(bundle);
    }

    @Override
    public void G() {
        d0 = true;
        // loadTask is assigned only in Q, so Q must have run before this.
        this.loadTask.cancel(true);
    }

    @Override
    public void M() {
        this.d0 = true;
        // adapter is not assigned in this class, so it can still be null here. In that case the
        // refresh is skipped.
        androidx.recyclerview.widget.f0_2 currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.d();
        }
    }

    @Override
    public void Q(View view) {
        StaggeredGridLayoutManager lay = new StaggeredGridLayoutManager();
        lay.U0(0);
        // A fixed size tells RecyclerView that adapter changes don't alter its own size, so it can
        // skip a full relayout for them.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(lay);
        loadTask = new BackgroundLoadTask(1,this);
        loadTask.execute(new Void[0]);

    }
}
