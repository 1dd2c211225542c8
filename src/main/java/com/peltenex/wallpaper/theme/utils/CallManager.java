package com.peltenex.wallpaper.theme.utils;

import android.content.Context;
import android.telecom.Call;

import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.service.ServiceCall;

import java.util.ArrayList;
import java.util.List;

public final class CallManager {

    private CallManager() {
    }

    /**
     * The calls Telecom has handed to the app's InCallService; empty while it is not bound.
     */
    public static List<Call> getCurrentCalls(Context context) {
        ServiceCall service = ((ContactsApplication) context.getApplicationContext()).serviceCall;
        // Never null: an unbound service gives a new empty list.
        return service == null ? new ArrayList<>() : service.getCalls();
    }
}
