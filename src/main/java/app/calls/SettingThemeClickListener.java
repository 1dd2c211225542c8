/*
 * Switches between the two tabs of the setting detail screen. Index 0 marks tab2 selected and
 * moves the wallpaper pager to page 0, and any other index marks tab1 and moves to page 1. The
 * unselected tab gets the theme's textColor and no background, and the selected one gets
 * app_main_color and bg_template_sel. The pager is reached through the static
 * WallpaperTabsFragment.current, so when that field is null only the tab styling changes.
 */
package app.calls;

import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.SettingDetailActivity;

import recents.WallpaperTabsFragment;

public final class SettingThemeClickListener implements View.OnClickListener {
    public final int index;
    public final SettingDetailActivity activity;

    public SettingThemeClickListener(SettingDetailActivity settingDetailActivity, int index) {
        this.index = index;
        this.activity = settingDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        SettingDetailActivity settingDetailActivity = this.activity;
        switch (index) {
            case 0:
                TypedValue typedValue = new TypedValue();
                settingDetailActivity.getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
                // With resolveRefs true, resolveAttribute follows references, so data holds the
                // final color value for the unselected title.
                int tab1Color = typedValue.data;
                ((TextView) settingDetailActivity.binding.tab1Title).setTextColor(tab1Color);
                ((RelativeLayout) settingDetailActivity.binding.tab1Layout).setBackgroundResource(0);
                // The tab of the page shown gets the main color and the selected background:
                // tab2 is the Photo tab (page 0), tab1 the Video tab (page 1).
                settingDetailActivity.binding.tab2Title.setTextColor(settingDetailActivity.getResources().getColor(R.color.app_main_color));
                settingDetailActivity.binding.tab2Layout.setBackgroundResource(R.drawable.bg_template_sel);
                // The static field is read at click time, so the pager moved is whichever fragment
                // it holds at that moment.
                WallpaperTabsFragment wallpaperTabsFragment = WallpaperTabsFragment.current;
                if (wallpaperTabsFragment != null) {
                    ((ViewPager) wallpaperTabsFragment.binding.i).setCurrentItem(0);
                    return;
                }
                return;
            default:
                TypedValue typedValue2 = new TypedValue();
                settingDetailActivity.getTheme().resolveAttribute(R.attr.textColor, typedValue2, true);
                int tab2Color = typedValue2.data;
                // Mirror of case 0: tab2 loses its highlight and tab1 takes it.
                settingDetailActivity.binding.tab2Title.setTextColor(tab2Color);
                settingDetailActivity.binding.tab2Layout.setBackgroundResource(0);
                ((TextView) settingDetailActivity.binding.tab1Title).setTextColor(settingDetailActivity.getResources().getColor(R.color.app_main_color));
                ((RelativeLayout) settingDetailActivity.binding.tab1Layout).setBackgroundResource(R.drawable.bg_template_sel);
                WallpaperTabsFragment wallpaperTabsFragment2 = WallpaperTabsFragment.current;
                if (wallpaperTabsFragment2 != null) {
                    ((ViewPager) wallpaperTabsFragment2.binding.i).setCurrentItem(1);
                    return;
                }
                return;
        }
    }
}
