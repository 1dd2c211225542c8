package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.peltenex.wallpaper.theme.activity.LanguageActivity;
import com.peltenex.wallpaper.theme.activity.ViewCallLogsActivity;
import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;
import com.peltenex.wallpaper.theme.activity.SettingDetailActivity;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import ads.DismissCallback;

/**
 * The continuation that runs when a screen's start-up work or its ad ends; type picks the screen's
 * route. The ad engines hold it and run it once their ads are done.
 */
public class DeferredCallback implements Runnable, DismissCallback {
    public final int type;
    public final Activity activity;

    public DeferredCallback(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * An ad step that ends (AdManager2.showBackAd and the like) runs the same continuation.
     */
    @Override
    public void onFinished() {
        run();
    }

    @Override
    public void run() {
        // Types other than 25, 26, 28 and 29 do nothing, and the screen stays open.
        switch (type) {
            case 25: {
                // The splash goes on: a first run (intro not done yet) picks the language, later
                // runs open the main menu, which reads "isFromStart".
                new SharedPref(activity);
                Intent intent;
                if (!SharedPref.getBoolean("is_intro_done")) {
                    intent = new Intent(activity, LanguageActivity.class);
                } else {
                    intent = new Intent(activity, ViewMainMenuActivity.class);
                    intent.putExtra("isFromStart", true);
                }
                activity.startActivity(intent);
                // finish() follows startActivity so that back from the next screen does not return
                // here.
                activity.finish();
                return;
            }
            case 29:
                // The contact picker's back press, once its back ad is done.
                ViewContactListNewActivity.navigateBack((ViewContactListNewActivity) activity);
                return;
            case 26: {
                // Back from the success screen: a speed dial or a fake caller goes back to its
                // settings page, whose "from" extra names it ("speedDial" or "FakeCallerInfo");
                // any other sender only closes the screen.
                String from = activity.getIntent().getStringExtra("fromSuccess");
                // The match is case-sensitive: "SpeedDial" is passed on as "speedDial", while
                // "FakeCallerInfo" goes on unchanged.
                if ("SpeedDial".equals(from) || "FakeCallerInfo".equals(from)) {
                    Intent intent = new Intent(activity, SettingDetailActivity.class);
                    intent.putExtra("from", "SpeedDial".equals(from) ? "speedDial" : from);
                    activity.startActivity(intent);
                }
                activity.finish();
                return;
            }
            case 28:
                // activity must be a ViewCallLogsActivity for type 28, or this cast throws.
                ViewCallLogsActivity.navigateBack((ViewCallLogsActivity) activity);
                return;
        }
    }
}
