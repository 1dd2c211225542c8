/*
 * One click listener class does two jobs, chosen by kind when the click arrives. Kind 3 reads
 * target as the adapter and data as the contact; every other kind reads target as an Activity and
 * data as a Dialog.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.model.ContactBean;

import adapter.ContactArrayAdapter;

/**
 * The app's merged click listener: kind 3 opens a contact row's details
 * (ContactArrayAdapter, ContactBean); the two-argument form is the exit dialog's "yes" (Activity,
 * Dialog), which closes the whole task and the dialog.
 */
public final class ContactOrExitClickListener implements View.OnClickListener {
    /**
     * target and data are plain Objects, so pairing the wrong objects with a kind is only caught
     * at click time, as a ClassCastException.
     */
    public final Object target;
    public final int kind;
    public final Object data;

    public ContactOrExitClickListener(Object target, int kind, Object data) {
        this.target = target;
        this.kind = kind;
        this.data = data;
    }

    public ContactOrExitClickListener(Activity activity, Dialog dialog) {
        // -1 never matches case 3, so this form always takes the exit branch.
        this(activity, -1, dialog);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                ContactArrayAdapter adapter = (ContactArrayAdapter) target;
                ContactBean contact = (ContactBean) data;
                // The intent is started from the adapter's context. Starting an activity from a
                // context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(adapter.context, ViewCallHistoryInfoActivity.class);
                intent.putExtra("contact_id", contact.contactId);
                intent.putExtra("show_logs", false);
                intent.putExtra("title", adapter.context.getString(R.string.contacts));
                intent.putExtra("phone_number", contact.phoneNumber);
                adapter.context.startActivity(intent);
                return;
            }
            default:
                ((Activity) target).finishAffinity();
                ((Dialog) data).dismiss();
        }
    }
}
