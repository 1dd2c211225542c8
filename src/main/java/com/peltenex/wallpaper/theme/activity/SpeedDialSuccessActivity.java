/*
 * Shows a success screen with an animation. onCreate binds the required views in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Once bound, it colours the
 * status bar from the themeBackgroundColor2 attribute and makes the continue layout behave like
 * the back key. Both routes lead to onBackPressed, which asks AdHelper for an interstitial and
 * passes finish as the callback to run afterwards.
 */
package com.peltenex.wallpaper.theme.activity;

import C.ColorResolver;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.t3_2;
import com.peltenex.wallpaper.theme.R;

import m.SpeedDialBinding;

import n7.ViewFinder;

import s6.BaseActivity;

import u6.AdHelper;

public class SpeedDialSuccessActivity extends BaseActivity {
    public static final int DEFAULT_INT_VALUE = 0;
    public SpeedDialBinding binding;

    @Override
    public final void onBackPressed() {
        // Calls finish directly instead of super.onBackPressed, so the screen closes only when
        // AdHelper runs the callback.
        AdHelper.showInterstitial(SpeedDialSuccessActivity.this, () -> finish());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558440, null, false);
        // Bind the layout's views; the id of the first missing one is reported
        int missingId = 2131361896;
        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(view, 2131361896);
        if (animationView != null) {
            missingId = 2131361912;
            RelativeLayout continueLayout = (RelativeLayout) ViewFinder.findChildViewById(view, 2131361912);
            if (continueLayout != null) {
                missingId = 2131362028;
                // The include's view is found without a cast and passed to t3_2.a to build the
                // nested binding.
                View includeView = ViewFinder.findChildViewById(view, 2131362028);
                if (includeView != null) {
                    t3_2 includeBinding = t3_2.a(includeView);
                    missingId = 2131362227;
                    AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(view, 2131362227);
                    if (imageView != null) {
                        missingId = 2131362654;
                        RelativeLayout toolbarLayout = (RelativeLayout) ViewFinder.findChildViewById(view, 2131362654);
                        if (toolbarLayout != null) {
                            // This is the same view that was inflated, so setContentView below
                            // attaches exactly the root held by the binding.
                            RelativeLayout rootLayout = (RelativeLayout) view;
                            binding = new SpeedDialBinding(rootLayout, animationView, continueLayout, includeBinding,
                                    imageView, toolbarLayout);
                            setContentView(rootLayout);
                            TypedValue typedValue = new TypedValue();
                            SpeedDialSuccessActivity.this.getTheme().resolveAttribute(R.attr.themeBackgroundColor2, typedValue, true);
                            int colorBackground = ColorResolver.getColor(SpeedDialSuccessActivity.this, typedValue.resourceId);
                            getWindow().setStatusBarColor(colorBackground);
                            ((RelativeLayout) binding.continueLayout).setOnClickListener(v -> onBackPressed());
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of the view that
        // was not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


}
