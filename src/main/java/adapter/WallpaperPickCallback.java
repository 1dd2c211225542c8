package adapter;

/**
 * Marks the photo wallpaper tab (PhotoWallpaperFragment), the owner of WallpaperAdapter type 0.
 */
public interface WallpaperPickCallback {
}
