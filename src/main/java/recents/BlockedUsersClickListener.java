/*
 * Click handler that routes on a fixed integer type: 0 asks the BlockedUsersFragment to show its
 * make-default dialog, and any other value requests BLUETOOTH_CONNECT from the fragment's host
 * activity.
 */
package recents;

import android.view.View;

import androidx.core.app.ActivityCompat;

public final class BlockedUsersClickListener implements View.OnClickListener {
    public final int type;
    public final BlockedUsersFragment fragment;

    public BlockedUsersClickListener(BlockedUsersFragment blockedUsersFragment, int i) {
        this.type = i;
        this.fragment = blockedUsersFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        BlockedUsersFragment blockedUsersFragment = this.fragment;
        switch (i) {
            case 0:
                blockedUsersFragment.showMakeDefaultDialog();
                return;
            default:
                // Request code 1111 is delivered to the activity's permission callback, not to the
                // fragment's.
                ActivityCompat.requestPermissions(blockedUsersFragment.requireActivity(), new String[]{"android.permission.BLUETOOTH_CONNECT"}, 1111);
                return;
        }
    }
}
