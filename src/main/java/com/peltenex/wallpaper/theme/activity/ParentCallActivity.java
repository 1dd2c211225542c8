/*
 * Runs the in-call screen. onCreate lets the window show over the lock screen, reads the wallpaper
 * URL and button style from SharedPref, builds the incoming and outgoing controllers and registers
 * a screen and media-button receiver. Each onResume subscribes to LiveEventBus call events and
 * shows the wallpaper as a looping ExoPlayer video when the URL ends in .mp4, otherwise as a Glide
 * image. updateCallInfo and updateCallDisplay turn a telecom Call into timer text, name and hold
 * details. A wake lock is taken on demand and released on pause, stop and destroy; onDestroy also
 * undoes the receiver, observer and player.
 */
package com.peltenex.wallpaper.theme.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.tasks.ConsumeTouchListener;
import dispatch.ScreenReceiver;

import media.ContextHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.material.textview.MaterialTextView;
import com.icontact.icalldialerpad.phonecall.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.model.CallObject;
import com.peltenex.wallpaper.theme.model.NotificationModel;
import com.peltenex.wallpaper.theme.service.ServiceCall;
import com.peltenex.wallpaper.theme.utils.IncomingCallController;
import com.peltenex.wallpaper.theme.utils.OutgoingCallController;
import com.peltenex.wallpaper.theme.utils.PhoneBook;
import com.peltenex.wallpaper.theme.utils.Preference;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import de.hdodenhof.circleimageview.CircleImageView;

import app.calls.BaseActivity;
import app.calls.CallNotificationRunnable;
import app.calls.CallStateObserver;
import app.calls.ParentCallRunnable;

import callbacks.ScreenEventHandler;

import tasks.CallInfoTask;

public class ParentCallActivity extends BaseActivity {

    /**
     * Static so the player outlives one instance. onDestroy releases it, which affects
     * any other instance still using it.
     */
    public static SimpleExoPlayer sharedVideoPlayer;
    public Drawable defaultBackground = null;
    /**
     * Last four characters of the saved wallpaper_url, for example ".mp4" for a URL ending in
     * theme.mp4. It stays empty when no URL is saved, which sends onResume to the image branch.
     */
    public String wallpaperExtension = "";
    public String callButtonStyle = "";
    /**
     * Created lazily by acquireWakeLock and set back to null by releaseWakeLock, so each acquire
     * after a release builds a new lock.
     */
    public PowerManager.WakeLock wakeLock;
    public String unusedText = "";
    public String lastStatusText = "";
    public String pendingNumber;
    /**
     * When true, updateCallInfo refreshes the view instead of starting a CallInfoTask lookup for
     * the number.
     */
    public boolean callHandled = false;
    public ScreenReceiver screenReceiver;
    private CallStateObserver callListObserver;

    public TextView contactNameText;
    public TextView contactNumberText;
    public Chronometer callTimer;

    public IncomingCallController incomingCallController;
    public OutgoingCallController outgoingCallController;

    public ImageView themeBackground;
    public PlayerView playerView;
    public CircleImageView userAvatar;

    public MaterialTextView contactNameView;

    public Group holdDetailsGroup;
    public ImageView accountImage;
    public ImageView conferenceInfoButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_parent_call);

        // Portrait is requested on every API level except exactly 26 (Android O), where the
        // orientation is left unset.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().getDecorView().setSystemUiVisibility(
                getWindow().getDecorView().getSystemUiVisibility() ^ 256);
        getWindow().addFlags(Integer.MIN_VALUE);
        // On API 27 and above the activity methods are used as well; the window flags below are
        // still added on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                setShowWhenLocked(true);
                setTurnScreenOn(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        new SharedPref(ParentCallActivity.this);
        // SharedPref.getString is static; a SharedPref is constructed with this activity before
        // each read, here and in onResume.
        if (!SharedPref.getString("wallpaper_url").isEmpty()) {
            new SharedPref(ParentCallActivity.this);
            String str2 = SharedPref.getString("wallpaper_url");
            new SharedPref(ParentCallActivity.this);
            // substring(length - 4) keeps the final four characters: for theme.mp4 the length is
            // 9, so it starts at index 5 and yields ".mp4".
            wallpaperExtension = str2.substring(SharedPref.getString("wallpaper_url").length() - 4);
        }
        new SharedPref(ParentCallActivity.this);
        callButtonStyle = SharedPref.getString("call_btn_style");

        playerView = findViewById(R.id.playerView);
        themeBackground = findViewById(R.id.themeBG);

        userAvatar = findViewById(R.id.user_img);
        accountImage = findViewById(R.id.image_phone_account);
        conferenceInfoButton = findViewById(R.id.btnConferenceInfo);

        contactNameView = findViewById(R.id.swapContactName);
        holdDetailsGroup = findViewById(R.id.groupHoldDetails);

        contactNameText = findViewById(R.id.tv_contactName);
        contactNumberText = findViewById(R.id.tv_contactNumber);
        callTimer = findViewById(R.id.chronometer);

        // The incoming controller gets the Preference and button style, and the outgoing one gets
        // the name view and conference button, so both views must be found before this point.
        Preference pref = new Preference(ParentCallActivity.this);
        incomingCallController = new IncomingCallController(ParentCallActivity.this, pref, callButtonStyle);
        outgoingCallController = new OutgoingCallController(ParentCallActivity.this, contactNameView, conferenceInfoButton);

        // The background ParentCallRunnable starts only when the intent marks the launch as from a
        // notification or as new; otherwise nothing is started here.
        if (getIntent().getBooleanExtra("fromNotification", false) || getIntent().getBooleanExtra("isNew", false)) {
            new Thread(new ParentCallRunnable(this, 0)).start();
        }

        IntentFilter screenIntentFilter = new IntentFilter();
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenIntentFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        // Screen on, screen off and media button broadcasts all go to a ScreenEventHandler for
        // this activity; the receiver stays registered until onDestroy unregisters it.
        screenReceiver = new ScreenReceiver(new ScreenEventHandler(this), 14, 0);
        registerReceiver(screenReceiver, screenIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
        if (this.screenReceiver != null) {
            unregisterReceiver(this.screenReceiver);
        }
        if (callListObserver != null) {
            LiveEventBus.get("update_call_list", Call.class).removeObserver(callListObserver);
            callListObserver = null;
        }

        if (sharedVideoPlayer != null) {
            sharedVideoPlayer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // observeForever is not tied to this lifecycle, and onResume runs repeatedly, so the
        // previous observer is removed before a new one is added, and onDestroy removes the last
        // one. The other three observers are bound to this lifecycle.
        if (callListObserver != null) {
            LiveEventBus.get("update_call_list", Call.class).removeObserver(callListObserver);
        }
        callListObserver = new CallStateObserver(this, 0);
        LiveEventBus.get("update_call_list", Call.class).observeForever(callListObserver);
        LiveEventBus.get("update_call_state", CallObject.class).observe(this, new CallStateObserver(this, 1));
        LiveEventBus.get("update_call_to_conference", Call.class).observe(this, new CallStateObserver(this, 2));
        LiveEventBus.get("CallAudioState", CallAudioState.class).observe(this, new CallStateObserver(this, 3));

        // Only an exact ".mp4" ending selects the video path; any other extension, or none, shows
        // the image view.
        if (wallpaperExtension.equals(".mp4")) {
            themeBackground.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);

            // onResume runs on every return to the screen, so the player from the previous pass is
            // released before a new one replaces it in the static field.
            if (sharedVideoPlayer != null) {
                sharedVideoPlayer.release();
            }
            sharedVideoPlayer = ExoPlayerFactory.newSimpleInstance(ParentCallActivity.this);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, ContextHelper.getDataSourceFactory(this));
            DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
            DefaultLoadErrorHandlingPolicy sourcePolicy = new DefaultLoadErrorHandlingPolicy(2);
            new SharedPref(ParentCallActivity.this);
            Uri uri = Uri.parse(SharedPref.getString("wallpaper_url"));
            // The progressive source reads the wallpaper URI through a data source built from
            // ContextHelper's factory, and checks whether to keep loading every 1048576 bytes (1
            // MiB).
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractors)
                    .setLoadErrorHandlingPolicy(sourcePolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(uri);
            // Wrapping the source in LoopingMediaSource restarts the clip each time it ends.
            LoopingMediaSource wrappedSource = new LoopingMediaSource(mediaSource);

            sharedVideoPlayer.prepare(wrappedSource);
            sharedVideoPlayer.play();
            sharedVideoPlayer.addListener(new Player.EventListener() { });

            final Handler handler = new Handler();
            // ParentCallRunnable is posted to run 100 ms later on the thread that created this
            // Handler, after prepare and play have been called.
            handler.postDelayed(new ParentCallRunnable(this, 2), 100);

            playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            playerView.setPlayer(sharedVideoPlayer);
            playerView.hideController();
            playerView.setUseController(false);
            playerView.setOnTouchListener(new ConsumeTouchListener());
            playerView.setControllerVisibilityListener(visibility -> { });

        } else {
            playerView.setVisibility(View.GONE);
            themeBackground.setVisibility(View.VISIBLE);

            RequestManager requestManager = Glide.with(this);
            new SharedPref(ParentCallActivity.this);
            ((RequestBuilder) requestManager.load(SharedPref.getString("wallpaper_url")).placeholder(R.drawable.ic_call_bg))
                    .into(themeBackground);
        }
    }

    /**
     * Updates the timer for the call's state. It then either refreshes the whole view (z true) or
     * hides the conference button and resolves the caller's number.
     */
    public void updateCallInfo(Call call, boolean z) {
        long currentTimeMillis;
        if (call != null) {
            if (callTimer != null) {
                // The timer is stopped first so a running count cannot overwrite the status text
                // set below; only the active state restarts it.
                callTimer.stop();
                int state = call.getState();
                if (state == Call.STATE_ACTIVE) {
                    if (call.getDetails() == null) {
                        currentTimeMillis = 0L;
                    } else {
                        // The base is placed as far back on the elapsedRealtime clock as the call
                        // has been connected: if the call connected 30000 ms ago by wall clock,
                        // base = now - 30000 and the timer starts at 00:30. Without details the
                        // base is 0.
                        currentTimeMillis = SystemClock.elapsedRealtime() -
                                (System.currentTimeMillis() - call.getDetails().getConnectTimeMillis());
                    }
                    callTimer.setBase(currentTimeMillis);
                    callTimer.start();
                } else if (state == Call.STATE_CONNECTING) {
                    callTimer.setText(getResources().getString(R.string.connecting));
                } else if (state == Call.STATE_DISCONNECTING) {
                    callTimer.setText(getResources().getString(R.string.disconnecting));
                } else if (state == Call.STATE_DIALING) {
                    callTimer.setText(getResources().getString(R.string.dialing));
                } else if (state == Call.STATE_HOLDING) {
                    callTimer.setText(getResources().getString(R.string.hold));
                } else if (state == Call.STATE_RINGING) {
                    // Any other state, such as disconnected, leaves the timer stopped with the
                    // text it already had.
                    callTimer.setText(getResources().getString(R.string.ringing));
                }
            }
        }

        try {
            if (z) {
                refreshCallView();
            } else {
                conferenceInfoButton.setVisibility(View.GONE);
                // The number is the scheme-specific part of the call handle, for example 12345
                // from tel:12345; a null part ends the method without a lookup or refresh.
                String number = call.getDetails().getHandle().getSchemeSpecificPart();
                if (number == null) {
                    return;
                }
                if (callHandled) {
                    refreshCallView();
                } else {
                    new Thread(new CallInfoTask(this, number, call, 26)).start();
                }
            }
        } catch (Exception e) {
            // Exceptions from either branch, such as a call with no details or handle, are printed
            // and the method returns normally.
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Volume keys shut down text-to-speech through ContactsApplication on both press and
        // release, then the key goes on to default handling.
        if (i == KeyEvent.KEYCODE_VOLUME_UP || i == KeyEvent.KEYCODE_VOLUME_DOWN)
            ContactsApplication.shutdownTts(getApplicationContext());
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_VOLUME_UP || i == KeyEvent.KEYCODE_VOLUME_DOWN)
            ContactsApplication.shutdownTts(getApplicationContext());
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseWakeLock();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        releaseWakeLock();
    }

    /**
     * Called from onPause, onStop and onDestroy. A null field returns at once, a held lock is
     * released, and the field is cleared either way, so repeat calls do nothing.
     */
    public void releaseWakeLock() {
        try {
            if (wakeLock == null) {
                return;
            }
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshCallView() {
        // runOnUiThread runs ParentCallRunnable at once when already on the UI thread and posts it
        // otherwise, so this method may be called from worker threads.
        runOnUiThread(new ParentCallRunnable(this, 1));
    }

    /**
     * show true makes the hold details visible and fills the name; show false hides them, clears
     * the name and hands the call to updateCallInfo with isConference as its z.
     */
    public void updateCallDisplay(boolean show, Call call, boolean isConference) {
        String number;
        String contactName;
        Group groupHoldDetails = holdDetailsGroup;
        if (show) {
            groupHoldDetails.setVisibility(View.VISIBLE);
        } else {
            groupHoldDetails.setVisibility(View.GONE);
            contactNameView.setText("");
            updateCallInfo(call, isConference);
        }

        // A hidden group or a null call ends here, after the visibility change above.
        if (!show || call == null) {
            return;
        }

        // The "Conference Call" label needs both the call's conference property and isConference;
        // otherwise the name comes from the number.
        if (call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE) && isConference) {
            contactNameView.setText("Conference Call");
        } else {
            number = call.getDetails().getHandle().getSchemeSpecificPart();
            if (number == null) {
                return;
            }
            // PhoneBook gives the contact's display name when one is found; a null result shows
            // the raw number instead.
            contactName = PhoneBook.lookupContactDisplayName(this, number);
            if (contactName != null) {
                contactNameView.setText(contactName);
            } else {
                contactNameView.setText(number);
            }
        }
    }

    /**
     * Builds the lock once and reuses it until releaseWakeLock clears the field. A lock already
     * held is not acquired again, and any exception is printed and ignored.
     */
    public void acquireWakeLock() {
        try {
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (wakeLock == null && powerManager != null) {
                wakeLock = powerManager.newWakeLock(32, "color:Salut_ddd");
            }
            if (wakeLock == null || wakeLock.isHeld()) {
                return;
            }
            wakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleServiceCall(ServiceCall serviceCall, Call call, boolean flag) {
        // Each call builds a fresh NotificationModel and hands it, with the service, call and
        // flag, to a CallNotificationRunnable on a new thread; this method returns without
        // waiting.
        NotificationModel notificationModel = new NotificationModel();
        Thread thread = new Thread(new CallNotificationRunnable(this, call, flag, notificationModel, serviceCall));
        thread.start();
    }
}
