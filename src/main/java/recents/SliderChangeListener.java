/*
 * Stores a slider's value in two places: the announcer fragment's field, and the appname_prefs
 * file under speech_rate or speech_pitch, from which onViewCreated reads it back.
 */
package recents;

import android.content.Context;
import com.google.android.material.slider.Slider;
import com.peltenex.wallpaper.theme.utils.SharedPref;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final int sliderIndex;
    public final CallAnnouncerFragment fragment;

    public SliderChangeListener(CallAnnouncerFragment fragment, int sliderIndex) {
        this.sliderIndex = sliderIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider l, float value, boolean isFromUser) {
        // index 0 is the speech rate slider, any other value the pitch slider
        switch (this.sliderIndex) {
            case 0:
                fragment.speechRate = value;
                new SharedPref(fragment.requireContext());
                // apply writes asynchronously. isFromUser is ignored, so values set by
                // onViewCreated are stored just as user drags are.
                SharedPref.context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).edit().putFloat("speech_rate", value).apply();
                break;
            default:
                fragment.speechPitch = value;
                new SharedPref(fragment.requireContext());
                SharedPref.context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).edit().putFloat("speech_pitch", value).apply();
        }
    }
}
