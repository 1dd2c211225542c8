package recents;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.ads.v20;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.utils.SharedPref;

/**
 * Settings screen for spoken call announcements; texts, switches, spinners and sliders are filled
 * from SharedPref in Q.
 */
public class CallAnnouncerFragment extends Fragment {
    public v20 binding;
    public TextToSpeech tts;
    public int timeIndex, durationIndex;
    /**
     * Spinner entries; the stored positions index these, so time_to_announce spans 0 to 6 and
     * announce_duration 0 to 4.
     */
    public final String[] timeOptions = {"1", "2", "3", "4", "5", "6", "7"};
    public final String[] durationOptions = {"1 seconds",
        "2 seconds", "3 seconds", "4 seconds", "5 seconds"};
    /**
     * Points at whichever instance last ran Q.
     */
    public static CallAnnouncerFragment instance = null;
    /**
     * Defaults until Q loads the stored flags; SwitchToggleListener changes them afterwards.
     */
    public boolean isCallerNameOn = false;
    public boolean isUnknownNumberOn = false;
    public boolean isVibrateAnnounce = false;
    public boolean isSilentAnnounce = false;
    /**
     * 1.0 matches the fallback Q uses when reading speech_rate and speech_pitch.
     */
    public float speechRate = 1.0f;
    public float speechPitch = 1.0f;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        // Not attached to viewGroup; the root must be a RelativeLayout for the cast below.
        View v = layoutInflater.inflate(R.layout.frag_layout_call_announcer, viewGroup,
            false);
        // i is set to each id just before its c_2.d call, so the chain stops at the first null and
        // i names that view.
        int i = R.id.et_say_after;
        EditText edtTxtAfter = (EditText) c_2.d(v, R.id.et_say_after);
        if (edtTxtAfter != null) {
            i = R.id.et_say_before;
            EditText edtTxtBefore = (EditText) c_2.d(v, R.id.et_say_before);
            if (edtTxtBefore != null) {
                i = R.id.et_test_text;
                EditText edtTxtTestTxt = (EditText) c_2.d(v, R.id.et_test_text);
                if (edtTxtTestTxt != null) {
                    i = R.id.iv_test_txt;
                    MaterialButton ivTestTxt = (MaterialButton) c_2.d(v, R.id.iv_test_txt);
                    if (ivTestTxt != null) {
                        i = R.id.slider_pitch;
                        Slider sliderPitch = (Slider) c_2.d(v, R.id.slider_pitch);
                        if (sliderPitch != null) {
                            i = R.id.slider_speech_rate;
                            Slider sliderSpeechRate = (Slider) c_2.d(v, R.id.slider_speech_rate);
                            if (sliderSpeechRate != null) {
                                i = R.id.spinner_announce_duration;
                                Spinner spinnerAnnounceDuration = (Spinner) c_2.d(v, R.id.spinner_announce_duration);
                                if (spinnerAnnounceDuration != null) {
                                    i = R.id.spinner_time_to_announce;
                                    Spinner spinnerTimeToAnnounce = (Spinner) c_2.d(v, R.id.spinner_time_to_announce);
                                    if (spinnerTimeToAnnounce != null) {
                                        i = R.id.switch_caller_name;
                                        SwitchCompat switchCallerName = (SwitchCompat) c_2.d(v, R.id.switch_caller_name);
                                        if (switchCallerName != null) {
                                            i = R.id.switch_silent_mode;
                                            SwitchCompat switchSilentMode = (SwitchCompat) c_2.d(v, R.id.switch_silent_mode);
                                            if (switchSilentMode != null) {
                                                i = R.id.switch_unknown_number;
                                                SwitchCompat switchUnknownNumber = (SwitchCompat) c_2.d(v, R.id.switch_unknown_number);
                                                if (switchUnknownNumber != null) {
                                                    i = R.id.switch_vibrate_mode;
                                                    SwitchCompat switchVibrateMode = (SwitchCompat) c_2.d(v, R.id.switch_vibrate_mode);
                                                    if (switchVibrateMode != null) {
                                                        i = R.id.tv_language;
                                                        TextView tvLangNames = (TextView) c_2.d(v, R.id.tv_language);
                                                        if (tvLangNames != null) {
                                                            i = R.id.tv_set_language;
                                                            TextView tvSetLang = (TextView) c_2.d(v, R.id.tv_set_language);
                                                            if (tvSetLang != null) {
                                                                // Reached only when all fourteen c_2.d calls
                                                                // returned non-null.
                                                                RelativeLayout root = (RelativeLayout) v;
                                                                binding = new v20(root, edtTxtAfter,
                                                                        edtTxtBefore, edtTxtTestTxt,
                                                                        ivTestTxt, sliderPitch,
                                                                        sliderSpeechRate,
                                                                        spinnerAnnounceDuration,
                                                                        spinnerTimeToAnnounce,
                                                                        switchCallerName,
                                                                        switchSilentMode, switchUnknownNumber,
                                                                        switchVibrateMode,
                                                                        tvLangNames,
                                                                        tvSetLang);
                                                                return root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some c_2.d call returned null; i then holds that id, so
        // getResourceName reports which view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    @Override
    public final void E(Bundle bundle) {
        super.E(bundle);
    }

    @Override
    public final void M() {
        // The language label is re-read from SharedPref on every call, not cached.
        d0 = true;
        ((TextView) binding.n)
            .setText(new SharedPref(r()).getString2("selected_language_name"));
    }

    @Override
    public final void Q(View view) {
        // Registered as the static instance before any view setup.
        instance = this;
        String str = new SharedPref(r()).getString2("say_before_str");
        String str2 = new SharedPref(r()).getString2("say_after_str");
        ((EditText) binding.c).setText(str);
        ((EditText) binding.b).setText(str2);

        // Flags are loaded before the switches below, since their checked states are copied from
        // these values.
        isCallerNameOn = new SharedPref(r()).getBoolean2("is_caller_name");
        isUnknownNumberOn = new SharedPref(r()).getBoolean2("is_unknown_number");
        isVibrateAnnounce = new SharedPref(r()).getBoolean2("is_announ_in_vibrate");
        isSilentAnnounce = new SharedPref(r()).getBoolean2("is_announ_in_silent");

        ArrayAdapter<String> timeArrayAdapter = new ArrayAdapter<>(r(),
            R.layout.spinner_item, timeOptions);
        timeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) binding.i).setAdapter(timeArrayAdapter);
        ((Spinner) binding.i).setSelection(new SharedPref(r()).getInt2("time_to_announce"));
        ((Spinner) binding.i).setOnItemSelectedListener(new SpinnerSelectListener(this, 0));

        ArrayAdapter<String> durationArrayAdapter = new ArrayAdapter<>(r(),
            android.R.layout.simple_spinner_item, durationOptions);
        durationArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) binding.h).setAdapter(durationArrayAdapter);
        ((Spinner) binding.h).setSelection(new SharedPref(r()).getInt2("announce_duration"));
        ((Spinner) binding.h).setOnItemSelectedListener(new SpinnerSelectListener(this, 1));

        ((TextView) binding.o).setOnClickListener(new TtsClickListener(this, 0));
        // Checked states are restored before the listeners are attached below, so restoring them
        // does not run SwitchToggleListener.
        if (isCallerNameOn)
            ((SwitchCompat) binding.j).setChecked(true);
        else
            ((SwitchCompat) binding.j).setChecked(false);

        if (isUnknownNumberOn)
            ((SwitchCompat) binding.l).setChecked(true);
        else
            ((SwitchCompat) binding.l).setChecked(false);

        if (isVibrateAnnounce)
            ((SwitchCompat) binding.m).setChecked(true);
        else
            ((SwitchCompat) binding.m).setChecked(false);

        if (isSilentAnnounce)
            ((SwitchCompat) binding.k).setChecked(true);
        else
            ((SwitchCompat) binding.k).setChecked(false);

        ((SwitchCompat) binding.j).setOnCheckedChangeListener(new SwitchToggleListener(this, 0));
        ((SwitchCompat) binding.l).setOnCheckedChangeListener(new SwitchToggleListener(this, 1));
        ((SwitchCompat) binding.m).setOnCheckedChangeListener(new SwitchToggleListener(this, 2));
        ((SwitchCompat) binding.k).setOnCheckedChangeListener(new SwitchToggleListener(this, 3));

        ((Slider) binding.g).changeListeners.add(new SliderChangeListener(this, 0));
        ((Slider) binding.f).changeListeners.add(new SliderChangeListener(this, 1));

        // Built before the static SharedPref.context is read; 1.0 is used when nothing is stored
        // yet.
        new SharedPref(r());
        ((Slider) binding.g).setValue(SharedPref.context.getSharedPreferences("appname_prefs", 0).getFloat("speech_rate", 1.0f));
        new SharedPref(r());
        ((Slider) binding.f).setValue(SharedPref.context.getSharedPreferences("appname_prefs", 0).getFloat("speech_pitch", 1.0f));

        // tts is assigned before the test button gets its listener that receives this fragment.
        tts = new TextToSpeech(this.r(), new TtsInitListener(this));
        ((MaterialButton) binding.e).setOnClickListener(new TtsClickListener(this, 1));
    }
}
