package com.peltenex.wallpaper.theme.model;

import android.telecom.Call;

/**
 * Holds the call an incoming-call notification belongs to.
 */
public class CallModel {
    /**
     * The live Telecom call; accept, decline and hang up act on this object.
     */
    public Call call;

    public CallModel(Call call) {
        this.call = call;
    }
}
