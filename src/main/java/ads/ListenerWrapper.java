package ads;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * The banner listener, variants 0 and 1: lock is the banner container, delegate the AdView and
 * target the AdCallbacks. (Variant 2, a Google Mobile Ads internal role that nothing in the app
 * builds, is left out.)
 */
public final class ListenerWrapper extends AdListener {
  public final int variant;
  public final Object lock;
  public Object delegate;

  public final Object target;

  public ListenerWrapper(ViewGroup vg, AdView bannerResult, BannerLoader listener, int variant) {
    super();
    this.variant = variant;
    this.lock = vg;
    this.delegate = bannerResult;
    this.target = listener;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    switch (variant) {
      case 0:
      case 1:
        ((AdCallbacks) target).loadNext();
        return;
      default:
        return;
    }
  }

  @Override
  public void onAdLoaded() {
    switch (variant) {
      case 0:
      case 1: {
        // Show the container and replace its content with the loaded banner, full width and
        // centred.
        ViewGroup container = (ViewGroup) this.lock;
        container.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        container.removeAllViews();
        container.addView((AdView) this.delegate, params);
        ((AdCallbacks) target).onClosed();
        return;
      }
      default:
        return;
    }
  }
}
