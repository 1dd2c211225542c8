package adapter;

/**
 * Marks the video wallpaper tab (VideoWallpaperFragment), the owner of WallpaperAdapter type 1.
 */
public interface VideoWallpaperListener {
}
