/*
 * Shows a full-screen fake incoming-call screen that can appear over the lock screen, filled from
 * SharedPref values: caller name, number, Base64 photo, call-button style, wallpaper URL and ring
 * choice. onCreate sets up the window, picks one of three button layouts by style string, binds
 * click and slide handlers, and starts either the system default ringtone or a MediaPlayer on a
 * stored file. onResume plays an .mp4 wallpaper through a looping ExoPlayer held in a static
 * field, or shows the image view instead, and onPause releases that player. The ringtone and
 * mediaPlayer fields are shared with stopPlayback, which onItemClick and onDestroy call to end the
 * sound.
 */
package com.peltenex.wallpaper.theme.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;

import android.app.Dialog;

import media.ContextHelper;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import app.calls.BaseActivity;
import app.calls.ClickListener;
import app.contacts.DialogHolder;
import app.tasks.ConsumeTouchListener;

import java.util.ArrayList;

import app.calls.StyleRunnable;
import app.calls.PlaybackCompletionListener;
import app.calls.DelayedRunnable;
import app.calls.UnzipTask;

import adapter.OnCallActionListener;

import ads.AdManager2;

import callbacks.DeferredAction;

import databinding.ActivityBinding;

import slide.SlideListener;

public class ViewFakeIncomingCallsActivity extends BaseActivity implements OnCallActionListener {
    public ArrayList contactList;
    /**
     * Static, so it is shared by every instance of this screen. It is non-null only between
     * onResume (for an .mp4 wallpaper) and the next onPause, which releases it and sets it back to
     * null.
     */
    public static SimpleExoPlayer exoPlayer;
    /**
     * Holds the last four characters of the stored wallpaper URL, such as ".mp4" for a URL ending
     * in "clip.mp4". It stays "" when no URL is stored, so onResume then takes the image branch.
     */
    public String wallpaperExtension = "";
    public ActivityBinding binding = null;
    /**
     * Used only when "is_default_ring" is true, and is nulled by stopPlayback after release.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Used only when "is_default_ring" is false, and stays null until write access to system
     * settings is granted.
     */
    public Ringtone ringtone;
    public String callBtnStyle = "";
    public Dialog loadingDialog;
    /**
     * Reset to 0 in both onPause and onDestroy.
     */
    public int playbackState = 0;
    public DialogHolder dialogHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBinding.inflate(getLayoutInflater());


        // Locks the call screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View decorView = getWindow().getDecorView();
        // Keeps the existing flags and adds a fullscreen layout with sticky immersive mode, so the
        // system bars stay hidden and the content is drawn under them.
        decorView.setSystemUiVisibility(
                decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        int sdk = Build.VERSION.SDK_INT;
        getWindow().setStatusBarColor(0);
        try {
            // setShowWhenLocked and setTurnScreenOn exist only from API 27. The window flags below
            // are added on every version either way.
            if (sdk >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true);
                setTurnScreenOn(true);
            }

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(binding.getRoot());

        SharedPref sharedPref = new SharedPref(this);

        // The extension is read only when a URL is stored. substring(length - 4) keeps its last
        // four characters.
        if (SharedPref.getString("wallpaper_url").length() != 0) {
            String strUrl = SharedPref.getString("wallpaper_url");
            wallpaperExtension = strUrl.substring(SharedPref.getString("wallpaper_url").length() - 4);

        }


        sharedPref = new SharedPref(this);
        callBtnStyle = SharedPref.getString("call_btn_style");

        // Only the StyleRunnable branches use this path, which is the unzip folder named after the
        // style, under the app's files directory.
        String filePath = this.getFilesDir() + "/call_btn/unzip/" + callBtnStyle;
        // style1 and style6 show the animation layout and start two UnzipTask runs with indexes 0
        // and 1. style2 to style5 show the button layout and post a StyleRunnable after 100 ms
        // with indexes 3, 0, 1 and 2 in that order. Any other value, including "", shows the main
        // button layout.
        if (callBtnStyle.equals("style1")) {
            binding.llCallAnimationTheme.setVisibility(View.VISIBLE);

            new UnzipTask(this, callBtnStyle, binding, 0).execute();
            new UnzipTask(this, callBtnStyle, binding, 1).execute();

        }else if (callBtnStyle.equals("style2")) {
            binding.llCallBtnTheme.setVisibility(View.VISIBLE);
            // new Handler() binds to the main looper, so the runnable runs on the UI thread about
            // 100 ms after onCreate.
            Handler handler = new Handler();
            handler.postDelayed(new StyleRunnable(this, binding, filePath, 3), 100);
        }
        else if (callBtnStyle.equals("style3")) {
            binding.llCallBtnTheme.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new StyleRunnable(this, binding, filePath, 0), 100);
        }
        else if (callBtnStyle.equals("style4")) {
            binding.llCallBtnTheme.setVisibility(View.VISIBLE);
            binding.llCallBtnTheme.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new StyleRunnable(this, binding, filePath, 1), 100);

        }
        else if (callBtnStyle.equals("style5")) {
            binding.llCallBtnTheme.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new StyleRunnable(this, binding, filePath, 2), 100);
        }
        else if (callBtnStyle.equals("style6")) {
            binding.llCallAnimationTheme.setVisibility(View.VISIBLE);

            new UnzipTask(this, callBtnStyle, binding, 0).execute();
            new UnzipTask(this, callBtnStyle, binding, 1).execute();

        }
        else {
            binding.llMainCallBtnTheme.setVisibility(View.VISIBLE);
        }

        // Message opens the quick responses, remind me the reminder choices (ClickListener 0, 1).
        binding.rlMessage.setOnClickListener(new ClickListener(this, 0));
        binding.rlRemindMe.setOnClickListener(new ClickListener(this, 1));

        sharedPref = new SharedPref(this);

        // The photo is stored as a Base64 string and decoded with flag 0 (DEFAULT). The same
        // bitmap goes into both profile image views. If the bytes are not a valid image,
        // decodeByteArray returns null and the views are left empty.
        if (!SharedPref.getString("fake_caller_thumb").equalsIgnoreCase("")) {
            byte[] imageBytes1 = Base64.decode(SharedPref.getString("fake_caller_thumb"), 0);
            Bitmap decodedByte1 = BitmapFactory.decodeByteArray(imageBytes1, 0, imageBytes1.length);
            binding.imageViewProfile1.setImageBitmap(decodedByte1);
            binding.imageViewProfile.setImageBitmap(decodedByte1);
        }


        // Name and number are each set on two views, with "Boss" and "1111111" used when nothing
        // is stored.
        binding.textViewCallerName1.setText(SharedPref.getStringWithDefault("fake_caller_name", "Boss"));
        binding.textViewNumber1.setText(SharedPref.getStringWithDefault("fake_caller_number", "1111111"));
        binding.textViewCallerName.setText(SharedPref.getStringWithDefault("fake_caller_name", "Boss"));
        binding.tvText.setText(SharedPref.getStringWithDefault("fake_caller_number", "1111111"));


        // The three decline buttons stop the sound before finish() so playback does not outlive
        // the screen (ClickListener 2 to 4); hang-up on the answered call only finishes (5); the
        // answer buttons and the slider swap in the ongoing call (6, 7).
        binding.animIvDecline.setOnClickListener(new ClickListener(this, 2));
        binding.layHangUp1.setOnClickListener(new ClickListener(this, 3));
        binding.layDecline1.setOnClickListener(new ClickListener(this, 4));
        binding.imgHangup.setOnClickListener(new ClickListener(this, 5));
        binding.animIvAccept.setOnClickListener(new ClickListener(this, 6));
        binding.slider.setOnSlideToActAnimationEventListener(new SlideListener(this));
        binding.layAns1.setOnClickListener(new ClickListener(this, 7));

        sharedPref = new SharedPref(this);

        // When "is_default_ring" is false, the device's default ringtone plays. When it is true,
        // the file at "is_choose_ring_path" plays through MediaPlayer.
        if (!SharedPref.getBoolean("is_default_ring")) {

            // Check if app has permission to modify system settings
            if (!Settings.System.canWrite(this)) {
                // Ask user for permission
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // Request code 101 is matched in onActivityResult, which starts the ringtone if
                // access was granted.
                startActivityForResult(intent, 101);
            } else {
                // Get default ringtone URI
                Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE);

                // Get ringtone object
                ringtone = RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);

                // With no default ringtone there is nothing to play.
                if (ringtone == null) {
                    return;
                }
                // Play ringtone, looping where the platform can (API 28)
                if (sdk >= Build.VERSION_CODES.P) {
                    ringtone.setLooping(true);
                }
                ringtone.play();
            }
        } else {

            // A new player is created even if the path is empty. It is prepared synchronously, on
            // the UI thread.
            mediaPlayer = new MediaPlayer();

            // A bad or missing path makes setDataSource or prepare throw. The error is printed and
            // the player stays unstarted, but the completion listener below is still attached.
            try {
                mediaPlayer.setDataSource(SharedPref.getString("is_choose_ring_path"));// Assign the sound file to this MediaPlayer
                mediaPlayer.prepare(); // Prepare the MediaPlayer
                mediaPlayer.start(); // Start playing
            } catch (Exception e) {
                e.printStackTrace();
            }
            // PlaybackCompletionListener gets this activity, so it can act on the screen when the
            // chosen sound ends.
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        }



    }

    @Override
    protected void onResume() {
        super.onResume();





        // Runs on every resume, so a new player is built and assigned to the static exoPlayer
        // field each time the screen comes back; onPause releases it and clears the field.
        if (wallpaperExtension.equals(".mp4")) {
            binding.ivBgImg.setVisibility(View.GONE);
            binding.playerView.setVisibility(View.VISIBLE);

            // A new player is built even when the previous one was already released in onPause.
            exoPlayer = ExoPlayerFactory.newSimpleInstance(this);
            DefaultDataSourceFactory dataSourceHolder = new DefaultDataSourceFactory(this, ContextHelper.getDataSourceFactory(this));
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // Lets a failed load be retried at least twice before the error is reported.
            DefaultLoadErrorHandlingPolicy defaultLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(2);
            SharedPref sharedPref = new SharedPref(this);

            Uri uri = Uri.parse(SharedPref.getString("wallpaper_url"));

            // The loader checks whether to keep loading after each 1048576 bytes (1 MiB) read.
            ProgressiveMediaSource extractorMediaSource = new ProgressiveMediaSource.Factory(dataSourceHolder, extractorsFactory)
                    .setLoadErrorHandlingPolicy(defaultLoadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(uri);
            // With no loop count, the wallpaper video repeats without end.
            LoopingMediaSource progressiveMediaSource = new LoopingMediaSource(extractorMediaSource);

            exoPlayer.prepare(progressiveMediaSource);
            exoPlayer.play();
            exoPlayer.addListener(new Player.EventListener() { });
            Handler handler = new Handler();
            // Index 1 is posted for the video case. The image branch below posts index 0, after
            // the same 100 ms delay.
            handler.postDelayed(new DelayedRunnable(this,1), 100);

            // With a transparent shutter, whatever is behind the player view shows until the first
            // frame is drawn.
            binding.playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            binding.playerView.setPlayer(exoPlayer);
            // The controller is hidden and then disabled, and all touches on the view are
            // consumed, so the video cannot be paused or sought.
            binding.playerView.hideController();
            binding.playerView.setUseController(false);

            binding.playerView.setOnTouchListener(new ConsumeTouchListener());

            binding.playerView.setControllerVisibilityListener(visibility -> { });
        } else {
            binding.playerView.setVisibility(View.GONE);
            binding.ivBgImg.setVisibility(View.VISIBLE);

            Handler handler = new Handler();
            handler.postDelayed(new DelayedRunnable(this,0), 100);
        }


    }

    // Lets the back-press callback run the default back handling of this screen.
    public static void callSuperBackPressed(ViewFakeIncomingCallsActivity activity) {
        // Static, so code holding the activity can reach the private super call without going
        // through the overridden onBackPressed again.
        activity.superOnBackPressed();
    }

    /**
     * Back does not close the screen directly. It goes through AdManager2 with a DeferredAction.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so the screen stays open unless
        // callSuperBackPressed is invoked later.
        AdManager2.showBackAd(this, new DeferredAction(0, this));
    }




    @Override
    protected void onDestroy() {
        // Sound is stopped before the superclass tears the activity down.
        stopPlayback();
        super.onDestroy();
        this.playbackState = 0;
    }

    @Override
    protected void onPause() {
        // The ringtone and MediaPlayer keep playing while paused. Only the wallpaper player is
        // released.
        super.onPause();
        this.playbackState = 0;
        if (exoPlayer != null) {
            // The view is detached from the player first, so it never holds a released player.
            binding.playerView.setPlayer(null);
            exoPlayer.release();
            exoPlayer = null;
        }
    }


    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void onItemClick(int type) {
        // The type argument is ignored. Every item dismisses the loading dialog, stops the sound
        // and closes the screen.
        loadingDialog.dismiss();
        stopPlayback();
        finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The ringtone starts only once write access has been granted. Otherwise the screen stays silent.
        if (requestCode == 101) {
            // canWrite is checked again because resultCode from the settings screen is not used.
            // Any other request code is ignored.
            if (Settings.System.canWrite(this)) {
                // User granted permission to modify system settings

                // Get default ringtone URI
                Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE);

                // Get ringtone object
                ringtone = RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);

                // With no default ringtone there is nothing to play.
                if (ringtone == null) {
                    return;
                }
                // Play ringtone, looping where the platform can (API 28)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ringtone.setLooping(true);
                }
                ringtone.play();



            }
        }
    }

    public void stopPlayback() {
        SharedPref sharedPref = new SharedPref(this);

        // Reads the preference again to pick the same player that onCreate started.
        if (!SharedPref.getBoolean("is_default_ring")) {
            // ringtone is null when write access was never granted or when there is no default
            // ringtone.
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop(); // Stop playing
            }
        } else {
            // A player that is not playing, such as one whose prepare failed or whose sound has
            // ended, is neither stopped nor released here.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop(); // Stop playback
                mediaPlayer.release(); // Release resources
                // Setting the field to null makes a second call skip this block, for example
                // onItemClick followed by onDestroy.
                mediaPlayer = null; // Set MediaPlayer to null
            }
        }

    }

    /**
     * A static method cannot call super, so this instance method exposes super.onBackPressed to
     * callSuperBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }


}
