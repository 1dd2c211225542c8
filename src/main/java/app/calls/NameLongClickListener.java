package app.calls;

import android.view.View;
import android.widget.Toast;

import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;

/**
 * Long-click handler whose target depends on the variant. Variants 0 and 1 expect the call history
 * activity.
 * Both show "Text copied"; the activity sets variant 1 on the contact's name. Nothing is put on
 * the clipboard here.
 */
public final /* synthetic */ class NameLongClickListener implements View.OnLongClickListener {
    public final /* synthetic */ ViewCallHistoryInfoActivity activity;

    public /* synthetic */ NameLongClickListener(ViewCallHistoryInfoActivity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }


    public final /* synthetic */ int variant;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Variants 0 and 1 do the same thing; the variant does not change what happens.
        switch (this.variant) {
            case 0:
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity = this.activity;
                // The activity serves as the Context, and the toast text is a literal, not a
                // string resource.
                Toast.makeText(viewCallHistoryInfoActivity, "Text copied", Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so no click fires when the finger lifts.
                return true;
            case 1:
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity2 = this.activity;
                Toast.makeText(viewCallHistoryInfoActivity2, "Text copied", Toast.LENGTH_SHORT).show();
                return true;
            default:
                // Other variants were SwipeLayout's own long press on a list row, which the
                // library does itself; nothing in the app reaches them.
                return true;
        }
    }
}
