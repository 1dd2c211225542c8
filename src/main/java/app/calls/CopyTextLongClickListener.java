package app.calls;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.model.ContactDetailModel;

/**
 * Long-click handler for the call history detail screen: a number (variant 0) or an e-mail
 * (variant 1) row's value goes to the clipboard, with the same short toast.
 */
public final /* synthetic */ class CopyTextLongClickListener implements View.OnLongClickListener {
    public final /* synthetic */ ViewCallHistoryInfoActivity activity;
    public final /* synthetic */ ContactDetailModel contact;

    public /* synthetic */ CopyTextLongClickListener(ViewCallHistoryInfoActivity viewCallHistoryInfoActivity, ContactDetailModel contactDetailModel, int i) {
        this.variant = i;
        this.activity = viewCallHistoryInfoActivity;
        this.contact = contactDetailModel;
    }

    public final /* synthetic */ int variant;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", this.contact.value));
        switch (this.variant) {
            case 0:
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity = this.activity;
                // Returning true consumes the long press, so no click follows it.
                Toast.makeText(viewCallHistoryInfoActivity, "Text copied", Toast.LENGTH_SHORT).show();
                return true;
            default:
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity2 = this.activity;
                Toast.makeText(viewCallHistoryInfoActivity2, "Text copied", Toast.LENGTH_SHORT).show();
                return true;
        }
    }
}
