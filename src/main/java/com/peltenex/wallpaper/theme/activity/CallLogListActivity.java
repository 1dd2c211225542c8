/*
 * Runs the call log screen. onCreate inflates the layout, tints the status bar from the theme,
 * shows or hides a medium ad according to a stored preference, binds the views and attaches
 * listeners to the back button and tabs. onResume needs a call log permission: it then registers a
 * change observer once and starts an async load of recent calls, while each observed change
 * triggers a full reload through onCallLogChanged. Back presses clear a shared flag and go through
 * an interstitial ad, and only callSuperOnBackPressed reaches the default back handling.
 */
package com.peltenex.wallpaper.theme.activity;

import compat.ColorResolver;
import compat.ContextHelper;

import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltenex.wallpaper.theme.R;
import com.peltenex.wallpaper.theme.custom.RecyclerViewAutoFit;
import com.peltenex.wallpaper.theme.utils.CallLogAsyncObserver;
import com.peltenex.wallpaper.theme.utils.CallLogAsyncObserverRecent;
import com.peltenex.wallpaper.theme.utils.CallLogChangeObserver;
import com.peltenex.wallpaper.theme.utils.Constant;

import widget.BackTouchListener;

import task.TabSwitchRunnable;

import base.BaseActivity;
import base.CallLogLoadCallback;
import base.RecentCallLogLoadCallback;
import base.TabClickListener;

import adapter.CallLogAdapter;

import ads.AdHelper;

import action.ActionRunnable;

public class CallLogListActivity extends BaseActivity 
    implements CallLogChangeObserver.CallLogChangeListener {
    
    /**
     * The public view fields are null until onCreate assigns them.
     */
    public FrameLayout containerLayout;
    public RelativeLayout toolbarLayout;
    public ImageView backButton;
    public TextView titleLabel;
    
    public LinearLayout tabAllLayout;
    public LinearLayout tabRecentLayout;
    public LinearLayout tabMissedLayout;
    
    public ImageView allTabIcon;
    public ImageView recentTabIcon;
    public ImageView settingsIcon;
    
    public TextView allTabLabel;
    public TextView recentTabLabel;
    
    public FrameLayout contentContainer;
    public FrameLayout placeholderContainer;
    
    public RecyclerViewAutoFit allCallsRecycler;
    public CallLogAdapter allCallsAdapter;
    public LinearLayout allCallsLayout;
    
    public RecyclerViewAutoFit recentCallsRecycler;
    public CallLogAdapter recentCallsAdapter;
    public LinearLayout recentCallsLayout;
    
    /**
     * Stays null until a resume finds a call log permission granted, and onDestroy unregisters
     * only when it is non-null.
     */
    public CallLogChangeObserver callLogObserver;

    // Lets callbacks run the default back handling, bypassing this activity's override.
    public static void callSuperOnBackPressed(CallLogListActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log_list);
        
        // The theme attribute is resolved with references followed, and its resourceId is passed
        // to ColorResolver, so the attribute must point to a color resource rather than hold a
        // literal color.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.callLogStatusBarColor, typedValue, true);
        getWindow().setStatusBarColor(ColorResolver.getColor(this, typedValue.resourceId));

        // The flag defaults to true, so the medium ad loads unless the preference was stored as
        // false, and otherwise its container is removed from the layout.
        if (getSharedPreferences("com.icontact.icalldialerpad.phonecall", 0).getBoolean("key_call_logs", true)) {
            AdHelper.loadMediumAd(this);
        } else {
            findViewById(R.id.frameLayoutMediumAdContainer).setVisibility(View.GONE);
        }

        containerLayout = (FrameLayout) findViewById(R.id.frameLayoutContactTypeMainContainer);
        backButton = (ImageView) findViewById(R.id.imageViewContactTypeBtnBack);
        toolbarLayout = (RelativeLayout) findViewById(R.id.relativeLayoutContactTypeToolbar);
        
        contentContainer = (FrameLayout) findViewById(R.id.frameLayoutContactTypeContainer);
        placeholderContainer = (FrameLayout) findViewById(R.id.frameLayoutContactTypePlaceholder);
        
        allCallsRecycler = (RecyclerViewAutoFit) findViewById(R.id.recyclerViewCallLogAllCalls);
        recentCallsRecycler = (RecyclerViewAutoFit) findViewById(R.id.recyclerViewCallLogRecent);
        
        allCallsLayout = (LinearLayout) findViewById(R.id.linearLayoutCallLogAllCalls);
        recentCallsLayout = (LinearLayout) findViewById(R.id.linearLayoutCallLogRecent);
        
        tabAllLayout = (LinearLayout) findViewById(R.id.linearLayoutContactTypeTabAll);
        tabRecentLayout = (LinearLayout) findViewById(R.id.linearLayoutContactTypeTabRecent);
        tabMissedLayout = (LinearLayout) findViewById(R.id.linearLayoutContactTypeTabMissed);
        
        recentTabIcon = (ImageView) findViewById(R.id.imageViewContactTypeTabRecent);
        allTabIcon = (ImageView) findViewById(R.id.imageViewContactTypeTabAll);
        settingsIcon = (ImageView) findViewById(R.id.imageViewContactTypeTabSettings);
        
        allTabLabel = (TextView) findViewById(R.id.textViewContactTypeTabAllLabel);
        recentTabLabel = (TextView) findViewById(R.id.textViewContactTypeTabRecentLabel);
        titleLabel = (TextView) findViewById(R.id.textViewContactTypeTitle);

        // The back button gets both a touch listener and a click listener (index 0), and the three
        // tabs get indexes 1 to 3, all of which TabClickListener receives.
        backButton.setOnTouchListener(new BackTouchListener(3, this));
        backButton.setOnClickListener(new TabClickListener(this, 0));
        tabAllLayout.setOnClickListener(new TabClickListener(this, 1));
        tabMissedLayout.setOnClickListener(new TabClickListener(this, 2));
        tabRecentLayout.setOnClickListener(new TabClickListener(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        
        // Nothing to load unless at least one call log permission is granted.
        if (ContextHelper.checkSelfPermission(this, "android.permission.READ_CALL_LOG") != 0 
                && ContextHelper.checkSelfPermission(this, "android.permission.WRITE_CALL_LOG") != 0) {
            return;
        }
        
        // The observer is made and registered on the first permitted resume only, and onDestroy
        // unregisters the one held in this field.
        if (callLogObserver == null) {
            callLogObserver = new CallLogChangeObserver(this);
            // Passing true for descendants means changes to any URI under
            // CallLog.Calls.CONTENT_URI also reach onCallLogChanged.
            getApplicationContext().getContentResolver().registerContentObserver(
                CallLog.Calls.CONTENT_URI, true, callLogObserver);
        }
        
        // Runs on every resume that passes the permission check, so returning to the screen
        // reloads the recent calls.
        CallLogAsyncObserverRecent recentAsync = new CallLogAsyncObserverRecent(this);
        recentAsync.load(new RecentCallLogLoadCallback(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        
        if (callLogObserver != null) {
            getContentResolver().unregisterContentObserver(callLogObserver);
        }
    }

    @Override
    public final void onCallLogChanged() {
        // Each change builds a fresh loader with the flag false and its own callback, so
        // overlapping changes start separate loads.
        CallLogAsyncObserver asyncLoader = new CallLogAsyncObserver(this, false);
        asyncLoader.load(new CallLogLoadCallback(this));
    }

    /**
     * Routes a view click through the overridden onBackPressed, so it gets the same flag reset and
     * ad path as the system back key.
     */
    public void setOnClick2(View view) {
        onBackPressed();
    }

    /**
     * Only index 0 is handled inline. Any other index posts TabSwitchRunnable(7) to a Handler on
     * the calling thread's looper, so that work runs after the current message finishes.
     */
    public final void selectTab(int tabIndex) {
        if (tabIndex == 0) {
            contentContainer.setVisibility(View.VISIBLE);
            placeholderContainer.setVisibility(View.GONE);
            allTabIcon.setVisibility(View.VISIBLE);
            recentTabIcon.setVisibility(View.GONE);
            
            allTabLabel.setTextColor(getResources().getColor(R.color.common_white));
            
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.tabTextColorInactive, typedValue, true);
            // Here the resolved data is used directly as a color, so this attribute must hold a
            // literal color value, unlike the status bar attribute above.
            recentTabLabel.setTextColor(typedValue.data);
        } else {
            Handler handler = new Handler();
            handler.post(new TabSwitchRunnable(7, this));
        }
    }

    @Override
    public final void onBackPressed() {
        // The flag is cleared before the ad is requested, so it is false even if the default back
        // handling never runs.
        Constant.callLogScreenOpen = false;
        AdHelper.showInterstitialAd(this, new ActionRunnable(4, this));
    }

    /**
     * Being private, this is reached only through callSuperOnBackPressed, which is how code
     * outside the class can finish the default back handling.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
