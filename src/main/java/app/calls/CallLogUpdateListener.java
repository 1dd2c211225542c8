/*
 * Refreshes the call log screen on later loads by pointing each existing adapter at its new list
 * and notifying it, then hiding the progress layout.
 */
package app.calls;

import android.view.View;

import com.peltenex.wallpaper.theme.activity.ViewCallLogsActivity;
import com.peltenex.wallpaper.theme.utils.CallLogAsyncObserver;

import java.util.ArrayList;

public final class CallLogUpdateListener implements CallLogAsyncObserver.CallLogAsyncObserverListener {

    public final ViewCallLogsActivity activity;

    public CallLogUpdateListener(ViewCallLogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallLogsLoaded(ArrayList allCallLogsList, ArrayList missedCallLogs) {
        ViewCallLogsActivity activity = this.activity;
        // An adapter is null until CallLogListUpdater has run, so a load that arrives before then
        // only hides the progress layout.
        if (activity.allAdapter != null) {
            activity.allAdapter.items = allCallLogsList;
            activity.allAdapter.notifyDataSetChanged();
        }
        if (activity.missedAdapter != null) {
            activity.missedAdapter.items = missedCallLogs;
            activity.missedAdapter.notifyDataSetChanged();
        }
        activity.progressLayout.setVisibility(View.GONE);
    }
}
