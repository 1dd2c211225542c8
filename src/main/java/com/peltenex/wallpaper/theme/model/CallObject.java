package com.peltenex.wallpaper.theme.model;

import android.telecom.Call;

/**
 * Payload of the "update_call_state" event: a call and its new Call.STATE_* value.
 */
public class CallObject {
    public Call call;
    /**
     * Carried with the call so that receivers get the state of this event.
     */
    public int state;

    public CallObject(Call call, int state) {
        this.call = call;
        this.state = state;
    }
}
