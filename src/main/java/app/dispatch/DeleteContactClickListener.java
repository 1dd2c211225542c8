package app.dispatch;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.ContactBean;

import recents.ContactDeleteListener;
import recents.ContactsFragment;

/**
 * The delete row of a contact's long-press dialog: asks to confirm, and ContactDeleteListener
 * deletes the contact (0) or only closes the confirmation (1).
 */
public final class DeleteContactClickListener implements View.OnClickListener {
    public final ContactsFragment fragment;
    public final ContactBean bean;
    // The contact id that is deleted.
    public final String contact;
    // The long-press dialog, closed after a delete.
    public final Dialog parentDialog;

    public DeleteContactClickListener(ContactsFragment fragment, ContactBean bean, String contact, Dialog parentDialog) {
        this.fragment = fragment;
        this.bean = bean;
        this.contact = contact;
        this.parentDialog = parentDialog;
    }

    @Override
    public void onClick(View view) {
        // requireContext throws if the fragment is no longer attached when the row is tapped.
        Dialog dialog = new Dialog(fragment.requireContext(), R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog cannot be cancelled, back and outside taps do nothing; only the two
        // buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_view_delete_contact);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.tv_delete_title)).setText(fragment.getString(R.string.are_you_sure_you_want_to_delete) + " " + bean.displayName + " ?");
        // The confirm button carries the tv_block id in this layout.
        dialog.findViewById(R.id.tv_block).setOnClickListener(new ContactDeleteListener(this, dialog, 0));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new ContactDeleteListener(this, dialog, 1));
        // Every tap builds and shows a new confirmation dialog.
        dialog.show();
    }
}
