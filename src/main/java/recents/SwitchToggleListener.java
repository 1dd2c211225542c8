/*
 * Mirrors one of the four announcer switches into the matching boolean field of
 * CallAnnouncerFragment. The switch is chosen by the index given when onViewCreated attaches the
 * listener: 0 caller name, 1 unknown number, 2 vibrate, 3 silent.
 */
package recents;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int switchIndex;
    public final CallAnnouncerFragment fragment;

    public SwitchToggleListener(CallAnnouncerFragment fragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // switchIndex selects which announcer option the switch controls
        switch (this.switchIndex) {
            case 0:
                fragment.isCallerNameOn = isChecked;
                ((SwitchCompat) fragment.binding.switchCallerName).setChecked(isChecked);
                break;
            case 1:
                fragment.isUnknownNumberOn = isChecked;
                ((SwitchCompat) fragment.binding.switchUnknownNumber).setChecked(isChecked);
                break;
            case 2:
                fragment.isVibrateAnnounce = isChecked;
                ((SwitchCompat) fragment.binding.switchVibrateMode).setChecked(isChecked);
                break;
            default:
                fragment.isSilentAnnounce = isChecked;
                ((SwitchCompat) fragment.binding.switchSilentMode).setChecked(isChecked);
        }
    }
}
