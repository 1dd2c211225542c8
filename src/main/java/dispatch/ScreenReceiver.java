package dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import callbacks.ScreenEventHandler;

/**
 * The call screen's receiver for screen on/off and media-button broadcasts; id and flags are kept
 * as the screen passes them.
 */
public final class ScreenReceiver extends BroadcastReceiver {
    public final ScreenEventHandler handler;
    public final int id;
    public final int flags;

    public ScreenReceiver(ScreenEventHandler handler, int id, int flags) {
        this.handler = handler;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on the main thread; the handler gets the intent unchanged and tells screen and
        // media-button actions apart itself.
        handler.onScreenEvent(intent);
    }
}
