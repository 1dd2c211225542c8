package ads;

import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adclient.AdViewCore;
import adclient.RemoteAdManager;
import adclient.RemoteVideoController;

import app.dispatch.MultiHolder;

import logging.AdLog;

import mobileads.AdListener;
import mobileads.BannerView;
import mobileads.LoadAdError;

/**
 * Two roles chosen by variant. For 0 and 1, lock is the banner container, delegate the BannerView
 * and target the AdCallbacks. For 2, events go to delegate, target is the AdViewCore, and delegate
 * starts null until assigned.
 */
public final class ListenerWrapper extends AdListener {
  public final int variant;
  public final Object lock;
  public Object delegate;

  public final Object target;

  public ListenerWrapper(ViewGroup vg, BannerView bannerResult, BannerLoader listener, int variant) {
    super();
    this.variant = variant;
    this.lock = vg;
    this.delegate = bannerResult;
    this.target = listener;
  }

  public ListenerWrapper(AdViewCore target) {
    super();
    this.variant = 2;
    this.target = target;
    this.lock = new Object();
  }

  @Override
  public void onAdClicked() {
    switch (variant) {
      case 2:
        // delegate is read and called under lock; while it is null the event is dropped.
        synchronized (lock) {
          AdListener listener = (AdListener) delegate;
          if (listener != null) {
            listener.onAdClicked();
          }
          return;
        }
      default:
        return;
    }
  }

  @Override
  public void onAdClosed() {
    switch (variant) {
      case 2:
        synchronized (lock) {
          AdListener listener = (AdListener) delegate;
          if (listener != null) {
            listener.onAdClosed();
          }
          return;
        }
      default:
        return;
    }
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    switch (variant) {
      case 0:
      case 1:
        ((AdCallbacks) target).loadNext();
        return;
      default: {
        AdViewCore core = (AdViewCore) target;
        MultiHolder controller = core.videoController;
        RemoteAdManager adManager = core.adManager;
        RemoteVideoController remoteController;
        if (adManager != null) {
          // Refresh the core's video controller before notifying. A remote failure is logged and
          // leaves the controller null.
          try {
            remoteController = adManager.getVideoController();
          } catch (RemoteException e) {
            AdLog.log("#007 Could not call remote method.", e);
            remoteController = null;
          }
        } else {
          remoteController = null;
        }
        controller.setRemoteController(remoteController);
        synchronized (lock) {
          AdListener listener = (AdListener) delegate;
          if (listener != null) {
            listener.onAdFailedToLoad(loadAdError);
          }
          return;
        }
      }
    }
  }

  @Override
  public void onAdImpression() {
    switch (variant) {
      case 2:
        synchronized (lock) {
          AdListener listener = (AdListener) delegate;
          if (listener != null) {
            listener.onAdImpression();
          }
          return;
        }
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
        container.addView((BannerView) this.delegate, params);
        ((AdCallbacks) target).onClosed();
        return;
      }
      default: {
        AdViewCore core = (AdViewCore) target;
        MultiHolder controller = core.videoController;
        RemoteAdManager adManager = core.adManager;
        RemoteVideoController remoteController;
        if (adManager != null) {
          try {
            remoteController = adManager.getVideoController();
          } catch (RemoteException e) {
            AdLog.log("#007 Could not call remote method.", e);
            remoteController = null;
          }
        } else {
          remoteController = null;
        }
        controller.setRemoteController(remoteController);
        synchronized (lock) {
          AdListener listener = (AdListener) delegate;
          if (listener != null) {
            listener.onAdLoaded();
          }
          return;
        }
      }
    }
  }

  @Override
  public void onAdOpened() {
    switch (variant) {
      case 2:
        synchronized (lock) {
          AdListener listener = (AdListener) delegate;
          if (listener != null) {
            listener.onAdOpened();
          }
          return;
        }
      default:
        return;
    }
  }
}
