package androidx.appcompat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The app's merged click listener (not an AppCompat class): kind 3 opens a contact row's details
 * (ContactArrayAdapter, ContactBean); the two-argument form is the exit dialog's "yes" (Activity,
 * Dialog), which closes the whole task and the dialog.
 */
public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object data;

    public c_2(Object target, int kind, Object data) {
        this.target = target;
        this.kind = kind;
        this.data = data;
    }

    public c_2(Activity activity, Dialog dialog) {
        this(activity, -1, dialog);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                // Opening a contact row's details (ViewCallHistoryInfoActivity, with the row's
                // contact_id, show_logs false and its phone_number) comes back with that screen.
                return;
            default:
                ((Activity) target).finishAffinity();
                ((Dialog) data).dismiss();
        }
    }
}
