/*
 * Lists the device's music tracks for the user to pick one, with a banner ad and an ad shown on
 * back. onCreate binds the layout views and loads the banner. It then queries the media store for
 * rows marked as music with a non-empty title, ordered by title_key, and fills the shared
 * Constant.songs with each row's title, file path and album. The list goes to a MultiTypeAdapter
 * that gets this activity as its SongSelectListener. Back presses are passed to
 * AdManager2.showBackAd together with a DeferredAction.
 */
package com.peltenex.wallpaper.theme.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.SongList;
import com.peltenex.wallpaper.theme.utils.Constant;

import java.util.ArrayList;

import adapter.MultiTypeAdapter;
import adapter.SongSelectListener;
import app.calls.BaseActivity;
import app.core.ActivityTask;

import ads.AdManager2;

import binding.MergedScreenBinding;

import callbacks.DeferredAction;

import listeners.ScreenClickListener;

public class ViewSelectRingtoneActivity extends BaseActivity implements SongSelectListener {

    public static final int DEFAULT_INDEX = 0;
    public MergedScreenBinding binding;
    /**
     * Raw ArrayList. After the query it is the same object as Constant.songs, not a copy. If the
     * query throws SecurityException it stays null.
     */
    public ArrayList songs;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_view_select_ringtone, null, false);
        int missingId;
        // Binds every view of the layout; a missing one ends in the exception below.
        bind:
        {
            missingId = R.id.back_layout;
            RelativeLayout backLayout = view.findViewById(R.id.back_layout);
            if (backLayout == null) break bind;
            missingId = R.id.container_banner;
            View bannerView = view.findViewById(R.id.container_banner);
            if (bannerView == null) break bind;
            FrameLayout bannerContainer = (FrameLayout) bannerView;
            // The banner FrameLayout is passed as both view arguments, along with the value 12.
            ActivityTask bannerBinding = new ActivityTask(bannerContainer, bannerContainer, 12);
            missingId = R.id.image_back;
            AppCompatImageView imageBack = view.findViewById(R.id.image_back);
            if (imageBack == null) break bind;
            missingId = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
            if (nestedScrollView == null) break bind;
            missingId = R.id.rl_ads_lay;
            RelativeLayout rlAdsLay = view.findViewById(R.id.rl_ads_lay);
            if (rlAdsLay == null) break bind;
            missingId = R.id.rv_music_list;
            RecyclerView rvMusicList = view.findViewById(R.id.rv_music_list);
            if (rvMusicList == null) break bind;
            missingId = R.id.toolbarTitle;
            MaterialTextView toolbarTitle = view.findViewById(R.id.toolbarTitle);
            if (toolbarTitle == null) break bind;

            // Assumes the layout's root is a RelativeLayout.
            binding = new MergedScreenBinding((RelativeLayout) view, backLayout, bannerBinding, imageBack, nestedScrollView,
                    rlAdsLay, rvMusicList, toolbarTitle, 12);
            setContentView(binding.getRoot());
            // Called after setContentView, so the banner loads into a layout that is already
            // attached.
            AdManager2.loadBanner(this);

            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.bgColor, typedValue, true);
            int resourceId = typedValue.resourceId;
            getWindow().setStatusBarColor(ContextCompat.getColor(this, resourceId));

            // Clearing the shared list first stops songs from piling up when the screen opens
            // again. It also empties the list for any other code holding Constant.songs.
            Constant.songs.clear();
            this.songs = null;

            try {
                // Eleven columns are requested, but the loop reads only _id, title, _data and
                // album.
                Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "title", "track", "year", "duration", "_data", "date_modified", "album_id", "album", "artist_id", "artist"}, "is_music=1 AND title != ''", null, "title_key");
                // On an empty result moveToFirst returns false, so nothing is added.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        cursor.getLong(cursor.getColumnIndex("_id"));
                        String title = cursor.getString(cursor.getColumnIndex("title"));
                        String data = cursor.getString(cursor.getColumnIndex("_data"));
                        String album = cursor.getString(cursor.getColumnIndex("album"));
                        Constant.songs.add(new SongList(title, data, album));
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Also reached when the cursor is null or empty, so in those cases songs is an
                // empty list, not null.
                this.songs = Constant.songs;
            } catch (SecurityException e) {
                // Without access to the media store the list stays null.
            }
            ((RecyclerView) this.binding.h).setLayoutManager(new LinearLayoutManager(this));
            ((RecyclerView) this.binding.h).setAdapter(new MultiTypeAdapter(this, this.songs, this, 4));
            ((RelativeLayout) this.binding.c).setOnClickListener(new ScreenClickListener(5, this));
            return;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Lets the back-press callback run the default back handling.
    public static void callSuperBackPressed(ViewSelectRingtoneActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // The default back handling is handed to the ad call as a deferred action instead of
        // running here.
        AdManager2.showBackAd(this, new DeferredAction(2, this));
    }

    /**
     * Private and called only by the static helper, so Activity.onBackPressed runs without
     * re-entering the ad-showing override.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
