/*
 * Each instance serves one control, with its action code fixed at construction. The edit toggle
 * also writes the global Constant.isEditMode flag.
 */
package app.calls;

import android.view.View;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallLogsActivity;
import com.peltenex.wallpaper.theme.utils.Constant;

/**
 * Handles clicks on the call logs screen. 0 is delegated to onBackClick, 1 and 2 select tabs 0 and
 * 1, and any other value toggles edit mode.
 */
public final class CallLogsClickListener implements View.OnClickListener  {
  public final int action;
  public final ViewCallLogsActivity activity;

  @Override
  public final void onClick(View view) {
    ViewCallLogsActivity activity = this.activity;
    switch (action) {
        case 1: {
            activity.selectTab(0);
                break;
            }
        case 2:
            activity.selectTab(1);
            break;

        default:{
            // The current label decides the direction. If it reads the done text, ignoring case,
            // edit mode ends and the edit icon returns. Otherwise edit mode starts and the icon is
            // removed from the layout.
            if (activity.editText.getText().toString().equalsIgnoreCase(activity.getText(R.string.done).toString())) {
                activity.editText.setText(activity.getText(R.string.edit));
                activity.editIcon.setVisibility(View.VISIBLE);
                Constant.isEditMode = false;
            } else {
                activity.editText.setText(activity.getText(R.string.done));
                activity.editIcon.setVisibility(View.GONE);
                Constant.isEditMode = true;
            }
            // The adapter may not exist yet, so the refresh is skipped when it is null.
            if (activity.allAdapter != null) {
                activity.allAdapter.notifyDataSetChanged();
            }
            break;
        }
        case 0:{
            activity.onBackClick(view);
        break;
        }
    }

  }

  public CallLogsClickListener (final ViewCallLogsActivity activity,
      int action) {
    this.action = action;
    this.activity = activity;
  }
}
