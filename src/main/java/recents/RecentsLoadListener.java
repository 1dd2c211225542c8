/*
 * Receives the two call lists from the asynchronous load started by RecentsFragment.loadCallLog
 * and installs them. It hides the progress views and, for each list, sets an empty view, a new
 * LinearLayoutManager and a new CallLogAdapter on the matching RecyclerViewAutoFit.
 */
package recents;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltenex.wallpaper.theme.utils.CallLogAsyncObserverRecent;

import java.util.ArrayList;

import adapter.CallLogAdapter;

public final class RecentsLoadListener
        implements CallLogAsyncObserverRecent.CallLogAsyncObserverListener {

    /**
     * Its binding is dereferenced directly when the callback runs, so the fragment's view must
     * still exist at that point.
     */
    public final RecentsFragment fragment;

    @Override
    public final void onRecentCallLogsLoaded(ArrayList allCalls, ArrayList missedCalls) {
        RecentsFragment recents;

        recents = fragment;
        recents.binding.progressBar.setVisibility(View.GONE);

        recents.binding.recentAllRecyclerView.setEmptyView(recents.binding.recentAllEmptyLayout);
        recents.binding.recentAllRecyclerView
                .setLayoutManager(new LinearLayoutManager(recents.getActivity()));
        // Only the all-calls adapter is kept on the fragment; the missed-calls adapter is held
        // only by its RecyclerView. Each load replaces both adapters and both layout managers.
        recents.adapter =
                new CallLogAdapter(
                        recents.getActivity(),
                        allCalls,
                        true
                );
        recents.binding.recentAllRecyclerView.setAdapter(recents.adapter);

        recents.binding.recentMissedRecyclerView.setEmptyView(recents.binding.recentMissedEmptyLayout);
        recents.binding.recentMissedRecyclerView
                .setLayoutManager(new LinearLayoutManager(recents.getActivity()));
        CallLogAdapter missedAdapter =
                new CallLogAdapter(
                        recents.getActivity(),
                        missedCalls,
                        true
                );
        recents.binding.recentMissedRecyclerView.setAdapter(missedAdapter);

        // Hides the enclosing progress layout as well as the progress bar itself.
        recents.binding.loutProgressBar.setVisibility(View.GONE);
    }

    public RecentsLoadListener(RecentsFragment fragment) {
        this.fragment = fragment;
    }
}
