/*
 * Click handler that closes the reminder dialog held by an IncomingCallController when tapped.
 */
package com.peltenex.wallpaper.theme.utils;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final int variant;

    public final IncomingCallController controller;

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        IncomingCallController controller = this.controller;
        // The 0 case and every other variant value run the same dismiss call, so a click does the
        // same thing whatever variant is.
        switch (variant) {
            case 0:
                controller.reminderDialog.dismiss();
                return;
            default:
                controller.reminderDialog.dismiss();
                return;
        }
    }

    public DismissClickListener(IncomingCallController controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }
}
