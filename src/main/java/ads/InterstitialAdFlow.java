/*
 * Drives what happens after an interstitial attempt for one activity and its DismissCallback, with
 * mode picking the AdManager entry point and index field involved. loadNext retries: modes 0 to 2
 * adjust AdManager.adCount and call showInterstitialWithIcon again, while mode 3, mode 4 and any
 * other mode call showInterstitial. onClosed tears down the shared AdManager.progressDialog and
 * hands control back through callback.onFinished. showLoadingDialog puts up that dialog, and
 * because it lives in a static field, a new one is created only while that field is null.
 */
package ads;

import android.app.Dialog;

import com.icontact.icalldialerpad.phonecall.R;

import androidx.appcompat.app.AppCompatActivity;

public final class InterstitialAdFlow implements AdCallbacks {
    public final int mode;
    public final AppCompatActivity activity;
    public final DismissCallback callback;

    /**
     * The callback is kept for the whole flow, and onClosed calls its onFinished in every mode.
     */
    public InterstitialAdFlow(AppCompatActivity activity, DismissCallback callback, int type) {
        this.mode = type;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // ads.AdCallbacks
    public final void loadNext() {
        switch (mode) {
            case 0:
                // With a single network, adCount is decremented only while above zero: 0 stays 0,
                // and 2 becomes 1. Otherwise it is decremented whenever showIconInterstitialIndex
                // differs from the last index, countNetworks - 1. Example: with 3 networks and
                // index 0, adCount goes from 5 to 4, while index 2 leaves it at 5.
                if (AdManager.countNetworks(activity) == 1) {
                    int i = AdManager.adCount;
                    if (i != 0) {
                        AdManager.adCount = i - 1;
                    }
                } else if (AdManager.countNetworks(activity) - 1 != AdManager.showIconInterstitialIndex) {
                    int i2 = AdManager.adCount;
                    AdManager.adCount = i2 - 1;
                }
                AdManager.showInterstitialWithIcon(activity, callback);
                return;
            // Modes 1 and 2 repeat mode 0's loadNext exactly.
            case 1:
                if (AdManager.countNetworks(activity) == 1) {
                    int i3 = AdManager.adCount;
                    if (i3 != 0) {
                        AdManager.adCount = i3 - 1;
                    }
                } else if (AdManager.countNetworks(activity) - 1 != AdManager.showIconInterstitialIndex) {
                    int i4 = AdManager.adCount;
                    AdManager.adCount = i4 - 1;
                }
                AdManager.showInterstitialWithIcon(activity, callback);
                return;
            case 2:
                if (AdManager.countNetworks(activity) == 1) {
                    int i5 = AdManager.adCount;
                    if (i5 != 0) {
                        AdManager.adCount = i5 - 1;
                    }
                } else if (AdManager.countNetworks(activity) - 1 != AdManager.showIconInterstitialIndex) {
                    int i6 = AdManager.adCount;
                    AdManager.adCount = i6 - 1;
                }
                AdManager.showInterstitialWithIcon(activity, callback);
                return;
            // Mode 3, mode 4 and the default retry through showInterstitial and leave adCount
            // untouched.
            case 3:
                AdManager.showInterstitial(activity, callback);
                return;
            case 4:
                AdManager.showInterstitial(activity, callback);
                return;
            default:
                AdManager.showInterstitial(activity, callback);
                return;
        }
    }

    @Override // ads.AdCallbacks
    public final void onClosed() {
        switch (mode) {
            case 0:
                AdManager.showIconInterstitialIndex = -1;
                Dialog dialog = AdManager.progressDialog;
                // Only a non-null dialog that is currently showing is dismissed. The field is
                // nulled either way, so the next showLoadingDialog builds a fresh dialog.
                if (!(dialog == null || !dialog.isShowing() || AdManager.progressDialog == null)) {
                    AdManager.progressDialog.dismiss();
                }
                AdManager.progressDialog = null;
                callback.onFinished();
                return;
            case 1:
                // Mode 1 calls onFinished before dismissing the dialog, so its callback runs while
                // the loading dialog may still be on screen. The other modes dismiss first.
                AdManager.showIconInterstitialIndex = -1;
                callback.onFinished();
                Dialog dialog2 = AdManager.progressDialog;
                if (!(dialog2 == null || !dialog2.isShowing() || AdManager.progressDialog == null)) {
                    AdManager.progressDialog.dismiss();
                }
                AdManager.progressDialog = null;
                return;
            case 2:
                AdManager.showIconInterstitialIndex = -1;
                Dialog dialog3 = AdManager.progressDialog;
                if (!(dialog3 == null || !dialog3.isShowing() || AdManager.progressDialog == null)) {
                    AdManager.progressDialog.dismiss();
                }
                AdManager.progressDialog = null;
                callback.onFinished();
                return;
            case 3:
                // Mode 3 and the default clear interstitialIndex, while modes 0, 1, 2 and 4 clear
                // showIconInterstitialIndex.
                AdManager.interstitialIndex = -1;
                Dialog dialog4 = AdManager.progressDialog;
                if (!(dialog4 == null || !dialog4.isShowing() || AdManager.progressDialog == null)) {
                    AdManager.progressDialog.dismiss();
                }
                AdManager.progressDialog = null;
                callback.onFinished();
                return;
            case 4:
                AdManager.showIconInterstitialIndex = -1;
                Dialog dialog5 = AdManager.progressDialog;
                if (!(dialog5 == null || !dialog5.isShowing() || AdManager.progressDialog == null)) {
                    AdManager.progressDialog.dismiss();
                }
                AdManager.progressDialog = null;
                callback.onFinished();
                return;
            default:
                AdManager.interstitialIndex = -1;
                Dialog dialog6 = AdManager.progressDialog;
                if (!(dialog6 == null || !dialog6.isShowing() || AdManager.progressDialog == null)) {
                    AdManager.progressDialog.dismiss();
                }
                AdManager.progressDialog = null;
                callback.onFinished();
                return;
        }
    }

    /**
     * Showing an ad needs no action here; state changes wait for onClosed or loadNext.
     */
    @Override // ads.AdCallbacks
    public final void onShown() {
    }

    public final void showLoadingDialog() {
        switch (mode) {
            case 0:
                // An existing AdManager.progressDialog is reused, so a second call while one is up
                // does nothing. Every mode behaves the same way.
                if (AdManager.progressDialog == null) {
                    // Theme_Black_NoTitleBar_Fullscreen makes the loading layout cover the whole
                    // screen.
                    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    AdManager.progressDialog = dialog;
                    dialog.setContentView(R.layout.dialog_prepair_loading_ads);
                    // The dialog is not cancelable, so the back key can't close it. It stays up
                    // until something dismisses it through the shared field, as onClosed does.
                    AdManager.progressDialog.setCancelable(false);
                    AdManager.progressDialog.show();
                    return;
                }
                return;
            case 1:
                if (AdManager.progressDialog == null) {
                    Dialog dialog2 = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    AdManager.progressDialog = dialog2;
                    dialog2.setContentView(R.layout.dialog_prepair_loading_ads);
                    AdManager.progressDialog.setCancelable(false);
                    AdManager.progressDialog.show();
                    return;
                }
                return;
            case 2:
                if (AdManager.progressDialog == null) {
                    Dialog dialog3 = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    AdManager.progressDialog = dialog3;
                    dialog3.setContentView(R.layout.dialog_prepair_loading_ads);
                    AdManager.progressDialog.setCancelable(false);
                    AdManager.progressDialog.show();
                    return;
                }
                return;
            case 3:
                if (AdManager.progressDialog == null) {
                    Dialog dialog4 = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    AdManager.progressDialog = dialog4;
                    dialog4.setContentView(R.layout.dialog_prepair_loading_ads);
                    AdManager.progressDialog.setCancelable(false);
                    AdManager.progressDialog.show();
                    return;
                }
                return;
            case 4:
                if (AdManager.progressDialog == null) {
                    Dialog dialog5 = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    AdManager.progressDialog = dialog5;
                    dialog5.setContentView(R.layout.dialog_prepair_loading_ads);
                    AdManager.progressDialog.setCancelable(false);
                    AdManager.progressDialog.show();
                    return;
                }
                return;
            default:
                if (AdManager.progressDialog == null) {
                    Dialog dialog6 = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    AdManager.progressDialog = dialog6;
                    dialog6.setContentView(R.layout.dialog_prepair_loading_ads);
                    AdManager.progressDialog.setCancelable(false);
                    AdManager.progressDialog.show();
                    return;
                }
                return;
        }
    }
}
