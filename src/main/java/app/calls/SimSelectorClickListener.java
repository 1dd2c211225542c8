/*
 * Handles the two SIM buttons of the SIM chooser dialog. When the launching intent qualifies,
 * index 0 passes slot 0 and any other index slot 1 to selectSim, along with the num extra. The
 * dialog is dismissed and the activity finished whether selectSim runs or not.
 */
package app.calls;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.peltenex.wallpaper.theme.activity.SimSelectorActivity;

public final class SimSelectorClickListener implements View.OnClickListener {
    public final int index;
    public final SimSelectorActivity activity;
    public final Dialog dialog;

    public SimSelectorClickListener(SimSelectorActivity simSelectorActivity, Dialog dialog, int index) {
        this.index = index;
        this.activity = simSelectorActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        Dialog dialog = this.dialog;
        SimSelectorActivity simSelectorActivity = this.activity;
        switch (index) {
            case 0:
                int requestCode = SimSelectorActivity.requestCode;
                String stringExtra = simSelectorActivity.getIntent().getStringExtra("type");
                String stringExtra2 = simSelectorActivity.getIntent().getStringExtra("num");
                // With type "miss", selectSim runs only when num is non-empty; for any other type,
                // or none, it needs checksim true, and num is not checked. Example: type "miss"
                // with num 555 calls selectSim with 555, while no type and checksim false skips
                // it.
                if (!TextUtils.isEmpty(stringExtra) && stringExtra.equals("miss") ? !(TextUtils.isEmpty(stringExtra2) || stringExtra2.equals("")) : simSelectorActivity.getIntent().getBooleanExtra("checksim", false)) {
                    simSelectorActivity.selectSim(stringExtra2, 0);
                }
                // Dismiss and finish run either way, so an intent that does not qualify simply
                // closes the chooser.
                dialog.dismiss();
                simSelectorActivity.finish();
                return;
            default:
                int code = SimSelectorActivity.requestCode;
                Intent intent = simSelectorActivity.getIntent();
                String stringExtra3 = intent.getStringExtra("type");
                String stringExtra4 = intent.getStringExtra("num");
                if (!TextUtils.isEmpty(stringExtra3) && stringExtra3.equals("miss") ? !(TextUtils.isEmpty(stringExtra4) || stringExtra4.equals("")) : simSelectorActivity.getIntent().getBooleanExtra("checksim", false)) {
                    simSelectorActivity.selectSim(stringExtra4, 1);
                }
                dialog.dismiss();
                simSelectorActivity.finish();
                return;
        }
    }
}
