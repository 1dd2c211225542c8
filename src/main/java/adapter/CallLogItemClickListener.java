/*
 * Handles clicks on a recent-call row, with the action fixed at construction choosing what
 * happens. Action 0 places a call to the row's number. Action 1 deletes every call log entry
 * grouped under the row and then removes the row. Any other action passes the click to
 * AdManager2.showInterstitial wrapped in a DeferredClickTask. The row's item is looked up through
 * the holder's current adapter position each time the click fires, not through a position stored
 * earlier.
 */
package adapter;

import android.provider.CallLog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.peltenex.wallpaper.theme.model.ContactHistoryBean;
import com.peltenex.wallpaper.theme.model.HistoryDetailBean;
import com.peltenex.wallpaper.theme.utils.PhoneBook;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import ads.AdManager2;
import tasks.DeferredClickTask;

import java.util.ArrayList;

public final class CallLogItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 dials, 1 deletes, and any other value takes the
     * interstitial path.
     */
    public final int action;
    public final CallLogAdapter adapter;
    public final RecentCallViewHolder holder;

    public CallLogItemClickListener(CallLogAdapter callLogAdapter, RecentCallViewHolder recentCallViewHolder, int action) {
        this.action = action;
        this.adapter = callLogAdapter;
        this.holder = recentCallViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = this.action;
        RecentCallViewHolder recentCallViewHolder = this.holder;
        CallLogAdapter callLogAdapter = this.adapter;
        switch (currentAction) {
            case 0:
                // -1 is RecyclerView's no-position value, returned while the row is being removed
                // or is not laid out. In that case the click is ignored.
                int position = recentCallViewHolder.getAdapterPosition();
                if (position != -1) {
                    // The static reloadRecents flag is raised before the call is placed.
                    // Whitespace around the stored number is trimmed before dialing.
                    UtilsIos.reloadRecents = true;
                    PhoneBook.placeCall(callLogAdapter.activity, ((ContactHistoryBean) callLogAdapter.items.get(position)).number.trim());
                    return;
                }
                return;
            case 1:
                int removedPosition = recentCallViewHolder.getAdapterPosition();
                if (removedPosition != -1) {
                    // The row's swipe layout is dropped from the shown layouts before the list
                    // changes.
                    callLogAdapter.mItemManger.removeShownLayouts(recentCallViewHolder.swipe);
                    // Remove every call log entry grouped under this row
                    ArrayList<HistoryDetailBean> arrayList = ((ContactHistoryBean) callLogAdapter.items.get(removedPosition)).historyDetails;
                    // Issues one delete per grouped entry, matched by its _id column. A row
                    // holding three calls therefore makes three delete calls before the row leaves
                    // the list.
                    for (int i = 0; i < arrayList.size(); i++) {
                        callLogAdapter.activity.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "_id = ? ", new String[]{String.valueOf(arrayList.get(i).callId)});
                    }
                    // The item is removed from the list before notifyItemRemoved is called. This
                    // way the adapter's count already matches the change when RecyclerView
                    // processes it.
                    callLogAdapter.items.remove(removedPosition);
                    callLogAdapter.notifyItemRemoved(removedPosition);
                    // Every row is closed and the open position forgotten, because the positions
                    // after the removed row have shifted.
                    callLogAdapter.mItemManger.closeAllItems();
                    // When the last row is gone, a full notifyDataSetChanged follows the
                    // single-item removal.
                    if (callLogAdapter.items.size() <= 0) {
                        callLogAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                // This listener, the holder, the clicked view and the value 6 all go into the
                // DeferredClickTask, which is then handed to the interstitial call.
                AdManager2.showInterstitial((AppCompatActivity) callLogAdapter.activity, new DeferredClickTask(this, recentCallViewHolder, view, 6));
                return;
        }
    }
}
