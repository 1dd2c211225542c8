/*
 * Prepares the launch screen and the shared data that other screens read, then hands control on.
 * onCreate makes the window draw edge to edge in immersive mode. It seeds four quick-response rows
 * into the database while a stored flag is unset, and rebuilds the static Constant.languages list
 * from scratch. It also stores a DeferredCallback in the static AdManager2.callback field. When a
 * network is connected, that callback goes to an ActivityTask that reads the "Mediation" node of
 * the Firebase Realtime Database once; otherwise a SplashContinueRunnable is posted after three
 * seconds.
 */
package com.peltenex.wallpaper.theme.activity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.WindowManager;

import ads.AdManager2;

import app.calls.BaseActivity;
import app.core.ActivityTask;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.model.LanguageList;
import com.peltenex.wallpaper.theme.model.QuickResponseList;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import com.google.firebase.database.FirebaseDatabase;

import app.callbacks.DeferredCallback;

import app.contacts.DialogHolder;

import tasks.SplashContinueRunnable;

public class SplashActivity extends BaseActivity {  // Splash screen shown at launch. Seeds quick responses and the language list, then loads mediation settings when online.
    /**
     * As an ARGB int, colour 0 is fully transparent, which is how it is used below for the status
     * bar.
     */
    public static final int ZERO_FLAG;

    static {
        ZERO_FLAG = 0;
    }

    /**
     * Every step here runs synchronously on the main thread; only the Firebase read and the
     * delayed runnable continue after this method returns.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window extend past the screen bounds, so the splash layout can draw under the
        // status and navigation bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // On API 27 and above a fixed flag set is applied here. It is replaced after
            // setContentView, because setSystemUiVisibility overwrites the whole flag set rather
            // than adding to it.
            getWindow().getDecorView().setSystemUiVisibility(-2147475440);
        }
        getWindow().setStatusBarColor(ZERO_FLAG);

        setContentView(R.layout.activity_splash);

        // Sticky immersive mode hides the navigation bar; a swipe shows the bars only briefly
        // before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        ((TelecomManager) getSystemService(TELECOM_SERVICE)).getDefaultDialerPackage();

        // The Room database singleton supplies the DAO used for the seeding inserts below.
        DialogHolder quickResponseDao = DBDataBase.getInstance(SplashActivity.this).getDao();
        new SharedPref(SplashActivity.this);
        // On a launch where the stored boolean is false, the four default replies are inserted and
        // the flag is then written true, so later launches skip the block. The flag is written
        // only after all four inserts, so any launch that still finds it unset runs the inserts
        // again.
        if (!SharedPref.getBoolean("quick_response_static")) {
            quickResponseDao.insertQuickResponse(new QuickResponseList("Can't talk right now.."));
            quickResponseDao.insertQuickResponse(new QuickResponseList("I'll Call you later"));
            quickResponseDao.insertQuickResponse(new QuickResponseList("I'm on my way"));
            quickResponseDao.insertQuickResponse(new QuickResponseList("Can't talk now. Call me later."));
            new SharedPref(SplashActivity.this);
            SharedPref.putBoolean("quick_response_static", true);
        }
        // Constant.languages is a shared static list. Clearing it first makes a recreated activity
        // rebuild it instead of appending a second copy. Entries are added in list order, each
        // pairing a display label with a language tag.
        Constant.languages.clear();
        Constant.languages.add(new LanguageList("Bulgarian(Bulgaria)", "bg-BG"));
        Constant.languages.add(new LanguageList("Bangla(Bangladesh)", "bn-IN"));
        Constant.languages.add(new LanguageList("Bangla(India)", "bn-IN"));
        Constant.languages.add(new LanguageList("Czech(Czechia)", "cs-CZ"));
        Constant.languages.add(new LanguageList("Danish(Denmark)", "da-DK"));
        Constant.languages.add(new LanguageList("German(Germany)", "de-DE"));
        Constant.languages.add(new LanguageList("Greek(Greece)", "el-GR"));
        Constant.languages.add(new LanguageList("English(Australia)", "en-AU"));
        Constant.languages.add(new LanguageList("English(United Kingdom)", "en-GB"));
        Constant.languages.add(new LanguageList("English(India)", "en-IN"));
        Constant.languages.add(new LanguageList("English(Nigeria)", "en-NG"));
        Constant.languages.add(new LanguageList("English(United States)", "en-US"));
        Constant.languages.add(new LanguageList("English(United States)", "en-US"));
        Constant.languages.add(new LanguageList("Spanish(Spain)", "es-ES"));
        Constant.languages.add(new LanguageList("Spanish(United States)", "es-US"));
        Constant.languages.add(new LanguageList("Estonian(Estonia)", "et"));
        Constant.languages.add(new LanguageList("Finnish(Finland)", "fi-FI"));
        Constant.languages.add(new LanguageList("Filipino(Philippines)", "fil-PH"));
        Constant.languages.add(new LanguageList("French(Canada)", "fr-CA"));
        Constant.languages.add(new LanguageList("French(France)", "fr-CA"));
        Constant.languages.add(new LanguageList("Gujarati(India)", "gu-IN"));
        Constant.languages.add(new LanguageList("Hindi(India)", "hi-IN"));
        Constant.languages.add(new LanguageList("Hungarian(Hungary)", "hu-HU"));
        Constant.languages.add(new LanguageList("Indonesian(Indonesia)", "id-ID"));
        Constant.languages.add(new LanguageList("Italian(Italy)", "it-IT"));
        Constant.languages.add(new LanguageList("Japanese(Japan)", "ja-JP"));
        Constant.languages.add(new LanguageList("Khmer(Cambodia)", "km-KH"));
        Constant.languages.add(new LanguageList("Kannada(India)", "kn-IN"));
        Constant.languages.add(new LanguageList("Korean(South Korea)", "ko-KR"));
        Constant.languages.add(new LanguageList("Latvian(Latvia)", "lv-LV"));
        Constant.languages.add(new LanguageList("Malayalam(India)", "ml-IN"));
        Constant.languages.add(new LanguageList("Marathi(India)", "mr-IN"));
        Constant.languages.add(new LanguageList("Malay(Malaysia)", "ms-MY"));
        Constant.languages.add(new LanguageList("Norwegian Bokmal(Norway)", "nb-NO"));
        Constant.languages.add(new LanguageList("Nepali(Nepal)", "ne-NP"));
        Constant.languages.add(new LanguageList("Dutch(Belgium)", "nl-BE"));
        Constant.languages.add(new LanguageList("Dutch(Netherlands)", "nl-NL"));
        Constant.languages.add(new LanguageList("Punjabi(India)", "pa-IN"));
        Constant.languages.add(new LanguageList("Polish(Poland)", "pl-PL"));
        Constant.languages.add(new LanguageList("Portuguese(Brazil)", "pt-BR"));
        Constant.languages.add(new LanguageList("Portuguese(Portugal)", "pt-PT"));
        Constant.languages.add(new LanguageList("Romanian(Romania)", "ro-RO"));
        Constant.languages.add(new LanguageList("Russian(Russia)", "ru-RU"));
        Constant.languages.add(new LanguageList("Sinhala(Sri Lanka)", "si_LK"));
        Constant.languages.add(new LanguageList("Slovak(Slovakia)", "sk-SK"));
        Constant.languages.add(new LanguageList("Swedish(Sweden)", "sv-SE"));
        Constant.languages.add(new LanguageList("Tamil(India)", "ta-IN"));
        Constant.languages.add(new LanguageList("Telugu(India)", "te-IN"));
        Constant.languages.add(new LanguageList("Thai(Thailand)", "th-TH"));
        Constant.languages.add(new LanguageList("Turkish(Turkey)", "tr-TR"));
        Constant.languages.add(new LanguageList("Ukrainian(Ukraine)", "uk-UA"));
        Constant.languages.add(new LanguageList("Urdu(Pakistan)", "ur-PK"));
        Constant.languages.add(new LanguageList("Vietnamese(Vietnam)", "vi-VN"));
        Constant.languages.add(new LanguageList("Chinese(Chine)", "zh"));
        Constant.languages.add(new LanguageList("Chinese(Hong Kong)", "yue-HK"));
        Constant.languages.add(new LanguageList("Chinese(Hong Kong)", "yue-HK"));
        Constant.languages.add(new LanguageList("Chinese(Taiwan)", "zh-tw"));
 // Because the callback is kept in a static field, the online branch below and other code reach
 // the same instance.
 AdManager2.callback = new DeferredCallback(25, this);

        // getActiveNetworkInfo returns null when there is no default network, and the check below
        // treats that as offline.
        NetworkInfo ni = ((ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean available = false;
        // All three tests must pass. A network that exists but is still connecting leaves
        // available false.
        if (ni != null && ni.isAvailable() && ni.isConnected()) {
            available = true;
        }
        // Only one continuation path starts. The online path waits for the Firebase read, while
        // the offline path posts SplashContinueRunnable(1) to this thread's looper with a 3000 ms
        // delay.
        if (available) {
            // Fetches the mediation settings before continuing
            DeferredCallback callback = AdManager2.callback;
            ActivityTask onLoaded = new ActivityTask(this, callback, 11);
            // A single-value listener gets the node's current data once and is then removed, so
            // the ActivityTask with code 11 runs at most once for this call.
            FirebaseDatabase.getInstance().getReference().child("Mediation").addListenerForSingleValueEvent(onLoaded);
        } else {
            // No network: continue after a short delay
            new Handler().postDelayed(new SplashContinueRunnable(1), 3000);
        }
    }
}
