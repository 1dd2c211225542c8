package com.peltenex.wallpaper.theme.utils;

import android.content.Intent;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.service.ServiceCall;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-call part of the call screen. End, hold, keypad tones and merge act on the foreground
 * call; mute and speaker on the call audio through the InCallService; add call opens the main menu
 * to pick another number; the held call's name swaps the two calls; the conference button lists
 * the conference's calls.
 */
public class OutgoingCallController {

    public final ParentCallActivity activity;
    public final MaterialTextView contactNameView;
    public final ImageView conferenceInfoButton;
    public final View ongoingLayout;
    public final View keypadLayout;
    public final View muteButton;
    public final View speakerButton;
    public final View holdButton;
    public final View mergeButton;
    /**
     * The foreground call that the buttons act on. It is null until the first show(), and every
     * handler that uses it checks for null first.
     */
    public Call call;
    public List<Call> calls = new ArrayList<>();

    /**
     * Every id is looked up in the activity's layout. A missing one makes findViewById return
     * null, and the setOnClickListener call on it throws.
     */
    public OutgoingCallController(ParentCallActivity activity, MaterialTextView contactNameView, ImageView conferenceInfoButton) {
        this.activity = activity;
        this.contactNameView = contactNameView;
        this.conferenceInfoButton = conferenceInfoButton;
        ongoingLayout = activity.findViewById(R.id.ongoing_call_layout);
        keypadLayout = activity.findViewById(R.id.keypad_layout);
        muteButton = activity.findViewById(R.id.btn_mute);
        speakerButton = activity.findViewById(R.id.btn_speaker);
        holdButton = activity.findViewById(R.id.btn_hold);
        mergeButton = activity.findViewById(R.id.btn_merge);

        activity.findViewById(R.id.btn_end_call).setOnClickListener(v -> {
            if (call != null) {
                call.disconnect();
            }
        });
        holdButton.setOnClickListener(v -> {
            if (call == null) {
                return;
            }
            if (call.getState() == Call.STATE_HOLDING) {
                call.unhold();
            } else {
                call.hold();
            }
        });
        muteButton.setOnClickListener(v -> {
            ServiceCall service = service();
            if (service != null && service.getCallAudioState() != null) {
                // The toggle reads the service's current mute state, not the button's selected
                // flag, so the two cannot drift. The button's selection follows later through
                // onAudioStateChanged.
                service.setMuted(!service.getCallAudioState().isMuted());
            }
        });
        speakerButton.setOnClickListener(v -> {
            ServiceCall service = service();
            CallAudioState audioState = service == null ? null : service.getCallAudioState();
            if (audioState == null) {
                return;
            }
            // When Bluetooth is a supported route, a dialog offers every route. Otherwise the
            // button only toggles between speaker and earpiece or wired headset.
            if ((audioState.getSupportedRouteMask() & CallAudioState.ROUTE_BLUETOOTH) != 0) {
                UtilDialog.showSpeakerOptions(activity, audioState.getSupportedBluetoothDevices(),
                        (audioState.getSupportedRouteMask() & CallAudioState.ROUTE_WIRED_HEADSET) != 0, service,
                        audioState.getRoute(), audioState.getActiveBluetoothDevice());
            } else if (audioState.getRoute() == CallAudioState.ROUTE_SPEAKER) {
                // This one route value lets the system choose the wired headset when one is
                // plugged in, and the earpiece otherwise.
                service.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
            } else {
                service.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
            }
        });
        // The keypad takes the place of the option buttons until Hide.
        View options = activity.findViewById(R.id.call_options_layout);
        View hideKeypad = activity.findViewById(R.id.btn_hide_keypad);
        activity.findViewById(R.id.btn_keypad).setOnClickListener(v -> {
            keypadLayout.setVisibility(View.VISIBLE);
            hideKeypad.setVisibility(View.VISIBLE);
            options.setVisibility(View.GONE);
        });
        hideKeypad.setOnClickListener(v -> {
            keypadLayout.setVisibility(View.GONE);
            hideKeypad.setVisibility(View.GONE);
            options.setVisibility(View.VISIBLE);
        });
        // Every child of the keypad must be a TextView whose text starts with the key's character.
        // Any other child throws a ClassCastException, and empty text throws in charAt(0).
        ViewGroup keys = (ViewGroup) keypadLayout;
        for (int i = 0; i < keys.getChildCount(); i++) {
            TextView key = (TextView) keys.getChildAt(i);
            key.setOnClickListener(v -> {
                if (call != null) {
                    call.playDtmfTone(key.getText().charAt(0));
                    // A tone plays until it is stopped, so stopping it at once gives one short
                    // tone per tap.
                    call.stopDtmfTone();
                }
            });
        }
        activity.findViewById(R.id.btn_add_call).setOnClickListener(v -> {
            Intent intent = new Intent(activity, ViewMainMenuActivity.class);
            // The extra is matched by its string key, so the key must stay the same wherever it is
            // read.
            intent.putExtra("checkAddCall", true);
            activity.startActivity(intent);
        });
        mergeButton.setOnClickListener(v -> {
            if (call == null) {
                return;
            }
            // This prefers conferencing with the first call the system offers. When there is none,
            // mergeConference asks the existing conference to merge.
            if (!call.getConferenceableCalls().isEmpty()) {
                call.conference(call.getConferenceableCalls().get(0));
            } else {
                call.mergeConference();
            }
        });
        contactNameView.setOnClickListener(v -> {
            // With one active call and one held call, this swaps them. Calls in any other state,
            // such as dialing or disconnected, are left untouched.
            for (Call each : calls) {
                if (each.getState() == Call.STATE_HOLDING) {
                    each.unhold();
                } else if (each.getState() == Call.STATE_ACTIVE) {
                    each.hold();
                }
            }
        });
        conferenceInfoButton.setOnClickListener(v -> {
            if (call != null) {
                // The row click callback does nothing.
                UtilDialog.showConferenceSheet(activity, call.getChildren(), view -> { });
            }
        });
    }

    /**
     * Shows the in-call buttons for a call that is not ringing. With two calls, the held one does
     * not become the foreground call.
     */
    public void show(Call call, List<Call> calls) {
        this.calls = calls;
        // A first show, or a single call, always takes the call given. With two calls, a held
        // argument does not replace the current foreground call. For example, with A active and B
        // on hold, show(B, [A, B]) keeps A.
        if (this.call == null || calls.size() <= 1 || call.getState() != Call.STATE_HOLDING) {
            this.call = call;
        }
        // This reads this.call, not the argument, because the argument may have been refused
        // above.
        holdButton.setSelected(this.call.getState() == Call.STATE_HOLDING);
        // INVISIBLE keeps the button's space, so the row does not shift when a second call arrives
        // or ends.
        mergeButton.setVisibility(calls.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        ongoingLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        ongoingLayout.setVisibility(View.GONE);
    }

    public void onAudioStateChanged(CallAudioState audioState) {
        muteButton.setSelected(audioState.isMuted());
        // Only ROUTE_SPEAKER highlights the button. Bluetooth, wired and earpiece all show it
        // unselected.
        speakerButton.setSelected(audioState.getRoute() == CallAudioState.ROUTE_SPEAKER);
    }

    private ServiceCall service() {
        // This may be null. Both audio handlers check it before use.
        return ((ContactsApplication) activity.getApplicationContext()).serviceCall;
    }
}
