package com.peltenex.wallpaper.theme.model;

/**
 * One audio file on the device, offered as a ringtone.
 */
public class SongList {
    public String title;
    public String path;
    public String album;
    // Cover image; may stay null, the row then shows a placeholder.
    public String imageUrl;

    public SongList() {
    }

    /**
     * imageUrl stays null here, so the row shows the placeholder.
     */
    public SongList(String title, String path, String album) {
        this.title = title;
        this.path = path;
        this.album = album;
    }
}
