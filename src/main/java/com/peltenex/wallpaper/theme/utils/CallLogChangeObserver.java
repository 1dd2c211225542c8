/*
 * Wraps a one-method listener in a ContentObserver so that it can be registered on a content
 * resolver.
 */
package com.peltenex.wallpaper.theme.utils;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Tells its listener, on the main thread, that the call log changed.
 */
public class CallLogChangeObserver extends ContentObserver {

    public interface CallLogChangeListener {
        void onCallLogChanged();
    }

    public final CallLogChangeListener listener;

    public CallLogChangeObserver(CallLogChangeListener listener) {
        // Binding the handler to the main looper makes onChange run there, whatever thread builds
        // the observer.
        super(new Handler(Looper.getMainLooper()));
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        // selfChange is ignored, so every change, including the app's own, notifies.
        listener.onCallLogChanged();
    }
}
