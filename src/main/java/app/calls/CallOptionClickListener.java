/*
 * Handles the six delay options on the scheduled fake call screen. The index picks an option,
 * which is highlighted and written into the intent as fake_call_time. The service the intent names
 * is then started, and the activity finishes. Indices 0 to 4 map to 10, 30, 60, 300 and 900, and
 * any other index maps to 1800.
 */
package app.calls;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.peltenex.wallpaper.theme.activity.ViewFakeScheduledCallsActivity;

public final class CallOptionClickListener implements View.OnClickListener {
    /**
     * Maps to the stored value: 0 to 10, 1 to 30, 2 to 60, 3 to 300, 4 to 900, anything else to
     * 1800. A new option needs its own case with a matching binding view.
     */
    public final int index;
    public final ViewFakeScheduledCallsActivity activity;
    /**
     * Supplied by the activity and already aimed at the service. Each click only adds
     * fake_call_time, replacing any earlier value under that key.
     */
    public final Intent intent;

    public CallOptionClickListener(ViewFakeScheduledCallsActivity viewFakeScheduledCallsActivity, Intent intent, int index) {
        this.index = index;
        this.activity = viewFakeScheduledCallsActivity;
        this.intent = intent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        Intent intent = this.intent;
        ViewFakeScheduledCallsActivity viewFakeScheduledCallsActivity = this.activity;
        switch (index) {
            case 0:
                viewFakeScheduledCallsActivity.highlightOption(viewFakeScheduledCallsActivity.binding.option10);
                // Example: index 0 stores 10 under fake_call_time before startService hands the
                // intent over.
                intent.putExtra("fake_call_time", 10);
                viewFakeScheduledCallsActivity.startService(intent);
                // The service is started before finish, so the scheduled call does not rely on
                // this screen staying open.
                viewFakeScheduledCallsActivity.finish();
                return;
            case 1:
                viewFakeScheduledCallsActivity.highlightOption((ImageView) viewFakeScheduledCallsActivity.binding.option30);
                intent.putExtra("fake_call_time", 30);
                viewFakeScheduledCallsActivity.startService(intent);
                viewFakeScheduledCallsActivity.finish();
                return;
            case 2:
                viewFakeScheduledCallsActivity.highlightOption(viewFakeScheduledCallsActivity.binding.option60);
                intent.putExtra("fake_call_time", 60);
                viewFakeScheduledCallsActivity.startService(intent);
                viewFakeScheduledCallsActivity.finish();
                return;
            case 3:
                viewFakeScheduledCallsActivity.highlightOption((ImageView) viewFakeScheduledCallsActivity.binding.option300);
                intent.putExtra("fake_call_time", 300);
                viewFakeScheduledCallsActivity.startService(intent);
                viewFakeScheduledCallsActivity.finish();
                return;
            case 4:
                viewFakeScheduledCallsActivity.highlightOption(viewFakeScheduledCallsActivity.binding.option900);
                intent.putExtra("fake_call_time", 900);
                viewFakeScheduledCallsActivity.startService(intent);
                viewFakeScheduledCallsActivity.finish();
                return;
            default:
                viewFakeScheduledCallsActivity.highlightOption(viewFakeScheduledCallsActivity.binding.option1800);
                intent.putExtra("fake_call_time", 1800);
                viewFakeScheduledCallsActivity.startService(intent);
                viewFakeScheduledCallsActivity.finish();
                return;
        }
    }
}
