/*
 * Shows a screen of six call options that is gated on permission to write system settings.
 * onCreate inflates the layout, checks that every required child view exists, and builds the
 * binding that the other methods read. If Settings.System.canWrite is false, a permission panel
 * with an allow button is shown in place of the option list. onActivityResult reveals the list
 * when request 101 returns with permission granted. Each option gets a CallActionListener holding
 * an Intent for ServiceFakeCall and its own int from 0 to 5. Back presses go through
 * AdHelper.showAdThen before the normal back handling runs.
 */
package com.peltenex.wallpaper.theme.activity;

import compat.ColorResolver;
import compat.ColorResources;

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
import androidx.core.widget.NestedScrollView;

import com.facebook.internal.L_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.peltenex.wallpaper.theme.service.ServiceFakeCall;

import includes.IncludedLayoutBinding;

import views.ViewFinder;

import common.CallActionListener;
import common.SettingsClickListener;
import common.BaseActivity;

import ads.AdHelper;

import databinding.FakeCallsBinding;

public class FakeScheduledCallsActivity extends BaseActivity {
    /**
     * Code for the first option, which is optionText1; it equals the literal 0 that the other
     * options count up from.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Null until onCreate finishes every view lookup, so showOnlyView and onActivityResult depend
     * on onCreate having run first.
     */
    public FakeCallsBinding binding;


    /**
     * Hides all six check marks and then shows the given one, so exactly one is visible
     * afterwards. The order matters: passing checkImage3 still leaves it visible because it is
     * shown after the hide pass.
     */
    public final void showOnlyView(ImageView imageView) {
        binding.checkImage1.setVisibility(View.GONE);
        binding.checkImage5.setVisibility(View.GONE);
        binding.checkImage3.setVisibility(View.GONE);
        binding.checkImage6.setVisibility(View.GONE);
        binding.checkImage2.setVisibility(View.GONE);
        binding.checkImage4.setVisibility(View.GONE);

        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees the result first; the permission check below only adds the switch
        // from the permission panel to the option list.
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 switches to the options list after re-checking canWrite, so returning
        // from that request shows the list only if permission was granted.
        if (requestCode == 101 && Settings.System.canWrite(this)) {
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.permissionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // The parent back behaviour is passed in as the continuation, so the activity only closes
        // when AdHelper runs that callback.
        AdHelper.showAdThen(this, () -> super.onBackPressed());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated with no parent and not attached, so setContentView below is what
        // puts it on screen.
        View rootView = getLayoutInflater().inflate(2131558446, null, false);
        int id;
        // each required child view is looked up; a missing one ends in the exception below
        missingId:
        {
            // Before each lookup, id is set to the view being fetched, so a break from the
            // labelled block leaves id at the first missing view for the error message.
            id = 2131361912;
            RelativeLayout backLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            id = 2131361951;
            MaterialButton allowButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (allowButton == null) {
                break missingId;
            }
            id = 2131362027;
            View includedLayout = ViewFinder.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            IncludedLayoutBinding.bind(includedLayout);
            id = 2131362227;
            // This view, and those at the two other checks that store no variable, must exist but
            // are not kept in the binding.
            if ((AppCompatImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131362295;
            ImageView checkImage1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (checkImage1 == null) {
                break missingId;
            }
            id = 2131362296;
            ImageView checkImage2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (checkImage2 == null) {
                break missingId;
            }
            id = 2131362297;
            ImageView checkImage3 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (checkImage3 == null) {
                break missingId;
            }
            id = 2131362298;
            ImageView checkImage4 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (checkImage4 == null) {
                break missingId;
            }
            id = 2131362299;
            ImageView checkImage5 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (checkImage5 == null) {
                break missingId;
            }
            id = 2131362300;
            ImageView checkImage6 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (checkImage6 == null) {
                break missingId;
            }
            id = 2131362423;
            LinearLayout permissionLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }
            id = 2131362574;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = 2131362654;
            if ((RelativeLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131362865;
            if ((MaterialTextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131362904;
            TextView optionText1 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (optionText1 == null) {
                break missingId;
            }
            id = 2131362905;
            TextView optionText2 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (optionText2 == null) {
                break missingId;
            }
            id = 2131362907;
            TextView optionText3 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (optionText3 == null) {
                break missingId;
            }
            id = 2131362908;
            TextView optionText4 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (optionText4 == null) {
                break missingId;
            }
            id = 2131362909;
            TextView optionText5 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (optionText5 == null) {
                break missingId;
            }
            id = 2131362910;
            TextView optionText6 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (optionText6 == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other type fails this cast with a
            // ClassCastException.
            RelativeLayout root = (RelativeLayout) rootView;
            binding = new FakeCallsBinding(root, backLayout, allowButton, checkImage1,
                    checkImage2, checkImage3, checkImage4, checkImage5, checkImage6,
                    permissionLayout, scrollView, optionText1, optionText2, optionText3,
                    optionText4, optionText5, optionText6);
            setContentView(root);
            //set status bar color
            TypedValue typedValue = new TypedValue();
            // Passing true resolves references, so resourceId holds the color resource that the
            // attribute finally points to; that resource's color is then used for the status bar.
            getTheme().resolveAttribute(2130968695, typedValue, true);
            int colorRes = typedValue.resourceId;
            Object lock = ColorResolver.LOCK;
            int primaryColor = ColorResources.getColor(this, colorRes);
            getWindow().setStatusBarColor(primaryColor);

            // Sets which panel shows first; the value is also passed to SettingsClickListener
            // below and is not refreshed later in this method.
            boolean canWrite = Settings.System.canWrite(this);
            if (canWrite) {
                binding.scrollView.setVisibility(View.VISIBLE);
                binding.permissionLayout.setVisibility(View.GONE);
            } else {
                binding.scrollView.setVisibility(View.GONE);
                binding.permissionLayout.setVisibility(View.VISIBLE);
            }

            // All six listeners receive this one Intent instance and differ only in the int they
            // are given.
            Intent startServiceIntent = new Intent(this, ServiceFakeCall.class);

            // Codes do not follow the order of the text views: optionText1 gets 0, optionText5
            // gets 1, optionText3 gets 2, optionText6 gets 3, optionText2 gets 4 and optionText4
            // gets 5.
            binding.optionText1.setOnClickListener(new CallActionListener(this, startServiceIntent, DEFAULT_VALUE));
            binding.optionText5.setOnClickListener(new CallActionListener(this, startServiceIntent, 1));
            binding.optionText3.setOnClickListener(new CallActionListener(this, startServiceIntent, 2));
            binding.optionText6.setOnClickListener(new CallActionListener(this, startServiceIntent, 3));
            binding.optionText2.setOnClickListener(new CallActionListener(this, startServiceIntent, 4));
            binding.optionText4.setOnClickListener(new CallActionListener(this, startServiceIntent, 5));

            binding.allowButton.setOnClickListener(new SettingsClickListener(this, canWrite));

            binding.backLayout.setOnClickListener(new L_2(2,this));
            // Returning here skips the throw, which only runs after a break from the labelled
            // block.
            return;
        }
        // getResourceName turns the last ID tried into its resource name, so the exception names
        // the missing view instead of a bare number.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
