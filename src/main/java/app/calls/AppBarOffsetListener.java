/*
 * Shrinks the contact name on the call history detail screen as its app bar collapses, scaling the
 * starting text size by how far the bar has moved.
 */
package app.calls;

import com.google.android.material.appbar.AppBarLayout;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.utils.Helper;

public final /* synthetic */ class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final /* synthetic */ ViewCallHistoryInfoActivity activity;
    public final /* synthetic */ float initialTextSize;

    public /* synthetic */ AppBarOffsetListener(ViewCallHistoryInfoActivity viewCallHistoryInfoActivity, float f, float f2) {
        this.activity = viewCallHistoryInfoActivity;
        this.initialTextSize = f;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        ViewCallHistoryInfoActivity viewCallHistoryInfoActivity = this.activity;
        float f = this.initialTextSize;
        viewCallHistoryInfoActivity.getClass();
        Helper.dpToPx(80);
        Helper.dpToPx(80);
        // getY() goes from 0 when expanded to minus the scroll range when collapsed, so y falls
        // from 1 to 0. A range of 200 at -60 gives 0.7. At 0.5 or less the size stays as last set.
        float y = (appBarLayout.getY() / appBarLayout.getTotalScrollRange()) + 1.0f;
        if (y > 0.5d) {
            viewCallHistoryInfoActivity.contactNameView.setTextSize(0, f * y);
        }
    }
}
