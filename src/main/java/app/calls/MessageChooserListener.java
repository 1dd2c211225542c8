package app.calls;

import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.utils.PhoneBook;
import com.peltenex.wallpaper.theme.utils.UtilDialog;

/**
 * The number picked in the call history screen's "Message in" chooser gets the message.
 */
public final class MessageChooserListener implements UtilDialog.GetPositionListener {
    public final ViewCallHistoryInfoActivity activity;

    public MessageChooserListener(ViewCallHistoryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositionSelected(int position) {
        // position is read straight from phoneNumbers; at or past its size, get throws before any
        // message is sent.
        PhoneBook.sendSms(activity, activity.phoneNumbers.get(position));
    }
}
