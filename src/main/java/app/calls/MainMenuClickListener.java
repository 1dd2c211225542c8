/*
 * Handles clicks on the main menu screen, with the variant fixed at construction picking the
 * action. Most cases swap which header is visible (the search layout, the search bar row or the
 * main toolbar), and some then switch tabs through selectTab. One case opens the dialpad fragment
 * full screen and clears all tab highlighting, and one opens settings behind an interstitial.
 */
package app.calls;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.icontact.icalldialerpad.phonecall.R;

import com.peltenex.wallpaper.theme.activity.SettingActivity;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.custom.KeyboardEditText;

import ads.AdManager2;
import recents.DialpadFragment;

public final /* synthetic */ class MainMenuClickListener implements View.OnClickListener {
    public final /* synthetic */ ViewMainMenuActivity activity;

    public /* synthetic */ MainMenuClickListener(ViewMainMenuActivity viewMainMenuActivity, int i) {
        this.variant = i;
        this.activity = viewMainMenuActivity;
    }


    /**
     * Fixed for each view by the caller; values other than 0 to 5 all take the default branch,
     * which opens search.
     */
    public final /* synthetic */ int variant;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            // Closes search. The query is cleared before the layout hides, so no old text remains
            // when search opens again.
            case 0:
                ((KeyboardEditText) this.activity.binding.searchContact).setText("");
                ((RelativeLayout) this.activity.binding.searchLyt).setVisibility(View.GONE);
                ((RelativeLayout) this.activity.binding.mainToolbar).setVisibility(View.VISIBLE);
                return;
            // Variants 1 and 2 leave search, show the toolbar and select tab 0 or 1; the tab's own
            // search row is hidden too.
            case 1:
                ViewMainMenuActivity viewMainMenuActivity = this.activity;
                ((RelativeLayout) viewMainMenuActivity.binding.searchLyt).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity.binding.relSearch).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity.binding.mainToolbar).setVisibility(View.VISIBLE);
                viewMainMenuActivity.selectTab(0);
                return;
            case 2:
                ViewMainMenuActivity viewMainMenuActivity2 = this.activity;
                ((RelativeLayout) viewMainMenuActivity2.binding.searchLyt).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity2.binding.relSearch).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity2.binding.mainToolbar).setVisibility(View.VISIBLE);
                viewMainMenuActivity2.selectTab(1);
                return;
            // Tab 2 keeps its own search row, so it is shown rather than hidden before the tab is
            // selected.
            case 3:
                ViewMainMenuActivity viewMainMenuActivity3 = this.activity;
                ((RelativeLayout) viewMainMenuActivity3.binding.relSearch).setVisibility(View.VISIBLE);
                viewMainMenuActivity3.selectTab(2);
                return;
            // Opens the dialpad full screen. The pages and headers are hidden and the container
            // shown before the fragment is put into it.
            case 4:
                ViewMainMenuActivity viewMainMenuActivity4 = this.activity;
                ((RelativeLayout) viewMainMenuActivity4.binding.searchLyt).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity4.binding.relSearch).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity4.binding.rlMain).setVisibility(View.GONE);
                ((FrameLayout) viewMainMenuActivity4.binding.mainLayContainer).setVisibility(View.VISIBLE);
                // A replace, so any fragment already in the container is swapped out. A plain
                // commit throws if the activity state is already saved.
                viewMainMenuActivity4.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_lay_container, new DialpadFragment()).commit();
                // With the dialpad covering the pages no tab is current, so all three labels get
                // the theme text color and lose their selected background.
                TypedValue typedValue = new TypedValue();
                viewMainMenuActivity4.getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
                // resolveAttribute with resolveRefs set to true leaves the final color value in
                // data, usable directly with setTextColor.
                int i = typedValue.data;
                viewMainMenuActivity4.binding.tvFavourite.setTextColor(i);
                viewMainMenuActivity4.binding.tvRecent.setTextColor(i);
                viewMainMenuActivity4.binding.tvContacts.setTextColor(i);
                // Resource 0 removes the background.
                viewMainMenuActivity4.binding.llFavourite.setBackgroundResource(0);
                viewMainMenuActivity4.binding.llRecent.setBackgroundResource(0);
                viewMainMenuActivity4.binding.llContacts.setBackgroundResource(0);
                return;
            case 5:
                ViewMainMenuActivity viewMainMenuActivity5 = this.activity;
                // The settings screen opens only once the interstitial flow ends.
                AdManager2.showInterstitial(viewMainMenuActivity5, () -> viewMainMenuActivity5.startActivity(new Intent(viewMainMenuActivity5, SettingActivity.class)));
                return;
            // Opens search, the reverse of variant 0: the search layout replaces the main toolbar.
            default:
                ViewMainMenuActivity viewMainMenuActivity6 = this.activity;
                ((RelativeLayout) viewMainMenuActivity6.binding.searchLyt).setVisibility(View.VISIBLE);
                ((RelativeLayout) viewMainMenuActivity6.binding.mainToolbar).setVisibility(View.GONE);
                return;
        }
    }
}
