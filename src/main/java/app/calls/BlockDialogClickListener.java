/*
 * Handles clicks for five unrelated screens, chosen by index. Index 0 and 1 open a block or
 * unblock confirmation dialog for a call-history entry or a contact. Index 2 expands or collapses
 * a section inside a dialog, index 3 saves a typed quick-response message, and any other index
 * blocks a typed number. Each case casts host, data and view to the types its own screen passes
 * in, so a listener built with a mismatched index throws ClassCastException when clicked. The
 * confirmation dialogs leave the actual block or unblock work to a second listener bound to their
 * action button.
 */
package app.calls;

import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.BlockedNumberContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textview.MaterialTextView;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.model.ContactBean;
import com.peltenex.wallpaper.theme.model.ContactDetailModel;
import com.peltenex.wallpaper.theme.model.QuickResponseList;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

import recents.BlockedUsersFragment;
import recents.ContactsFragment;
import recents.QuickResponseFragment;

public final class BlockDialogClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick, and the objects passed in must match the case it selects.
     */
    public final int index;
    /**
     * The owning screen: ViewCallHistoryInfoActivity, ContactsFragment, QuickResponseFragment or
     * BlockedUsersFragment, depending on index.
     */
    public final Object host;
    /**
     * The payload for each case: a ContactDetailModel, ContactBean, Dialog or EditText.
     */
    public final Object data;
    /**
     * Typed as KeyEvent.Callback so one field can hold a MaterialTextView, LinearLayout or Dialog;
     * case 1 never reads it.
     */
    public final KeyEvent.Callback view;

    public BlockDialogClickListener(Object host, Object data, KeyEvent.Callback callback, int index) {
        this.index = index;
        this.host = host;
        this.data = data;
        this.view = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        KeyEvent.Callback callback = this.view;
        Object data = this.data;
        Object host = this.host;
        switch (index) {
            case 0:
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity = (ViewCallHistoryInfoActivity) host;
                ContactDetailModel contactDetailModel = (ContactDetailModel) data;
                MaterialTextView materialTextView = (MaterialTextView) callback;
                // getClass() has no effect here beyond throwing NullPointerException when the
                // activity is null.
                viewCallHistoryInfoActivity.getClass();
                // The model's cached blocked flag chooses the dialog. It stays current because
                // BlockNumberClickListener flips it after each change.
                if (contactDetailModel.blocked) {
                    Dialog dialog = new Dialog(viewCallHistoryInfoActivity, R.style.CustomDialog);
                    // The feature must be requested before
                    // setContentView.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Back presses and outside taps do nothing, so the dialog closes only through
                    // its Cancel or action button.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_view_block_contact_1);
                    // With a transparent window, only the layout's own background
                    // is drawn.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    TextView textView = dialog.findViewById(R.id.tv_block_title);
                    TextView textView2 = dialog.findViewById(R.id.tv_cancel);
                    TextView textView3 = dialog.findViewById(R.id.tv_block);
                    textView.setText("Unblock " + viewCallHistoryInfoActivity.phoneNumber + " ?");
                    textView3.setText("Unblock");
                    // Index 0 makes BlockNumberClickListener unblock the number, clear the flag
                    // and relabel materialTextView.
                    textView3.setOnClickListener(new BlockNumberClickListener(viewCallHistoryInfoActivity, contactDetailModel, materialTextView, dialog, 0));
                    // Cancel only dismisses and leaves the block state untouched.
                    textView2.setOnClickListener(new DialogDismissListener(dialog, 1));
                    dialog.show();
                    return;
                }
                // Not blocked: the same layout is reused with Block wording, and the action button
                // gets index 1, which is the blocking branch.
                Dialog dialog2 = new Dialog(viewCallHistoryInfoActivity, R.style.CustomDialog);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.setCancelable(false);
                dialog2.setContentView(R.layout.dialog_view_block_contact_1);
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView textView4 = dialog2.findViewById(R.id.tv_block_title);
                TextView textView5 = dialog2.findViewById(R.id.tv_cancel);
                TextView textView6 = dialog2.findViewById(R.id.tv_block);
                textView4.setText("Block " + viewCallHistoryInfoActivity.phoneNumber + " ?");
                textView6.setText("Block");
                textView6.setOnClickListener(new BlockNumberClickListener(viewCallHistoryInfoActivity, contactDetailModel, materialTextView, dialog2, 1));
                // Index 4 falls to DialogDismissListener's default branch, which dismisses just
                // like index 1.
                textView5.setOnClickListener(new DialogDismissListener(dialog2, 4));
                dialog2.show();
                return;
            case 1:
                ContactsFragment contactsFragment = (ContactsFragment) host;
                ContactBean contactBean = (ContactBean) data;
                // Unlike case 0, the choice comes from a live PhoneBook query of the
                // blocked-number store rather than from a cached flag.
                if (PhoneBook.isNumberBlocked(contactsFragment.getActivity(), contactBean.phoneNumber)) {
                    Dialog dialog4 = new Dialog(contactsFragment.getContext(), R.style.CustomDialog);
                    dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog4.setCancelable(false);
                    dialog4.setContentView(R.layout.dialog_view_block_contact_1);
                    dialog4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    TextView textView7 = dialog4.findViewById(R.id.tv_block_title);
                    TextView textView8 = dialog4.findViewById(R.id.tv_cancel);
                    TextView textView9 = dialog4.findViewById(R.id.tv_block);
                    textView7.setText("UnBlock " + contactBean.phoneNumber + " ?");
                    textView9.setText("Unblock");
                    // This listener itself is passed along, so the next listener can reach the
                    // ContactsFragment and ContactBean through host and data.
                    textView9.setOnClickListener(new recents.ContactBlockClickListener(this, dialog4, 0));
                    textView8.setOnClickListener(new recents.ContactBlockClickListener(this, dialog4, 1));
                    dialog4.show();
                    return;
                }
                Dialog dialog5 = new Dialog(contactsFragment.getContext(), R.style.CustomDialog);
                dialog5.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog5.setCancelable(false);
                dialog5.setContentView(R.layout.dialog_view_block_contact_1);
                dialog5.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView textView10 = dialog5.findViewById(R.id.tv_block_title);
                TextView textView11 = dialog5.findViewById(R.id.tv_cancel);
                TextView textView12 = dialog5.findViewById(R.id.tv_block);
                textView10.setText("Block " + contactBean.phoneNumber + " ?");
                textView12.setText("Block");
                // Indices 2 and 3 give the block path its own action and cancel handling, separate
                // from the unblock path's 0 and 1.
                textView12.setOnClickListener(new recents.ContactBlockClickListener(this, dialog5, 2));
                textView11.setOnClickListener(new recents.ContactBlockClickListener(this, dialog5, 3));
                dialog5.show();
                return;
            case 2:
                ContactsFragment contactsFragment2 = (ContactsFragment) host;
                // loaded works as an expand toggle here. When false, the section is shown
                // and the flag set; when true, it is hidden and the flag
                // cleared.
                boolean wasLoaded = contactsFragment2.loaded;
                // Here data is the dialog that holds the ivRotate arrow, and view is the
                // LinearLayout that is shown or hidden.
                Dialog dialog6 = (Dialog) data;
                if (!wasLoaded) {
                    // Each chain sets rotation twice before start, and the later call sets the
                    // target. The arrow therefore ends at 0 degrees when the section opens and at
                    // 180 when it closes.
                    dialog6.findViewById(R.id.ivRotate).animate().rotation(180.0f).rotation(0.0f).start();
                    ((LinearLayout) callback).setVisibility(View.VISIBLE);
                    contactsFragment2.loaded = true;
                    return;
                }
                dialog6.findViewById(R.id.ivRotate).animate().rotation(0.0f).rotation(180.0f).start();
                ((LinearLayout) callback).setVisibility(View.GONE);
                contactsFragment2.loaded = false;
                return;
            case 3:
                EditText editText = (EditText) data;
                // Empty text only shows a toast and keeps the dialog open for another try.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(((QuickResponseFragment) host).requireContext(), "Please enter message", Toast.LENGTH_SHORT).show();
                    return;
                }
                QuickResponseFragment quickResponseFragment = (QuickResponseFragment) host;
                // isEmpty rejects only zero length, so a message made of spaces is saved as typed.
                quickResponseFragment.quickResponseDao.insertQuickResponse(new QuickResponseList(editText.getText().toString()));
                ((Dialog) callback).dismiss();
                quickResponseFragment.setupRecyclerView();
                return;
            default:
                EditText editText2 = (EditText) data;
                // Blank input skips the insert and falls through to the toast below. Other input
                // is inserted exactly as typed.
                if (!editText2.getText().toString().equals("")) {
                    ContentValues contentValues = new ContentValues();
                    // original_number is the BlockedNumberContract column that holds the number to
                    // block.
                    contentValues.put("original_number", editText2.getText().toString());
                    BlockedUsersFragment blockedUsersFragment = (BlockedUsersFragment) host;
                    blockedUsersFragment.requireContext().getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues);
                    // The list is reloaded before the dialog closes, so the new number is already
                    // listed once the dialog goes.
                    blockedUsersFragment.loadBlockedNumbers();
                    ((Dialog) callback).dismiss();
                    return;
                }
                Toast.makeText(((BlockedUsersFragment) host).requireContext(), "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
