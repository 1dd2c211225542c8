package androidx.emoji2.text;

import ads.AdManager2;

/**
 * Delayed steps posted to the main looper; kind picks the step. 1: the offline splash goes on
 * through the continuation that SplashActivity stored in AdManager2.callback.
 */
public final class q_2 implements Runnable {
    public final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                AdManager2.callback.run();
                return;
        }
    }
}
