package com.peltenex.wallpaper.theme.utils;

import android.content.Context;

import java.util.ArrayList;

/**
 * The first load of a call-log list screen: the same all-calls and missed-calls lists as
 * CallLogAsyncObserver, handed to this class's own listener on the main thread.
 */
public class CallLogAsyncObserverRecent {

    public interface CallLogAsyncObserverListener {
        void onRecentCallLogsLoaded(ArrayList allCallLogs, ArrayList missedCallLogs);
    }

    public final Context context;

    public CallLogAsyncObserverRecent(Context context) {
        this.context = context;
    }

    public void setCallback(CallLogAsyncObserverListener listener) {
        // Adapts this listener to CallLogAsyncObserver's, so both screens receive lists built the
        // same way.
        new CallLogAsyncObserver(context, false).setCallback(listener::onRecentCallLogsLoaded);
    }
}
