package ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.peltenex.wallpaper.theme.utils.AdsManager;

/**
 * The buttons of the ad engines' dialogs; type picks the button. 2 is Exit on the update dialog;
 * 1 and 3 are OK on the M1 and V1 cross-promotion dialogs, which open the promoted app's store
 * page and then continue that engine's start-up flow.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Activity activity;

    public DialogClickListener(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 2:
                // Exit finishes this activity and the ones below it in its task with the same
                // affinity.
                activity.finishAffinity();
                return;
            default:
                // Types 1 and 3, and any type other than 2, open the store page.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AdsManager.Utils.crossPackage)));
                } catch (ActivityNotFoundException ignored) {
                }
                // Every type except 1 runs AdsManager.adFinishListener, not only 3.
                if (type == 1) {
                    AdManager.callback.run();
                } else {
                    AdsManager.adFinishListener.run();
                }
        }
    }
}
