package app.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.ie;
import com.google.android.gms.internal.ads.r7_2;
import com.google.android.gms.internal.ads.s7_2;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.WallpaperList;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adutil.AdLogger;

import adapter.WallpaperAdapter;
import app.contacts.DialogHolder;
import recents.VideoWallpaperFragment;
import recents.PhotoWallpaperFragment;

// Mode 0 loads the ad URL into the web view; modes 1 and 2 load photo and video wallpapers.
public final class BackgroundLoadTask extends AsyncTask {
    /**
     * Selects both the branch each callback takes and the type target is cast to: 0 is an
     * AdWebLoader, 1 a PhotoWallpaperFragment, and any other value a VideoWallpaperFragment.
     */
    public final int mode;
    public final Object target;

    /**
     * Meant for modes 1 and 2. Any value other than 0 or 1 takes the video branches, but only 2
     * shows the progress bar in onPreExecute.
     */
    public BackgroundLoadTask(int mode, Fragment target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    /**
     * Runs on the background thread from doInBackground. It rebuilds the shared static list from
     * scratch, so it must not run alongside another task of the same mode.
     */
    public final void loadWallpapers() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 1:
                {
                    PhotoWallpaperFragment fragment = (PhotoWallpaperFragment) target;
                    int requestCode = PhotoWallpaperFragment.DEFAULT_CODE;
                    fragment.getClass();
                    // Clearing first keeps repeated runs from duplicating entries. The order after
                    // this is static_1.png, then static_2.png, then the JSON entries, so the first
                    // two positions are always local files.
                    Constant.imageWallpapers.clear();
                    Bitmap bitmap = BitmapFactory.decodeResource(fragment.w(), R.drawable.ic_default_bg);
                    String dir = fragment.Z().getFilesDir() + "/static_wallpaper/";
                    new File(dir).mkdirs();
                    String path = dir + "static_1.png";
                    fragment.photoFile = new File(path);
                    // A failed write is only logged. The entry below is still added with this
                    // path, even if the file was not written.
                    try {
                        FileOutputStream stream = new FileOutputStream(fragment.photoFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.flush();
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    WallpaperList wallpaper = new WallpaperList();
                    wallpaper.wallpaperPath = fragment.photoFile.getPath();
                    wallpaper.thumbnailPath = fragment.photoFile.getPath();
                    ArrayList wallpapers = Constant.imageWallpapers;
                    wallpapers.add(wallpaper);
                    new SharedPref(fragment.r());
                    // When the flag is set, an existing static_2.png is listed as it is and not
                    // overwritten with the gallery image.
                    if (SharedPref.getBoolean2("is_static_two_selected")) {
                        File file = new File(fragment.Z().getFilesDir(), "/static_wallpaper/static_2.png");
                        WallpaperList wallpaper1 = new WallpaperList();
                        wallpaper1.wallpaperPath = file.getPath();
                        wallpaper1.thumbnailPath = file.getPath();
                        wallpapers.add(wallpaper1);
                    } else {
                        Bitmap galleryBitmap = BitmapFactory.decodeResource(fragment.w(), R.drawable.ic_gallery);
                        String dir2 = fragment.Z().getFilesDir() + "/static_wallpaper/";
                        new File(dir2).mkdirs();
                        String path2 = dir2 + "static_2.png";
                        // After this branch photoFile points at static_2.png; when the flag is set
                        // it stays on static_1.png.
                        fragment.photoFile = new File(path2);
                        try {
                            FileOutputStream stream = new FileOutputStream(fragment.photoFile);
                            galleryBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                            stream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        WallpaperList wallpaper1 = new WallpaperList();
                        wallpaper1.wallpaperPath = fragment.photoFile.getPath();
                        wallpaper1.thumbnailPath = fragment.photoFile.getPath();
                        Constant.imageWallpapers.add(wallpaper1);
                    }
                    try {
                        // Expects an array of arrays of objects, each with path_thumbnail and
                        // path_image. A missing key or wrong shape throws and stops the loop, but
                        // entries added before that stay in the list.
                        JSONArray jsonArray = new JSONObject(UtilsIos.readWallpaperJson(fragment.Z())).getJSONArray("image_wallpaper");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONArray jsonArray1 = jsonArray.getJSONArray(index);
                            for (int innerIndex = 0; innerIndex < jsonArray1.length(); innerIndex++) {
                                JSONObject jsonObject = jsonArray1.getJSONObject(innerIndex);
                                String thumbnailPath = jsonObject.getString("path_thumbnail");
                                String imagePath = jsonObject.getString("path_image");
                                WallpaperList wallpaper1 = new WallpaperList();
                                wallpaper1.wallpaperPath = imagePath;
                                wallpaper1.thumbnailPath = thumbnailPath;
                                Constant.imageWallpapers.add(wallpaper1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            default:
                {
                    Fragment fragment = (VideoWallpaperFragment) target;
                    int zeroValue = VideoWallpaperFragment.ZERO_VALUE;
                    fragment.getClass();
                    Constant.videoWallpapers.clear();
                    try {
                        // Same layout as the photo JSON but keyed by path_video. This branch reads
                        // it through r() and not Z().
                        JSONArray jsonArray = new JSONObject(UtilsIos.readWallpaperJson(fragment.r())).getJSONArray("video_wallpaper");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONArray jsonArray1 = jsonArray.getJSONArray(index);
                            for (int innerIndex = 0; innerIndex < jsonArray1.length(); innerIndex++) {
                                JSONObject jsonObject = jsonArray1.getJSONObject(innerIndex);
                                String thumbnailPath = jsonObject.getString("path_thumbnail");
                                String videoPath = jsonObject.getString("path_video");
                                WallpaperList wallpaper = new WallpaperList();
                                wallpaper.wallpaperPath = videoPath;
                                wallpaper.thumbnailPath = thumbnailPath;
                                Constant.videoWallpapers.add(wallpaper);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
        }
    }

    /**
     * Runs on the main thread after loadWallpapers. A new adapter replaces any previous one, with
     * adapter type 0 for photos and 1 for videos.
     */
    public final void applyResult(Void v) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 1:
                {
                    super.onPostExecute(v);
                    PhotoWallpaperFragment fragment = (PhotoWallpaperFragment) target;
                    WallpaperAdapter adapter = fragment.adapter = new WallpaperAdapter(0, fragment.r(), fragment);
                    fragment.binding.recyclerView.setAdapter(adapter);
                    // 8 is View.GONE.
                    fragment.binding.progressBar.setVisibility(8);
                    return;
                }
            default:
                {
                    super.onPostExecute(v);
                    VideoWallpaperFragment fragment = (VideoWallpaperFragment) target;
                    WallpaperAdapter adapter = fragment.videoAdapter = new WallpaperAdapter(1, fragment.r(), fragment);
                    fragment.binding.recyclerView.setAdapter(adapter);
                    fragment.binding.progressBar.setVisibility(8);
                    return;
                }
        }
    }

    @Override
    public final Object doInBackground(Object[] os) {
        switch (mode) {
            case 0:
                {
                    Void[] vs = (Void[]) os;
                    Object target = this.target;
                    try {
                        AdWebLoader adLoader = (AdWebLoader) target;
                        // Waits at most one second. On timeout, interrupt or failure, adData keeps
                        // its previous value, possibly null.
                        adLoader.adData = (r7_2) adLoader.adDataFuture.get(1000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException | ExecutionException | TimeoutException e) {
                        AdLogger.log("", e);
                    }
                    AdWebLoader adLoader = (AdWebLoader) target;
                    adLoader.getClass();
                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme("https://").appendEncodedPath((String) ie.d.k());
                    DialogHolder dialogHolder = adLoader.requestParams;
                    // Fixed parameters come first, then the map entries in the map's own iteration
                    // order.
                    builder.appendQueryParameter("query", (String) dialogHolder.deleteFavouriteAdapter);
                    builder.appendQueryParameter("pubId", (String) dialogHolder.insertFavouriteAdapter);
                    builder.appendQueryParameter("mappver", (String) dialogHolder.deleteQuickResponseAdapter);
                    Map queryMap = (Map) dialogHolder.insertQuickResponseAdapter;
                    for (String key : (Set<String>) queryMap.keySet()) {
                        builder.appendQueryParameter(key, (String) queryMap.get(key));
                    }
                    Uri uri = builder.build();
                    r7_2 adData = adLoader.adData;
                    // With no adData, or when processing throws s7_2, the URL built above is used
                    // unchanged.
                    if (adData != null) {
                        try {
                            Context context = adLoader.context;
                            uri = r7_2.c(uri, adData.b.e(context));
                        } catch (s7_2 exception) {
                            AdLogger.log("Unable to process ad data", exception);
                        }
                    }
                    // The query goes after "#" rather than "?". For example, base "B" and query
                    // "query=a&pubId=p" give "B#query=a&pubId=p".
                    return text.StringUtil.concat(adLoader.buildBaseUrl(), "#", uri.getEncodedQuery());
                }
            case 1:
                {
                    Void[] vs = (Void[]) os;
                    loadWallpapers();
                    return null;
                }
            default:
                {
                    Void[] vs = (Void[]) os;
                    loadWallpapers();
                    return null;
                }
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        switch (mode) {
            case 0:
                {
                    String url = (String) o;
                    WebView view = ((AdWebLoader) target).webView;
                    // The web view may be gone by now. A null result or view skips the load.
                    if (view != null && url != null) {
                        view.loadUrl(url);
                    }
                    return;
                }
            case 1:
                applyResult((Void) o);
                return;
            default:
                applyResult((Void) o);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 1:
                // 0 is View.VISIBLE.
                super.onPreExecute();
                ((PhotoWallpaperFragment) target).binding.progressBar.setVisibility(0);
                return;
            case 2:
                super.onPreExecute();
                ((VideoWallpaperFragment) target).binding.progressBar.setVisibility(0);
                return;
            // Mode 0 has no progress bar to show.
            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * Ad loads always use mode 0, so doInBackground returns a URL string rather than null.
     */
    public BackgroundLoadTask(AdWebLoader adLoader) {
        super();
        this.mode = 0;
        this.target = adLoader;
    }
}
