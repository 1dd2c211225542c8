/*
 * Handles the two buttons of a delete-contact confirmation dialog, using contact, fragment and
 * parentDialog from the DeleteContactClickListener it was built with. The action value picks
 * between confirming and cancelling.
 */
package recents;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.dispatch.DeleteContactClickListener;

import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

public final class ContactDeleteListener implements View.OnClickListener {
    public final int action;
    public final DeleteContactClickListener holder;
    public final Dialog dialog;

    public ContactDeleteListener(DeleteContactClickListener holder, Dialog dialog, int action) {
        this.action = action;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // action 0 deletes the contact, any other value only closes the dialog
        switch (this.action) {
            case 0:
                // After deleting through ViewMainMenuActivity.currentActivity, this closes the
                // outer dialog and calls the contacts fragment's onResume directly, so the list
                // reloads without the removed contact. This dialog is closed last.
                PhoneBook.deleteContact(ViewMainMenuActivity.currentActivity, holder.contact);
                Toast.makeText(((ContactsFragment) holder.fragment).getContext(), "Contact Delete Successfully...", Toast.LENGTH_SHORT).show();
                ((Dialog) holder.parentDialog).dismiss();
                ((ContactsFragment) holder.fragment).onResume();
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
