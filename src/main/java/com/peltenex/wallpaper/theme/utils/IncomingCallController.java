package com.peltenex.wallpaper.theme.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.telecom.Call;
import android.telecom.VideoProfile;
import android.view.View;
import android.view.Window;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;
import com.peltenex.wallpaper.theme.service.ServiceNotification;

import app.calls.StyleRunnable;
import app.calls.UnzipTask;
import databinding.ActivityBinding;

/**
 * The ringing part of the call screen: Accept answers the call as audio only, Decline rejects it.
 * Like the fake incoming call screen, it shows the chosen call button style from its unzipped
 * folder (animations for style1 and style6, images for style2 to style5), else the plain buttons.
 * Remind me offers four times (ReminderOptionClickListener); the chosen one starts the call-back
 * reminder (ServiceNotification) with the default SIM as its sim_type, and declines the call.
 */
public class IncomingCallController {

    public final ParentCallActivity activity;
    public final Context context;
    public final Preference preference;
    public final String callButtonStyle;
    public final View incomingLayout;
    public Call call;
    public Dialog reminderDialog;
    public String callerNumber;
    public int simType;

    public IncomingCallController(ParentCallActivity activity, Preference preference, String callButtonStyle) {
        this.activity = activity;
        this.context = activity;
        this.preference = preference;
        this.callButtonStyle = callButtonStyle;
        this.incomingLayout = activity.findViewById(R.id.incoming_call_layout);
        ActivityBinding binding = ActivityBinding.bind(incomingLayout);
        // callButtonStyle must not be null, since equals is called on it.
        if (callButtonStyle.equals("style1") || callButtonStyle.equals("style6")) {
            binding.llCallAnimationTheme.setVisibility(View.VISIBLE);
            new UnzipTask(activity, callButtonStyle, binding, 0).execute();
            new UnzipTask(activity, callButtonStyle, binding, 1).execute();
        } else if (callButtonStyle.matches("style[2-5]")) {
            binding.llCallBtnTheme.setVisibility(View.VISIBLE);
            // run() is called directly, so StyleRunnable runs on this thread, not a new one.
            new StyleRunnable(activity, binding, activity.getFilesDir() + "/call_btn/unzip/" + callButtonStyle, 0).run();
        } else {
            binding.llMainCallBtnTheme.setVisibility(View.VISIBLE);
        }
        View.OnClickListener answer = v -> {
            // call is null until show() stores it; taps before that do nothing.
            if (call != null) {
                call.answer(VideoProfile.STATE_AUDIO_ONLY);
            }
        };
        View.OnClickListener decline = v -> {
            if (call != null) {
                // false with a null text means no text reply is sent.
                call.reject(false, null);
            }
        };
        // Each style's accept view gets the same listener, so whichever layout is visible answers.
        for (int id : new int[]{R.id.btn_answer, R.id.anim_iv_accept, R.id.lay_ans1}) {
            activity.findViewById(id).setOnClickListener(answer);
        }
        for (int id : new int[]{R.id.btn_decline, R.id.anim_iv_decline, R.id.lay_decline1}) {
            activity.findViewById(id).setOnClickListener(decline);
        }
        activity.findViewById(R.id.btn_remind_me).setOnClickListener(v -> showReminderDialog());
    }

    public void showReminderDialog() {
        reminderDialog = new Dialog(context, R.style.CustomDialog);
        reminderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reminderDialog.setCancelable(true);
        reminderDialog.setContentView(R.layout.dialog_view_reminder_notify);
        reminderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0 when no default SIM was saved.
        simType = preference.getInt("defaultSim", 0);
        // Requires show() to have stored a call; for a tel: handle the scheme-specific part is the
        // bare number.
        callerNumber = call.getDetails().getHandle().getSchemeSpecificPart();
        String callerName = activity.contactNameText.getText().toString();
        int[] times = {R.id.tv_5_min, R.id.tv_10_min, R.id.tv_30_min, R.id.tv_1_hour};
        // index 0 to 3 follows times: 5 min, 10 min, 30 min, 1 hour.
        for (int index = 0; index < times.length; index++) {
            // Each option gets its own Intent for ServiceNotification.
            reminderDialog.findViewById(times[index]).setOnClickListener(new ReminderOptionClickListener(this,
                    new Intent(context, ServiceNotification.class), callerName, index));
        }
        reminderDialog.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(this, 0));
        reminderDialog.show();
    }

    /** A reminder is set: the call is declined, as the user chose to call back later. */
    public void onReminderScheduled() {
        // Guarded because the call may not be set yet.
        if (call != null) {
            call.reject(false, null);
        }
    }

    public void show(Call call) {
        // The call is stored before the layout shows, so the buttons act on it once visible.
        this.call = call;
        incomingLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        incomingLayout.setVisibility(View.GONE);
    }
}
