package app.calls;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.custom.KeyboardEditText;

import ads.AdManager2;
import callbacks.AdDismissCallback;
import recents.DialpadFragment;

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
                ((KeyboardEditText) this.f$0.binding.searchEditText).setText("");
                ((RelativeLayout) this.f$0.binding.searchLayout).setVisibility(View.GONE);
                ((RelativeLayout) this.f$0.binding.headerLayout).setVisibility(View.VISIBLE);
                return;
            // Cases 1 and 2 reset the header area in the same way and differ only in the tab index
            // passed to selectTab.
            case 1:
                ViewMainMenuActivity viewMainMenuActivity = this.f$0;
                ((RelativeLayout) viewMainMenuActivity.binding.searchLayout).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity.binding.extraHeaderLayout).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity.binding.headerLayout).setVisibility(View.VISIBLE);
                viewMainMenuActivity.selectTab(0);
                return;
            case 2:
                ViewMainMenuActivity viewMainMenuActivity2 = this.f$0;
                ((RelativeLayout) viewMainMenuActivity2.binding.searchLayout).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity2.binding.extraHeaderLayout).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity2.binding.headerLayout).setVisibility(View.VISIBLE);
                viewMainMenuActivity2.selectTab(1);
                return;
            // Tab 2 is the only tab that shows the extra header. Search and header visibility are
            // left as they are.
            case 3:
                ViewMainMenuActivity viewMainMenuActivity3 = this.f$0;
                ((RelativeLayout) viewMainMenuActivity3.binding.extraHeaderLayout).setVisibility(View.VISIBLE);
                viewMainMenuActivity3.selectTab(2);
                return;
            // Opens the dialpad full screen. The tab bar and headers are hidden and the container
            // shown before the fragment is added into it.
            case 4:
                ViewMainMenuActivity viewMainMenuActivity4 = this.f$0;
                ((RelativeLayout) viewMainMenuActivity4.binding.searchLayout).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity4.binding.extraHeaderLayout).setVisibility(View.GONE);
                ((RelativeLayout) viewMainMenuActivity4.binding.tabBarLayout).setVisibility(View.GONE);
                ((FrameLayout) viewMainMenuActivity4.binding.containerLayout).setVisibility(View.VISIBLE);
                FragmentManager mSupportFragmentManager = viewMainMenuActivity4.getSupportFragmentManager();
                mSupportFragmentManager.getClass();
                BackStackRecord mFragmentTransaction = new BackStackRecord(mSupportFragmentManager);
                // Op 2 is a replace, so any fragment already in the container is swapped out.
                // commitInternal(false) is a plain commit and throws if the activity state is
                // already saved.
                mFragmentTransaction.doAddOp(R.id.main_lay_container, new DialpadFragment(), null, 2);
                mFragmentTransaction.commitInternal(false);
                // The three labels go back to the theme text colour. Clearing the three
                // backgrounds (resource 0) leaves none looking selected.
                TypedValue typedValue = new TypedValue();
                viewMainMenuActivity4.getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
                int i = typedValue.data;
                viewMainMenuActivity4.binding.thiNumber.setTextColor(i);
                viewMainMenuActivity4.binding.thiName.setTextColor(i);
                viewMainMenuActivity4.binding.thiScreen.setTextColor(i);
                viewMainMenuActivity4.binding.thiRing.setBackgroundResource(0);
                viewMainMenuActivity4.binding.thiFont.setBackgroundResource(0);
                viewMainMenuActivity4.binding.thiWall.setBackgroundResource(0);
                return;
            case 5:
                ViewMainMenuActivity viewMainMenuActivity5 = this.f$0;
                // The action runs only once the interstitial flow ends, through the callback that
                // receives this listener.
                AdManager2.showInterstitial(viewMainMenuActivity5, new AdDismissCallback(5, this));
                return;
            // Any other variant opens search in place of the header.
            default:
                ViewMainMenuActivity viewMainMenuActivity6 = this.f$0;
                ((RelativeLayout) viewMainMenuActivity6.binding.searchLayout).setVisibility(View.VISIBLE);
                ((RelativeLayout) viewMainMenuActivity6.binding.headerLayout).setVisibility(View.GONE);
                return;
        }
    }
}
