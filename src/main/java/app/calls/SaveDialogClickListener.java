/*
 * Copies the call announcer choices held on the live CallAnnouncerFragment into preferences, then
 * opens the success screen and closes the host activity. The fragment is reached through its
 * static instance field, so nothing is saved when that field is unset. Booleans, strings and ints
 * go through SharedPref's static setters, while speech rate and pitch are written with a
 * SharedPreferences editor.
 */
package app.calls;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.peltenex.wallpaper.theme.activity.SettingDetailActivity;
import com.peltenex.wallpaper.theme.activity.SuccessFunctionActivity;
import com.peltenex.wallpaper.theme.utils.SharedPref;
import recents.CallAnnouncerFragment;

/* Saves the call announcer settings. */
public final class SaveDialogClickListener implements android.view.View.OnClickListener {
    /**
     * 0 saves the announcer settings; 1 does nothing.
     */
    public final int action;

    public SaveDialogClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        final int i = this.action;
        switch (i) {
            case 0:
                final SettingDetailActivity settingDetailActivity = SettingDetailActivity.instance;
                CallAnnouncerFragment callAnnouncerFragment = CallAnnouncerFragment.instance;
                // A null instance ends the click silently, with no save and no navigation.
                if (callAnnouncerFragment == null) {
                    break;
                } else {
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, so an instance that is set but detached throws here before any
                    // value is written.
                    new SharedPref(callAnnouncerFragment.requireContext());
                    SharedPref.putBoolean("is_caller_name", callAnnouncerFragment.isCallerNameOn);
                    new SharedPref(callAnnouncerFragment.requireContext());
                    SharedPref.putBoolean("is_unknown_number", callAnnouncerFragment.isUnknownNumberOn);
                    new SharedPref(callAnnouncerFragment.requireContext());
                    SharedPref.putBoolean("is_announ_in_vibrate", callAnnouncerFragment.isVibrateAnnounce);
                    new SharedPref(callAnnouncerFragment.requireContext());
                    SharedPref.putBoolean("is_announ_in_silent", callAnnouncerFragment.isSilentAnnounce);
                    new SharedPref(callAnnouncerFragment.requireContext());
                    // Both texts are saved as typed, empty strings included.
                    SharedPref.putString("say_before_str", ((EditText) callAnnouncerFragment.binding.sayBeforeInput).getText().toString());
                    new SharedPref(callAnnouncerFragment.requireContext());
                    SharedPref.putString("say_after_str", ((EditText) callAnnouncerFragment.binding.sayAfterInput).getText().toString());
                    new SharedPref(callAnnouncerFragment.requireContext());
                    // putInt takes the value first and the key second, the reverse of putString
                    // and putBoolean above.
                    SharedPref.putInt(callAnnouncerFragment.timeIndex, "time_to_announce");
                    new SharedPref(callAnnouncerFragment.requireContext());
                    SharedPref.putInt(callAnnouncerFragment.durationIndex, "announce_duration");
                    new SharedPref(callAnnouncerFragment.requireContext());
                    float f = callAnnouncerFragment.speechRate;
                    // Rate and pitch go straight to "appname_prefs" in MODE_PRIVATE. apply
                    // updates memory at once and writes to disk later.
                    SharedPreferences.Editor edit3 = SharedPref.context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).edit();
                    edit3.putFloat("speech_rate", f);
                    edit3.apply();
                    new SharedPref(callAnnouncerFragment.requireContext());
                    float f2 = callAnnouncerFragment.speechPitch;
                    SharedPreferences.Editor edit4 = SharedPref.context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).edit();
                    edit4.putFloat("speech_pitch", f2);
                    edit4.apply();
                    Intent intent = new Intent(callAnnouncerFragment.requireContext(), SuccessFunctionActivity.class);
                    intent.putExtra("fromSuccess", "CallAnnouncer");
                    callAnnouncerFragment.startActivity(intent);
                    // Finishing the host after starting the success screen removes it from the
                    // back stack, so going back from there does not return to these settings.
                    callAnnouncerFragment.requireActivity().finish();
                }
                break;
            // Action 1, and any id other than 0, does nothing.
            case 1:
                break;
        }
    }
}
