/*
 * Shows a screen with two ringtone options and a back control, and marks the current option from a
 * stored flag on every resume. All three controls use FakeRingtoneClickListener and differ only by
 * the index they pass. The back key shows an interstitial ad instead of going back right away.
 */
package com.peltenex.wallpaper.theme.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import app.calls.BaseActivity;
import app.calls.FakeRingtoneClickListener;
import app.calls.RingtoneCallback;

import ads.AdManager2;

import databinding.ActivityViewSetFakeRingtoneBinding;

public class ViewSetFakeRingtoneActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public ActivityViewSetFakeRingtoneBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewSetFakeRingtoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdManager2.loadBanner(ViewSetFakeRingtoneActivity.this);

        TypedValue typedValue = new TypedValue();
        // The attribute is resolved with references followed, and getColor reads only resourceId,
        // so bgColor must point at a color resource rather than hold an inline color value.
        getTheme().resolveAttribute(R.attr.bgColor, typedValue, true);
        @ColorInt int color = getColor(typedValue.resourceId);
        getWindow().setStatusBarColor(color);


        binding.tvDefaultRing.setOnClickListener(new FakeRingtoneClickListener(this, 0));

        binding.tvChooseRing.setOnClickListener(new FakeRingtoneClickListener(this, 1));

        binding.backLayout.setOnClickListener(new FakeRingtoneClickListener(this, 2));

    }

    // Runs the default back handling for the given activity
    public static void callSuperOnBackPressed(ViewSetFakeRingtoneActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Calling super here skips the overridden onBackPressed below, which would show the
     * interstitial again instead of running the default back handling.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // The default back handling is not run here; control passes to the ad and to a
        // RingtoneCallback built with index 0.
        AdManager2.showInterstitial(ViewSetFakeRingtoneActivity.this, new RingtoneCallback(this, 0));
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The new SharedPref is not kept; the flag is then read through the static getBoolean.
        new SharedPref(this);
        // Exactly one check mark is shown: a false flag marks the default option, and true marks
        // the chosen one.
        if (!SharedPref.getBoolean("is_default_ring")) {
            binding.ivSelectDefault.setVisibility(View.VISIBLE);
            binding.ivSelectChoose.setVisibility(View.GONE);
        } else {
            binding.ivSelectDefault.setVisibility(View.GONE);
            binding.ivSelectChoose.setVisibility(View.VISIBLE);
        }
    }
}
