/*
 * Keeps eight views in final fields: the permission panel with its title and grant button, the
 * outer layout, the ad container and the three menu rows.
 */
package com.icontact.icalldialerpad.phonecall.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import binding.NativeItemBinding;

/**
 * View binding of frag_layout_fake_call_setting: the menu (caller information, schedule call, set
 * ringtone) and the permission panel that takes its place until media and overlay access are held.
 */
public final class FragLayoutFakeCallSettingBinding {
    public final RelativeLayout root;
    public final MaterialButton btnGrantPermission;
    public final LinearLayout llLay;
    public final LinearLayout llPermission;
    public final RelativeLayout rlAdsLay;
    public final LinearLayout tvCallerInfo;
    public final TextView tvPerTitle;
    public final LinearLayout tvScheduleCall;
    public final LinearLayout tvSetRingtone;

    /**
     * Eleven positional arguments; the decline animation and the embedded native item are accepted
     * but not stored, while rlAdsLay is kept so the ad area can be reached directly.
     */
    public FragLayoutFakeCallSettingBinding(RelativeLayout root, LottieAnimationView animIvDecline,
            MaterialButton btnGrantPermission, NativeItemBinding containerNativeItem, LinearLayout llLay,
            LinearLayout llPermission, RelativeLayout rlAdsLay, LinearLayout tvCallerInfo, TextView tvPerTitle,
            LinearLayout tvScheduleCall, LinearLayout tvSetRingtone) {
        this.root = root;
        this.btnGrantPermission = btnGrantPermission;
        this.llLay = llLay;
        this.llPermission = llPermission;
        this.rlAdsLay = rlAdsLay;
        // The three menu rows are LinearLayouts despite their tv prefix, so treat them as
        // containers, not TextViews.
        this.tvCallerInfo = tvCallerInfo;
        this.tvPerTitle = tvPerTitle;
        this.tvScheduleCall = tvScheduleCall;
        this.tvSetRingtone = tvSetRingtone;
    }
}
