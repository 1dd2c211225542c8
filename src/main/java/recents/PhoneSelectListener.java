/*
 * Receives the index picked in the number chooser that CallNumberClickListener opens, and calls
 * the number at that index in the fragment's contacts list. The list is read when the pick
 * arrives, not when the chooser opened.
 */
package recents;

import com.peltenex.wallpaper.theme.utils.PhoneBook;
import com.peltenex.wallpaper.theme.utils.UtilDialog;

public final class PhoneSelectListener implements UtilDialog.GetPositionListener {
    public final CallNumberClickListener parent;

    public PhoneSelectListener(CallNumberClickListener callNumberClickListener) {
        this.parent = callNumberClickListener;
    }

    @Override
    public final void onPositionSelected(int position) {
        CallNumberClickListener callNumberClickListener = this.parent;
        PhoneBook.placeCall(callNumberClickListener.fragment.getActivity(), (String) callNumberClickListener.fragment.contacts.get(position));
    }
}
