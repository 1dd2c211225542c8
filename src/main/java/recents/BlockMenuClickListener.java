/*
 * Handles taps on the entries of a bottom sheet opened from the blocked-numbers screen. The action
 * code fixed at construction picks the behaviour. Code 0 opens a dialog for typing a number to
 * block, code 1 opens the contact list activity in block-list mode, and any other code only closes
 * the sheet. Every branch dismisses the sheet at the end. The fragment supplies the context and
 * starts the activity.
 */
package recents;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;

public final class BlockMenuClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1, or anything else, which falls to the default case.
     */
    public final int action;
    public final BlockedUsersFragment fragment;
    /**
     * The sheet that holds the tapped entry; every branch of onClick dismisses it.
     */
    public final BottomSheetDialog sheet;

    public BlockMenuClickListener(BlockedUsersFragment blockedUsersFragment, BottomSheetDialog loadingDialog, int action) {
        this.action = action;
        this.fragment = blockedUsersFragment;
        this.sheet = loadingDialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BlockedUsersFragment blockedUsersFragment = this.fragment;
        BottomSheetDialog loadingDialog = this.sheet;
        switch (action) {
            case 0:
                // Throws NullPointerException here if the fragment reference is null, before any
                // dialog is built.
                blockedUsersFragment.getClass();
                Dialog dialog = new Dialog(blockedUsersFragment.requireContext(), R.style.CustomDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Cancelable, so back or an outside tap closes the dialog without blocking
                // anything.
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_view_add_manually_block);
                // The window is transparent, so only the dialog layout's own background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView textView = dialog.findViewById(R.id.tv_cancel);
                TextView textView2 = dialog.findViewById(R.id.tv_block);
                EditText editText = dialog.findViewById(R.id.et_manual_number);
                // The block button gets the typed-number field and this dialog through a handler
                // built with code 4. The cancel button below only dismisses.
                textView2.setOnClickListener(new app.calls.BlockDialogClickListener(blockedUsersFragment, editText, dialog, 4));
                textView.setOnClickListener(new DialogButtonClickListener(blockedUsersFragment, dialog, 2));
                dialog.show();
                // The new dialog is built on the fragment's context rather than the sheet, so
                // dismissing the sheet right after showing it leaves the dialog open.
                loadingDialog.dismiss();
                return;
            case 1:
                Intent intent = new Intent(blockedUsersFragment.requireContext(), ViewContactListNewActivity.class);
                // The activity is started through the fragment, with the extra "from" set to
                // "blockList" to mark this launch.
                intent.putExtra("from", "blockList");
                blockedUsersFragment.startActivity(intent);
                loadingDialog.dismiss();
                return;
            default:
                loadingDialog.dismiss();
                return;
        }
    }
}
