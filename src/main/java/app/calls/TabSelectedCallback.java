package app.calls;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;

/**
 * Tab listener used by two screens. Variant 0 needs f$0 to be a ViewMainMenuActivity and any other
 * variant a WallpaperTabsFragment, or the cast throws.
 */
public final /* synthetic */ class TabSelectedCallback implements ViewPager.OnPageChangeListener {
    public final /* synthetic */ Object f$0;

    public /* synthetic */ TabSelectedCallback(int i, Object obj) {
        this.variant = i;
        this.f$0 = obj;
    }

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
                // The static selectedTab is updated before selectTab runs, so anything reading it
                // sees the new tab.
                ViewMainMenuActivity.selectedTab = position;
                ViewMainMenuActivity viewMainMenuActivity = (ViewMainMenuActivity) this.f$0;
                int i = ViewMainMenuActivity.selectedTab;
                viewMainMenuActivity.selectTab(i);
                // Index 2 shows the extra header. Any other index hides it and restores the normal
                // header.
                if (i == 2) {
                    ((RelativeLayout) viewMainMenuActivity.binding.relSearch).setVisibility(android.view.View.VISIBLE);
                    return;
                } else {
                    ((RelativeLayout) viewMainMenuActivity.binding.relSearch).setVisibility(android.view.View.GONE);
                    ((RelativeLayout) viewMainMenuActivity.binding.mainToolbar).setVisibility(android.view.View.VISIBLE);
                    return;
                }
            default:
                // Other variants served the wallpaper tabs (WallpaperTabsFragment); they come back with
                // that screen.
                return;
        }
    }
}
