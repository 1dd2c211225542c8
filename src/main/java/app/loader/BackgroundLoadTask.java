/*
 * Fills the shared static lists Constant.photoWallpapers or Constant.videoWallpapers off the main
 * thread, then gives the owning fragment a fresh WallpaperAdapter and hides its progress bar. The
 * AsyncTask steps run in order: onPreExecute shows the bar, doInBackground calls loadWallpapers,
 * and onPostExecute forwards to applyResult. The photo list starts with two local PNG entries
 * under static_wallpaper in the app's files directory, followed by the entries of the
 * image_wallpaper JSON. The video list holds only the video_wallpaper JSON entries.
 */
package app.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.WallpaperList;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.WallpaperAdapter;
import recents.VideoWallpaperFragment;
import recents.PhotoWallpaperFragment;

// Modes 1 and 2 load photo and video wallpapers.
public final class BackgroundLoadTask extends AsyncTask {
    /**
     * Selects both the branch each callback takes and the type target is cast to: 1 a
     * PhotoWallpaperFragment, and any other value a VideoWallpaperFragment.
     */
    public final int mode;
    /**
     * Held as Object and cast in each step, so a fragment of the wrong type for the mode fails
     * with ClassCastException at the first cast. For modes 1 and 2 that cast is in onPreExecute.
     */
    public final Object target;

    /**
     * Meant for modes 1 and 2. Any value other than 1 takes the video branches, but only 2 shows
     * the progress bar in onPreExecute.
     */
    public BackgroundLoadTask(int mode, Fragment target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    /**
     * Runs on the worker thread through doInBackground. Each branch clears its list before
     * rebuilding, so repeated runs replace entries rather than append. Worked example: with the
     * flag unset and image_wallpaper holding [[a, b], [c]], the photo list ends as static_1,
     * static_2, a, b, c, five entries.
     */
    public final void loadWallpapers() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 1:
                {
                    PhotoWallpaperFragment fragment = (PhotoWallpaperFragment) target;
                    // getClass() throws NullPointerException when target is null, before the
                    // shared list is cleared.
                    fragment.getClass();
                    // The list is static, so other code reading it sees it empty until this branch
                    // refills it.
                    Constant.photoWallpapers.clear();
                    Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.ic_default_bg);
                    String dir = fragment.requireContext().getFilesDir() + "/static_wallpaper/";
                    // mkdirs creates static_wallpaper if it is missing; its false result when the
                    // folder already exists is ignored.
                    new File(dir).mkdirs();
                    String path = dir + "static_1.png";
                    // photoFile is set here and set again for static_2.png, so after this method
                    // it points at static_2.png only when the else branch ran.
                    fragment.photoFile = new File(path);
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
                    // wallpapers is the same list object as Constant.photoWallpapers, so both
                    // branches below add their entry to one list at index 1.
                    ArrayList wallpapers = Constant.photoWallpapers;
                    wallpapers.add(wallpaper);
                    new SharedPref(fragment.requireContext());
                    // When this flag is set, static_2.png is listed without being written, so
                    // whatever file is already there is shown. Otherwise the gallery icon is
                    // written over it first.
                    if (SharedPref.getBoolean("is_static_two_selected")) {
                        File file = new File(fragment.requireContext().getFilesDir(), "/static_wallpaper/static_2.png");
                        WallpaperList wallpaper1 = new WallpaperList();
                        wallpaper1.wallpaperPath = file.getPath();
                        wallpaper1.thumbnailPath = file.getPath();
                        wallpapers.add(wallpaper1);
                    } else {
                        Bitmap galleryBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.ic_gallery);
                        String dir2 = fragment.requireContext().getFilesDir() + "/static_wallpaper/";
                        new File(dir2).mkdirs();
                        String path2 = dir2 + "static_2.png";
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
                        Constant.photoWallpapers.add(wallpaper1);
                    }
                    try {
                        // Expects an array of arrays of objects, each with path_thumbnail and
                        // path_image. A missing key or a wrong shape throws JSONException, which
                        // ends both loops and keeps the entries added so far.
                        JSONArray jsonArray = new JSONObject(UtilsIos.readWallpaperJson(fragment.requireContext())).getJSONArray("image_wallpaper");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONArray jsonArray1 = jsonArray.getJSONArray(index);
                            for (int innerIndex = 0; innerIndex < jsonArray1.length(); innerIndex++) {
                                JSONObject jsonObject = jsonArray1.getJSONObject(innerIndex);
                                String thumbnailPath = jsonObject.getString("path_thumbnail");
                                String imagePath = jsonObject.getString("path_image");
                                WallpaperList wallpaper1 = new WallpaperList();
                                wallpaper1.wallpaperPath = imagePath;
                                wallpaper1.thumbnailPath = thumbnailPath;
                                Constant.photoWallpapers.add(wallpaper1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            default:
                {
                    // getClass() here also rejects a null target before the video list is cleared.
                    Fragment fragment = (VideoWallpaperFragment) target;
                    fragment.getClass();
                    Constant.videoWallpapers.clear();
                    try {
                        // Same layout as the photo JSON but keyed by path_video.
                        JSONArray jsonArray = new JSONObject(UtilsIos.readWallpaperJson(fragment.requireContext())).getJSONArray("video_wallpaper");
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
                        // As in the photo branch, a parse error leaves the video list holding only
                        // the entries read before it.
                        e.printStackTrace();
                    }
                    return;
                }
        }
    }

    /**
     * Runs on the main thread from onPostExecute. If the fragment is no longer added, it returns
     * before touching binding, so the progress bar stays visible and the filled list is not shown.
     */
    public final void applyResult(Void v) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 1:
                {
                    super.onPostExecute(v);
                    PhotoWallpaperFragment fragment = (PhotoWallpaperFragment) target;
                    if (!fragment.isAdded()) {
                        return;
                    }
                    // A new adapter replaces any earlier one on each run. Its first argument is 0
                    // here and 1 in the video branch.
                    WallpaperAdapter adapter = fragment.adapter = new WallpaperAdapter(0, fragment.requireContext(), fragment);
                    fragment.binding.recyclerView.setAdapter(adapter);
                    // The bar is hidden only after the adapter is attached.
                    fragment.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
            default:
                {
                    super.onPostExecute(v);
                    VideoWallpaperFragment fragment = (VideoWallpaperFragment) target;
                    if (!fragment.isAdded()) {
                        return;
                    }
                    WallpaperAdapter adapter = fragment.videoAdapter = new WallpaperAdapter(1, fragment.requireContext(), fragment);
                    fragment.binding.recyclerView.setAdapter(adapter);
                    fragment.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
        }
    }

    /**
     * Both branches make the same call. The null result reaches onPostExecute, where the cast to
     * Void succeeds because null can be cast to any reference type.
     */
    @Override
    public final Object doInBackground(Object[] os) {
        switch (mode) {
            // The video tab runs execute() with no arguments, which passes an Object[]: the
            // arguments are not read (nor cast to Void[]).
            case 1:
                {
                    loadWallpapers();
                    return null;
                }
            default:
                {
                    loadWallpapers();
                    return null;
                }
        }
    }

    /**
     * Both branches forward to applyResult, whose own switch on mode picks the fragment type.
     */
    @Override
    public final void onPostExecute(Object o) {
        switch (mode) {
            case 1:
                applyResult((Void) o);
                return;
            default:
                applyResult((Void) o);
                return;
        }
    }

    /**
     * Runs on the main thread before doInBackground, so the bar is visible while loading.
     */
    @Override
    public final void onPreExecute() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 1:
                super.onPreExecute();
                ((PhotoWallpaperFragment) target).binding.progressBar.setVisibility(View.VISIBLE);
                return;
            case 2:
                super.onPreExecute();
                ((VideoWallpaperFragment) target).binding.progressBar.setVisibility(View.VISIBLE);
                return;
            // Other modes have no progress bar to show.
            default:
                super.onPreExecute();
                return;
        }
    }
}
