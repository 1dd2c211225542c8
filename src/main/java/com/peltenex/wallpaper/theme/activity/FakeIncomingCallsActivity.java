/*
 * Shows a full-screen fake incoming-call screen that can appear over the lock screen, with caller
 * details read from SharedPref, a button layout picked by the stored "call_btn_style", and a
 * looping alert sound. onCreate sets up the window, layout and listeners. It then starts the sound
 * either with a MediaPlayer on a stored file path or with the system default ringtone, which may
 * first need the write-settings permission that onActivityResult handles. onResume shows either a
 * video background through the player in the static exoPlayer field, when "wallpaper_url" ends in
 * ".mp4", or the still wallpaper view. onCallDismissed and onDestroy both go through
 * stopAlertSound, which re-reads "is_default_ring" to choose what to stop, so that flag must not
 * change while the screen is up.
 */
package com.peltenex.wallpaper.theme.activity;

import dialog.CallDialog;

import D2.Q0_2;
import D2.X_2;
import D2.w_2;

import screen.WindowHelper;

import android.content.Intent;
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

import com.peltenex.wallpaper.theme.utils.SharedPref;

import g3.I_2;

import h.m_2;

import slide.SlideListener;

import java.util.ArrayList;

import touch.BackTouchListener;

import n7.y_2;

import sound.RingtoneHelper;

import incoming.ClickListener;
import incoming.DelayedStyleRunnable;
import incoming.PlaybackCompletionListener;
import incoming.DelayedRunnable;
import incoming.ControllerVisibilityListener;
import incoming.StyleLoadTask;

import callback.CallActionCallback;

import u3.u_2;

import ads.AdHelper;

import adapter.CallItemAdapter;

import databinding.ActivityBinding;

/**
 * onCallDismissed calls dismiss on callDialog without a null check, so callDialog must be set
 * before that callback can arrive.
 */
public class FakeIncomingCallsActivity extends m_2 implements CallActionCallback {
    public MediaPlayer mediaPlayer;
    public CallDialog callDialog;
    /**
     * Static, so one player reference is shared by every instance of this activity; onPause nulls
     * it for all of them.
     */
    public static Q0_2 exoPlayer;
    public Ringtone ringtone;
    /**
     * Holds the last four characters of "wallpaper_url", for example "bg.mp4" gives ".mp4". It
     * stays empty when no URL is stored, and onResume then shows the still wallpaper.
     */
    public String wallpaperExtension = "";
    public int PlayCount = 0;
    public ArrayList callItems;
    public CallItemAdapter callAdapter;
    public ActivityBinding binding;
    public String callBtnStyle = "";

    @Override
    public final void onBackPressed() {
        // The super call sits inside the lambda, so the screen closes only when AdHelper runs the
        // callback.
        AdHelper.showAdAndRun(this, () -> {
            FakeIncomingCallsActivity.super.onBackPressed();
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the write-settings screen (request 101) with the permission granted
        // starts the ringtone. Any other result leaves the activity silent.
        if (requestCode != 101 || !Settings.System.canWrite(this)) {
            return;
        }
        Uri notification = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
        // Looping keeps the default ringtone sounding until stopAlertSound stops it.
        RingtoneHelper.setLooping(ringtone);
        ringtone.play();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBinding.inflate(getLayoutInflater());
        // Value 1 is the portrait screen orientation.
        setRequestedOrientation(1);
        // Adds to the existing flags so the layout extends behind the status bar and stays in
        // sticky immersive mode.
        getWindow().getDecorView().setSystemUiVisibility(
                getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        int currentapiVersion = Build.VERSION.SDK_INT;
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Any exception while setting lock-screen behaviour is printed and skipped, so
        // setContentView below still runs.
        try {
            if (currentapiVersion >= Build.VERSION_CODES.O_MR1) {
                WindowHelper.showWhenLocked(this);
                WindowHelper.turnScreenOn(this);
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

        if (new SharedPref(this).c("wallpaper_url").length() != 0) {
            String string = new SharedPref(this).c("wallpaper_url");
            String string2 = new SharedPref(this).c("wallpaper_url");
            // Takes the last four characters as the extension, so "clip.mp4" gives ".mp4" and
            // "pic.jpeg" gives "jpeg".
            wallpaperExtension = string.substring(string2.length() - 4);
        }
        //call btn
        callBtnStyle = new SharedPref(this).c("call_btn_style");
        // For style "style2" this gives the app files directory followed by
        // "/call_btn/unzip/style2".
        String stylePath = getFilesDir() + "/call_btn/unzip/" + callBtnStyle;

        // "style1" and "style6" show styleOneLayout and start StyleLoadTask with indexes 0 and 1.
        // "style2" through "style5" show styleTwoLayout and post DelayedStyleRunnable after 100 ms
        // with indexes 2, 3, 0 and 1. Any other value, including empty, shows the default layout.
        if (callBtnStyle.equals("style1")) {
            binding.styleOneLayout.setVisibility(View.VISIBLE);
            new StyleLoadTask(this, 0).execute();
            new StyleLoadTask(this, 1).execute();
        } else if (callBtnStyle.equals("style2")) {
            binding.styleTwoLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new DelayedStyleRunnable(this, stylePath, 2), 100);
        } else if (callBtnStyle.equals("style3")) {
            binding.styleTwoLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new DelayedStyleRunnable(this, stylePath, 3), 100);
        } else if (callBtnStyle.equals("style4")) {
            binding.styleTwoLayout.setVisibility(View.VISIBLE);
            binding.styleTwoLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new DelayedStyleRunnable(this, stylePath, 0), 100);
        } else if (callBtnStyle.equals("style5")) {
            binding.styleTwoLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new DelayedStyleRunnable(this, stylePath, 1), 100);
        } else if (callBtnStyle.equals("style6")) {
            binding.styleOneLayout.setVisibility(View.VISIBLE);
            new StyleLoadTask(this, 0).execute();
            new StyleLoadTask(this, 1).execute();
        } else {
            binding.defaultStyleLayout.setVisibility(View.VISIBLE);
        }

        // Each ClickListener receives the same activity and an index that tells it which view was
        // tapped.
        binding.answerLayout.setOnClickListener(new ClickListener(this, 0));
        binding.declineLayout.setOnClickListener(new ClickListener(this, 1));

        // The thumbnail is stored as Base64 image bytes. When it is empty, both avatar views keep
        // whatever the layout sets.
        if (!new SharedPref(this).c("fake_caller_thumb").equalsIgnoreCase("")) {
            byte[] decodedString = Base64.decode(new SharedPref(this).c("fake_caller_thumb"), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            binding.avatarLarge.setImageBitmap(decodedByte);
            binding.avatarSmall.setImageBitmap(decodedByte);
        }
        // When nothing is stored, "Boss" and "1111111" are used, and the same pair fills both the
        // text and the label views.
        binding.nameText.setText(new SharedPref(this).d("fake_caller_name", "Boss"));
        binding.numberText.setText(new SharedPref(this).d("fake_caller_number", "1111111"));
        binding.nameLabel.setText(new SharedPref(this).d("fake_caller_name", "Boss"));
        binding.numberLabel.setText(new SharedPref(this).d("fake_caller_number", "1111111"));
        binding.lottieInner.setOnClickListener(new ClickListener(this, 2));
        binding.dotsLayout.setOnClickListener(new ClickListener(this, 3));
        binding.pulseLayout.setOnClickListener(new ClickListener(this, 4));
        binding.answerIcon.setOnClickListener(new ClickListener(this, 5));
        binding.lottieOuter.setOnClickListener(new ClickListener(this, 6));
        binding.slideToAnswer.setOnSlideToActAnimationEventListener(new SlideListener(7, this));
        binding.rippleLayout.setOnClickListener(new ClickListener(this, 7));

        // When "is_default_ring" is true, the file at "is_choose_ring_path" is played with a
        // MediaPlayer. A failure in setDataSource, prepare or start is only printed, and the
        // completion listener is still attached.
        if (new SharedPref(this).a("is_default_ring")) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(new SharedPref(this).c("is_choose_ring_path"));
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        } else {
            // Without write-settings permission, the system settings screen opens for request 101
            // and onCreate ends here, so the ringtone starts later in onActivityResult.
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 101);
                return;
            }
            Uri notification = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
            ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
            // Looping is set only on API 28 and above; below that the ringtone plays once.
            if (Build.VERSION.SDK_INT >= 28) {
                RingtoneHelper.setLooping(ringtone);
            }
            ringtone.play();
        }
    }

    @Override
    public final void onCallDismissed(int position) {
        // Dismisses the dialog, silences the alert, then closes the activity.
        callDialog.dismiss();
        stopAlertSound();
        finish();
    }

    /**
     * Stops whichever sound onCreate chose. The ringtone is stopped but kept. A playing
     * MediaPlayer is stopped, released and nulled, so when onCallDismissed and then onDestroy both
     * call this, the second call does nothing.
     */
    public final void stopAlertSound() {
        if (!new SharedPref(this).a("is_default_ring")) {
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop();
            }
        } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The player is rebuilt on every resume and kept in a static field; onPause releases the
        // previous instance.
        if (wallpaperExtension.equals(".mp4")) {
            binding.wallpaperView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            w_2 playerBuilder = new w_2(this);
            y_2.d(!playerBuilder.s);
            playerBuilder.s = true;
            exoPlayer = new Q0_2(playerBuilder);
            I_2 mediaSourceFactory = new I_2(new u_2(this, v3.H_2.x(this)));
            Uri u = Uri.parse(new SharedPref(this).c("wallpaper_url"));
            X_2 mediaItemBuilder = new X_2();
            mediaItemBuilder.d = u;
            g3.J_2 mediaSource = mediaSourceFactory.a(mediaItemBuilder.a());
            g3.m_2 progressiveMediaSource = new g3.m_2(mediaSource);
            exoPlayer.Q(progressiveMediaSource);
            exoPlayer.R();
            // DelayedRunnable runs 100 ms later with index 1 for video; the still-image branch
            // posts index 0.
            new Handler().postDelayed(new DelayedRunnable(this, 1), 100);
            binding.videoView.setShutterBackgroundColor(Color.TRANSPARENT);
            binding.videoView.setPlayer(exoPlayer);
            binding.videoView.b();
            // With the controller off, touches on the video go to BackTouchListener.
            binding.videoView.setUseController(false);
            binding.videoView.setOnTouchListener(new BackTouchListener(4, this));
            binding.videoView.setControllerVisibilityListener(new ControllerVisibilityListener());
        } else {
            binding.videoView.setVisibility(View.GONE);
            binding.wallpaperView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new DelayedRunnable(this, 0), 100);
        }
    }

    @Override
    public final void onDestroy() {
        // The alert is silenced before the base class tears the activity down.
        stopAlertSound();
        super.onDestroy();
        PlayCount = 0;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // PlayCount is reset here and in onDestroy.
        PlayCount = 0;
        if (exoPlayer != null) {
            // The view is detached before the player is released, and the field is nulled so the
            // next onResume builds a fresh player and a second pause skips this block.
            binding.videoView.setPlayer(null);
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is only passed to the base class; this activity takes no action on it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
