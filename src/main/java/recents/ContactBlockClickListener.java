/*
 * Handles the buttons of a contact's block and unblock confirmation dialogs, through the
 * BlockDialogClickListener it was built from. That listener's data is the ContactBean, its host is
 * the ContactsFragment, and its view is the TextView that switches between Block and Unblock. Code
 * 0 unblocks and relabels to Block, code 2 blocks and relabels to Unblock, and other codes only
 * dismiss. An empty phone number makes codes 0 and 2 return with the dialog still open.
 */
package recents;

import android.app.Dialog;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.view.View;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.ContactBean;

public final class ContactBlockClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;
    /**
     * Supplies data, host and view, which are cast to ContactBean, ContactsFragment and TextView.
     * Any other types throw ClassCastException.
     */
    public final app.calls.BlockDialogClickListener holder;

    public ContactBlockClickListener(app.calls.BlockDialogClickListener blockDialogClickListener, Dialog dialog, int action) {
        this.action = action;
        this.holder = blockDialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        app.calls.BlockDialogClickListener holder = this.holder;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                if (!((ContactBean) holder.data).phoneNumber.equals("")) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("original_number", ((ContactBean) holder.data).phoneNumber);
                    ContactsFragment contactsFragment = (ContactsFragment) holder.host;
                    // Inserting yields the number's row, which is then deleted to unblock it
                    Uri insert = contactsFragment.getContext().getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues);
                    contactsFragment.getContext().getContentResolver().delete(insert, (String) null, (String[]) null);
                    ((TextView) holder.view).setText(contactsFragment.getResources().getString(R.string.block));
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                if (!((ContactBean) holder.data).phoneNumber.equals("")) {
                    TextView textView = (TextView) holder.view;
                    ContactsFragment contactsFragment2 = (ContactsFragment) holder.host;
                    // Here the label is set before the insert, the reverse of case 0, so it
                    // already reads Unblock if the insert then throws.
                    textView.setText(contactsFragment2.getString(R.string.unblock));
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("original_number", ((ContactBean) holder.data).phoneNumber);
                    // Inserting original_number into the provider blocks the number; the returned
                    // row URI is not kept.
                    contactsFragment2.getContext().getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues2);
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
