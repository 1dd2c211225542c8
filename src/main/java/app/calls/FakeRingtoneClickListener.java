package app.calls;

import android.view.View;

import com.peltenex.wallpaper.theme.activity.ViewSetFakeRingtoneActivity;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import ads.AdManager2;

/**
 * Click handler for the fake ringtone screen: choose the default ring, open the picker, or go back.
 */
public final /* synthetic */ class FakeRingtoneClickListener implements View.OnClickListener {
    public final /* synthetic */ ViewSetFakeRingtoneActivity activity;

    public /* synthetic */ FakeRingtoneClickListener(ViewSetFakeRingtoneActivity viewSetFakeRingtoneActivity, int i) {
        this.variant = i;
        this.activity = viewSetFakeRingtoneActivity;
    }


    public final /* synthetic */ int variant;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            // Choosing the default ring ticks it, as onResume does, and stores is_default_ring as
            // false (false plays the phone's ringtone, true the chosen song).
            case 0:
                this.activity.binding.ivSelectDefault.setVisibility(View.VISIBLE);
                this.activity.binding.ivSelectChoose.setVisibility(View.GONE);
                new SharedPref(this.activity);
                SharedPref.putBoolean("is_default_ring", false);
                return;
            case 1:
                ViewSetFakeRingtoneActivity viewSetFakeRingtoneActivity = this.activity;
                viewSetFakeRingtoneActivity.getClass();
                // The picker opens only after the interstitial finishes, through RingtoneCallback
                // variant 1.
                AdManager2.showInterstitial(viewSetFakeRingtoneActivity, new RingtoneCallback(viewSetFakeRingtoneActivity, 1));
                return;
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}
