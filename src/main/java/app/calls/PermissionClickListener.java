/*
 * When allowed is false, a click opens the system screen where this app can be granted permission
 * to modify system settings. When allowed is true, a click does nothing.
 */
package app.calls;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peltenex.wallpaper.theme.activity.ViewFakeScheduledCallsActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public final ViewFakeScheduledCallsActivity activity;
    /**
     * Fixed at construction, so the listener must be rebuilt once the permission state changes.
     */
    public final boolean allowed;

    public PermissionClickListener(ViewFakeScheduledCallsActivity viewFakeScheduledCallsActivity, boolean allowed) {
        this.activity = viewFakeScheduledCallsActivity;
        this.allowed = allowed;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!this.allowed) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            ViewFakeScheduledCallsActivity viewFakeScheduledCallsActivity = this.activity;
            intent.setData(Uri.parse("package:" + viewFakeScheduledCallsActivity.getPackageName()));
            // Request code 101 identifies this result when it returns to the activity.
            viewFakeScheduledCallsActivity.startActivityForResult(intent, 101);
        }
    }
}
