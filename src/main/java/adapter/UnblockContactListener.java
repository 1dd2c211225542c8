/*
 * Opens a confirmation dialog when a blocked contact's unblock button is tapped. The adapter's
 * owner is cast to BlockedUsersFragment, and that fragment's context builds a cancelable, untitled
 * dialog from dialog_view_unblock_contact with a transparent window background. The cancel button
 * gets a DialogButtonClickListener. The unblock button gets an UnblockNumberClickListener carrying
 * the number, the bind-time position and the dialog, so the unblocking itself is done by that
 * listener.
 */
package adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.BlockedContactList;
import recents.BlockedUsersFragment;
import recents.DialogButtonClickListener;
import recents.UnblockNumberClickListener;

public final class UnblockContactListener implements View.OnClickListener {
    public final BlockedContactViewHolder holder;
    /**
     * Position captured at bind time and passed unchanged to the unblock handler.
     */
    public final int position;
    public final BlockedContactList contact;

    @Override
    public final void onClick(View view) {
        // Throws ClassCastException if the adapter was created with any other owner.
        BlockedUsersFragment blockedUsersFragment = (BlockedUsersFragment) (AdapterCallback) this.holder.adapter.owner;
        String str = this.contact.number;
        blockedUsersFragment.getClass();
        Dialog dialog = new Dialog(blockedUsersFragment.requireContext(), R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_view_unblock_contact);
        // The window background is made transparent, so only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textView = dialog.findViewById(R.id.tv_title);
        View cancelButton = (TextView) dialog.findViewById(R.id.tv_cancel);
        View unblockButton = (TextView) dialog.findViewById(R.id.tv_unblock);
        // The title shows the raw stored number, never a contact name; for the number 12345 it
        // reads "Unblock 12345?".
        textView.setText("Unblock " + str + "?");
        cancelButton.setOnClickListener(new DialogButtonClickListener(blockedUsersFragment, dialog, 3));
        unblockButton.setOnClickListener(new UnblockNumberClickListener(blockedUsersFragment, str, this.position, dialog));
        dialog.show();
    }

    public UnblockContactListener(BlockedContactViewHolder blockedContactViewHolder, int position, BlockedContactList blockedContactList) {
        this.holder = blockedContactViewHolder;
        this.position = position;
        this.contact = blockedContactList;
    }
}
