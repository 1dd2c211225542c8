package com.peltenex.wallpaper.theme.model;

import java.io.Serializable;

/**
 * One call log row.
 */
public class HistoryDetailBean implements Serializable {
    /**
     * Fixed so that serialized rows in intent extras survive changes to this class.
     */
    private static final long serialVersionUID = 1L;

    // CallLog.Calls._ID
    public long callId;
    // CallLog.Calls.TYPE: 1 incoming, 2 outgoing, 3 missed, 5 rejected, 6 blocked.
    public int callType;
    // Milliseconds since the epoch.
    public long date;
    // Shown as is in the call history rows.
    public String duration;
}
