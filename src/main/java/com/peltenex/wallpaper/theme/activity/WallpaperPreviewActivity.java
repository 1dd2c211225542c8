/*
 * Previews a wallpaper file whose path arrives as the "wallPath" intent extra, picking a view from
 * the last four characters of the path. An ".mp4" file plays in a looping ExoPlayer that is
 * created in onResume and released in onPause and onStop. Any other existing file shows the image
 * and blur views and posts a TaskRunnable to run 100 ms later. The Done, title and back controls
 * share WallpaperClickListener, the blur switch uses ActivityCheckedChangeListener, and the back
 * key goes through an interstitial ad.
 */
package com.peltenex.wallpaper.theme.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.icontact.icalldialerpad.phonecall.R;

import java.io.File;

import app.calls.BaseActivity;
import app.calls.WallpaperClickListener;
import app.tasks.ConsumeTouchListener;

import ads.AdManager2;

import callbacks.ActivityCallback;

import listeners.ActivityCheckedChangeListener;

import databinding.ActivityWallpaperPreviewBinding;

import media.ContextHelper;

import app.tasks.TaskRunnable;

public class WallpaperPreviewActivity extends BaseActivity {
    public String wallPath, fileExtension;
    public ActivityWallpaperPreviewBinding binding;
    public Bitmap previewBitmap;
    public File previewFile, wallpaperFile;
    public boolean isBlurred = false;

    /**
     * This field is static, so every instance of this screen shares one player, and each video
     * resume replaces it with a new one.
     */
    public static SimpleExoPlayer player;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypedValue typedValue2 = new TypedValue();
        getTheme().resolveAttribute(R.attr.bgColor, typedValue2, true);
        @ColorInt int color2 = getColor(typedValue2.resourceId);
        getWindow().setStatusBarColor(color2);
        binding = ActivityWallpaperPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        wallPath = getIntent().getStringExtra("wallPath");
        if (wallPath.length() != 0) {
            // This takes the last four characters whatever they are, so "/x/a.mp4" gives ".mp4"
            // while "/x/a.jpeg" gives "jpeg". An empty path leaves fileExtension null.
            fileExtension = wallPath.substring(wallPath.length() - 4);
        }
        wallpaperFile = new File(wallPath);
        if (wallpaperFile.exists()) {
            if (fileExtension.equals(".mp4")) {
                binding.playerView.setVisibility(View.VISIBLE);
                binding.rlBlur.setVisibility(View.GONE);
            } else {
                binding.playerView.setVisibility(View.GONE);
                binding.rlBlur.setVisibility(View.VISIBLE);

                binding.ivWallpaper.setVisibility(View.VISIBLE);

                // The Handler is created on the thread running onCreate, so the task runs on that
                // thread about 100 ms after layout starts.
                new Handler().postDelayed(new TaskRunnable(7, this), 100);
            }

        }

        binding.tvDone.setOnClickListener(new WallpaperClickListener(this, 0));
        binding.switchApplyBlur.setOnCheckedChangeListener(new ActivityCheckedChangeListener(this, 2));

        binding.tvTitle.setOnClickListener(new WallpaperClickListener(this, 1));

        binding.imageBack.setOnClickListener(new WallpaperClickListener(this, 2));
    }

    @Override
    public final void onBackPressed() {
        // The default back handling is not called here; control passes to the ad and to an
        // ActivityCallback built with index 3.
        AdManager2.showInterstitial(WallpaperPreviewActivity.this, new ActivityCallback(3, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Comparing the constant first keeps a null extension from throwing and simply skips the
        // release.
        if (".mp4".equals(fileExtension)) {
            if (player != null) {
                player.release();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (".mp4".equals(fileExtension)) {
            // A new player is built on every resume because onPause and onStop release the
            // previous one, and a released player cannot be prepared again.
            player = ExoPlayerFactory.newSimpleInstance(WallpaperPreviewActivity.this);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(WallpaperPreviewActivity.this, ContextHelper.getDataSourceFactory(WallpaperPreviewActivity.this));
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // The argument 2 sets the minimum number of retries for a failed load.
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(2);
            // The continue-loading interval is 1024 * 1024, which is 1,048,576 bytes.
            ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1024 * 1024)
                    .createMediaSource(Uri.parse(wallpaperFile.getPath()));
            // LoopingMediaSource repeats the clip indefinitely, so the preview never reaches an
            // ended state.
            LoopingMediaSource mediaSource = new LoopingMediaSource(progressiveMediaSource);
            player.prepare(mediaSource);
            player.play();
            player.setPlayWhenReady(true);

            // A transparent shutter lets whatever lies behind the player view show through until
            // the first frame is drawn.
            binding.playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            binding.playerView.setPlayer(player);
            binding.playerView.hideController();
            // With the controller turned off, the playback controls never appear, and touches on
            // the view go to ConsumeTouchListener.
            binding.playerView.setUseController(false);

            binding.playerView.setOnTouchListener(new ConsumeTouchListener());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (".mp4".equals(fileExtension)) {
            // Play-when-ready is cleared before the release so playback halts as the screen leaves
            // view.
            player.setPlayWhenReady(false);
            player.release();
        }
    }
}
