/*
 * Builds the result screen's view holder by hand, checking that each required view exists, then
 * shows it. onCreate looks up five views in order and, only when all are found, wraps them in the
 * DialogHolder kept in binding, sets the content view and tints the status bar from the theme. If
 * a view is absent, it throws instead. Taps on the back layout go to a ScreenClickListener, and
 * the back key goes to AdManager2's interstitial.
 */
package com.peltenex.wallpaper.theme.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import ads.AdManager2;

import com.airbnb.lottie.LottieAnimationView;
import com.icontact.icalldialerpad.phonecall.R;

import app.calls.BaseActivity;

import app.callbacks.DeferredCallback;

import app.contacts.DialogHolder;

import binding.NativeItemBinding;

import listeners.ScreenClickListener;

public class SuccessFunctionActivity extends BaseActivity {
    public static final int ZERO_FLAG;

    static {
        ZERO_FLAG = 0;
    }

    public DialogHolder binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_success_function, null, false);
        // Views are looked up one by one; the first missing one is reported below
        int missingId = R.id.anim_iv_decline;
        LottieAnimationView animDecline = rootView.findViewById(R.id.anim_iv_decline);
        if (animDecline != null) {
            missingId = R.id.back_layout;
            RelativeLayout backLayout = rootView.findViewById(R.id.back_layout);
            if (backLayout != null) {
                missingId = R.id.container_native_item;
                View nativeItem = rootView.findViewById(R.id.container_native_item);
                if (nativeItem != null) {
                    NativeItemBinding nativeItemBinding = NativeItemBinding.bind(nativeItem);
                    missingId = R.id.image_back;
                    AppCompatImageView imageBack = rootView.findViewById(R.id.image_back);
                    if (imageBack != null) {
                        missingId = R.id.rl_ads_lay;
                        RelativeLayout adsLayout = rootView.findViewById(R.id.rl_ads_lay);
                        if (adsLayout != null) {
                            // The holder is built only after all five views are found. The root is
                            // cast to RelativeLayout, so the layout's root must be that type. In this
                            // role the holder's first field is the root and its third the back
                            // layout.
                            binding = new DialogHolder((RelativeLayout) rootView, animDecline, backLayout, nativeItemBinding,
                                    imageBack, adsLayout);
                            setContentView((RelativeLayout) binding.first);
                            TypedValue typedValue = new TypedValue();
                            getTheme().resolveAttribute(R.attr.app_main_bg, typedValue, true);
                            // The attribute must point to a colour resource. If it holds an inline
                            // value, resourceId stays 0 and getColor throws.
                            getWindow().setStatusBarColor(ContextCompat.getColor(this, typedValue.resourceId));

                            ((RelativeLayout) binding.third).setOnClickListener(new ScreenClickListener(3, this));
                            return;
                        }
                    }
                }
            }
        }
        // missingId holds the last ID tried. For example, if image_back is absent, the three
        // earlier lookups succeed, missingId is R.id.image_back, and the message ends with that
        // resource name.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the key does not close the screen here; what
        // follows is left to showInterstitial and DeferredCallback 26.
        AdManager2.showInterstitial(SuccessFunctionActivity.this, new DeferredCallback(26, this));
    }
}
