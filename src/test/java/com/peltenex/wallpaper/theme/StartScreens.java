package com.peltenex.wallpaper.theme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.peltenex.wallpaper.theme.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command, not a test: its name is outside the test pattern, so only
 * -Dtest=StartScreens runs it. It launches SplashActivity, lets the main looper run the app's own
 * timers and callbacks, follows each activity the app starts, prints each screen's class and
 * draws it into target/screens/. It clicks nothing, and stops at the first screen that starts
 * nothing, or that starts an activity the manifest does not declare yet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartScreens {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent intent = new Intent(app, SplashActivity.class);
        // The screen number names each file, so the first is 01-SplashActivity.png.
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives create, start and resume; the idle after it runs what the screen posted
            // while starting.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            File png = new File(screens, String.format("%02d-%s.png", screen, type.getSimpleName()));
            draw(activity, png);
            System.out.println("Screen " + screen + ": " + type.getName() + " -> " + png.getPath());
            // Each call takes one started intent off the queue, so only activities started by this
            // screen count.
            intent = nextStartedActivity(app);
            if (intent == null) {
                System.out.println("It starts no further screen: the start ends here.");
            } else if (app.getPackageManager().resolveActivity(intent, 0) == null) {
                System.out.println("It starts " + intent.getComponent().getClassName()
                        + ", which the manifest does not declare yet: the start stops here.");
                intent = null;
            }
        }
    }

    /** Runs the main looper's tasks, delayed ones too, until the app starts an activity or 5 s pass. */
    private static Intent nextStartedActivity(Application app) throws InterruptedException {
        // 50 rounds with a 100 ms sleep give about 5 s. runToEndOfTasks also runs delayed tasks,
        // so a splash timer fires without waiting out its delay.
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The sleep leaves real time for the app's own threads to post their work.
            Thread.sleep(100);
        }
        return null;
    }

    private static void draw(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The qualifiers give 360x720 dp at xhdpi, so the bitmap is 720x1440 px; a decor of zero
        // size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
