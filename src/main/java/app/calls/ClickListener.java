/*
 * Handles the buttons of the fake incoming call screen; each listener holds one action id and the
 * activity it drives. Actions 0 and 1 build dialogs and store them in the activity's
 * loadingDialog, replacing any earlier one, and the reminder dialog wires its four choices back to
 * this class as actions 8 to 11. Ending actions stop playback and finish the activity, while
 * answering swaps to the ongoing call layout and hands further work to a posted task. Actions from
 * 8 up dismiss loadingDialog first, so they rely on a dialog having been stored there.
 */
package app.calls;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import adapter.QuickResponseAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewFakeIncomingCallsActivity;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;

import android.app.Dialog;

import java.util.ArrayList;

import tasks.TaskRunnable;

/* Click handler for the fake incoming call screen; the action id picks the button. */
public final class ClickListener implements android.view.View.OnClickListener {
    /**
     * 0 shows quick responses, 1 shows reminder choices, 2 to 4 end the call, 5 finishes without
     * stopping playback, 6 and 7 answer, and 8 and above close the reminder dialog and end.
     */
    public final int action;
    public final ViewFakeIncomingCallsActivity activity;

    public ClickListener(ViewFakeIncomingCallsActivity viewFakeIncomingCallsActivity, int i) {
        this.action = i;
        this.activity = viewFakeIncomingCallsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        final ViewFakeIncomingCallsActivity viewFakeIncomingCallsActivity = this.activity;
        switch (i) {
            case 0:
                viewFakeIncomingCallsActivity.contactList = new ArrayList<>();
                viewFakeIncomingCallsActivity.dialogHolder = DBDataBase.getInstance(viewFakeIncomingCallsActivity).getDao();
                Dialog loadingDialog = new Dialog(viewFakeIncomingCallsActivity, R.style.CustomDialog);
                viewFakeIncomingCallsActivity.loadingDialog = loadingDialog;
                // The feature must be requested before
                // setContentView.
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewFakeIncomingCallsActivity.loadingDialog.setCancelable(true);
                viewFakeIncomingCallsActivity.loadingDialog.setContentView(R.layout.dialog_view_list_quick_response);
                // With a transparent window, only the layout's own background
                // shows.
                viewFakeIncomingCallsActivity.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                RecyclerView recyclerView = viewFakeIncomingCallsActivity.loadingDialog.findViewById(R.id.rv_list_quick_response);
                TextView textView = viewFakeIncomingCallsActivity.loadingDialog.findViewById(R.id.tv_cancel);
                // The list comes straight from the DAO on the UI thread, since onClick runs there,
                // and the same list object is handed to the adapter below.
                viewFakeIncomingCallsActivity.contactList = viewFakeIncomingCallsActivity.dialogHolder.getAllQuickResponses();
                // Orientation 1 is LinearLayoutManager.VERTICAL and reverseLayout is false, so
                // responses run top to bottom.
                recyclerView.setLayoutManager(new LinearLayoutManager(viewFakeIncomingCallsActivity, 1, false));
                recyclerView.setAdapter(new QuickResponseAdapter(viewFakeIncomingCallsActivity, viewFakeIncomingCallsActivity.contactList, true, viewFakeIncomingCallsActivity, 0));
                // Cancel dismisses through the activity's loadingDialog field, which at this point
                // holds the dialog just built.
                textView.setOnClickListener(new DismissClickListener(viewFakeIncomingCallsActivity, 1));
                viewFakeIncomingCallsActivity.loadingDialog.show();
                return;
            case 1:
                Dialog loadingDialog2 = new Dialog(viewFakeIncomingCallsActivity, R.style.CustomDialog);
                viewFakeIncomingCallsActivity.loadingDialog = loadingDialog2;
                loadingDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewFakeIncomingCallsActivity.loadingDialog.setCancelable(true);
                viewFakeIncomingCallsActivity.loadingDialog.setContentView(R.layout.dialog_view_reminder_notify);
                viewFakeIncomingCallsActivity.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView textView2 = viewFakeIncomingCallsActivity.loadingDialog.findViewById(R.id.tv_5_min);
                TextView textView3 = viewFakeIncomingCallsActivity.loadingDialog.findViewById(R.id.tv_10_min);
                TextView textView4 = viewFakeIncomingCallsActivity.loadingDialog.findViewById(R.id.tv_30_min);
                TextView textView5 = viewFakeIncomingCallsActivity.loadingDialog.findViewById(R.id.tv_1_hour);
                ((TextView) viewFakeIncomingCallsActivity.loadingDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new DismissClickListener(viewFakeIncomingCallsActivity, 0));
                // The choices 5, 10 and 30 minutes and 1 hour map to actions 8, 9, 10 and 11 of
                // this same class; those four branches are identical, so the picked interval
                // changes nothing within this method.
                textView2.setOnClickListener(new ClickListener(viewFakeIncomingCallsActivity, 8));
                textView3.setOnClickListener(new ClickListener(viewFakeIncomingCallsActivity, 9));
                textView4.setOnClickListener(new ClickListener(viewFakeIncomingCallsActivity, 10));
                textView5.setOnClickListener(new ClickListener(viewFakeIncomingCallsActivity, 11));
                viewFakeIncomingCallsActivity.loadingDialog.show();
                return;
            case 2:
                viewFakeIncomingCallsActivity.stopPlayback();
                viewFakeIncomingCallsActivity.finish();
                return;
            case 3:
                viewFakeIncomingCallsActivity.stopPlayback();
                viewFakeIncomingCallsActivity.finish();
                return;
            case 4:
                viewFakeIncomingCallsActivity.stopPlayback();
                viewFakeIncomingCallsActivity.finish();
                return;
            case 5:
                // Unlike actions 2 to 4, playback is not stopped before finishing.
                viewFakeIncomingCallsActivity.finish();
                return;
            case 6:
                // The incoming layout is swapped for the ongoing one
                // before the ringtone stops.
                viewFakeIncomingCallsActivity.binding.incomingCallLayout.setVisibility(View.GONE);
                viewFakeIncomingCallsActivity.binding.ongoingCallLayout.setVisibility(View.VISIBLE);
                viewFakeIncomingCallsActivity.stopPlayback();
                // A Handler built with no looper argument uses the current thread's looper, here
                // the main one, so task 22 runs on the UI thread after this click returns; the
                // runnable also receives this same handler.
                Handler handler = new Handler();
                handler.post(new TaskRunnable(viewFakeIncomingCallsActivity, 22, handler));
                return;
            case 7:
                viewFakeIncomingCallsActivity.binding.incomingCallLayout.setVisibility(View.GONE);
                viewFakeIncomingCallsActivity.binding.ongoingCallLayout.setVisibility(View.VISIBLE);
                viewFakeIncomingCallsActivity.stopPlayback();
                Handler handler2 = new Handler();
                handler2.post(new TaskRunnable(viewFakeIncomingCallsActivity, 22, handler2));
                return;
            case 8:
                // Assumes loadingDialog still holds the reminder dialog built by action 1.
                viewFakeIncomingCallsActivity.loadingDialog.dismiss();
                viewFakeIncomingCallsActivity.stopPlayback();
                viewFakeIncomingCallsActivity.finish();
                return;
            case 9:
                viewFakeIncomingCallsActivity.loadingDialog.dismiss();
                viewFakeIncomingCallsActivity.stopPlayback();
                viewFakeIncomingCallsActivity.finish();
                return;
            case 10:
                viewFakeIncomingCallsActivity.loadingDialog.dismiss();
                viewFakeIncomingCallsActivity.stopPlayback();
                viewFakeIncomingCallsActivity.finish();
                return;
            // Action 11 and any id not matched above land here and behave like 8 to 10.
            default:
                viewFakeIncomingCallsActivity.loadingDialog.dismiss();
                viewFakeIncomingCallsActivity.stopPlayback();
                viewFakeIncomingCallsActivity.finish();
                return;
        }
    }
}
