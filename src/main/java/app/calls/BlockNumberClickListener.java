/*
 * Carries out the confirmed action from the call-history block dialog that
 * BlockDialogClickListener opens: index 0 unblocks the activity's phoneNumber and any other index
 * blocks it. After the provider call it updates the shared ContactDetailModel.blocked flag, which
 * decides the next dialog. It then relabels the MaterialTextView with the opposite action and
 * dismisses the dialog.
 */
package app.calls;

import android.app.Dialog;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.model.ContactDetailModel;

public final class BlockNumberClickListener implements View.OnClickListener {
    /**
     * 0 unblocks; any other value blocks.
     */
    public final int index;
    public final ViewCallHistoryInfoActivity activity;
    public final ContactDetailModel model;
    public final MaterialTextView view;
    public final Dialog dialog;

    public BlockNumberClickListener(ViewCallHistoryInfoActivity viewCallHistoryInfoActivity, ContactDetailModel contactDetailModel, MaterialTextView materialTextView, Dialog dialog, int index) {
        this.index = index;
        this.activity = viewCallHistoryInfoActivity;
        this.model = contactDetailModel;
        this.view = materialTextView;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        Dialog dialog = this.dialog;
        TextView textView = this.view;
        ContactDetailModel contactDetailModel = this.model;
        ViewCallHistoryInfoActivity viewCallHistoryInfoActivity = this.activity;
        switch (index) {
            case 0:
                // An empty phoneNumber does nothing and leaves the dialog open. phoneNumber must
                // be non-null for equals to run.
                if (!viewCallHistoryInfoActivity.phoneNumber.equals("")) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("original_number", viewCallHistoryInfoActivity.phoneNumber);
                    // Unblock by deleting the row the insert resolves to
                    Uri insert = viewCallHistoryInfoActivity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues);
                    viewCallHistoryInfoActivity.getContentResolver().delete(insert, null, null);
                    // The flag and label change only after the provider calls return, so an
                    // exception from them leaves both as they were.
                    contactDetailModel.blocked = false;
                    // After unblocking, the button offers the reverse action and reads the block
                    // string.
                    textView.setText(viewCallHistoryInfoActivity.getResources().getString(R.string.block));
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                if (!viewCallHistoryInfoActivity.phoneNumber.equals("")) {
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("original_number", viewCallHistoryInfoActivity.phoneNumber);
                    // Blocking inserts a row keyed by original_number into the system
                    // blocked-number store.
                    viewCallHistoryInfoActivity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues2);
                    contactDetailModel.blocked = true;
                    // After blocking, the label switches to the unblock string, and with the flag
                    // now true the next click opens the Unblock dialog.
                    textView.setText(viewCallHistoryInfoActivity.getResources().getString(R.string.unblock));
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
