package com.peltenex.wallpaper.theme.utils;

import android.content.Context;
import android.telecom.Call;
import android.telecom.VideoProfile;
import android.view.View;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;

/**
 * The ringing part of the call screen: Accept answers the call as audio only, Decline rejects it.
 * callButtonStyle is the chosen call button style, kept for the styled buttons.
 */
public class IncomingCallController {

    public final ParentCallActivity activity;
    public final Context context;
    public final Preference preference;
    public final String callButtonStyle;
    public final View incomingLayout;
    public Call call;

    public IncomingCallController(ParentCallActivity activity, Preference preference, String callButtonStyle) {
        this.activity = activity;
        this.context = activity;
        this.preference = preference;
        this.callButtonStyle = callButtonStyle;
        this.incomingLayout = activity.findViewById(R.id.incoming_call_layout);
        activity.findViewById(R.id.btn_answer).setOnClickListener(v -> {
            if (call != null) {
                call.answer(VideoProfile.STATE_AUDIO_ONLY);
            }
        });
        activity.findViewById(R.id.btn_decline).setOnClickListener(v -> {
            if (call != null) {
                call.reject(false, null);
            }
        });
    }

    public void show(Call call) {
        this.call = call;
        incomingLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        incomingLayout.setVisibility(View.GONE);
    }
}
