/*
 * Button handler for dialogs opened from BlockedUsersFragment. Code 1 requests the default-dialer
 * role before closing the dialog; every other code only closes it.
 */
package recents;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;
    public final BlockedUsersFragment fragment;

    public DialogButtonClickListener(BlockedUsersFragment blockedUsersFragment, Dialog dialog, int action) {
        this.action = action;
        fragment = blockedUsersFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                // setAsDefaultDialer can return early, for example when the app is already
                // default, and the dialog still closes after it.
                fragment.setAsDefaultDialer();
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
