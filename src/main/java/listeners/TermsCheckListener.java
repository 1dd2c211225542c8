package listeners;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.IntroScreensActivity;

/**
 * Check listeners; kind picks the screen. 1: the intro's terms box enables Next and gives it the
 * app colour while checked, and the line colour it starts with while unchecked.
 */
public final class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final IntroScreensActivity activity;
    public final int kind;

    public TermsCheckListener(IntroScreensActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Other kinds do nothing.
        switch (kind) {
            case 1:
                // Next stays disabled until the terms are accepted; unchecking disables it again
                // and restores the line colour.
                activity.binding.nextBtn.setEnabled(isChecked);
                activity.binding.nextBtn.setBackgroundTintList(ContextCompat.getColorStateList(activity,
                        isChecked ? R.color.app_main_color : R.color.viewLineLanguage));
                return;
        }
    }
}
