/*
 * Sets up process-wide state when the app starts and offers a static helper that stops speech
 * output. onCreate publishes the application as a static instance and passes it to PreferenceUtils
 * and SessionManager. It then reads the saved "systemTheme" value and applies it as AppCompat's
 * default night mode. shutdownTts reaches the application's SpeechAnnouncer from any context that
 * is this application and halts its text-to-speech engine.
 */
package com.peltenex.wallpaper.theme;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.peltenex.wallpaper.theme.service.ServiceCall;
import com.peltenex.wallpaper.theme.utils.Preference;
import com.peltenex.wallpaper.theme.utils.PreferenceUtils;
import com.peltenex.wallpaper.theme.utils.SecureSharedPreferences;
import com.peltenex.wallpaper.theme.utils.SessionManager;

import speech.SpeechAnnouncer;

public class ContactsApplication extends Application {

    public static ContactsApplication instance;

    /**
     * The context must be this Application itself, or the cast throws ClassCastException. If no
     * announcer exists yet, one is created first, so the stop and shutdown calls always act on a
     * real engine.
     */
    public static void shutdownTts(Context context) {
        ContactsApplication application = (ContactsApplication) context;
        if (application.speechAnnouncer == null) {
            application.speechAnnouncer = new SpeechAnnouncer(application, new Preference(application));
        }
        SpeechAnnouncer t = application.speechAnnouncer;
        ((TextToSpeech) t.engine).stop();
        ((TextToSpeech) t.engine).shutdown();
    }

    public SpeechAnnouncer speechAnnouncer;
    public ServiceCall serviceCall;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of setup so that code reaching ContactsApplication.instance during
        // or after startup finds this object.
        instance = this;

        String versionRelease = "";
        String versionCode = "";
        try {
            String pkg = getPackageName();
            PackageInfo pInfo = getPackageManager().getPackageInfo(pkg, 0);
            versionRelease = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        versionCode = Build.VERSION.RELEASE;


        PreferenceUtils.getInstance(instance);

        SessionManager sessionManager = SessionManager.getInstance(getApplicationContext());

        int applanguage = new SecureSharedPreferences(sessionManager.context).getInt("language", 0);

        // Without a saved key, Android 10 (Q) and later default to 100 (follow the system) and
        // older versions default to 101 (light).
        Preference preference = new Preference(this);

        // 100 = follow system, 101 = light, 102 = dark
        int mode = preference.getInt(
                "systemTheme",
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 100 : 101
        );

        // A saved value other than 100, 101 or 102 matches no branch, so AppCompat keeps its
        // existing default night mode.
        if (mode == 100) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (mode == 101) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (mode == 102) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
