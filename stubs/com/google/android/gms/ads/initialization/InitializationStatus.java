// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; loads answer through the SDK's callbacks.
package com.google.android.gms.ads.initialization;

/** Result of MobileAds.initialize. */
public interface InitializationStatus {
}
