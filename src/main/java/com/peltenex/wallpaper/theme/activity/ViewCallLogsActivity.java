/*
 * Shows the recent-calls screen with an all tab and a missed tab, each a list with its own empty
 * layout, above a banner ad and a progress layout. onCreate colours the status bar from the theme,
 * stores the views in public fields and wires the back arrow, both tabs and the edit row to
 * CallLogsClickListener with codes 0 to 3. Every onResume starts a recent-call load whose result
 * goes to CallLogListUpdater, and the first resume also registers a call log content observer,
 * whose change callback starts a second load handled by CallLogUpdateListener. Back press shows an
 * interstitial first, and the framework back handling runs only through navigateBack.
 */
package com.peltenex.wallpaper.theme.activity;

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

import androidx.core.content.ContextCompat;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.custom.RecyclerViewAutoFit;
import com.peltenex.wallpaper.theme.utils.CallLogAsyncObserver;
import com.peltenex.wallpaper.theme.utils.CallLogAsyncObserverRecent;
import com.peltenex.wallpaper.theme.utils.CallLogChangeObserver;
import com.peltenex.wallpaper.theme.utils.Constant;

import app.calls.BaseActivity;
import app.calls.CallLogListUpdater;
import app.calls.CallLogUpdateListener;
import app.calls.CallLogsClickListener;
import app.calls.TouchAlphaListener;

import adapter.CallLogAdapter;

import ads.AdManager2;

import app.callbacks.DeferredCallback;

import app.tasks.TaskRunnable;

/**
 * Acts as its own CallLogChangeListener, so the content observer created in onResume reports
 * changes back to onCallLogChanged on this activity.
 */
public class ViewCallLogsActivity extends BaseActivity implements CallLogChangeObserver.CallLogChangeListener {

    public FrameLayout allLayout, missedLayout;

    public CallLogAdapter allAdapter, missedAdapter;
    /**
     * Null until the first onResume; the null check there keeps a single observer registered
     * across resumes, and onDestroy unregisters it only when one was created.
     */
    public CallLogChangeObserver callLogObserver;

    public ImageView backImage;

    public RecyclerViewAutoFit allRecyclerView, missedRecyclerView;

    public LinearLayout allEmptyLayout, missedEmptyLayout;

    public RelativeLayout progressLayout;

    public FrameLayout adContainerView;

    public LinearLayout missedTabLayout, allTabLayout,editLayout;
    public ImageView missedIcon, allIcon,editIcon;
    public TextView allText, missedText,editText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_call_logs);
        TypedValue value = new TypedValue();
        // The third argument resolves references, so the resource id behind the attribute is what
        // gets passed on to ContextCompat.
        getTheme().resolveAttribute(R.attr.bgColor, value, true);
        int resourceId = value.resourceId;
        int color = ContextCompat.getColor(this, resourceId);
        getWindow().setStatusBarColor(color);

        AdManager2.loadBanner(this);
        adContainerView = findViewById(R.id.adContainerView);
        backImage = findViewById(R.id.image_back);
        progressLayout = findViewById(R.id.loutProgressBar);
        allLayout = findViewById(R.id.frame_all);
        missedLayout = findViewById(R.id.frame_missed);

        allRecyclerView = findViewById(R.id.recent_all_recycler_view);
        missedRecyclerView = findViewById(R.id.recent_missed_recycler_view);

        allEmptyLayout = findViewById(R.id.recent_all_emptyLayout);
        missedEmptyLayout = findViewById(R.id.recent_missed_emptyLayout);

        missedTabLayout = findViewById(R.id.llMissed);
        allTabLayout = findViewById(R.id.llAll);
        editLayout =findViewById(R.id.ll_edit);

        missedIcon =findViewById(R.id.ivMissed);
        allIcon = findViewById(R.id.ivAll);
        editIcon=findViewById(R.id.iv_edit);

        allText = findViewById(R.id.tvAll);
        missedText = findViewById(R.id.tvMissed);
        editText=findViewById(R.id.tvEditRecentCalls);

        backImage.setOnTouchListener(new TouchAlphaListener(this, 4));
        // The click listeners share one class and differ only by the code passed in: 0 for the
        // back arrow, 1 for the all tab, 2 for the missed tab and 3 for the edit row.
        backImage.setOnClickListener(new CallLogsClickListener(this, 0));

        allTabLayout.setOnClickListener(new CallLogsClickListener(this, 1));
        missedTabLayout.setOnClickListener(new CallLogsClickListener(this, 2));
        editLayout.setOnClickListener(new CallLogsClickListener(this, 3));
    }

    public void onBackClick(View view) {
       onBackPressed();
    }

    /**
     * Index 0 shows the all list and icon, hides the missed ones and colours the all label with
     * the app's main colour and the missed label with the theme's textColor. Any other index is
     * handed to a TaskRunnable posted on a new Handler, so it runs on a later turn of the calling
     * thread's looper instead of inside this call.
     */
    public final void selectTab(int i) {
        if (i == 0) {
            allLayout.setVisibility(View.VISIBLE);
            missedLayout.setVisibility(View.GONE);
            allIcon.setVisibility(View.VISIBLE);
            missedIcon.setVisibility(View.GONE);
            allText.setTextColor(getResources().getColor(R.color.app_main_color));
            TypedValue value = new TypedValue();
            getTheme().resolveAttribute(R.attr.textColor, value, true);
            // Here value.data is used directly as the colour, unlike onCreate, which reads
            // resourceId and looks the colour up through ContextCompat.
            missedText.setTextColor(value.data);

        } else {
            new Handler().post(new TaskRunnable(6, this));
        }
    }


    @Override
    public final void onCallLogChanged() {
        CallLogAsyncObserver asyncObserver = new CallLogAsyncObserver(this, false);
        asyncObserver.setCallback(new CallLogUpdateListener(this));
    }

    @Override
    public final void onBackPressed() {
        // Cleared before the ad is shown, so the flag is already false while the interstitial is
        // on screen.
        Constant.callLogScreenOpen = false;
        // The framework back handling is left to the callback; this override never calls
        // super.onBackPressed, so navigateBack is the only route to it.
        AdManager2.showInterstitial(this, new DeferredCallback(28, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.callLogObserver != null) {
            getContentResolver().unregisterContentObserver(this.callLogObserver);
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (callLogObserver == null) {
            callLogObserver = new CallLogChangeObserver(this);
            // Registered with notifyForDescendants true, so changes to any URI beneath CONTENT_URI
            // also reach the observer.
            this.getApplicationContext().getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
        }
        // Unlike the observer, a new recent-calls load starts on every resume, so coming back to
        // the screen reloads the lists.
        CallLogAsyncObserverRecent recentCallLogAsyncObserver = new CallLogAsyncObserverRecent(this);
        recentCallLogAsyncObserver.setCallback(new CallLogListUpdater(this));
    }

    // Runs the framework's own back handling for the given activity.
    public static void navigateBack(ViewCallLogsActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Private bridge that lets the static navigateBack reach the superclass back handling skipped
     * by this class's own override.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
