package app.calls;

import android.view.View;

import com.peltenex.wallpaper.theme.activity.ViewSetFakeRingtoneActivity;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import ads.AdManager2;

/**
 * Click handler for the fake ringtone screen: choose the custom ring, open the picker, or go back.
 */
public final /* synthetic */ class FakeRingtoneClickListener implements View.OnClickListener {
    public final /* synthetic */ ViewSetFakeRingtoneActivity f$0;

    public /* synthetic */ FakeRingtoneClickListener(ViewSetFakeRingtoneActivity viewSetFakeRingtoneActivity, int i) {
        this.variant = i;
        this.f$0 = viewSetFakeRingtoneActivity;
    }


    public final /* synthetic */ int variant;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            // Choosing the custom ring swaps the two check marks and stores is_default_ring as
            // false.
            case 0:
                this.f$0.setBinding.customRingCheck.setVisibility(View.VISIBLE);
                this.f$0.setBinding.defaultRingCheck.setVisibility(View.GONE);
                new SharedPref(this.f$0);
                SharedPref.putBoolean("is_default_ring", false);
                return;
            case 1:
                ViewSetFakeRingtoneActivity viewSetFakeRingtoneActivity = this.f$0;
                int i = ViewSetFakeRingtoneActivity.DEFAULT_INDEX;
                viewSetFakeRingtoneActivity.getClass();
                // The picker opens only after the interstitial finishes, through RingtoneCallback
                // variant 1.
                AdManager2.showInterstitial(viewSetFakeRingtoneActivity, new RingtoneCallback(viewSetFakeRingtoneActivity, 1));
                return;
            default:
                this.f$0.onBackPressed();
                return;
        }
    }
}
