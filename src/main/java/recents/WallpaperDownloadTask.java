/*
 * Downloads a wallpaper file for either the photo or the video fragment and then opens it in
 * WallpaperPreviewActivity. The constructor chosen sets mode: 0 for PhotoWallpaperFragment and 1
 * for VideoWallpaperFragment. Every method branches on mode to cast fragment to the right type and
 * to pick the folder and name length. onPreExecute shows a loading dialog stored on the fragment,
 * and doInBackground streams the URL into the app's files directory. onDownloadDone then refreshes
 * the fragment's adapter, dismisses that dialog and starts the preview, and the file field carries
 * the result from the background thread to onPostExecute.
 */
package recents;

import android.content.Intent;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.peltenex.wallpaper.theme.activity.WallpaperPreviewActivity;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * A raw AsyncTask: params arrive as Object[] and are cast to String[], and doInBackground always
 * returns null.
 */
public final class WallpaperDownloadTask extends AsyncTask {
    public final Fragment fragment;
    /**
     * Null until download creates the target file, and set back to null when the download fails.
     */
    public File file;
    public int mode;

    public WallpaperDownloadTask(PhotoWallpaperFragment photoWallpaperFragment) {
        this.mode = 0;
        this.fragment = photoWallpaperFragment;
    }

    /**
     * The int argument is ignored; this only delegates to the one-argument constructor.
     */
    public WallpaperDownloadTask(PhotoWallpaperFragment photoWallpaperFragment, int ignored) {
        this(photoWallpaperFragment);
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Both cases do the same thing; the photo and video paths split inside download.
        switch (this.mode){
            case 0:download((String[]) params);
                return null;
            default:download((String[]) params);
                return null;
        }
    }

    public void download(String... strings) {
        switch (this.mode){
            case 0:
                String substring;
                try {
                    // strings[0] is the source URL and also the source of the saved file's name.
                    URL url = new URL(strings[0]);
                    URLConnection openConnection = url.openConnection();
                    // This first connection is used only to read the Content-Length header; the
                    // bytes are read through url.openStream(), which opens another connection.
                    openConnection.connect();
                    int contentLength = openConnection.getContentLength();
                    InputStream bufferedInputStream = new BufferedInputStream(url.openStream());
                    // The file name is the URL's last 8 characters, so a URL ending in ab12.jpg is
                    // saved as ab12.jpg. A URL shorter than 8 characters throws inside the try and
                    // counts as a failure.
                    substring = strings[0].substring(strings[0].length() - 8);
                    String str = ((PhotoWallpaperFragment) this.fragment).requireContext().getFilesDir() + "/photo_wallpaper/";
                    new File(str).mkdirs();
                    // A later download whose URL ends the same way overwrites this file.
                    this.file = new File(str + substring);
                    OutputStream fileOutputStream = new FileOutputStream(this.file.getPath());
                    byte[] buffer = new byte[1024];
                    long totalRead = 0;
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        totalRead += (long) read;
                        // Percent done from the bytes read so far: 51200 of 204800 bytes gives
                        // 5120000 / 204800 = 25. A content length of 0 makes this division throw,
                        // which the catch handles as a failed download.
                        int i = (int) ((totalRead * 100) / ((long) contentLength));
                        // Progress goes out once per read of up to 1024 bytes; this class does not
                        // override onProgressUpdate, so nothing here displays it.
                        publishProgress(new Integer[]{i});
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    return;
                } catch (Exception unused) {
                    // A partly written file is removed, so no preview opens on it.
                    if (this.file != null) {
                        this.file.delete();
                    }
                    this.file = null;
                    return ;
                }
            default:
                try {
                    URL url = new URL(strings[0]);
                    URLConnection openConnection = url.openConnection();
                    openConnection.connect();
                    int contentLength = openConnection.getContentLength();
                    InputStream bufferedInputStream = new BufferedInputStream(url.openStream());
                    // Video files take the URL's last 11 characters as their name, for example
                    // clip_01.mp4.
                    String videoName = strings[0].substring(strings[0].length() - 11);
                    // The cast matches mode 1, which only the VideoWallpaperFragment constructors
                    // set.
                    String str = ((VideoWallpaperFragment) this.fragment).requireContext().getFilesDir() + "/video_wallpaper/";
                    new File(str).mkdirs();
                    this.file = new File(str + videoName);
                    OutputStream fileOutputStream = new FileOutputStream(this.file.getPath());
                    byte[] buffer = new byte[1024];
                    long totalRead = 0;
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        totalRead += (long) read;
                        int i = (int) ((totalRead * 100) / ((long) contentLength));
                        publishProgress(new Integer[]{i});
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    return;
                } catch (Exception unused) {
                    // A partly written file is removed, so no preview opens on it.
                    if (this.file != null) {
                        this.file.delete();
                    }
                    this.file = null;
                    return ;
                }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        switch (this.mode){
            case 0:
                // result is the null returned by doInBackground, so the cast to String passes.
                onDownloadDone((String) result);
                return;
            default:
                onDownloadDone((String) result);
                return;
        }
    }

    public WallpaperDownloadTask(VideoWallpaperFragment videoWallpaperFragment) {
        // Mode 1 routes every method to the video branches.
        this.mode = 1;
        this.fragment = videoWallpaperFragment;
        this.file = null;
    }

    public WallpaperDownloadTask(VideoWallpaperFragment videoWallpaperFragment, int ignored) {
        this(videoWallpaperFragment);
    }

    public void onDownloadDone(String str) {
        switch (this.mode){
            case 0:
                // AsyncTask's own onPostExecute does nothing, so this call only keeps the
                // superclass chain.
                super.onPostExecute(str);
                ((PhotoWallpaperFragment) this.fragment).adapter.notifyDataSetChanged();
                ((PhotoWallpaperFragment) this.fragment).progressDialog.dismiss();
                File photoFile = this.file;
                // file stays null when the download failed, and in that case no preview starts;
                // nor does one once the screen has been left.
                if (photoFile != null && this.fragment.isAdded()) {
                    Intent intent = new Intent(((PhotoWallpaperFragment) this.fragment).requireContext(), WallpaperPreviewActivity.class);
                    intent.putExtra("wallPath", photoFile.getPath());
                    ((PhotoWallpaperFragment) this.fragment).startActivity(intent);
                    return;
                }
                return;
            default:
                super.onPostExecute(str);
                ((VideoWallpaperFragment) this.fragment).videoAdapter.notifyDataSetChanged();
                ((VideoWallpaperFragment) this.fragment).loadingDialog.dismiss();
                File videoFile = this.file;
                // Same guard as the photo branch: no preview without a file or once the fragment
                // is detached.
                if (videoFile != null && this.fragment.isAdded()) {
                    Intent intent2 = new Intent(((VideoWallpaperFragment) this.fragment).requireContext(), WallpaperPreviewActivity.class);
                    intent2.putExtra("wallPath", videoFile.getPath());
                    ((VideoWallpaperFragment) this.fragment).startActivity(intent2);
                    return;
                }
                return;
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.mode){
            case 0:
                super.onPreExecute();
                PhotoWallpaperFragment photoWallpaperFragment = (PhotoWallpaperFragment) this.fragment;
                // onPreExecute runs on the UI thread before doInBackground, and the dialog is
                // stored on the fragment so onDownloadDone dismisses this same instance.
                photoWallpaperFragment.progressDialog = UtilsIos.createLoadingDialog(photoWallpaperFragment.requireContext());
                ((PhotoWallpaperFragment) this.fragment).progressDialog.show();
                return;
            default:
                super.onPreExecute();
                VideoWallpaperFragment videoWallpaperFragment = (VideoWallpaperFragment) this.fragment;
                videoWallpaperFragment.loadingDialog = UtilsIos.createLoadingDialog(videoWallpaperFragment.requireContext());
                ((VideoWallpaperFragment) this.fragment).loadingDialog.show();
                return;
        }
    }
}
