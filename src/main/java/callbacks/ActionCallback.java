package callbacks;

import android.content.Intent;

import com.peltenex.wallpaper.theme.activity.LanguageListActivity;
import com.peltenex.wallpaper.theme.activity.ViewFakeScheduledCallsActivity;

import ads.DismissCallback;
import recents.CallAnnouncerFragment;

/**
 * What runs once an ad step ends; kind picks the action. 1: the fake-call schedule goes back.
 * 4: the call announcer opens its language list.
 */
public final class ActionCallback implements DismissCallback {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFinished() {
        // Any other kind does nothing. target must be of the class its kind casts to, or the cast
        // throws ClassCastException.
        switch (kind) {
            case 1:
                ViewFakeScheduledCallsActivity.performBack((ViewFakeScheduledCallsActivity) target);
                return;
            case 4:
                CallAnnouncerFragment fragment = (CallAnnouncerFragment) target;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached by the time the ad step ends.
                fragment.startActivity(new Intent(fragment.requireContext(), LanguageListActivity.class));
                return;
        }
    }
}
