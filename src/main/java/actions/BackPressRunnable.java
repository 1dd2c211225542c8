package actions;

import com.peltenex.wallpaper.theme.activity.LanguageListActivity;

import ads.DismissCallback;

/**
 * What a back press does once its ad step ends; kind picks the screen. 24: the announcer's
 * language list goes back.
 */
public final class BackPressRunnable implements DismissCallback {
    public final int kind;
    public final Object target;

    public BackPressRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFinished() {
        // Only kind 24 acts; any other kind ends here with no back press at all, so a new kind
        // needs its own case.
        switch (kind) {
            case 24:
                // For kind 24 the target must be a LanguageListActivity, or this cast throws.
                LanguageListActivity.callSuperBackPressed((LanguageListActivity) target);
                return;
        }
    }
}
