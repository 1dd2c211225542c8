/*
 * Click handler for one reminder choice. It closes the controller's reminder dialog and puts four
 * extras on the given Intent: a delay, the controller's SIM type, the caller number and the caller
 * name. It then starts that Intent as a service through the controller's context and calls
 * onReminderScheduled. reminderIndex picks the delay: 0 gives 5, 1 gives 10, 2 gives 30, and any
 * other value gives 60.
 */
package com.peltenex.wallpaper.theme.utils;

import android.content.Intent;
import android.view.View;

public final class ReminderOptionClickListener implements View.OnClickListener {

    public final int reminderIndex;

    public final IncomingCallController controller;

    /**
     * The same Intent instance is changed on every click, and putExtra replaces existing keys, so
     * a second click sends it again with the values rewritten.
     */
    public final Intent intent;

    public final String callerName;

    @Override
    public final void onClick(View view) {
        int reminderIndex = this.reminderIndex;
        String callerName = this.callerName;
        Intent intent = this.intent;
        IncomingCallController controller = this.controller;
        // Example: reminderIndex 3 (or -1) falls to default and sends reminder_time 60 with the
        // same three caller extras.
        switch (reminderIndex) {
            case 0:
                controller.reminderDialog.dismiss();
                intent.putExtra("reminder_time", 5);
                intent.putExtra("sim_type", controller.simType);
                intent.putExtra("caller_number", controller.callerNumber);
                intent.putExtra("caller_name", callerName);
                // The dialog is already dismissed when the service starts, and the controller is
                // told only after startService has returned.
                controller.context.startService(intent);
                controller.onReminderScheduled();
                return;
            case 1:
                controller.reminderDialog.dismiss();
                intent.putExtra("reminder_time", 10);
                intent.putExtra("sim_type", controller.simType);
                intent.putExtra("caller_number", controller.callerNumber);
                intent.putExtra("caller_name", callerName);
                controller.context.startService(intent);
                controller.onReminderScheduled();
                return;
            case 2:
                controller.reminderDialog.dismiss();
                intent.putExtra("reminder_time", 30);
                intent.putExtra("sim_type", controller.simType);
                intent.putExtra("caller_number", controller.callerNumber);
                intent.putExtra("caller_name", callerName);
                controller.context.startService(intent);
                controller.onReminderScheduled();
                return;
            default:
                controller.reminderDialog.dismiss();
                intent.putExtra("reminder_time", 60);
                intent.putExtra("sim_type", controller.simType);
                intent.putExtra("caller_number", controller.callerNumber);
                intent.putExtra("caller_name", callerName);
                controller.context.startService(intent);
                controller.onReminderScheduled();
                return;
        }
    }

    public ReminderOptionClickListener(IncomingCallController controller, Intent intent, String callerName, int reminderIndex) {
        this.reminderIndex = reminderIndex;
        this.controller = controller;
        this.intent = intent;
        this.callerName = callerName;
    }
}
