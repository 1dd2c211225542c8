/*
 * Holds the announcer page's fourteen controls plus its root in final fields assigned once, so the
 * page reaches texts, slider values, spinner choices and switch states without further lookups.
 */
package com.icontact.icalldialerpad.phonecall.databinding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

/**
 * View binding of frag_layout_call_announcer: the say-before, say-after and test texts, the test
 * button, the speed and pitch sliders, the two spinners, the four switches and the language row.
 */
public final class FragLayoutCallAnnouncerBinding {
    public final RelativeLayout root;
    public final EditText sayAfterInput;
    public final EditText sayBeforeInput;
    public final EditText nameInput;
    public final MaterialButton ivTestTxt;
    public final Slider sliderPitch;
    public final Slider sliderSpeechRate;
    public final Spinner spinnerAnnounceDuration;
    public final Spinner spinnerTimeToAnnounce;
    public final SwitchCompat switchCallerName;
    public final SwitchCompat switchSilentMode;
    public final SwitchCompat switchUnknownNumber;
    public final SwitchCompat switchVibrateMode;
    public final TextView tvLanguage;
    public final TextView tvSetLanguage;

    /**
     * Fifteen positional arguments, with three EditTexts, two Sliders, two Spinners and four
     * SwitchCompats in runs; swapping two of the same type compiles and silently binds the wrong
     * control, so the order must match the call site.
     */
    public FragLayoutCallAnnouncerBinding(RelativeLayout root, EditText etSayAfter, EditText etSayBefore,
            EditText etTestText, MaterialButton ivTestTxt, Slider sliderPitch, Slider sliderSpeechRate,
            Spinner spinnerAnnounceDuration, Spinner spinnerTimeToAnnounce, SwitchCompat switchCallerName,
            SwitchCompat switchSilentMode, SwitchCompat switchUnknownNumber, SwitchCompat switchVibrateMode,
            TextView tvLanguage, TextView tvSetLanguage) {
        this.root = root;
        this.sayAfterInput = etSayAfter;
        this.sayBeforeInput = etSayBefore;
        // The field nameInput holds the etTestText argument, the test-text box, so reading
        // nameInput gives the text typed for the test, not a caller name.
        this.nameInput = etTestText;
        this.ivTestTxt = ivTestTxt;
        this.sliderPitch = sliderPitch;
        // Pitch and speech rate stay separate fields; neither slider's value range is set in this
        // class.
        this.sliderSpeechRate = sliderSpeechRate;
        this.spinnerAnnounceDuration = spinnerAnnounceDuration;
        this.spinnerTimeToAnnounce = spinnerTimeToAnnounce;
        this.switchCallerName = switchCallerName;
        this.switchSilentMode = switchSilentMode;
        this.switchUnknownNumber = switchUnknownNumber;
        this.switchVibrateMode = switchVibrateMode;
        this.tvLanguage = tvLanguage;
        this.tvSetLanguage = tvSetLanguage;
    }
}
