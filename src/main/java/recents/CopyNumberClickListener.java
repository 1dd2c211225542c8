/*
 * Handles the copy and share actions for a contact in ContactsFragment. Code 0 copies the
 * contact's number to the clipboard and shows a confirmation toast, or only a toast when the
 * fragment's contacts list is empty. Any other code shares the number as a vCard, but only while
 * the fragment's searchQuery is non-null.
 */
package recents;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.ContactBean;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

public final class CopyNumberClickListener implements View.OnClickListener {
    public final int action;
    public final ContactsFragment fragment;
    public final ContactBean contact;

    public CopyNumberClickListener(ContactsFragment contactsFragment, ContactBean contactBean, int action) {
        this.action = action;
        this.fragment = contactsFragment;
        this.contact = contactBean;
    }


    @Override
    public final void onClick(View view) {
        Toast toast;
        int action = this.action;
        ContactBean contactBean = this.contact;
        ContactsFragment contactsFragment = this.fragment;
        switch (action) {
            case 0:
                // The check is on the fragment's contacts list, not on contactBean.phoneNumber, so an
                // empty list blocks copying even when the bean has a number.
                if (contactsFragment.contacts.size() == 0) {
                    toast = Toast.makeText(contactsFragment.getContext(), "No number found.", Toast.LENGTH_SHORT);
                } else if (contactsFragment.getActivity() == null) {
                    return;
                } else {
                    ((ClipboardManager) contactsFragment.getActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("number..", contactBean.phoneNumber));
                    toast = Toast.makeText(contactsFragment.getContext(), R.string.number_copy_successfully, Toast.LENGTH_SHORT);
                }
                toast.show();
                return;
            default:
                if (contactsFragment.searchQuery != null) {
                    PhoneBook.shareContactVcard(contactsFragment.getActivity(), contactBean.phoneNumber);
                    return;
                }
                return;
        }
    }
}
