/*
 * Dismiss callback that, once onFinished runs, starts an activity from the stored
 * FakeCallSettingFragment chosen by type: 0 opens ViewSetFakeRingtoneActivity, 1
 * ViewFakeScheduledCallsActivity, and any other value ViewFakeCallerInformationActivity.
 */
package recents;

import android.content.Intent;

import com.peltenex.wallpaper.theme.activity.ViewFakeCallerInformationActivity;
import com.peltenex.wallpaper.theme.activity.ViewFakeScheduledCallsActivity;
import com.peltenex.wallpaper.theme.activity.ViewSetFakeRingtoneActivity;

import androidx.fragment.app.Fragment;

import ads.DismissCallback;

public final class SettingNavigator implements DismissCallback {
    public final int type;
    public final FakeCallSettingFragment fragment;

    public SettingNavigator(FakeCallSettingFragment fakeCallSettingFragment, int i) {
        this.type = i;
        this.fragment = fakeCallSettingFragment;
    }

    @Override
    public final void onFinished() {
        int i = this.type;
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the callback fires.
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                fragment.startActivity(new Intent(fragment.requireContext(), ViewSetFakeRingtoneActivity.class));
                return;
            case 1:
                fragment.startActivity(new Intent(fragment.requireContext(), ViewFakeScheduledCallsActivity.class));
                return;
            default:
                // Default branch, so a type of 2 or any unexpected value opens
                // ViewFakeCallerInformationActivity.
                fragment.startActivity(new Intent(fragment.requireContext(), ViewFakeCallerInformationActivity.class));
                return;
        }
    }
}
