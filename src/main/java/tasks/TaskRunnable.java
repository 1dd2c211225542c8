package tasks;

import com.bumptech.glide.Glide;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.WallpaperList;

import adapter.ContactRowHolder;

/**
 * Delayed jobs with a target and one argument; taskId picks the job. 23: a photo wallpaper tile
 * loads its thumbnail (WallpaperAdapter posts it 100 ms after binding the row).
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int taskId;
    public final Object arg;

    public TaskRunnable(Object target, int taskId, Object arg) {
        this.target = target;
        this.taskId = taskId;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 23: {
                ContactRowHolder holder = (ContactRowHolder) target;
                Glide.with(holder.owner.context).load(((WallpaperList) arg).thumbnailPath).centerCrop()
                        .placeholder(R.drawable.ic_launcher_background).into(holder.binding.wallpaperImage);
                return;
            }
        }
    }
}
