/*
 * Places a call using ContactsFragment's contacts list of number strings. An empty list gives a
 * toast, a single number is called directly, and two or more open a chooser whose pick
 * PhoneSelectListener handles.
 */
package recents;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.peltenex.wallpaper.theme.utils.PhoneBook;
import com.peltenex.wallpaper.theme.utils.UtilDialog;

import java.util.ArrayList;

public final class CallNumberClickListener implements View.OnClickListener {
    public final ContactsFragment fragment;

    public CallNumberClickListener(ContactsFragment contactsFragment) {
        this.fragment = contactsFragment;
    }

    @Override
    public final void onClick(View view) {
        ContactsFragment contactsFragment = this.fragment;
        if (contactsFragment.contacts.size() == 0) {
            Toast.makeText(contactsFragment.getContext(), "No number found for this contact.", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList arrayList = contactsFragment.contacts;
        int size = arrayList.size();
        FragmentActivity activity = contactsFragment.getActivity();
        if (size == 1) {
            PhoneBook.placeCall(activity, (String) arrayList.get(0));
        } else {
            // The chooser shows the same list it indexes. For example, with two numbers, picking
            // position 1 calls the second one.
            UtilDialog.showAccountChooser(activity, arrayList, new PhoneSelectListener(this));
        }
    }
}
