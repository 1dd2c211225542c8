/*
 * Whenever playback completes, restarts the fake incoming call screen's mediaPlayer field, so
 * playback repeats until something stops or releases that player.
 */
package app.calls;

import android.media.MediaPlayer;

import com.peltenex.wallpaper.theme.activity.ViewFakeIncomingCallsActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ViewFakeIncomingCallsActivity activity;

    public PlaybackCompletionListener(ViewFakeIncomingCallsActivity viewFakeIncomingCallsActivity) {
        this.activity = viewFakeIncomingCallsActivity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.mediaPlayer.start();
    }
}
