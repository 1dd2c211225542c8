package tasks;

import ads.AdManager2;

/**
 * Delayed steps posted to the main looper; kind picks the step. 1: the offline splash goes on
 * through the continuation that SplashActivity stored in AdManager2.callback.
 */
public final class SplashContinueRunnable implements Runnable {
    public final int kind;

    public SplashContinueRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // AdManager2.callback must be set before this runs, since it is called without a
                // check.
                AdManager2.callback.run();
                return;
        }
    }
}
