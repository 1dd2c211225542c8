package com.peltenex.wallpaper.theme.model;

/**
 * One downloadable ringtone from the ringtone JSON.
 */
public class RingtoneItemItem {
    /**
     * Display name only; the local file takes its name from path.
     */
    public String name;
    // Download url; its file name is the local file name.
    public String path;

    /**
     * Fields are filled after construction.
     */
    public RingtoneItemItem() {
    }
}
