/*
 * Offers six delayed fake-call options, but only after the app may write system settings, which
 * Settings.System.canWrite checks. onCreate checks that each required view exists, builds the
 * binding, tints the status bar, and shows either the options or the permission panel. The six
 * option views share one Intent to ServiceFakeCall and differ only in the index given to their
 * listener. onActivityResult rechecks the permission for request 101 and switches to the options
 * once it is granted. highlightOption hides the six marker images and shows the one passed in.
 * Back presses go to AdManager2, and performBack reaches the superclass handling.
 */
package com.peltenex.wallpaper.theme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.service.ServiceFakeCall;

import app.calls.BaseActivity;
import app.calls.CallOptionClickListener;
import app.calls.PermissionClickListener;
import app.core.ActivityTask;

import ads.AdManager2;

import callbacks.ActionCallback;

import databinding.ScheduledCallsBinding;

import listeners.ScreenClickListener;

public class ViewFakeScheduledCallsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned in onCreate; onActivityResult and highlightOption read it, so they depend on
     * onCreate having finished.
     */
    public ScheduledCallsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_view_fake_scheduled_calls, null, false);

        // Bind every required view; the first missing one is reported by its resource name
        int missingId;
        // missingId is updated before each lookup, so a break reports the exact view that was
        // absent, and a complete run returns before the throw.
        missing:
        {
            missingId = R.id.back_layout;
            RelativeLayout backLayout = view.findViewById(R.id.back_layout);
            if (backLayout == null) break missing;

            missingId = R.id.btn_grant_permission;
            MaterialButton btnGrantPermission = view.findViewById(R.id.btn_grant_permission);
            if (btnGrantPermission == null) break missing;

            missingId = R.id.container_banner;
            View bannerView = view.findViewById(R.id.container_banner);
            if (bannerView == null) break missing;
            // Here the banner wrapper comes from ActivityTask.bind and the view is not cast to
            // FrameLayout first.
            ActivityTask banner = ActivityTask.bind(bannerView);

            missingId = R.id.image_back;
            AppCompatImageView imageBack = view.findViewById(R.id.image_back);
            if (imageBack == null) break missing;

            missingId = R.id.iv_10_sec;
            ImageView iv10Sec = view.findViewById(R.id.iv_10_sec);
            if (iv10Sec == null) break missing;

            missingId = R.id.iv_15_min;
            ImageView iv15Min = view.findViewById(R.id.iv_15_min);
            if (iv15Min == null) break missing;

            missingId = R.id.iv_1_min;
            ImageView iv1Min = view.findViewById(R.id.iv_1_min);
            if (iv1Min == null) break missing;

            missingId = R.id.iv_30_min;
            ImageView iv30Min = view.findViewById(R.id.iv_30_min);
            if (iv30Min == null) break missing;

            missingId = R.id.iv_30_sec;
            ImageView iv30Sec = view.findViewById(R.id.iv_30_sec);
            if (iv30Sec == null) break missing;

            missingId = R.id.iv_5_min;
            ImageView iv5Min = view.findViewById(R.id.iv_5_min);
            if (iv5Min == null) break missing;

            missingId = R.id.ll_permission;
            LinearLayout llPermission = view.findViewById(R.id.ll_permission);
            if (llPermission == null) break missing;

            missingId = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
            if (nestedScrollView == null) break missing;

            missingId = R.id.rl_ads_lay;
            RelativeLayout rlAdsLay = view.findViewById(R.id.rl_ads_lay);
            if (rlAdsLay == null) break missing;

            missingId = R.id.toolbarTitle;
            MaterialTextView toolbarTitle = view.findViewById(R.id.toolbarTitle);
            if (toolbarTitle == null) break missing;

            missingId = R.id.tv_10_sec;
            TextView tv10Sec = view.findViewById(R.id.tv_10_sec);
            if (tv10Sec == null) break missing;

            missingId = R.id.tv_15_min;
            TextView tv15Min = view.findViewById(R.id.tv_15_min);
            if (tv15Min == null) break missing;

            missingId = R.id.tv_1_min;
            TextView tv1Min = view.findViewById(R.id.tv_1_min);
            if (tv1Min == null) break missing;

            missingId = R.id.tv_30_min;
            TextView tv30Min = view.findViewById(R.id.tv_30_min);
            if (tv30Min == null) break missing;

            missingId = R.id.tv_30_sec;
            TextView tv30Sec = view.findViewById(R.id.tv_30_sec);
            if (tv30Sec == null) break missing;

            missingId = R.id.tv_5_min;
            TextView tv5Min = view.findViewById(R.id.tv_5_min);
            if (tv5Min == null) break missing;

            // The inflated root must be a RelativeLayout for the binding to be built.
            RelativeLayout root = (RelativeLayout) view;
            binding = new ScheduledCallsBinding(root, backLayout, btnGrantPermission, banner, imageBack,
                    iv10Sec, iv15Min, iv1Min, iv30Min, iv30Sec,
                    iv5Min, llPermission, nestedScrollView, rlAdsLay, toolbarTitle,
                    tv10Sec, tv15Min, tv1Min, tv30Min, tv30Sec,
                    tv5Min);
            setContentView(root);

            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.bgColor, typedValue, true);
            // bgColor has to resolve to a colour resource reference; a literal colour in the theme
            // gives resourceId 0, which getColor cannot look up.
            int bgColor = typedValue.resourceId;
            getWindow().setStatusBarColor(ContextCompat.getColor(this, bgColor));

            // The options are only shown once the app may write system settings
            boolean canWrite = Settings.System.canWrite(this);
            // canWrite is read once here; only onActivityResult changes the visibility later.
            View scrollView = (NestedScrollView) binding.nestedScrollView;
            if (canWrite) {
                scrollView.setVisibility(View.VISIBLE);
                binding.llPermission.setVisibility(View.GONE);
            } else {
                scrollView.setVisibility(View.GONE);
                binding.llPermission.setVisibility(View.VISIBLE);
            }

            // All six options share this one Intent to ServiceFakeCall; the index passed with each
            // option tells the listener which delay was chosen, in chronological order (0 = 10 s
            // to 5 = 30 min).
            Intent toService = new Intent(this, ServiceFakeCall.class);

            // Every listener gets the same activity and Intent, so any per-option data must come
            // from the index.
            binding.option10Sec.setOnClickListener(new CallOptionClickListener(this, toService, 0));
            binding.option30Sec.setOnClickListener(new CallOptionClickListener(this, toService, 1));
            binding.option1Min.setOnClickListener(new CallOptionClickListener(this, toService, 2));
            binding.option5Min.setOnClickListener(new CallOptionClickListener(this, toService, 3));
            binding.option15Min.setOnClickListener(new CallOptionClickListener(this, toService, 4));
            ((TextView) binding.option30Min).setOnClickListener(new CallOptionClickListener(this, toService, 5));

            ((MaterialButton) binding.btnGrantPermission).setOnClickListener(new PermissionClickListener(this, canWrite));

            // Only the back arrow image gets this listener; the back_layout row around it gets
            // none here.
            binding.imageBack.setOnClickListener(new ScreenClickListener(4, this));
            return;
        }
        // getResourceName turns the recorded id into its package:type/entry form for the exception
        // message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // Lets other classes run the default back handling of this activity
    public static void performBack(ViewFakeScheduledCallsActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 shows the options once the permission to write system settings is
        // present.
        if (requestCode == 101 && Settings.System.canWrite(this)) {
            ((NestedScrollView) binding.nestedScrollView).setVisibility(View.VISIBLE);
            // Works in one direction only: without the permission the views are left as they are,
            // so the panel stays visible.
            binding.llPermission.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // The superclass back handling is not called here; whether the screen closes depends on
        // the ActionCallback passed along.
        AdManager2.showBackAd(this, new ActionCallback(1, this));
    }

    /**
     * Hides all six marker images and then shows the given one. Passing the 5-minute marker leaves
     * only that marker visible, and any other ImageView passed is made visible as well.
     */
    public final void highlightOption(ImageView imageView) {
        binding.option10.setVisibility(View.GONE);
        binding.option30.setVisibility(View.GONE);
        binding.option60.setVisibility(View.GONE);
        binding.option300.setVisibility(View.GONE);
        binding.option900.setVisibility(View.GONE);
        binding.option1800.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Private bridge to super.onBackPressed, needed because the static performBack cannot use
     * super itself.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
