package com.peltenex.wallpaper.theme.model;

/**
 * One photo or video wallpaper: a local file path or a download url.
 */
public class WallpaperList {
    // The image or video itself; its last characters name the downloaded file.
    public String wallpaperPath;
    public String thumbnailPath;

    /**
     * Both paths are set afterwards. Either can be a local path or a url.
     */
    public WallpaperList() {
    }
}
