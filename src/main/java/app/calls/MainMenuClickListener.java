package app.calls;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltenex.wallpaper.theme.activity.SettingActivity;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.custom.KeyboardEditText;

import ads.AdManager2;

/**
 * One click handler shared by several main menu views. The variant given at construction picks the
 * action.
 */
public final /* synthetic */ class MainMenuClickListener implements View.OnClickListener {
    public final /* synthetic */ ViewMainMenuActivity f$0;

    public /* synthetic */ MainMenuClickListener(ViewMainMenuActivity viewMainMenuActivity, int i) {
        this.variant = i;
        this.f$0 = viewMainMenuActivity;
    }


    public final /* synthetic */ int variant;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            // Closing search clears the query before hiding the bar, so reopening starts empty.
            // The normal header then comes back.
            case 0:
                ((KeyboardEditText) this.f$0.binding.searchContact).setText("");
                ((RelativeLayout) this.f$0.binding.searchLyt).setVisibility(View.GONE);
                ((RelativeLayout) this.f$0.binding.mainToolbar).setVisibility(View.VISIBLE);
                return;
            // Cases 1 and 2 reset the header area in the same way and differ only in the tab index
            // passed to selectTab.
            case 1:
                ViewMainMenuActivity viewMainMenuActivity = this.f$0;
                ((RelativeLayout) viewMainMenuActivity.binding.searchLyt).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity.binding.relSearch).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity.binding.mainToolbar).setVisibility(View.VISIBLE);
                viewMainMenuActivity.selectTab(0);
                return;
            case 2:
                ViewMainMenuActivity viewMainMenuActivity2 = this.f$0;
                ((RelativeLayout) viewMainMenuActivity2.binding.searchLyt).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity2.binding.relSearch).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity2.binding.mainToolbar).setVisibility(View.VISIBLE);
                viewMainMenuActivity2.selectTab(1);
                return;
            // Tab 2 is the only tab that shows the extra header. Search and header visibility are
            // left as they are.
            case 3:
                ViewMainMenuActivity viewMainMenuActivity3 = this.f$0;
                ((RelativeLayout) viewMainMenuActivity3.binding.relSearch).setVisibility(View.VISIBLE);
                viewMainMenuActivity3.selectTab(2);
                return;
            // 4 opened the dialpad (recents.DialpadFragment) over the pages; it comes back with
            // that screen.
            case 4:
                return;
            case 5:
                ViewMainMenuActivity viewMainMenuActivity5 = this.f$0;
                // The settings screen opens only once the interstitial flow ends.
                AdManager2.showInterstitial(viewMainMenuActivity5, () -> viewMainMenuActivity5.startActivity(new Intent(viewMainMenuActivity5, SettingActivity.class)));
                return;
            // Any other variant opens search in place of the header.
            default:
                ViewMainMenuActivity viewMainMenuActivity6 = this.f$0;
                ((RelativeLayout) viewMainMenuActivity6.binding.searchLyt).setVisibility(View.VISIBLE);
                ((RelativeLayout) viewMainMenuActivity6.binding.mainToolbar).setVisibility(View.GONE);
                return;
        }
    }
}
