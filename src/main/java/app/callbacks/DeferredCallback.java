package app.callbacks;

import android.app.Activity;

/**
 * The continuation that runs when a screen's start-up work ends; type picks the screen's route.
 * The ad engines hold it and run it once their start-up ads are done.
 */
public class DeferredCallback implements Runnable {
    public final int type;
    public final Activity activity;

    public DeferredCallback(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
