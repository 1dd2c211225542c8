/*
 * On a long press, opens a full-screen dialog for one contact showing its name, number and block
 * state, and wires the call, message, call info, copy, share, block and delete rows to their
 * listeners. The dialog shares the ContactsFragment's contacts list and loaded flag with
 * ContactDetailsListener, which ContactAsyncObserver feeds for the contact's id, and its dismiss
 * listener resets both. The adapter's listener owner must be a ContactsFragment.
 */
package adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calls.BlockDialogClickListener;
import app.dispatch.ClickDispatcher;
import app.dispatch.DeleteContactClickListener;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.ContactBean;
import com.peltenex.wallpaper.theme.utils.ContactAsyncObserver;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

import recents.ContactDetailsListener;
import recents.ContactsFragment;
import recents.CallNumberClickListener;
import recents.CopyNumberClickListener;

public final class ContactLongClickListener implements View.OnLongClickListener {
    public final ContactBean contact;
    public final ContactArrayAdapter adapter;

    public ContactLongClickListener(ContactArrayAdapter contactArrayAdapter, ContactBean contactBean, int i) {
        this.adapter = contactArrayAdapter;
        this.contact = contactBean;
    }

    @Override
    public final boolean onLongClick(View view) {
        ContactBean contactBean = this.contact;
        String str = contactBean.contactId;
        ContactArrayAdapter contactArrayAdapter = this.adapter;
        ContactsFragment contactsFragment = (ContactsFragment) contactArrayAdapter.listener.owner;
        // Back and outside touches both cancel the dialog. The content view must be set before the
        // rows below are looked up, or findViewById returns null.
        Dialog dialog = new Dialog(contactsFragment.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_info);
        // However it closes, the dialog empties the fragment's list, so the next one holds only its
        // own contact's numbers, and closes the Call row's toggle, so the next first tap opens it.
        dialog.setOnDismissListener(d -> {
            contactsFragment.contacts.clear();
            contactsFragment.loaded = false;
        });
        dialog.show();
        TextView textView = dialog.findViewById(R.id.tvName);
        TextView textView2 = dialog.findViewById(R.id.tvBlockText);
        TextView textView3 = dialog.findViewById(R.id.tvMobileNumber);
        View findViewById = dialog.findViewById(R.id.rl_call);
        View findViewById2 = dialog.findViewById(R.id.rl_message);
        View findViewById3 = dialog.findViewById(R.id.rl_call_info);
        View findViewById4 = dialog.findViewById(R.id.rl_copy);
        View findViewById5 = dialog.findViewById(R.id.rl_share);
        View findViewById6 = dialog.findViewById(R.id.rl_block);
        View findViewById7 = dialog.findViewById(R.id.rl_delete);
        // The title is the name stored for this number, or the number itself when the lookup
        // returns null.
        String lookupContactName = PhoneBook.lookupContactName(contactsFragment.getActivity(), contactBean.phoneNumber);
        if (lookupContactName != null) {
            textView.setText(lookupContactName);
        } else {
            textView.setText(contactBean.phoneNumber);
        }
        // A touch that no row takes, on the dialog's background, closes it.
        dialog.getWindow().getDecorView().setOnTouchListener((v, event) -> {
            dialog.dismiss();
            return true;
        });
        textView3.setText(contactBean.phoneNumber);
        LinearLayout linearLayout = dialog.findViewById(R.id.rl_call_info);
        // The block row's label shows the state when the dialog opens: unblock if the number is
        // blocked, block otherwise.
        if (PhoneBook.isNumberBlocked(contactsFragment.getActivity(), contactBean.phoneNumber)) {
            textView2.setText(contactsFragment.getString(R.string.unblock));
        } else {
            textView2.setText(contactsFragment.getString(R.string.block));
        }
        ContactDetailsListener contactDetailsListener = new ContactDetailsListener(contactsFragment);
        // Details for this contact id are observed and delivered to a ContactDetailsListener bound
        // to the fragment.
        new ContactAsyncObserver(contactsFragment.getActivity(), contactBean.contactId).observe(contactDetailsListener);
        // The number is added only while the fragment's list is empty. A list that already holds
        // entries is left as it is. The loaded numbers then skip it, so it is listed once.
        if (contactsFragment.contacts.size() == 0) {
            contactsFragment.contacts.add(contactBean.phoneNumber);
        }
        // Call and block share BlockDialogClickListener with modes 2 and 1. Call gets the dialog
        // and the call info layout, and block gets the contact and the label set above. Copy and
        // share share CopyNumberClickListener with modes 0 and 1, and delete gets the contact, its
        // id and the dialog.
        findViewById.setOnClickListener(new BlockDialogClickListener(contactsFragment, dialog, linearLayout, 2));
        findViewById2.setOnClickListener(new ClickDispatcher(15, contactsFragment));
        findViewById3.setOnClickListener(new CallNumberClickListener(contactsFragment));
        findViewById4.setOnClickListener(new CopyNumberClickListener(contactsFragment, contactBean, 0));
        findViewById5.setOnClickListener(new CopyNumberClickListener(contactsFragment, contactBean, 1));
        findViewById6.setOnClickListener(new BlockDialogClickListener(contactsFragment, contactBean, textView2, 1));
        findViewById7.setOnClickListener(new DeleteContactClickListener(contactsFragment, contactBean, str, dialog));
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
