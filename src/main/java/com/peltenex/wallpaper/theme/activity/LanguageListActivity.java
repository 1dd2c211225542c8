/*
 * Shows a language list screen. It inflates activity_language_list, checks that the back, list,
 * toolbar and title views exist, and builds a binding from them that becomes the content view. The
 * status bar takes the colour of the theme's bgColor attribute, and the list uses a
 * MultiTypeAdapter over Constant.languages with this activity as its listener. Back presses first
 * go to an interstitial ad call, whose callback can reach the default back handling through
 * callSuperBackPressed.
 */
package com.peltenex.wallpaper.theme.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ClickDispatcher;

import com.icontact.icalldialerpad.phonecall.R;
import com.icontact.icalldialerpad.phonecall.databinding.ActivityLanguageListBinding;
import com.peltenex.wallpaper.theme.utils.Constant;

import app.calls.BaseActivity;

import adapter.MultiTypeAdapter;
import adapter.LanguageListListener;

import ads.AdManager2;

import actions.BackPressRunnable;

public class LanguageListActivity extends BaseActivity implements LanguageListListener {
    public ActivityLanguageListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_language_list, null, false);
        // Each missingId assignment comes before its lookup, so a null result falls to the throw
        // with the ID of that view; for example, a layout with no toolbar throws naming toolbar.
        int missingId = R.id.backLayout;
        AppCompatImageView backView = rootView.findViewById(R.id.backLayout);
        if (backView != null) {
            missingId = R.id.rv_language;
            RecyclerView languageList = rootView.findViewById(R.id.rv_language);
            if (languageList != null) {
                missingId = R.id.toolbar;
                RelativeLayout toolbar = rootView.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    missingId = R.id.tvTitle;
                    AppCompatTextView titleView = rootView.findViewById(R.id.tvTitle);
                    if (titleView != null) {
                        ActivityLanguageListBinding languageListBinding = new ActivityLanguageListBinding(
                                (RelativeLayout) rootView, backView, languageList, toolbar, titleView);
                        binding = languageListBinding;
                        // The inflated and checked view itself becomes the content, so the binding
                        // fields point at the views on screen.
                        setContentView((RelativeLayout) languageListBinding.root);
                        TypedValue value = new TypedValue();
                        // bgColor is resolved through the current theme with references followed,
                        // and its resource ID is turned into a colour for the status bar.
                        getTheme().resolveAttribute(R.attr.bgColor, value, true);
                        int resourceId = value.resourceId;
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, resourceId));

                        ((RecyclerView) binding.rvLanguage).setLayoutManager(new LinearLayoutManager(this));
                        ((RecyclerView) binding.rvLanguage).setAdapter(new MultiTypeAdapter(this, Constant.languages, this, 1));
                        ((AppCompatImageView) binding.backLayout).setOnClickListener(new ClickDispatcher(10, this));
                        return;
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static bridge to the private superOnBackPressed, letting code outside the class run
     * Activity's default back behaviour when given an instance.
     */
    public static void callSuperBackPressed(LanguageListActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void onBackPressed() {
        // This override does not call super; the back press goes to AdManager2 with a
        // BackPressRunnable for this activity.
        AdManager2.showInterstitial(this, new BackPressRunnable(24, this));
    }

    // Gives the back-press callback access to the default back handling
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
