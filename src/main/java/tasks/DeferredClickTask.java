package tasks;

import android.content.Intent;
import android.view.View;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.model.ContactHistoryBean;

import adapter.CallLogItemClickListener;
import adapter.RecentCallViewHolder;
import ads.DismissCallback;

/**
 * The click a call-log row's view button makes once its ad step ends; kind 6 opens the row's
 * call history (ViewCallHistoryInfoActivity with show_logs and the row's ContactHistoryBean).
 */
public final class DeferredClickTask implements DismissCallback {
    public final CallLogItemClickListener listener;
    public final RecentCallViewHolder holder;
    public final View view;
    public final int kind;

    public DeferredClickTask(CallLogItemClickListener listener, RecentCallViewHolder holder, View view, int kind) {
        this.listener = listener;
        this.holder = holder;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onFinished() {
        switch (kind) {
            case 6: {
                // The row is looked up by its adapter position when the ad step ends, not when it
                // was clicked.
                ContactHistoryBean bean = (ContactHistoryBean) listener.adapter.items.get(holder.getAdapterPosition());
                Intent intent = new Intent(listener.adapter.activity, ViewCallHistoryInfoActivity.class);
                intent.putExtra("phone_number", bean.number);
                // Unsaved numbers have no name; the screen then shows the number.
                if (bean.name != null) {
                    intent.putExtra("contact_name", bean.name);
                }
                intent.putExtra("show_logs", true);
                // The whole bean travels in the intent, so ContactHistoryBean is Serializable or
                // Parcelable.
                intent.putExtra("contact", bean);
                // The title is the Recents string, resolved in the activity's current locale.
                intent.putExtra("title", listener.adapter.activity.getString(R.string.recents));
                listener.adapter.activity.startActivity(intent);
                return;
            }
        }
    }
}
