/*
 * Static helpers shared by the settings tests in this package. openDetail builds
 * SettingDetailActivity with only a fragmentFlag extra and idles the main looper; row lays a
 * RecyclerView out before asking it for a view holder; nextStarted reads and removes the next
 * started intent from the application shadow.
 */
package com.peltenex.wallpaper.theme.activity;

import static com.peltenex.wallpaper.theme.MainLooper.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the settings screens as SettingActivity does and lays out their lists. */
final class SettingsTestSupport {
    private SettingsTestSupport() {
    }

    /**
     * Mirrors the intent the hub sends, with just the flag, and idles afterwards so queued
     * main-thread work has run before the caller reads views.
     */
    static SettingDetailActivity openDetail(int fragmentFlag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingDetailActivity.class);
        intent.putExtra("fragmentFlag", fragmentFlag);
        SettingDetailActivity activity = Robolectric.buildActivity(SettingDetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Forces an exact 1080 by 4000 pixel measure and layout so the RecyclerView binds its rows;
     * findViewHolderForAdapterPosition returns null for a position that has not been bound.
     */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    static View row(RecyclerView list, int position) {
        layOut(list);
        // Throws NullPointerException if the position lies outside the adapter or beyond the
        // laid-out area.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns null once the queue is empty, which the offline test uses to show that nothing
     * started.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
