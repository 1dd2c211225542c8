package tasks;

import android.content.Intent;
import android.view.View;

import com.peltenex.wallpaper.theme.activity.ViewCallLogsActivity;

import adapter.CallLogAdapter;
import ads.DismissCallback;
import app.dispatch.ClickDispatcher;

/**
 * The click a ClickDispatcher makes once its ad step ends; kind 10 is the call log's "show all
 * history" button, which opens the call log screen.
 */
public final class DeferredAction implements DismissCallback {
    public final ClickDispatcher dispatcher;
    public final int kind;
    public final View view;

    public DeferredAction(ClickDispatcher dispatcher, int kind, View view) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onFinished() {
        // Any other kind does nothing when the ad step finishes.
        switch (kind) {
            case 10: {
                // For kind 10 the dispatcher's target must be a CallLogAdapter, or the cast
                // throws.
                CallLogAdapter adapter = (CallLogAdapter) dispatcher.target;
                adapter.activity.startActivity(new Intent(adapter.activity, ViewCallLogsActivity.class));
                return;
            }
        }
    }
}
