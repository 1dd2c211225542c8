package recents;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltenex.wallpaper.theme.custom.RecyclerViewAutoFit;
import com.peltenex.wallpaper.theme.utils.CallLogAsyncObserverRecent;

import java.util.ArrayList;

import adapters.CallLogAdapter;
import utils.RecyclerViewUtils;

/**
 * Receives the two call lists from the recents loader and fills the "all" and "missed" lists of
 * the fragment it was created for.
 */
public final class RecentsLoadListener
        implements CallLogAsyncObserverRecent.CallLogAsyncObserverListener {

    public final RecentsFragment fragment;

    @Override
    public final void onCallLogLoaded(ArrayList allCalls, ArrayList missedCalls) {
        RecentsFragment recents;

        // Runs once per load, so every call replaces both adapters and layout managers rather than
        // appending to them.
        recents = fragment;
        ((ProgressBar) recents.binding.m).setVisibility(View.GONE);

        ((RecyclerViewAutoFit) recents.binding.o).setEmptyView((LinearLayout) recents.binding.n);
        // The result of this call is discarded here; the context is fetched again for each adapter
        // below.
        recents.n();
        ((RecyclerViewAutoFit) recents.binding.o)
                .setLayoutManager(new LinearLayoutManager(1));
        RecyclerViewUtils.configureRecyclerView((RecyclerViewAutoFit) recents.binding.o);
        // The adapter for all calls is kept on the fragment, while the missed-calls adapter stays
        // local to this method.
        recents.adapter =
                new CallLogAdapter(
                        recents.n(),
                        allCalls,
                        true
                );
        ((RecyclerViewAutoFit) recents.binding.o).setAdapter(recents.adapter);

        ((RecyclerViewAutoFit) recents.binding.q).setEmptyView((LinearLayout) recents.binding.p);
        recents.n();
        ((RecyclerViewAutoFit) recents.binding.q)
                .setLayoutManager(new LinearLayoutManager(1));
        RecyclerViewUtils.configureRecyclerView((RecyclerViewAutoFit) recents.binding.q);
        CallLogAdapter missedAdapter =
                new CallLogAdapter(
                        recents.n(),
                        missedCalls,
                        true
                );
        ((RecyclerViewAutoFit) recents.binding.q).setAdapter(missedAdapter);

        ((RelativeLayout) recents.binding.l).setVisibility(View.GONE);
    }

    /**
     * Holds the fragment passed in, so a load that finishes later still writes to that same
     * fragment.
     */
    public RecentsLoadListener(RecentsFragment fragment) {
        this.fragment = fragment;
    }
}
