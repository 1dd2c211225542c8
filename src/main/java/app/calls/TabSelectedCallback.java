/*
 * Reacts to page changes in two view pagers, with the variant choosing which. For the main menu it
 * records the page in the activity's static selectedTab and switches tabs and the search row. For
 * the wallpaper tabs it recolors the two tab headers of the settings detail screen through that
 * activity's static instance. Only page selection is handled.
 */
package app.calls;

import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.SettingDetailActivity;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;

import recents.WallpaperTabsFragment;

/**
 * Tab listener used by two screens. Variant 0 needs owner to be a ViewMainMenuActivity and any other
 * variant a WallpaperTabsFragment, or the cast throws.
 */
public final /* synthetic */ class TabSelectedCallback implements ViewPager.OnPageChangeListener {
    public final /* synthetic */ Object owner;

    public /* synthetic */ TabSelectedCallback(int i, Object obj) {
        this.variant = i;
        this.owner = obj;
    }

    /**
     * Fixed at construction; it also decides the cast applied to owner.
     */
    public final /* synthetic */ int variant;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.variant) {
            case 0:
                // The static field is written before selectTab and read back, so any code reading
                // selectedTab sees the new page.
                ViewMainMenuActivity.selectedTab = position;
                ViewMainMenuActivity viewMainMenuActivity = (ViewMainMenuActivity) this.owner;
                int i = ViewMainMenuActivity.selectedTab;
                viewMainMenuActivity.selectTab(i);
                // Only the third page, index 2, shows the search row; leaving it hides the row and
                // brings back the toolbar.
                if (i == 2) {
                    ((RelativeLayout) viewMainMenuActivity.binding.relSearch).setVisibility(android.view.View.VISIBLE);
                    return;
                } else {
                    ((RelativeLayout) viewMainMenuActivity.binding.relSearch).setVisibility(android.view.View.GONE);
                    ((RelativeLayout) viewMainMenuActivity.binding.mainToolbar).setVisibility(android.view.View.VISIBLE);
                    return;
                }
            default:
                TypedValue typedValue = new TypedValue();
                WallpaperTabsFragment wallpaperTabsFragment = (WallpaperTabsFragment) this.owner;
                // The color comes from the hosting activity's theme, so requireActivity throws if
                // the fragment is detached.
                wallpaperTabsFragment.requireActivity().getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
                int i2 = typedValue.data;
                // Position 0 selects the Photo tab (tab2 of the settings header) and any other
                // position the Video tab (tab1). SettingDetailActivity.instance and its binding
                // must already be set.
                if (position == 0) {
                    ((TextView) SettingDetailActivity.instance.binding.tab1Title).setTextColor(i2);
                    ((RelativeLayout) SettingDetailActivity.instance.binding.tab1Layout).setBackgroundResource(0);
                    // The selected header gets app_main_color text and the bg_template_sel
                    // background; the other gets the theme color and no background.
                    SettingDetailActivity.instance.binding.tab2Title.setTextColor(wallpaperTabsFragment.getResources().getColor(R.color.app_main_color));
                    SettingDetailActivity.instance.binding.tab2Layout.setBackgroundResource(R.drawable.bg_template_sel);
                } else {
                    SettingDetailActivity.instance.binding.tab2Title.setTextColor(i2);
                    SettingDetailActivity.instance.binding.tab2Layout.setBackgroundResource(0);
                    ((TextView) SettingDetailActivity.instance.binding.tab1Title).setTextColor(wallpaperTabsFragment.getResources().getColor(R.color.app_main_color));
                    ((RelativeLayout) SettingDetailActivity.instance.binding.tab1Layout).setBackgroundResource(R.drawable.bg_template_sel);
                }
                return;
        }
    }
}
