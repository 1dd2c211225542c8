package callbacks;

import android.content.Intent;

import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;

/**
 * What the call screen does on a screen or media-button broadcast: like the volume keys, the power
 * and media buttons silence the caller announcement.
 */
public final class ScreenEventHandler {
    public final ParentCallActivity activity;

    public ScreenEventHandler(ParentCallActivity activity) {
        this.activity = activity;
    }

    public void onScreenEvent(Intent intent) {
        // Every action except ACTION_SCREEN_ON stops speech, and so does an intent with a null
        // action, because equals on the constant then returns false. Turning the screen on keeps
        // the announcement playing.
        if (!Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            ContactsApplication.shutdownTts(activity.getApplicationContext());
        }
    }
}
