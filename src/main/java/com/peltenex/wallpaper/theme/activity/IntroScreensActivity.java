/*
 * Prepares the intro screen: it inflates a view binding, colours the status bar from the theme's
 * app_main_bg attribute and then hands control to AdManager2. If the update check reports true,
 * setup stops there. Otherwise a saved flag decides whether the native ad is loaded or its
 * container hidden, light system-bar icons are set on Android 8.1 and later, and the privacy text,
 * terms checkbox and Next button are wired to their listeners.
 */
package com.peltenex.wallpaper.theme.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.icontact.icalldialerpad.phonecall.R;
import com.icontact.icalldialerpad.phonecall.databinding.ActivityIntroScreensBinding;

import ads.AdManager2;

import listeners.TermsCheckListener;

import app.calls.BaseActivity;
import app.calls.IntroScreenClickListener;

import helpers.AppSettingsPrefs;

public class IntroScreensActivity extends BaseActivity {

    public ActivityIntroScreensBinding binding;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityIntroScreensBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so typeValue.resourceId points at the colour resource
        // that getColor then reads.
        IntroScreensActivity.this.getTheme().resolveAttribute(R.attr.app_main_bg, typedValue, true);
        int backgroundColor = ActivityCompat.getColor(this, typedValue.resourceId);
        getWindow().setStatusBarColor(backgroundColor);


        // When this returns true, the ad, system-bar and listener setup below is skipped, so none
        // of the controls get handlers.
        if (AdManager2.checkVersionUpdate(this)) return;

        // The flag defaults to false, so without a saved setting the native ad container is
        // hidden.
        boolean isNativeEnabledIntro = AppSettingsPrefs.getBoolean(this, "key_show_intro_native", false);
        if (isNativeEnabledIntro) {
            AdManager2.loadNative(this);
        } else {
            binding.containerNativeItem.root.setVisibility(View.GONE);
        }


        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Dark status and navigation bar icons on a light background.
            decorView.setSystemUiVisibility(
                    0x80000000
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            );
        }

        binding.txtPravicy.setOnClickListener(new IntroScreenClickListener(this, 0));
        // Next starts disabled with the viewLineLanguage tint; the checkbox listener and the Next
        // listener are attached afterwards.
        binding.nextBtn.setEnabled(false);
        binding.nextBtn.setBackgroundTintList(ActivityCompat.getColorStateList(this, R.color.viewLineLanguage));

        binding.checkbox.setOnCheckedChangeListener(new TermsCheckListener(this, 1));
        binding.nextBtn.setOnClickListener(new IntroScreenClickListener(this, 1));
    }
}
