package app.calls;

import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.utils.UtilDialog;

/**
 * The number picked in the call history screen's "WhatsApp in" chooser is opened in WhatsApp.
 */
public final class WhatsAppChooserListener implements UtilDialog.GetPositionListener {
    public final ViewCallHistoryInfoActivity activity;

    public WhatsAppChooserListener(ViewCallHistoryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositionSelected(int position) {
        // position indexes phoneNumbers directly; an index at or past its size makes get throw
        // before WhatsApp opens.
        activity.openWhatsApp(activity.phoneNumbers.get(position));
    }
}
