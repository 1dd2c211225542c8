/*
 * Collects the settings hub's root, back button and fourteen option rows into final public fields,
 * each assigned once in the constructor so the screen can attach a handler per row.
 */
package com.icontact.icalldialerpad.phonecall.databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import binding.NativeItemBinding;

/**
 * View binding of activity_setting: the back button and the rows that the settings hub wires.
 */
public final class ActivitySettingBinding {
    public final RelativeLayout root;
    public final AppCompatImageView backLayout;
    public final RelativeLayout rlButtonStyle;
    public final RelativeLayout rlCallAnnouncer;
    public final RelativeLayout rlCallBlocker;
    public final RelativeLayout rlChangeRingtone;
    public final RelativeLayout rlChangeWallpaper;
    public final RelativeLayout rlDarkMode;
    public final RelativeLayout rlFakeCall;
    public final RelativeLayout rlGeneralSetting;
    public final RelativeLayout rlHelpSupport;
    public final RelativeLayout rlLanguage;
    public final RelativeLayout rlManageSpeed;
    public final RelativeLayout rlPrivacyPolicy;
    public final RelativeLayout rlQuickResponse;
    public final RelativeLayout rlRateApp;

    /**
     * Twenty positional arguments, most of them RelativeLayout, so swapping two rows still
     * compiles and silently wires the wrong option; keep the order in step with the call site. The
     * native item, ad container, toolbar and title are accepted but not stored.
     */
    public ActivitySettingBinding(RelativeLayout root, AppCompatImageView backLayout, NativeItemBinding nativeItem,
            RelativeLayout rlAdsLay, RelativeLayout rlButtonStyle, RelativeLayout rlCallAnnouncer,
            RelativeLayout rlCallBlocker, RelativeLayout rlChangeRingtone, RelativeLayout rlChangeWallpaper,
            RelativeLayout rlDarkMode, RelativeLayout rlFakeCall, RelativeLayout rlGeneralSetting,
            RelativeLayout rlHelpSupport, RelativeLayout rlLanguage, RelativeLayout rlManageSpeed,
            RelativeLayout rlPrivacyPolicy, RelativeLayout rlQuickResponse, RelativeLayout rlRateApp,
            RelativeLayout toolbar, AppCompatTextView tvTitle) {
        this.root = root;
        this.backLayout = backLayout;
        // Rows are assigned in alphabetical order of their names, matching the parameter list,
        // which makes a misplaced assignment easy to spot.
        this.rlButtonStyle = rlButtonStyle;
        this.rlCallAnnouncer = rlCallAnnouncer;
        this.rlCallBlocker = rlCallBlocker;
        this.rlChangeRingtone = rlChangeRingtone;
        this.rlChangeWallpaper = rlChangeWallpaper;
        this.rlDarkMode = rlDarkMode;
        this.rlFakeCall = rlFakeCall;
        this.rlGeneralSetting = rlGeneralSetting;
        this.rlHelpSupport = rlHelpSupport;
        this.rlLanguage = rlLanguage;
        this.rlManageSpeed = rlManageSpeed;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlQuickResponse = rlQuickResponse;
        this.rlRateApp = rlRateApp;
    }
}
