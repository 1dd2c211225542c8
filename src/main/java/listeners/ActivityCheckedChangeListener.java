package listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.CompoundButton;

import com.peltenex.wallpaper.theme.activity.WallpaperPreviewActivity;

import app.tasks.TaskRunnable;

/**
 * Checked-change listeners of a screen's switches; kind picks the switch. 2: the wallpaper
 * preview's blur switch. On, the image is blurred into previewBitmap, which Done saves; off, the
 * file is shown again.
 */
public final class ActivityCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public ActivityCheckedChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 2: {
                WallpaperPreviewActivity activity = (WallpaperPreviewActivity) target;
                activity.isBlurred = isChecked;
                // Off skips decoding. A file that fails to decode goes the same way, showing the
                // file again through TaskRunnable 7.
                Bitmap source = isChecked ? BitmapFactory.decodeFile(activity.wallpaperFile.getPath()) : null;
                if (source == null) {
                    new TaskRunnable(7, activity).run();
                    return;
                }
                // Shrinking to an eighth and scaling back with filtering blurs the image.
                Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 8),
                        Math.max(1, source.getHeight() / 8), true);
                activity.previewBitmap = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
                activity.binding.ivWallpaper.setImageBitmap(activity.previewBitmap);
                return;
            }
        }
    }
}
