/*
 * Loads a call style's answer and decline images from a folder path into the bound buttons through
 * Glide. All four action branches are identical, so the action id does not change what is loaded.
 */
package app.calls;

import android.content.Context;

import com.bumptech.glide.Glide;

import databinding.ActivityBinding;

/* Loads the answer and decline button images of a call style folder. */
public final class StyleRunnable implements Runnable {
    public final int action;
    public final Context activity;
    public final ActivityBinding binding;
    public final String stylePath;

    public StyleRunnable(Context context, ActivityBinding binding, String str, int i) {
        this.action = i;
        this.activity = context;
        this.binding = binding;
        this.stylePath = str;
    }

    @Override
    public final void run() {
        int i = this.action;
        String str = this.stylePath;
        // The application context ties the Glide requests to the app's lifecycle rather than an
        // activity's, so they are not cancelled when a screen stops.
        Context context = this.activity;
        switch (i) {
            case 0:
                // The paths are built by appending the file names, so a stylePath of styles/blue
                // gives styles/blue/incoming_answer.webp; a trailing slash would give a double
                // slash, and a null path becomes the text null.
                Glide.with(context.getApplicationContext()).load(str + "/incoming_answer.webp").into(binding.answerButton);
                Glide.with(context.getApplicationContext()).load(str + "/incoming_decline.webp").into(binding.declineButton);
                return;
            case 1:
                Glide.with(context.getApplicationContext()).load(str + "/incoming_answer.webp").into(binding.answerButton);
                Glide.with(context.getApplicationContext()).load(str + "/incoming_decline.webp").into(binding.declineButton);
                return;
            case 2:
                Glide.with(context.getApplicationContext()).load(str + "/incoming_answer.webp").into(binding.answerButton);
                Glide.with(context.getApplicationContext()).load(str + "/incoming_decline.webp").into(binding.declineButton);
                return;
            default:
                Glide.with(context.getApplicationContext()).load(str + "/incoming_answer.webp").into(binding.answerButton);
                Glide.with(context.getApplicationContext()).load(str + "/incoming_decline.webp").into(binding.declineButton);
                return;
        }
    }
}
