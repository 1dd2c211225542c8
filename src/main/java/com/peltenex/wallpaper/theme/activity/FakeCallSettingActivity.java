/*
 * Shows a fake-call settings screen with a custom ringtone option, a default ringtone option and a
 * fake call button. onCreate checks and binds the required views into a MediaItemBuilder, shows
 * the banner or hides the toolbar area depending on a stored flag, and colours the status bar from
 * the theme. It then attaches FakeSettingClickListener codes 0, 1 and 2 to those three views.
 * onResume reads the stored "is_default_ring" flag each time the screen comes forward and shows
 * the checked or the unchecked image to match. Back presses are routed to an interstitial, and
 * performBackPressed is the static path to the default back handling.
 */
package com.peltenex.wallpaper.theme.activity;

import compat.ColorResolver;
import compat.ColorResources;

import media.MediaItemBuilder;

import toolbar.ToolbarBinding;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;
import com.peltenex.wallpaper.theme.R;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import views.ViewFinder;

import ui.BaseActivity;
import ui.FakeSettingBackAction;
import ui.FakeSettingClickListener;

import ads.AdHelper;

public class FakeCallSettingActivity extends BaseActivity {

    public static final int DEFAULT_SELECTION = 0;

    /**
     * Set in onCreate. onResume dereferences it, which works because the activity lifecycle runs
     * onCreate before onResume.
     */
    public MediaItemBuilder binding;


    /**
     * Static route to the private superOnBackPressed; it is the only way outside code reaches the
     * platform back handling that onBackPressed skips.
     */
    public static void performBackPressed(FakeCallSettingActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // No super call, so back only hands control to the interstitial along with a
        // FakeSettingBackAction built around this activity.
        AdHelper.showInterstitial(this, new FakeSettingBackAction(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View inflate = getLayoutInflater().inflate(R.layout.activity_fake_call_settings, null, false);
        // Same lookup chain as the other screens: i is set to each id before its lookup, so the
        // final throw names the first missing view. For example, a layout without
        // viewButtonSetFake puts that name in the message.
        int i = R.id.btnFakeCall;
        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.btnFakeCall);
        if (relativeLayout != null) {
            i = R.id.layout_toolbar;
            View toolbarView = ViewFinder.findChildViewById(inflate, R.id.layout_toolbar);
            if (toolbarView != null) {
                // The toolbar include must be a FrameLayout; otherwise the cast throws before the
                // missing-view message can be built.
                FrameLayout frameLayout = (FrameLayout) toolbarView;
                ToolbarBinding toolbarBinding = new ToolbarBinding(frameLayout, 26, frameLayout);
                i = R.id.simpleBack;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.simpleBack);
                if (appCompatImageView != null) {
                    i = R.id.unchecked;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.unchecked);
                    if (imageView != null) {
                        i = R.id.cheked;
                        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.cheked);
                        if (imageView2 != null) {
                            i = R.id.toplayout;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(inflate, R.id.toplayout);
                            if (nestedScrollView != null) {
                                i = R.id.top_rootlayout;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.top_rootlayout);
                                if (relativeLayout2 != null) {
                                    i = R.id.tv_fake;
                                    MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildViewById(inflate, R.id.tv_fake);
                                    if (materialTextView != null) {
                                        i = R.id.viewFakeCaller;
                                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.viewFakeCaller);
                                        if (linearLayout != null) {
                                            i = R.id.txtTitleDefaultFake;
                                            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.txtTitleDefaultFake);
                                            if (textView != null) {
                                                i = R.id.txtTitleFakeCall;
                                                TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.txtTitleFakeCall);
                                                if (textView2 != null) {
                                                    i = R.id.viewButtonSetFake;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.viewButtonSetFake);
                                                    if (linearLayout2 != null) {
                                                        // Every looked-up view goes into the binding in
                                                        // positional order, root first.
                                                        this.binding = new MediaItemBuilder((RelativeLayout) inflate, relativeLayout, toolbarBinding, appCompatImageView, imageView, imageView2, nestedScrollView, relativeLayout2, materialTextView, linearLayout, textView, textView2, linearLayout2);
                                                        setContentView((RelativeLayout) inflate);

                                                        // Banner ad, unless turned off in preferences
                                                        if (getSharedPreferences("com.icontact.icalldialerpad.phonecall", Context.MODE_PRIVATE).getBoolean("key_fake_ringtone", true)) {
                                                            // A missing preference counts as true, so the banner
                                                            // loads unless the flag was explicitly stored as
                                                            // false.
                                                            AdHelper.loadBanner(this);
                                                        } else {
                                                            // Hides the whole toolbar include instead, so no
                                                            // empty banner space remains.
                                                            findViewById(R.id.layout_toolbar).setVisibility(View.GONE);
                                                        }

                                                        TypedValue typedValue = new TypedValue();
                                                        // Resolves the settings status-bar colour attribute,
                                                        // following references so that resourceId points at
                                                        // the colour ColorResolver reads.
                                                        getTheme().resolveAttribute(R.attr.statusbarColorSettings, typedValue, true);
                                                        Object obj = ColorResources.lock;
                                                        getWindow().setStatusBarColor(ColorResolver.getColor(this, typedValue.resourceId));


                                                        ((TextView) binding.customRingtoneOption).setOnClickListener(new FakeSettingClickListener(this, 0));
                                                        ((TextView) binding.defaultRingtoneOption).setOnClickListener(new FakeSettingClickListener(this, 1));
                                                        ((RelativeLayout) binding.fakeCallButton).setOnClickListener(new FakeSettingClickListener(this, 2));


                                                        // Reached only when all views exist; the three click
                                                        // listeners above differ only by their int code.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only if a lookup returned null; i names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));

    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPref sharedPref = new SharedPref(this);

        // Runs on every resume, not just at creation, so the marks are refreshed after returning
        // from another screen. false shows the unchecked image and hides the checked one, true
        // does the reverse, so exactly one of the two is visible.
        if (!SharedPref.getBoolean("is_default_ring")) {
            ((ImageView) binding.uncheckedImage).setVisibility(View.VISIBLE);
            ((ImageView) binding.checkedImage).setVisibility(View.GONE);
        } else {
            ((ImageView) binding.uncheckedImage).setVisibility(View.GONE);
            ((ImageView) binding.checkedImage).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Private bridge to the platform back handling, reached through performBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
