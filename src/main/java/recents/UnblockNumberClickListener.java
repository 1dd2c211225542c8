/*
 * Confirm button of an unblock dialog in BlockedUsersFragment. It removes the number from the
 * system blocked-number provider, then drops the row at the given position from the fragment's
 * blockedList and refreshes the adapter. position must still point at the same entry when the tap
 * happens; a list reload after the dialog opened would shift it.
 */
package recents;

import android.app.Dialog;
import android.content.ContentValues;
import android.provider.BlockedNumberContract;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class UnblockNumberClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final BlockedUsersFragment fragment;
    public final String number;
    public final int position;

    public UnblockNumberClickListener(BlockedUsersFragment blockedUsersFragment, String str, int position, Dialog dialog) {
        this.fragment = blockedUsersFragment;
        this.number = str;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("original_number", this.number);
        BlockedUsersFragment blockedUsersFragment = this.fragment;
        // Inserting yields the number's row, which is then deleted to unblock it
        blockedUsersFragment.requireContext().getContentResolver().delete(blockedUsersFragment.requireContext().getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues), (String) null, (String[]) null);
        // Removes by int index, not by value. When the last row goes, the empty text appears and
        // ads hide, the same state loadBlockedNumbers sets for an empty list.
        blockedUsersFragment.blockedList.remove(this.position);
        blockedUsersFragment.adapter.notifyDataSetChanged();
        if (blockedUsersFragment.blockedList.isEmpty()) {
            blockedUsersFragment.binding.emptyText.setVisibility(View.VISIBLE);
            blockedUsersFragment.binding.adsLayout.setVisibility(View.GONE);
        }
        this.dialog.dismiss();
    }
}
