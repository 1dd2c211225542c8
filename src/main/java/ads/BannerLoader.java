/*
 * Reacts to banner load outcomes for one activity and container, with the mode choosing the retry
 * strategy. Success in any mode resets AdManager.bannerIndex to -1. Failure either hides the
 * container, reloads at once through AdManager.loadBanner, or schedules a delayed retry.
 */
package ads;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.TaskRunnable;

public final class BannerLoader implements AdCallbacks {
    public final int mode;
    public final AppCompatActivity activity;
    public final ViewGroup container;

    public BannerLoader(AppCompatActivity activity, ViewGroup container, int type) {
        this.mode = type;
        this.activity = activity;
        this.container = container;
    }

    @Override // ads.AdCallbacks
    public final void loadNext() {
        switch (mode) {
            case 0:
                // With only one network there is nothing to fall back to, so the container is
                // hidden instead of retried.
                if (AdManager.countNetworks(activity) == 1) {
                    container.setVisibility(View.GONE);
                    return;
                } else {
                    AdManager.loadBanner(activity, container);
                    return;
                }
            case 1:
                // Mode 1 always retries, even with a single network. In that case bannerIndex is
                // reset first, so the retry starts from -1 again.
                if (AdManager.countNetworks(activity) == 1) {
                    AdManager.bannerIndex = -1;
                }
                // Mode 1 retries the banner with this loader's activity and container, after 4000 ms.
                new Handler().postDelayed(new TaskRunnable(8, this), 4000);
                return;
            default:
                // Any mode other than 0 and 1 handles failure exactly like mode 0.
                if (AdManager.countNetworks(activity) == 1) {
                    container.setVisibility(View.GONE);
                    return;
                } else {
                    AdManager.loadBanner(activity, container);
                    return;
                }
        }
    }

    @Override // ads.AdCallbacks
    public final void onClosed() {
        // The three branches are identical, so every mode clears bannerIndex to -1 after a banner
        // is placed.
        switch (mode) {
            case 0:
                AdManager.bannerIndex = -1;
                return;
            case 1:
                AdManager.bannerIndex = -1;
                return;
            default:
                AdManager.bannerIndex = -1;
                return;
        }
    }

    @Override // ads.AdCallbacks
    public final void onShown() {
    }
}
