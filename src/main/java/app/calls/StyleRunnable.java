package app.calls;

import com.bumptech.glide.Glide;
import com.peltenex.wallpaper.theme.activity.ViewFakeIncomingCallsActivity;

/* Loads the answer and decline button images of a call style folder. */
public final class StyleRunnable implements Runnable {
    /**
     * The action id does not change the result: every id loads the same two images.
     */
    public final int action;
    public final ViewFakeIncomingCallsActivity activity;
    /**
     * A folder path without a trailing slash. For "/s/blue", the images are
     * "/s/blue/incoming_answer.webp" and "/s/blue/incoming_decline.webp".
     */
    public final String stylePath;

    public StyleRunnable(ViewFakeIncomingCallsActivity viewFakeIncomingCallsActivity, String str, int i) {
        this.action = i;
        this.activity = viewFakeIncomingCallsActivity;
        this.stylePath = str;
    }

    @Override
    public final void run() {
        int i = this.action;
        String str = this.stylePath;
        ViewFakeIncomingCallsActivity viewFakeIncomingCallsActivity = (ViewFakeIncomingCallsActivity) this.activity;
        switch (i) {
            case 0:
                // Glide with the application context does not tie these loads to the activity
                // lifecycle.
                Glide.with(viewFakeIncomingCallsActivity.getApplicationContext()).load(str + "/incoming_answer.webp").into(viewFakeIncomingCallsActivity.binding.answerButton);
                Glide.with(viewFakeIncomingCallsActivity.getApplicationContext()).load(str + "/incoming_decline.webp").into(viewFakeIncomingCallsActivity.binding.declineButton);
                return;
            case 1:
                Glide.with(viewFakeIncomingCallsActivity.getApplicationContext()).load(str + "/incoming_answer.webp").into(viewFakeIncomingCallsActivity.binding.answerButton);
                Glide.with(viewFakeIncomingCallsActivity.getApplicationContext()).load(str + "/incoming_decline.webp").into(viewFakeIncomingCallsActivity.binding.declineButton);
                return;
            case 2:
                Glide.with(viewFakeIncomingCallsActivity.getApplicationContext()).load(str + "/incoming_answer.webp").into(viewFakeIncomingCallsActivity.binding.answerButton);
                Glide.with(viewFakeIncomingCallsActivity.getApplicationContext()).load(str + "/incoming_decline.webp").into(viewFakeIncomingCallsActivity.binding.declineButton);
                return;
            default:
                Glide.with(viewFakeIncomingCallsActivity.getApplicationContext()).load(str + "/incoming_answer.webp").into(viewFakeIncomingCallsActivity.binding.answerButton);
                Glide.with(viewFakeIncomingCallsActivity.getApplicationContext()).load(str + "/incoming_decline.webp").into(viewFakeIncomingCallsActivity.binding.declineButton);
                return;
        }
    }
}
