package tasks;

import com.bumptech.glide.Glide;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.WallpaperPreviewActivity;

/**
 * The wallpaper preview's job of app.tasks2.TaskRunnable (which stays out of the build with its
 * other roles); taskId picks the job. 7: the preview shows its image file.
 */
public final class ActivityRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public ActivityRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 7: {
                WallpaperPreviewActivity activity = (WallpaperPreviewActivity) target;
                Glide.with(activity).load(activity.wallpaperFile).placeholder(R.drawable.ic_default_bg)
                        .into(activity.binding.ivWallpaper);
                return;
            }
        }
    }
}
