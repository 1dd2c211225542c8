package ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.cc1;
import com.google.android.gms.internal.ads.lm;
import com.icontact.icalldialerpad.phonecall.R;

import app.actions.SlideToActListener;
import app.dispatch.HostActivity;

/**
 * Puts the ad passed to p into the container. showLarge picks ads_unified, otherwise
 * ads_unified_item. Both layout roots must be NativeAdView, or the cast throws.
 */
public final class NativeAdRenderer implements u7.b_2 {
    public final AdCallbacks callback;
    public final ViewGroup container;
    public final HostActivity activity;
    public final boolean showLarge;

    public NativeAdRenderer(ViewGroup container, HostActivity activity, SlideToActListener slideToActListener, boolean showLarge) {
        this.showLarge = showLarge;
        this.activity = activity;
        this.container = container;
        this.callback = slideToActListener;
    }

    @Override
    public final void p(lm ad) {
        boolean showLarge = this.showLarge;
        HostActivity activity = this.activity;
        NativeAdView nativeAdView = (NativeAdView) (showLarge ? activity.getLayoutInflater().inflate(R.layout.ads_unified, null) : activity.getLayoutInflater().inflate(R.layout.ads_unified_item, null));
        cc1.j(ad, nativeAdView);
        ViewGroup viewGroup = this.container;
        // The container is cleared so that only this ad view remains. onClosed reports success
        // after the view is added.
        viewGroup.removeAllViews();
        viewGroup.addView(nativeAdView);
        this.callback.onClosed();
    }
}
