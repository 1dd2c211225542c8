/*
 * Builds the settings menu. onCreate inflates the layout and looks up the back icon, the native ad
 * container and each settings row, failing with the missing view's resource name if any is absent.
 * It wraps the views in ActivitySettingBinding, shows the root and tints the status bar from
 * bgColor. It then starts native ad loading through AdManager2 and gives the back icon and every
 * row their own SettingClickListener, each told apart by an int flag. Back presses go through
 * AdManager2.showBackAd with a BackPressCallback. openDetailFragment starts SettingDetailActivity,
 * carrying an int in the fragmentFlag extra.
 */
package com.peltenex.wallpaper.theme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.icontact.icalldialerpad.phonecall.R;
import com.icontact.icalldialerpad.phonecall.databinding.ActivitySettingBinding;

import app.calls.BaseActivity;
import app.calls.SettingClickListener;

import ads.AdManager2;

import binding.NativeItemBinding;

import app.calls.BackPressCallback;

public class SettingActivity extends BaseActivity {
    /**
     * Null until onCreate has found every view; it is never set if onCreate throws.
     */
    public ActivitySettingBinding binding;
    /**
     * Flag for the back icon's listener. The rows use 1 through 14, each once, so 0 differs from
     * every row's flag. As a compile-time constant, its value is copied into any code that refers
     * to it.
     */
    public static final int DEFAULT_FLAG = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated detached, with a null parent, so every required view can be checked before the
        // content view is set.
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // id always names the view being looked up. When a lookup returns null, control falls
        // through to the throw with that id; for example, it is R.id.rl_dark_mode if that row is
        // absent.
        int id = R.id.backLayout;
        AppCompatImageView backLayout = view.findViewById(R.id.backLayout);
        if (backLayout != null) {
            id = R.id.container_native_item;
            // The native ad container is looked up as a plain View and then wrapped in its own
            // NativeItemBinding, which the activity binding holds as a nested binding.
            View nativeItem = view.findViewById(R.id.container_native_item);
            if (nativeItem != null) {
                NativeItemBinding nativeItemBinding = NativeItemBinding.bind(nativeItem);
                id = R.id.rl_ads_lay;
                RelativeLayout rlAdsLay = view.findViewById(R.id.rl_ads_lay);
                if (rlAdsLay != null) {
                    id = R.id.rl_button_style;
                    RelativeLayout rlButtonStyle = view.findViewById(R.id.rl_button_style);
                    if (rlButtonStyle != null) {
                        id = R.id.rl_call_annoucher;
                        RelativeLayout rlCallAnnouncer = view.findViewById(R.id.rl_call_annoucher);
                        if (rlCallAnnouncer != null) {
                            id = R.id.rl_call_blocker;
                            RelativeLayout rlCallBlocker = view.findViewById(R.id.rl_call_blocker);
                            if (rlCallBlocker != null) {
                                id = R.id.rl_change_ringtone;
                                RelativeLayout rlChangeRingtone = view.findViewById(R.id.rl_change_ringtone);
                                if (rlChangeRingtone != null) {
                                    id = R.id.rl_change_wallpaper;
                                    RelativeLayout rlChangeWallpaper = view.findViewById(R.id.rl_change_wallpaper);
                                    if (rlChangeWallpaper != null) {
                                        id = R.id.rl_dark_mode;
                                        RelativeLayout rlDarkMode = view.findViewById(R.id.rl_dark_mode);
                                        if (rlDarkMode != null) {
                                            id = R.id.rl_fake_call;
                                            RelativeLayout rlFakeCall = view.findViewById(R.id.rl_fake_call);
                                            if (rlFakeCall != null) {
                                                id = R.id.rl_general_setting;
                                                RelativeLayout rlGeneralSetting = view.findViewById(R.id.rl_general_setting);
                                                if (rlGeneralSetting != null) {
                                                    id = R.id.rl_help_support;
                                                    RelativeLayout rlHelpSupport = view.findViewById(R.id.rl_help_support);
                                                    if (rlHelpSupport != null) {
                                                        id = R.id.rl_language;
                                                        RelativeLayout rlLanguage = view.findViewById(R.id.rl_language);
                                                        if (rlLanguage != null) {
                                                            id = R.id.rl_manage_speed;
                                                            RelativeLayout rlManageSpeed = view.findViewById(R.id.rl_manage_speed);
                                                            if (rlManageSpeed != null) {
                                                                id = R.id.rl_privacy_policy;
                                                                RelativeLayout rlPrivacyPolicy = view.findViewById(R.id.rl_privacy_policy);
                                                                if (rlPrivacyPolicy != null) {
                                                                    id = R.id.rl_quick_response;
                                                                    RelativeLayout rlQuickResponse = view.findViewById(R.id.rl_quick_response);
                                                                    if (rlQuickResponse != null) {
                                                                        id = R.id.rl_rate_app;
                                                                        RelativeLayout rlRateApp = view.findViewById(R.id.rl_rate_app);
                                                                        if (rlRateApp != null) {
                                                                            id = R.id.toolbar;
                                                                            RelativeLayout toolbar = view.findViewById(R.id.toolbar);
                                                                            if (toolbar != null) {
                                                                                id = R.id.tvTitle;
                                                                                AppCompatTextView tvTitle = view.findViewById(R.id.tvTitle);
                                                                                if (tvTitle != null) {
                                                                                    // The layout's top-level view must be a
                                                                                    // RelativeLayout, or this cast throws
                                                                                    // ClassCastException; the cast happens only after
                                                                                    // all lookups succeed.
                                                                                    RelativeLayout root = (RelativeLayout) view;
                                                                                    // Every argument is non-null here, because any null
                                                                                    // lookup would have left the nested ifs early.
                                                                                    binding = new ActivitySettingBinding(root, backLayout, nativeItemBinding, rlAdsLay,
                                                                                            rlButtonStyle, rlCallAnnouncer, rlCallBlocker,
                                                                                            rlChangeRingtone, rlChangeWallpaper, rlDarkMode,
                                                                                            rlFakeCall, rlGeneralSetting, rlHelpSupport,
                                                                                            rlLanguage, rlManageSpeed, rlPrivacyPolicy,
                                                                                            rlQuickResponse, rlRateApp, toolbar, tvTitle);
                                                                                    // The root set here is the same object the binding
                                                                                    // wraps, so the listeners attached below act on the
                                                                                    // visible rows.
                                                                                    setContentView(root);
                                                                                    TypedValue typedValueStatus = new TypedValue();
                                                                                    // This screen takes its status bar color from
                                                                                    // bgColor; the attribute must reference a color
                                                                                    // resource, because its resourceId is passed to
                                                                                    // getColor.
                                                                                    getTheme().resolveAttribute(R.attr.bgColor, typedValueStatus, true);
                                                                                    getWindow().setStatusBarColor(ContextCompat.getColor(this, typedValueStatus.resourceId));

                                                                                    // Called after setContentView, so the layout,
                                                                                    // including the native container, is already
                                                                                    // attached when AdManager2 receives the activity.
                                                                                    AdManager2.loadNative(this);
                                                                                    // Each clickable view gets its own
                                                                                    // SettingClickListener holding this activity and a
                                                                                    // flag. The flag alone tells the listeners apart, so
                                                                                    // changing a number here changes what that entry
                                                                                    // does.
                                                                                    binding.backLayout.setOnClickListener(new SettingClickListener(this, DEFAULT_FLAG));
                                                                                    // Rows take flags 6 to 14 here and 1 to 5 below. The
                                                                                    // order of these calls has no effect; only the
                                                                                    // number paired with each row matters.
                                                                                    binding.rlGeneralSetting.setOnClickListener(new SettingClickListener(this, 6));
                                                                                    binding.rlManageSpeed.setOnClickListener(new SettingClickListener(this, 7));
                                                                                    binding.rlLanguage.setOnClickListener(new SettingClickListener(this, 8));
                                                                                    binding.rlChangeWallpaper.setOnClickListener(new SettingClickListener(this, 9));
                                                                                    binding.rlButtonStyle.setOnClickListener(new SettingClickListener(this, 10));
                                                                                    binding.rlCallBlocker.setOnClickListener(new SettingClickListener(this, 11));
                                                                                    binding.rlChangeRingtone.setOnClickListener(new SettingClickListener(this, 12));
                                                                                    binding.rlQuickResponse.setOnClickListener(new SettingClickListener(this, 13));
                                                                                    binding.rlCallAnnouncer.setOnClickListener(new SettingClickListener(this, 14));
                                                                                    // Flags 1 to 5 go to the last five rows set up, so
                                                                                    // rlFakeCall holds flag 1.
                                                                                    binding.rlFakeCall.setOnClickListener(new SettingClickListener(this, 1));
                                                                                    binding.rlDarkMode.setOnClickListener(new SettingClickListener(this, 2));
                                                                                    binding.rlHelpSupport.setOnClickListener(new SettingClickListener(this, 3));
                                                                                    binding.rlRateApp.setOnClickListener(new SettingClickListener(this, 4));
                                                                                    binding.rlPrivacyPolicy.setOnClickListener(new SettingClickListener(this, 5));
                                                                                    // This return is the only way out of onCreate
                                                                                    // without an exception.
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the tracked id into
        // its full name for the message.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }
    /**
     * A new BackPressCallback is built on every press, carrying this activity and the code 4.
     */
    @Override
    public final void onBackPressed() {
        // Back does not call super. Whether the screen closes depends on BackPressCallback after
        // AdManager2 handles the ad.
        AdManager2.showBackAd(this, new BackPressCallback(this, 4));
    }
    /**
     * Starts SettingDetailActivity with fragmentFlag as an int extra under the key fragmentFlag,
     * which the receiving activity must read by the same key. This activity is not finished, so
     * returning from the detail screen shows the menu again.
     */
    public final void openDetailFragment(int fragmentFlag) {
        Intent intent = new Intent(SettingActivity.this, SettingDetailActivity.class);
        intent.putExtra("fragmentFlag", fragmentFlag);
        startActivity(intent);

    }
}
