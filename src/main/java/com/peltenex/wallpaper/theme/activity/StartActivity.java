/*
 * First screen: a terms checkbox gates a continue button, and a skip text goes on without that
 * check; both call openMainActivity. onCreate binds the views in order and throws a
 * NullPointerException naming the first missing id. It then colours the status bar, decides
 * whether to load a native ad into the intro frame, sets light system bars on newer devices and
 * wires the listeners. The continue button starts disabled and can be used only while the box is
 * checked.
 */
package com.peltenex.wallpaper.theme.activity;

import C.ColorResolver;
import C.ColorResources;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.d_2;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.internal.ads.t3_2;
import com.peltenex.wallpaper.theme.R;

import n7.ViewFinder;

import s6.BaseActivity;

import u6.AdHelper;

import y7.IntroChecker;

public class StartActivity extends BaseActivity {
    public d_2 binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558429, null, false);
        // Bind the layout's views; the id of the first missing one is reported
        int missingId = 2131361933;
        LinearLayout topLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131361933);
        if (topLayout != null) {
            missingId = 2131361986;
            CheckBox termsCheckBox = (CheckBox) ViewFinder.findChildViewById(view, 2131361986);
            if (termsCheckBox != null) {
                missingId = R.id.frameLayout_intro;
                View introView = ViewFinder.findChildViewById(view, R.id.frameLayout_intro);
                if (introView != null) {
                    t3_2 introInclude = t3_2.a(introView);
                    missingId = 2131362401;
                    LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(view, 2131362401);
                    if (contentLayout != null) {
                        // The root is also passed as a separate binding field, so the same
                        // RelativeLayout fills two slots of the binding.
                        RelativeLayout rootLayout = (RelativeLayout) view;
                        missingId = 2131362579;
                        AppCompatButton continueButton = (AppCompatButton) ViewFinder.findChildViewById(view, 2131362579);
                        if (continueButton != null) {
                            missingId = 2131362970;
                            AppCompatTextView skipText = (AppCompatTextView) ViewFinder.findChildViewById(view, 2131362970);
                            if (skipText != null) {
                                binding = new d_2(rootLayout, topLayout, termsCheckBox, introInclude, contentLayout,
                                        rootLayout, continueButton, skipText, 7);
                                setContentView(binding.a());
                                TypedValue typedValue = new TypedValue();
                                StartActivity.this.getTheme().resolveAttribute(R.attr.themeBackgroundColor2, typedValue, true);
                                int colorBackground = ColorResolver.getColor(StartActivity.this, typedValue.resourceId);
                                getWindow().setStatusBarColor(colorBackground);

                                // Once the intro has been shown, the native ad is not loaded.
                                boolean introShown = IntroChecker.isIntroShown(this);
                                SharedPreferences sharedPrefs = getSharedPreferences("com.icontact.icalldialerpad.phonecall", Context.MODE_PRIVATE);
                                // Both conditions must hold: the intro has not been shown, and the
                                // flag was stored as true, since a missing key counts as false.
                                // For example, with introShown false and the key stored true,
                                // showNative runs; any other combination hides the intro frame.
                                boolean isShow = !introShown && sharedPrefs.getBoolean("key_show_intro_native", false);
                                if (isShow) {
                                    AdHelper.showNative((ViewGroup) findViewById(R.id.frameLayout_intro), StartActivity.this, false);
                                } else {
                                    ((FrameLayout) ((t3_2) binding.e).j).setVisibility(View.GONE);
                                }

                                View contentView = getWindow().getDecorView();
                                // On API 27 and newer the decor view asks for dark status bar and
                                // navigation bar icons; older devices keep their default bars.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                    contentView.setSystemUiVisibility
                                            (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                                }

                                ((AppCompatTextView) binding.i).setOnClickListener(v -> {
                                    // Skip goes straight to openMainActivity without looking at
                                    // the checkbox.
                                    openMainActivity(this);
                                });
                                ((AppCompatButton) binding.h).setEnabled(false);
                                ((AppCompatButton) binding.h).setBackgroundTintList(ColorResources.getColorStateList(StartActivity.this, R.color.colorPrimary));
                                ((CheckBox) binding.d).setOnCheckedChangeListener((buttonView, isChecked) -> {
                                    // Enabled state and tint change together on every toggle:
                                    // checked gives an enabled button tinted colorPrimary,
                                    // unchecked gives a disabled button tinted colorButtonDisable.
                                    if (isChecked) {
                                        ((AppCompatButton) binding.h).setEnabled(true);
                                        ((AppCompatButton) binding.h).setBackgroundTintList(ColorResources.getColorStateList(StartActivity.this, R.color.colorPrimary));
                                    } else {
                                        ((AppCompatButton) binding.h).setEnabled(false);
                                        ((AppCompatButton) binding.h).setBackgroundTintList(ColorResources.getColorStateList(StartActivity.this, R.color.colorButtonDisable));
                                    }
                                });
                                ((AppCompatButton) binding.h).setOnClickListener(v -> {
                                    // Clicks can reach this only while the button is enabled, that
                                    // is, after the checkbox has been checked.
                                    openMainActivity(this);
                                });
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; missingId names that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



}
