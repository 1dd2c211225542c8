/*
 * Click handler for the three theme rows of DarkModeFragment. Each mode stores 0, 1 or 2 under
 * "dark_light_mode", shows only the matching check icon in the fragment's binding, and then shows
 * an interstitial ad. The ad's dismissal callback is a RecreateActivityListener, which restarts
 * the main menu.
 */
package recents;

import android.view.View;

import ads.AdManager2;
import androidx.appcompat.app.AppCompatActivity;
import com.peltenex.wallpaper.theme.utils.SharedPref;

public final class DarkModeClickListener implements View.OnClickListener {
    public final DarkModeFragment fragment;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:

                // A SharedPref is built from the fragment's context before the static putInt, and
                // the instance itself is not kept. Each branch repeats this step.
                new SharedPref(fragment.requireContext());
                SharedPref.putInt(0, "dark_light_mode");
                fragment.binding.ivLight.setVisibility(View.VISIBLE);
                fragment.binding.ivDark.setVisibility(View.GONE);
                fragment.binding.ivSystemDefault.setVisibility(View.GONE);
                AdManager2.showInterstitial((AppCompatActivity) fragment.requireActivity(), new RecreateActivityListener(fragment, 0));
                break;
            case 1:

                new SharedPref(fragment.requireContext());
                SharedPref.putInt(1, "dark_light_mode");
                fragment.binding.ivLight.setVisibility(View.GONE);
                fragment.binding.ivDark.setVisibility(View.VISIBLE);
                fragment.binding.ivSystemDefault.setVisibility(View.GONE);
                // The mode passed to RecreateActivityListener differs from the stored value here
                // (2 for dark) and in the default branch (1). Every branch of
                // RecreateActivityListener runs the same restart, so the mismatch changes nothing.
                AdManager2.showInterstitial((AppCompatActivity) fragment.requireActivity(), new RecreateActivityListener(fragment, 2));
                break;
            default:

                new SharedPref(fragment.requireContext());
                SharedPref.putInt(2, "dark_light_mode");
                fragment.binding.ivLight.setVisibility(View.GONE);
                fragment.binding.ivDark.setVisibility(View.GONE);
                fragment.binding.ivSystemDefault.setVisibility(View.VISIBLE);
                AdManager2.showInterstitial((AppCompatActivity) fragment.requireActivity(), new RecreateActivityListener(fragment, 1));
                break;
        }
    }

    public DarkModeClickListener(DarkModeFragment fragment, int mode) {

        this.mode = mode;
        this.fragment = fragment;
    }
}
