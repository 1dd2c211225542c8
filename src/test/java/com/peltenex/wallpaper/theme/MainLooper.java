package com.peltenex.wallpaper.theme;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** The main looper as the tests drive it. */
public final class MainLooper {

    private MainLooper() {
    }

    /** Runs the tasks that are due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the app's own threads work. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // After 5 s of wall-clock time the test fails instead of hanging.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            // The sleep gives background threads time to post their results before the next idle.
            Thread.sleep(10);
        }
    }
}
