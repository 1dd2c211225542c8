/*
 * Shows the device's music tracks in a list to pick from. onCreate inflates the layout and looks
 * up each required child view in a fixed order, then builds the binding. It shows or hides the
 * banner from a stored flag and colours the status bar from the theme. It then queries the
 * MediaStore audio table into the shared Constant.songs list and hands that list to a
 * SongListAdapter in a vertical RecyclerView. The on-screen back layout and the system back key
 * both go through onBackPressed, which hands the normal back handling to AdHelper.showInterstitial
 * as a callback.
 */
package com.peltenex.wallpaper.theme.activity;

import C.ColorResolver;

import N3.ToolbarBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.d_2;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.peltenex.wallpaper.theme.R;
import com.peltenex.wallpaper.theme.model.SongList;
import com.peltenex.wallpaper.theme.utils.Constant;

import java.util.ArrayList;

import n7.ViewFinder;

import s6.BaseActivity;

import t6.BackPressListener;

import t6.SongListAdapter;

import u6.AdHelper;

public class SelectRingtoneActivity extends BaseActivity implements BackPressListener {
    public static final int DEFAULT_INT_VALUE = 0;
    public d_2 binding;
    /**
     * Holds the same list object as Constant.songs after a successful query, or null when the
     * query threw a SecurityException; the adapter gets this value unchanged.
     */
    public ArrayList songs;


    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs only when AdHelper invokes the callback, so the activity stays
        // open until then.
        AdHelper.showInterstitial(SelectRingtoneActivity.this, () -> super.onBackPressed());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent, so the root view is attached only later, by setContentView.
        View view = layoutInflater.inflate(2131558448, null, false);
        // Bind the layout's views; the id of the first missing one is reported
        int missingId = 2131361912;
        RelativeLayout backLayout = (RelativeLayout) ViewFinder.findChildViewById(view, 2131361912);
        if (backLayout != null) {
            // Worked case: if the back layout is found but the banner include is not, control
            // falls out of every if with missingId still set to R.id.includeBanner, and the
            // exception at the end names that id.
            missingId = R.id.includeBanner;
            View bannerView = ViewFinder.findChildViewById(view, R.id.includeBanner);
            if (bannerView != null) {
                FrameLayout bannerLayout = (FrameLayout) bannerView;
                ToolbarBinding bannerBinding = new ToolbarBinding(bannerLayout, 26, bannerLayout);
                missingId = 2131362227;
                AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(view, 2131362227);
                if (imageView != null) {
                    missingId = 2131362574;
                    NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(view, 2131362574);
                    if (scrollView != null) {
                        missingId = 2131362654;
                        RelativeLayout toolbarLayout = (RelativeLayout) ViewFinder.findChildViewById(view, 2131362654);
                        if (toolbarLayout != null) {
                            missingId = 2131362707;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131362707);
                            if (recyclerView != null) {
                                missingId = 2131362865;
                                MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(view, 2131362865);
                                if (titleText != null) {
                                    binding = new d_2((RelativeLayout) view, backLayout, bannerBinding, imageView,
                                            scrollView, toolbarLayout, recyclerView, titleText, 8);
                                    setContentView(binding.a());
                                    SharedPreferences sharedPrefs = getSharedPreferences("com.icontact.icalldialerpad.phonecall", Context.MODE_PRIVATE);
                                    // A missing key counts as true, so the banner is hidden only
                                    // when the flag was explicitly stored as false.
                                    boolean isShow = sharedPrefs.getBoolean("key_select_ringtone", true);
                                    if (isShow) {
                                        AdHelper.showBanner(SelectRingtoneActivity.this);
                                    } else {
                                        findViewById(R.id.includeBanner).setVisibility(View.GONE);
                                    }
                                    TypedValue typedValue = new TypedValue();
                                    // With resolveRefs true the attribute gives a colour resource
                                    // id, not a raw colour; ColorResolver turns that id into the
                                    // colour used for the status bar.
                                    SelectRingtoneActivity.this.getTheme().resolveAttribute(R.attr.themeBackgroundColor, typedValue, true);
                                    int colorBackground = ColorResolver.getColor(SelectRingtoneActivity.this, typedValue.resourceId);
                                    getWindow().setStatusBarColor(colorBackground);

                                    // Cleared before the query so that creating the activity again
                                    // does not append a second copy of the same tracks to the
                                    // shared list.
                                    Constant.songs.clear();
                                    String[] projection = {
                                            MediaStore.Audio.Media._ID,
                                            MediaStore.Audio.Media.TITLE,
                                            MediaStore.Audio.Media.TRACK,
                                            MediaStore.Audio.Media.YEAR,
                                            MediaStore.Audio.Media.DURATION,
                                            MediaStore.Audio.Media.DATA,
                                            MediaStore.Audio.Media.DATE_MODIFIED,
                                            MediaStore.Audio.Media.ALBUM_ID,
                                            MediaStore.Audio.Media.ALBUM,
                                            MediaStore.Audio.Media.ARTIST_ID,
                                            MediaStore.Audio.Media.ARTIST
                                    };
                                    ArrayList list = null;
                                    Cursor fileCursor = null;
                                    try {
                                        // Keeps only rows flagged as music that have a non-empty
                                        // title, sorted by the title key; the query may return
                                        // null, which the next check handles.
                                        fileCursor = this.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.TITLE + " != ''", null, MediaStore.Audio.Media.TITLE_KEY);
                                        // moveToFirst returns false on an empty result, so no
                                        // SongList is added and the list ends up empty rather than
                                        // null.
                                        if (fileCursor != null && fileCursor.moveToFirst()) {
                                            do {
                                                // Each column index is looked up by name on every
                                                // row; of the projected columns, only title, data
                                                // path and album are copied into the SongList.
                                                @SuppressLint("Range") long songId = fileCursor.getLong(fileCursor.getColumnIndex(MediaStore.Audio.Media._ID));
                                                @SuppressLint("Range") String title = fileCursor.getString(fileCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                                                @SuppressLint("Range") String path = fileCursor.getString(fileCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                                                @SuppressLint("Range") String album = fileCursor.getString(fileCursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM));

                                                SongList song = new SongList();
                                                song.title = title;
                                                song.path = path;
                                                song.album = album;
                                                Constant.songs.add(song);
                                            } while (fileCursor.moveToNext());
                                        }
                                        if (fileCursor != null) {
                                            fileCursor.close();
                                        }
                                        // A SecurityException thrown by the query skips this line,
                                        // so list stays null and the adapter is given null.
                                        list = Constant.songs;
                                    } catch (SecurityException e) {
                                        // Without read permission the adapter gets no list
                                    }
                                    songs = list;
                                    ((RecyclerView) binding.h).setLayoutManager(new LinearLayoutManager(this));
                                    ((RecyclerView) binding.h).setAdapter(new SongListAdapter(SelectRingtoneActivity.this, songs, SelectRingtoneActivity.this, 5));
                                    ((RelativeLayout) binding.c).setOnClickListener(v -> onBackPressed());
                                    // Returning here skips the exception below, which is reached
                                    // only when some lookup returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
