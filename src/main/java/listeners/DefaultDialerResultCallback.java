package listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.peltenex.wallpaper.theme.activity.PermissionActivity;
import com.peltenex.wallpaper.theme.activity.PermissionDefaultDialerActivity;

/**
 * Activity result callbacks; kind picks the screen. 25: the default dialer request has been
 * answered, so the start goes on to the permission screen.
 */
public final class DefaultDialerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final PermissionDefaultDialerActivity activity;

    public DefaultDialerResultCallback(int kind, PermissionDefaultDialerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 25:
                // The result code is not read, so the start goes on whether the request was
                // accepted or declined. Finishing keeps back from returning here.
                activity.startActivity(new Intent(activity, PermissionActivity.class));
                activity.finish();
                return;
        }
    }
}
