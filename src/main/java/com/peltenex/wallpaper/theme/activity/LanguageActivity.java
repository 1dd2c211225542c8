/*
 * Shows a language picker. It first confirms that the activity_language layout holds every
 * required view, then tints the status bar, shows or hides a native ad slot and a back button, and
 * fills a list from three parallel arrays of flags, names and codes, marking the saved language or
 * English. If any required view is absent, onCreate throws a NullPointerException naming the first
 * missing ID instead of building the screen. The list, the next button and the back button are
 * wired to adapter and listener objects that receive this activity. Back presses go to an
 * interstitial ad call with a callback rather than straight to default back handling.
 */
package com.peltenex.wallpaper.theme.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ClickDispatcher;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.utils.LanguagePrefs;

import app.calls.BaseActivity;
import app.calls.LanguageNavigator;

import adapter.LanguageAdapter;

import ads.AdManager2;

import binding.NativeItemBinding;

import helpers.AppSettingsPrefs;

import listeners.ScreenClickListener;

import app.calls.BackPressCallback;

public class LanguageActivity extends BaseActivity {

    public ImageView backButton;
    public LanguageActivity activityInstance;
    public RecyclerView languageRecyclerView;
    public RelativeLayout nextButtonLayout;

    /**
     * The three arrays are parallel: index i of flagResourceIds, languageNames and languageCodes
     * describes one language. All eight entries must stay in the same order, and any added
     * language goes in at the same index in each array.
     */
    public final int[] flagResourceIds = {
            R.drawable.ic_english, R.drawable.ic_hindi, R.drawable.ic_spanish,
            R.drawable.ic_french, R.drawable.ic_italiana, R.drawable.ic_german,
            R.drawable.ic_portuguese, R.drawable.ic_indonesian
    };

    public final String[] languageNames = {
            "English", "Hindi", "Spanish", "French", "Italian", "German", "Portuguese", "Indonesian"
    };

    public final String[] languageCodes = {
            "en", "hi", "es", "fr", "it", "de", "pt", "in"
    };

    /**
     * Code of the language to mark in the list; onCreate sets it from the value saved in
     * LanguagePrefs, with "en" as the fallback.
     */
    public String selectedLanguageCode;

    public static final int defaultValue = 0;
    /**
     * Value of the "FromSetting" intent extra, 0 when absent; only 2 makes the back button
     * visible.
     */
    public int fromSettingsMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // A second copy of the layout is inflated only to check that every required view exists
        View rootView = getLayoutInflater().inflate(R.layout.activity_language, null, false);
        // missingId is updated so that, whenever a lookup fails and control falls out of the
        // nested ifs to the throw, it names the view that failed. Most IDs are set just before
        // their own check, while ic_done, recyclerView and tv_next are set on their failure path.
        // For example, with no ic_title view, missingId was set to ic_title just before its check,
        // and the exception names it.
        int missingId = R.id.card;
        if ((FrameLayout) rootView.findViewById(R.id.card) != null) {
            missingId = R.id.container_native_item;
            View nativeItemView = rootView.findViewById(R.id.container_native_item);
            if (nativeItemView != null) {
                NativeItemBinding.bind(nativeItemView);
                if ((ImageView) rootView.findViewById(R.id.ic_done) != null) {
                    missingId = R.id.ic_select_lu;
                    if ((ConstraintLayout) rootView.findViewById(R.id.ic_select_lu) != null) {
                        missingId = R.id.ic_title;
                        if ((TextView) rootView.findViewById(R.id.ic_title) != null) {
                            missingId = R.id.imgBack;
                            if ((ImageView) rootView.findViewById(R.id.imgBack) != null) {
                                if ((RecyclerView) rootView.findViewById(R.id.recyclerView) != null) {
                                    missingId = R.id.rl_ads_lay;
                                    if ((RelativeLayout) rootView.findViewById(R.id.rl_ads_lay) != null) {
                                        missingId = R.id.rl_next;
                                        if ((RelativeLayout) rootView.findViewById(R.id.rl_next) != null) {
                                            if ((TextView) rootView.findViewById(R.id.tv_next) != null) {
                                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                // Reached only when every view was found, so the
                                                // rest of the setup never runs on a layout missing a
                                                // required view.
                                                fromSettingsMode = getIntent().getIntExtra("FromSetting", defaultValue);
                                                activityInstance = LanguageActivity.this;

                                                getWindow().setStatusBarColor(getResources().getColor(R.color.app_main_color));
                                                // On Android O and above the light-status-bar bit is
                                                // cleared from the current flags, leaving the other
                                                // system UI bits as they were, so status bar icons
                                                // are drawn light over the app_main_color bar.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                    View decorView = getWindow().getDecorView();
                                                    int flags = decorView.getSystemUiVisibility();
                                                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                                                    decorView.setSystemUiVisibility(flags);
                                                }

                                                // From here views come from the content view set by
                                                // setContentView, not from the copy inflated for the
                                                // check.
                                                ImageView langDoneButton = findViewById(R.id.ic_done);
                                                nextButtonLayout = findViewById(R.id.rl_next);
                                                backButton = findViewById(R.id.imgBack);

                                                // The native ad slot is loaded only when the
                                                // key_show_language_native setting is true;
                                                // otherwise, including when it was never set, the
                                                // container is removed from the layout with GONE.
                                                if (AppSettingsPrefs.getBoolean(this, "key_show_language_native", false)) {
                                                    AdManager2.loadNative(this);
                                                } else {
                                                    findViewById(R.id.container_native_item).setVisibility(View.GONE);
                                                }

                                                // Only a FromSetting value of 2 shows the back
                                                // button; the default 0 or any other value hides it.
                                                if (fromSettingsMode == 2) {
                                                    backButton.setVisibility(View.VISIBLE);
                                                } else {
                                                    backButton.setVisibility(View.GONE);
                                                }

                                                languageRecyclerView = findViewById(R.id.recyclerView);

                                                selectedLanguageCode = LanguagePrefs.getSavedName(getApplicationContext());
                                                if (selectedLanguageCode != "") {
                                                    selectedLanguageCode = LanguagePrefs.getSavedName(getApplicationContext());
                                                } else {
                                                    selectedLanguageCode = "en";
                                                }

                                                // The adapter receives the three arrays and the
                                                // selected code, together with a LanguageNavigator
                                                // built on this activity.
                                                LanguageAdapter adapter = new LanguageAdapter(
                                                        flagResourceIds, languageNames, languageCodes, selectedLanguageCode,
                                                        new LanguageNavigator(this, 0));

                                                nextButtonLayout.setOnClickListener(new ScreenClickListener(2, this));

                                                backButton.setOnClickListener(new ClickDispatcher(9, this));

                                                languageRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                                                languageRecyclerView.setAdapter(adapter);
                                                // Returning here skips the throw below, so only a
                                                // failed check reaches it.
                                                return;
                                            }
                                            missingId = R.id.tv_next;
                                        }
                                    }
                                } else {
                                    missingId = R.id.recyclerView;
                                }
                            }
                        }
                    }
                } else {
                    missingId = R.id.ic_done;
                }
            }
        }
        // Looks up the resource entry name of the failed ID for the message, so the exception
        // names the view rather than a bare number.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBackPressed() {
        // The back press is handed to AdManager2 with a BackPressCallback for this activity; this
        // override never calls super itself, so leaving the screen depends on that callback.
        AdManager2.showInterstitial(this, new BackPressCallback(this, 3));
    }
}
