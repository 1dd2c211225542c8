package tasks;

import android.util.TypedValue;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallLogsActivity;

/**
 * The call log screen's job of app.tasks2.TaskRunnable (which stays out of the build with its
 * other roles); taskId picks the job and the target's type. 6: show the call log screen's missed
 * tab.
 */
public final class DelayedRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public DelayedRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 6: {
                ViewCallLogsActivity viewCallLogsActivity = (ViewCallLogsActivity) this.target;
                viewCallLogsActivity.missedLayout.setVisibility(0);
                viewCallLogsActivity.allLayout.setVisibility(8);
                viewCallLogsActivity.missedIcon.setVisibility(0);
                viewCallLogsActivity.allIcon.setVisibility(8);
                viewCallLogsActivity.missedText.setTextColor(viewCallLogsActivity.getResources().getColor(R.color.app_main_color));
                TypedValue typedValue = new TypedValue();
                // With resolveRefs true, typedValue.data holds the color itself rather than a
                // reference to it.
                viewCallLogsActivity.getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
                viewCallLogsActivity.allText.setTextColor(typedValue.data);
                return;
            }
        }
    }
}
