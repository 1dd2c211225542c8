/*
 * Ad-dismissal callback that DarkModeClickListener passes after it stores a theme choice. Every
 * mode runs the same steps: it requests no transition animation, finishes the hosting activity,
 * and starts ViewMainMenuActivity through the fragment.
 */
package recents;

import android.content.Intent;

import ads.DismissCallback;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;

public final class RecreateActivityListener implements DismissCallback {

    public final DarkModeFragment fragment;
    public final int mode;

    @Override
    public final void onFinished() {

        switch (mode) {
            case 0:

                // FLAG_ACTIVITY_NO_ANIMATION is added to the activity's own current intent, not to
                // the new ViewMainMenuActivity intent started below.
                Intent intent = fragment.requireActivity().getIntent();
                fragment.requireActivity().overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The host is finished before startActivity, which is called on the fragment with
                // the context from requireContext. Both calls need the fragment to still be
                // attached, or they throw IllegalStateException.
                fragment.requireActivity().finish();
                fragment.startActivity(new Intent(fragment.requireContext(), ViewMainMenuActivity.class));

                break;
            case 1:

                Intent intent2 = fragment.requireActivity().getIntent();
                fragment.requireActivity().overridePendingTransition(0, 0);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                fragment.requireActivity().finish();
                fragment.startActivity(new Intent(fragment.requireContext(), ViewMainMenuActivity.class));

                break;
            default:

                Intent intent3 = fragment.requireActivity().getIntent();
                fragment.requireActivity().overridePendingTransition(0, 0);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                fragment.requireActivity().finish();
                fragment.startActivity(new Intent(fragment.requireContext(), ViewMainMenuActivity.class));

                break;
        }
    }

    /**
     * mode only chooses the switch branch, and every branch runs identical steps, so any int value
     * behaves the same.
     */
    public RecreateActivityListener(DarkModeFragment fragment, int mode) {

        this.mode = mode;
        this.fragment = fragment;
    }
}
