/*
 * Runnable for the fake incoming call screen with two jobs chosen by index. Index 0 loads the
 * saved wallpaper_url into the background image with Glide, and any other index resumes the
 * activity's ExoPlayer.
 */
package app.calls;

import com.peltenex.wallpaper.theme.activity.ViewFakeIncomingCallsActivity;
import com.peltenex.wallpaper.theme.utils.SharedPref;

public final class DelayedRunnable implements Runnable {
    public final int index;
    public final ViewFakeIncomingCallsActivity activity;

    public DelayedRunnable(ViewFakeIncomingCallsActivity viewFakeIncomingCallsActivity, int index) {
        this.index = index;
        this.activity = viewFakeIncomingCallsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                ViewFakeIncomingCallsActivity viewFakeIncomingCallsActivity = this.activity;
                // wallpaper_url is read when the runnable runs rather than when it is built, and
                // Glide.with ties the load to the activity's lifecycle.
                com.bumptech.glide.Glide.with(viewFakeIncomingCallsActivity).load(new SharedPref(viewFakeIncomingCallsActivity).getString("wallpaper_url")).into(viewFakeIncomingCallsActivity.binding.ivBgImg);
                return;
            default:
                // exoPlayer is a static field, cleared when the screen pauses before this runs.
                if (ViewFakeIncomingCallsActivity.exoPlayer != null) {
                    // setPlayWhenReady(true) starts or resumes playback once the player has media
                    // ready.
                    ViewFakeIncomingCallsActivity.exoPlayer.setPlayWhenReady(true);
                }
                return;
        }
    }
}
