/*
 * Handles the detail screen's toolbar: action 0 goes back, and any other action opens an add
 * dialog chosen by the page the activity is showing. Page type 4 reaches BlockedUsersFragment and
 * type 6 reaches QuickResponseFragment, each through its static instance field. When that field is
 * null, or the type is anything else, the tap does nothing. The dialogs are built here, but their
 * buttons are handled by listeners that receive the dialog itself.
 */
package app.calls;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.peltenex.wallpaper.theme.activity.SettingDetailActivity;
import com.peltenex.wallpaper.theme.utils.AdsManager;
import recents.BlockMenuClickListener;
import recents.BlockedUsersFragment;
import recents.QuickResponseFragment;

/* Click handler for the setting detail toolbar: back, or the add action of the shown page. */
public final class SettingDetailClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final SettingDetailActivity activity;

    public SettingDetailClickListener(SettingDetailActivity settingDetailActivity, int i) {
        this.action = i;
        this.activity = settingDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        final SettingDetailActivity settingDetailActivity = (SettingDetailActivity) this.activity;
        switch (i) {
            case 0:
                final SettingDetailActivity settingDetailActivity2 = SettingDetailActivity.instance;
                settingDetailActivity.onBackPressed();
                return;
            default:
                // settingType is read at tap time, so one listener follows whatever page the
                // activity shows when clicked.
                final int i3 = settingDetailActivity.settingType;
                if (i3 == 4) {
                    final BlockedUsersFragment blockedUsersFragment = BlockedUsersFragment.instance;
                    if (blockedUsersFragment != null) {
                        // Offline, showMakeDefaultDialog is called instead and no bottom sheet is
                        // built.
                        if (!AdsManager.isNetworkConnected(blockedUsersFragment.requireActivity())) {
                            blockedUsersFragment.showMakeDefaultDialog();
                            return;
                        }
                        BottomSheetDialog loadingDialog = new BottomSheetDialog(blockedUsersFragment.requireActivity(), R.style.CustomDialog);
                        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Not cancelable, so back presses and outside taps are ignored and closing
                        // is left to the buttons' listeners.
                        loadingDialog.setCancelable(false);
                        loadingDialog.setContentView(R.layout.dialog_view_block_contact);
                        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        TextView textView = loadingDialog.findViewById(R.id.tv_manually);
                        TextView textView2 = loadingDialog.findViewById(R.id.tv_import);
                        TextView textView3 = loadingDialog.findViewById(R.id.tv_cancel);
                        // Each option gets the fragment, the sheet and its own id: 0 for manual
                        // entry, 1 for import and 2 for cancel, matching the view ids.
                        textView.setOnClickListener(new BlockMenuClickListener(blockedUsersFragment, loadingDialog, 0));
                        textView2.setOnClickListener(new BlockMenuClickListener(blockedUsersFragment, loadingDialog, 1));
                        textView3.setOnClickListener(new BlockMenuClickListener(blockedUsersFragment, loadingDialog, 2));
                        loadingDialog.show();
                        return;
                    }
                    return;
                }
                if (i3 == 6) {
                    final QuickResponseFragment quickResponseFragment = QuickResponseFragment.instance;
                    if (quickResponseFragment != null) {
                        final Dialog dialog = new Dialog(quickResponseFragment.requireContext(), R.style.CustomDialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // This dialog ignores back presses and outside taps too, so it depends on
                        // the add and cancel listeners to close it.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialog_view_add_quick_response);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        TextView textView4 = dialog.findViewById(R.id.tv_cancel_dialog);
                        TextView textView5 = dialog.findViewById(R.id.tv_add_row);
                        final EditText editText = dialog.findViewById(R.id.et_quick_response);
                        textView5.setOnClickListener(new BlockDialogClickListener(quickResponseFragment, editText, dialog, 3));
                        textView4.setOnClickListener(new DialogDismissListener(dialog, 5));
                        dialog.show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
