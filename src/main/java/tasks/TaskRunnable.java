package tasks;

import android.os.Handler;

import com.peltenex.wallpaper.theme.activity.ViewFakeIncomingCallsActivity;

/**
 * Jobs posted on a Handler; taskId picks the job and the target's type. 22: the answered fake
 * call's seconds, counted in the screen's playbackState once a second (on the handler it was
 * posted on) until the screen is destroyed.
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
        }
    }
}
