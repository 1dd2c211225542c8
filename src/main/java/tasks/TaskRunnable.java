package tasks;

import android.os.Handler;

import com.bumptech.glide.Glide;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewFakeIncomingCallsActivity;
import com.peltenex.wallpaper.theme.model.WallpaperList;

import adapter.PhotoWallpaperViewHolder;

/**
 * Jobs posted on a Handler; taskId picks the job and the target's type. 22: the answered fake
 * call's seconds, counted in the screen's playbackState once a second (on the handler it was
 * posted on) until the screen is destroyed. 23: a photo wallpaper tile loads its thumbnail
 * (WallpaperAdapter posts it 100 ms after binding the row).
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
    public void run() {
        switch (taskId) {
            case 22: {
                ViewFakeIncomingCallsActivity activity = (ViewFakeIncomingCallsActivity) target;
                if (activity.isDestroyed()) {
                    return;
                }
                activity.playbackState++;
                ((Handler) arg).postDelayed(this, 1000);
                return;
            }
            case 23: {
                PhotoWallpaperViewHolder holder = (PhotoWallpaperViewHolder) target;
                Glide.with(holder.owner.context).load(((WallpaperList) arg).thumbnailPath).centerCrop()
                        .placeholder(R.drawable.ic_launcher_background).into(holder.binding.wallpaperImage);
                return;
            }
        }
    }
}
