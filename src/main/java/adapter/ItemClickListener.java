/*
 * Handles row clicks for several adapters with one listener class. Each instance carries an owner,
 * the position captured at bind time, and a click type. onClick casts the owner to the type that
 * click type expects, so the owner and type passed in must match, or the cast fails. Several
 * branches read shared lists in Constant at the captured position, so those lists must keep the
 * same order as the adapters showing them. Results are saved to SharedPref, handed to download
 * tasks, or opened in preview activities.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.peltenex.wallpaper.theme.activity.LanguageListActivity;
import com.peltenex.wallpaper.theme.activity.ViewSelectRingtoneActivity;
import com.peltenex.wallpaper.theme.activity.WallpaperPreviewActivity;
import com.peltenex.wallpaper.theme.model.CallBtnList;
import com.peltenex.wallpaper.theme.model.ContactHistoryBean;
import com.peltenex.wallpaper.theme.model.LanguageList;
import com.peltenex.wallpaper.theme.model.SongList;
import com.peltenex.wallpaper.theme.model.WallpaperList;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import recents.CallBtnDownloadTask;
import recents.CallButtonFragment;
import recents.PhotoWallpaperFragment;
import recents.VideoWallpaperFragment;
import recents.WallpaperDownloadTask;

import java.io.File;
import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Captured when the row is bound. It indexes the owner's list or a Constant list, depending on
     * the branch.
     */
    public final int position;
    public final int clickType;
    public final Object owner;

    /**
     * The arguments come in the order owner, position, type, while the fields are set in a
     * different order.
     */
    public ItemClickListener(Object owner, int position, int clickType) {
        this.clickType = clickType;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 is the call-button row, 1 the dialpad's contact row, 2 the language row, 3 an
        // announcer language, 4 a photo wallpaper tile, 5 a quick reply offered to pick, 6 the
        // call-log row and 7 a video wallpaper tile; any other value falls to the ringtone branch,
        // which expects a MultiTypeAdapter owned by ViewSelectRingtoneActivity. The other
        // adapters' types come back with their screens.
        switch (clickType) {
            case 0: {
                // The adapter's listener must be the CallButtonFragment, since its binding and
                // context are used throughout.
                CallButtonFragment fragment = (CallButtonFragment) ((CallBtnAdapter) owner).listener;
                try {
                    new SharedPref(fragment.requireContext());
                    // The default-style flag is cleared and its tick hidden first, so the rebuilt
                    // CallBtnAdapter goes on to mark the chosen row.
                    SharedPref.putBoolean("default_call_btn_style", false);
                    ((ImageView) fragment.binding.ivDefaultSelected).setVisibility(View.GONE);
                    ArrayList callBtnList = Constant.callBtnList;
                    // The pack is read from Constant.callBtnList rather than the adapter's own
                    // list. The rebuilt adapter below shows this same list.
                    String packName = ((CallBtnList) callBtnList.get(position)).name;
                    String unzipPath = fragment.requireContext().getFilesDir() + "/call_btn/unzip/" + packName;
                    // An already unzipped pack is selected at once by saving its name, which
                    // CallBtnAdapter compares with "style1" to "style6". Otherwise its zipUrl is
                    // downloaded when a network is available, or a toast reports none.
                    if (new File(unzipPath).exists()) {
                        new SharedPref(fragment.requireContext());
                        SharedPref.putString("call_btn_style", packName);
                    } else if (UtilsIos.isNetworkAvailable(fragment.requireContext())) {
                        new CallBtnDownloadTask(fragment, position).execute(
                                new String[]{((CallBtnList) callBtnList.get(position)).zipUrl});
                    } else {
                        Toast.makeText(fragment.requireContext(), "Oops! No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.requireContext(), "Error: UNZIP", Toast.LENGTH_SHORT).show();
                }
                // A new adapter replaces the list in every case, even after an error, so every row
                // binds again against the updated preferences.
                CallBtnAdapter adapter = new CallBtnAdapter(fragment.requireContext(), Constant.callBtnList, fragment);
                ((RecyclerView) fragment.binding.rvCallBtn).setAdapter(adapter);
                break;
            }
            case 1: {
                ((DialpadContactViewHolder) owner).adapter.filterCallback.onItemClick(position);
                break;
            }
            case 2: {
                LanguageAdapter adapter = (LanguageAdapter) owner;
                // A position of -1 is ignored, so nothing is selected and languageCodes is never indexed
                // with it.
                if (position != -1) {
                    adapter.currentQuery = "";
                    // The same call runs for the old position before selectedIndex changes and
                    // for the new one after, so both rows are covered.
                    int previousPosition = adapter.selectedIndex;
                    adapter.notifyItemChanged(previousPosition);
                    adapter.selectedIndex = position;
                    adapter.notifyItemChanged(position);
                    // The code at the chosen index is handed to the activity reached through the
                    // adapter's itemListener.
                    String value = adapter.languageCodes[position];
                    adapter.itemListener.activity.selectedLanguageCode = value;
                }
                break;
            }
            case 3: {
                // The MultiTypeAdapter's owner must be a LanguageListActivity. Both the code and
                // the name come from Constant.languages at the same position, and finish returns
                // to the previous screen.
                Activity activity = (LanguageListActivity) ((MultiTypeAdapter) owner).owner;
                new SharedPref(activity);
                ArrayList languageList = Constant.languages;
                SharedPref.putString("selected_language_code", ((LanguageList) languageList.get(position)).languageCode);
                new SharedPref(activity);
                SharedPref.putString("selected_language_name", ((LanguageList) languageList.get(position)).languageName);
                activity.finish();
                break;
            }
            case 4: {
                // The WallpaperAdapter's field named items holds the photo fragment here.
                PhotoWallpaperFragment photoFragment =
                        (PhotoWallpaperFragment) ((WallpaperAdapter) owner).items;
                File file;
                Intent intent;
                // Positions 0 to 2 are fixed tiles: 0 opens bundled static_1, 1 opens the image
                // picker, 2 opens bundled static_3. Only from position 3 on are photoWallpapers
                // entries used, at the same index.
                if (position == 0) {
                    file = new File(photoFragment.requireContext().getFilesDir(), "/static_wallpaper/static_1.png");
                    intent = new Intent(photoFragment.requireContext(), WallpaperPreviewActivity.class);
                    intent.putExtra("wallPath", file.getPath());
                    photoFragment.startActivity(intent);
                } else if (position == 1) {
                    Intent pickIntent = new Intent();
                    pickIntent.setType("image/*");
                    pickIntent.setAction("android.intent.action.GET_CONTENT");
                    photoFragment.startActivityForResult(Intent.createChooser(pickIntent, "Select Picture"),
                            photoFragment.requestCode);
                } else if (position != 2) {
                    ArrayList photoWallpapers = Constant.photoWallpapers;
                    String url = ((WallpaperList) photoWallpapers.get(position)).wallpaperPath;
                    // The last 8 characters of the URL become the local file name, so
                    // ".../ab12.jpg" is stored as photo_wallpaper/ab12.jpg. A URL shorter than 8
                    // characters throws here.
                    String fileName = url.substring(url.length() - 8);
                    File wallpaperFile = new File(photoFragment.requireContext().getFilesDir(),
                            "/photo_wallpaper/" + fileName);
                    // A missing file is downloaded when a network is available. A file already
                    // saved opens in the preview.
                    if (!wallpaperFile.exists()) {
                        if (UtilsIos.isNetworkAvailable(photoFragment.requireContext())) {
                            new WallpaperDownloadTask(photoFragment, 0).execute(
                                    new String[]{((WallpaperList) photoWallpapers.get(position)).wallpaperPath});
                        } else {
                            Toast.makeText(photoFragment.requireContext(), "Oops! No internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent previewIntent = new Intent(photoFragment.requireContext(), WallpaperPreviewActivity.class);
                        previewIntent.putExtra("wallPath", wallpaperFile.getPath());
                        photoFragment.startActivity(previewIntent);
                    }
                } else {
                    file = new File(photoFragment.requireContext().getFilesDir(), "/static_wallpaper/static_3.png");
                    intent = new Intent(photoFragment.requireContext(), WallpaperPreviewActivity.class);
                    intent.putExtra("wallPath", file.getPath());
                    photoFragment.startActivity(intent);
                }
                // Runs after every branch, including the fixed tiles, so the grid binds again.
                photoFragment.adapter.notifyDataSetChanged();
                break;
            }
            case 5: {
                QuickResponseAdapter adapter = (QuickResponseAdapter) owner;
                // Clicks are ignored while the adapter is disabled.
                if (adapter.enabled) {
                    ((OnCallActionListener) adapter.host).onItemClick(position);
                }
                break;
            }
            case 6: {
                CallLogAdapter callLogAdapter = (CallLogAdapter) owner;
                Context context = callLogAdapter.activity;
                // The number is read before the row is removed, since removal shifts the
                // positions.
                String phoneNumber = ((ContactHistoryBean) callLogAdapter.items.get(position)).number;

                try {
                    Uri callsTable = Uri.parse("content://call_log/calls");
                    // The selection matches every call-log entry with exactly this number, so the
                    // whole group is deleted, not just one call.
                    context.getContentResolver().delete(callsTable, "number=?", new String[]{phoneNumber});
                } catch (Exception e) {
                    System.out.print("Exception here ");
                }

                // Only the adapter's copy of the list shrinks. notifyDataSetChanged rebinds all
                // rows, so their captured positions are refreshed.
                callLogAdapter.items.remove(position);
                callLogAdapter.notifyDataSetChanged();
                break;
            }
            case 7: {
                VideoWallpaperFragment videoFragment =
                        (VideoWallpaperFragment) ((WallpaperAdapter) owner).items;
                ArrayList videoWallpapers = Constant.videoWallpapers;
                String url = ((WallpaperList) videoWallpapers.get(position)).wallpaperPath;
                // The last 11 characters of the URL name the local file, so a URL ending
                // "clip_01.mp4" is stored as video_wallpaper/clip_01.mp4.
                String fileName = url.substring(url.length() - 11);
                File file = new File(videoFragment.requireContext().getFilesDir(), "/video_wallpaper/" + fileName);
                if (!file.exists()) {
                    if (UtilsIos.isNetworkAvailable(videoFragment.requireContext())) {
                        new WallpaperDownloadTask(videoFragment, 0).execute(
                                new String[]{((WallpaperList) videoWallpapers.get(position)).wallpaperPath});
                    } else {
                        Toast.makeText(videoFragment.requireContext(), "Oops! No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(videoFragment.requireContext(), WallpaperPreviewActivity.class);
                    intent.putExtra("wallPath", file.getPath());
                    videoFragment.startActivity(intent);
                }
                videoFragment.videoAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                // Any unmatched type lands here. The owner must be a MultiTypeAdapter whose owner
                // is ViewSelectRingtoneActivity.
                ViewSelectRingtoneActivity activity =
                        (ViewSelectRingtoneActivity) ((MultiTypeAdapter) owner).owner;
                new SharedPref(activity);
                SharedPref.putBoolean("is_default_ring", true);
                new SharedPref(activity);
                // The chosen song's path comes from the activity's songs at the same position,
                // saved together with the is_default_ring flag.
                SharedPref.putString("is_choose_ring_path", ((SongList) activity.songs.get(position)).path);
                activity.finish();
                break;
            }
        }
    }
}
