package app.calls;

import android.app.Dialog;
import android.content.ContentValues;
import android.provider.BlockedNumberContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.peltenex.wallpaper.theme.model.QuickResponseList;

import recents.BlockedUsersFragment;
import recents.QuickResponseFragment;

/**
 * Serves five unrelated handlers chosen by index. host, data and view must have the types each
 * branch casts to, or a ClassCastException follows. 3: QuickResponseFragment, EditText, Dialog.
 * Other: BlockedUsersFragment, EditText, Dialog. Indices 0 (a number's call history: activity,
 * ContactDetailModel, MaterialTextView) and 1 and 2 (the Contacts tab: ContactsFragment with a
 * ContactBean, or a Dialog and a LinearLayout) come back with their screens.
 */
public final class BlockDialogClickListener implements View.OnClickListener {
    public final int index;
    public final Object host;
    public final Object data;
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
            case 3:
                EditText editText = (EditText) data;
                // Empty text shows a short toast and keeps the dialog open. Whitespace-only text
                // passes this check and is saved.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(((QuickResponseFragment) host).requireContext(), "Please enter message", 0).show();
                    return;
                }
                QuickResponseFragment quickResponseFragment = (QuickResponseFragment) host;
                quickResponseFragment.quickResponseDao.insertQuickResponse(new QuickResponseList(editText.getText().toString()));
                ((Dialog) callback).dismiss();
                // The list is rebuilt after the insert so the new response appears.
                quickResponseFragment.setupRecyclerView();
                return;
            default:
                EditText editText2 = (EditText) data;
                // The number is stored exactly as typed. An empty field shows a toast and leaves
                // the dialog open.
                if (!editText2.getText().toString().equals("")) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("original_number", editText2.getText().toString());
                    BlockedUsersFragment blockedUsersFragment = (BlockedUsersFragment) host;
                    blockedUsersFragment.requireContext().getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues);
                    // Reloads after the insert so the list includes the new entry. The dialog
                    // closes only on this path.
                    blockedUsersFragment.loadBlockedNumbers();
                    ((Dialog) callback).dismiss();
                    return;
                }
                Toast.makeText(((BlockedUsersFragment) host).requireContext(), "Please Enter Mobile Number", 0).show();
                return;
        }
    }
}
