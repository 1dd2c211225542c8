/*
 * Builds the call log screen on the first recent-calls load. Each of the two RecyclerViews gets a
 * vertical LinearLayoutManager, a fresh CallLogAdapter over its own list and an empty view, and
 * then the progress layout hides.
 */
package app.calls;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.CallLogAdapter;

import com.peltenex.wallpaper.theme.activity.ViewCallLogsActivity;
import com.peltenex.wallpaper.theme.utils.CallLogAsyncObserverRecent;

import java.util.ArrayList;

public final class CallLogListUpdater implements CallLogAsyncObserverRecent.CallLogAsyncObserverListener {
    public final ViewCallLogsActivity activity;

    public CallLogListUpdater(ViewCallLogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRecentCallLogsLoaded(ArrayList allCallLogsList, ArrayList missedCallLogs) {
        ViewCallLogsActivity activity = this.activity;
        activity.allRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Storing the adapters on the activity lets CallLogUpdateListener later swap their items
        // in place instead of building new adapters.
        activity.allAdapter = new CallLogAdapter(activity, allCallLogsList, false);
        activity.allRecyclerView.setAdapter(activity.allAdapter);
        activity.allRecyclerView.setEmptyView(activity.allEmptyLayout);
        activity.missedRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.missedAdapter = new CallLogAdapter(activity, missedCallLogs, false);
        activity.missedRecyclerView.setAdapter(activity.missedAdapter);
        activity.missedRecyclerView.setEmptyView(activity.missedEmptyLayout);
        // The progress layout hides only after both lists are attached.
        activity.progressLayout.setVisibility(View.GONE);
    }
}
