package com.peltenex.wallpaper.theme.service;

/**
 * Holds the missed-call notification id counter that MissedCallNotifier reads.
 */
public class ServiceCallLogNotifications {
    /**
     * Static and starting at 0, so it begins again after each process restart.
     */
    public static int nextId;
}
