/*
 * Dials the number the user picks from a UtilDialog list on the call history info screen. The
 * reported position indexes the activity's phoneNumbers list, and that entry goes to
 * PhoneBook.placeCall.
 */
package app.calls;

import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.utils.PhoneBook;
import com.peltenex.wallpaper.theme.utils.UtilDialog;

public final class PhoneBookPositionListener implements UtilDialog.GetPositionListener {
    public final ViewCallHistoryInfoActivity activity;

    public PhoneBookPositionListener(ViewCallHistoryInfoActivity viewCallHistoryInfoActivity) {
        this.activity = viewCallHistoryInfoActivity;
    }

    @Override // com.peltenex.wallpaper.theme.utils.UtilDialog.GetPositionListener
    public final void onPositionSelected(int position) {
        ViewCallHistoryInfoActivity viewCallHistoryInfoActivity = this.activity;
        // position must lie within phoneNumbers and the entry must be a String, or get or the cast
        // throws.
        PhoneBook.placeCall(viewCallHistoryInfoActivity, (String) viewCallHistoryInfoActivity.phoneNumbers.get(position));
    }
}
