/*
 * Handles a click on a call history detail screen by blocking or unblocking the shown number
 * through the system blocked-numbers provider. It then updates the block icon and label and closes
 * the dialog. Mode 0 blocks, and any other mode unblocks.
 */
package app.calls;

import android.app.Dialog;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.util.TypedValue;
import android.view.View;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;

public final class BlockToggleListener implements View.OnClickListener {

  public final int mode;
  public final ViewCallHistoryInfoActivity activity;
  /**
   * Holds a resolved theme attribute whose resourceId becomes the new block icon.
   */
  public final TypedValue value;
  public final Dialog dialog;

  @Override
  public final void onClick(View view) {
    ViewCallHistoryInfoActivity activity = this.activity;
    switch (mode) {
        default:
        // An empty number does nothing and leaves the dialog open.
        if (!activity.phoneNumber.equals("")) {
            activity.blockIcon.setImageResource(value.resourceId);
            activity.blockText.setText(activity.getText(R.string.block));
            ContentValues contentvalues = new ContentValues();
            contentvalues.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, activity.phoneNumber);
            // To unblock, the number is inserted first so the provider returns a row URI for it,
            // and then that row is deleted.
            Uri uri = activity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentvalues);
            activity.getContentResolver().delete(uri, null, null);
            dialog.dismiss();
        }
        break;
        case 0:{
            if (!activity.phoneNumber.equals("")) {
                ContentValues contentvalues = new ContentValues();
                contentvalues.put(
                        BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                        activity.phoneNumber);
                activity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentvalues);
                activity.blockIcon.setImageResource(value.resourceId);
                // After blocking, the label switches to the unblock text so the next action
                // offered is the opposite one.
                activity.blockText.setText(activity.getText(R.string.unblock));
                dialog.dismiss();
            }
           break;
        }

    }

  }

  public BlockToggleListener (final ViewCallHistoryInfoActivity activity,
      final TypedValue value,
      final Dialog dialog,
      int mode
      ) {
    this.mode = mode;
    this.activity = activity;
    this.value = value;
    this.dialog = dialog;
  }
}
