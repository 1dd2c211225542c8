package ads;

import android.content.Context;

/**
 * One step of the M1 waterfalls that walk key_network_order; mode picks the waterfall. loadNext
 * (a failed load, or an empty ad unit id) moves on to the next network in the order. A splash or
 * app-open step that ends (the ad is closed, or fails to show) shows the cross message, which
 * then runs AdManager.callback. The native preload steps and the native display callback
 * (NATIVE_SHOWN, told onClosed once a native ad is in its container) do nothing else.
 */
public final class AdStepCallbacks implements AdCallbacks {
    /**
     * These mode values drive both switches below, so a new mode needs a case in each.
     */
    public static final int APP_OPEN = 0;
    public static final int SPLASH = 1;
    public static final int NATIVE_PRELOAD = 2;
    public static final int NATIVE_SHOWN = 3;

    public final Context context;
    public final int mode;

    public AdStepCallbacks(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void loadNext() {
        // For NATIVE_SHOWN and any unknown mode, loadNext does nothing, so no further network is
        // tried.
        switch (mode) {
            case APP_OPEN:
                AdManager.loadAppOpenAd(context);
                return;
            case SPLASH:
                AdManager.loadSplashAd(context);
                return;
            case NATIVE_PRELOAD:
                AdManager.preloadNativeAd(context);
                return;
            default:
                return;
        }
    }

    @Override
    public void onClosed() {
        // Native modes ignore onClosed, so closing one never reaches the cross message or
        // AdManager.callback.
        switch (mode) {
            case APP_OPEN:
            case SPLASH:
                AdManager.showCrossMessage(context);
                return;
            default:
                return;
        }
    }

    /**
     * Showing alone changes nothing; the flow moves on only when the ad ends.
     */
    @Override
    public void onShown() {
    }
}
