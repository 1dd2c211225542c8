/*
 * Handles the wallpaper preview buttons. Variant 0 saves the chosen wallpaper path, first writing
 * a blurred preview to app storage when one exists, then closes the screen; the others go back.
 */
package app.calls;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.peltenex.wallpaper.theme.activity.WallpaperPreviewActivity;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import java.io.File;
import java.io.FileOutputStream;

public final /* synthetic */ class WallpaperClickListener implements View.OnClickListener {
    public final /* synthetic */ WallpaperPreviewActivity activity;

    public /* synthetic */ WallpaperClickListener(WallpaperPreviewActivity wallpaperPreviewActivity, int i) {
        this.variant = i;
        this.activity = wallpaperPreviewActivity;
    }


    public final /* synthetic */ int variant;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // Only a blurred preview with a bitmap is written out; otherwise the existing
                // wallPath is stored unchanged.
                if (this.activity.previewBitmap != null && this.activity.isBlurred) {
                    File file = new File(this.activity.getFilesDir() + "/blur_wallpaper/");
                    file.mkdirs();
                    // The copy keeps the source file's name, so saving the same wallpaper again
                    // overwrites its earlier blurred copy.
                    this.activity.previewFile = new File(file.getPath() + "/" + this.activity.wallpaperFile.getName());
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(this.activity.previewFile);
                        // PNG is lossless, so the quality of 100 has no effect.
                        this.activity.previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The path is switched to the copy whether or not the write succeeded; a
                    // failure is only printed.
                    this.activity.wallPath = this.activity.previewFile.getPath();
                }
                new SharedPref(this.activity);
                // Stored before finish, so the choice is saved even though the screen closes right
                // after.
                SharedPref.putString("wallpaper_url", this.activity.wallPath);
                this.activity.finish();
                return;
            case 1:
                SimpleExoPlayer exoPlayerInstance = WallpaperPreviewActivity.player;
                this.activity.onBackPressed();
                return;
            default:
                SimpleExoPlayer exoPlayerInstance2 = WallpaperPreviewActivity.player;
                this.activity.onBackPressed();
                return;
        }
    }
}
