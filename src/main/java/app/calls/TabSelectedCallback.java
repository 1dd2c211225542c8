package app.calls;

import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.SettingDetailActivity;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;

import recents.WallpaperTabsFragment;
import tabs.TabSelectListener;

/**
 * Tab listener used by two screens. Variant 0 needs f$0 to be a ViewMainMenuActivity and any other
 * variant a WallpaperTabsFragment, or the cast throws.
 */
public final /* synthetic */ class TabSelectedCallback implements TabSelectListener {
    public final /* synthetic */ Object f$0;

    public /* synthetic */ TabSelectedCallback(int i, Object obj) {
        this.variant = i;
        this.f$0 = obj;
    }

    public final /* synthetic */ int variant;

    @Override // tabs.TabSelectListener
    public final void onTabSelected(int position) {
        switch (this.variant) {
            case 0:
                // The static selectedTab is updated before selectTab runs, so anything reading it
                // sees the new tab.
                ViewMainMenuActivity.selectedTab = position;
                ViewMainMenuActivity viewMainMenuActivity = (ViewMainMenuActivity) this.f$0;
                int i = ViewMainMenuActivity.selectedTab;
                viewMainMenuActivity.selectTab(i);
                // Index 2 shows the extra header. Any other index hides it and restores the normal
                // header.
                if (i == 2) {
                    ((RelativeLayout) viewMainMenuActivity.binding.extraHeaderLayout).setVisibility(android.view.View.VISIBLE);
                    return;
                } else {
                    ((RelativeLayout) viewMainMenuActivity.binding.extraHeaderLayout).setVisibility(android.view.View.GONE);
                    ((RelativeLayout) viewMainMenuActivity.binding.headerLayout).setVisibility(android.view.View.VISIBLE);
                    return;
                }
            default:
                // Highlights one of two wallpaper tabs. The chosen tab gets the app colour and
                // selected background, the other the theme text colour and no background.
                TypedValue typedValue = new TypedValue();
                WallpaperTabsFragment wallpaperTabsFragment = (WallpaperTabsFragment) this.f$0;
                wallpaperTabsFragment.n().getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
                int i2 = typedValue.data;
                // Position 0 selects the first tab and any other position the second.
                // SettingDetailActivity.instance and its binding must already be set.
                if (position == 0) {
                    ((TextView) SettingDetailActivity.instance.fragmentWallpaperTabBinding.secondTabText).setTextColor(i2);
                    ((RelativeLayout) SettingDetailActivity.instance.fragmentWallpaperTabBinding.secondTabLayout).setBackgroundResource(0);
                    SettingDetailActivity.instance.fragmentWallpaperTabBinding.firstTabText.setTextColor(wallpaperTabsFragment.w().getColor(R.color.app_main_color));
                    SettingDetailActivity.instance.fragmentWallpaperTabBinding.firstTabLayout.setBackgroundResource(R.drawable.bg_template_sel);
                } else {
                    SettingDetailActivity.instance.fragmentWallpaperTabBinding.firstTabText.setTextColor(i2);
                    SettingDetailActivity.instance.fragmentWallpaperTabBinding.firstTabLayout.setBackgroundResource(0);
                    ((TextView) SettingDetailActivity.instance.fragmentWallpaperTabBinding.secondTabText).setTextColor(wallpaperTabsFragment.w().getColor(R.color.app_main_color));
                    ((RelativeLayout) SettingDetailActivity.instance.fragmentWallpaperTabBinding.secondTabLayout).setBackgroundResource(R.drawable.bg_template_sel);
                }
                return;
        }
    }
}
