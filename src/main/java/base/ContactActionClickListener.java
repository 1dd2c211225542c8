package base;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;

/**
 * The contact picker's two header buttons: 0 opens the system screen that adds a new contact
 * (the picker toasts when it comes back), 1 goes back.
 */
public final class ContactActionClickListener implements View.OnClickListener {
    public final ViewContactListNewActivity activity;
    public final int action;

    public ContactActionClickListener(ViewContactListNewActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 0 goes back, not only 1.
        switch (action) {
            case 0:
                // Request code 0 is what the picker's result handler receives when the insert
                // screen returns.
                activity.startActivityForResult(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI), 0);
                return;
            default:
                activity.onBackPressed();
        }
    }
}
