/*
 * Builds the call announcer settings view and keeps it in step with stored preferences.
 * onCreateView looks up fourteen views and wraps them in a binding. onViewCreated fills those
 * views from SharedPref, then attaches listener objects that each hold this fragment, and starts a
 * TextToSpeech engine whose TtsInitListener sets its language. onResume refreshes the language
 * label each time the fragment returns, and onDestroyView shuts the engine down, so each view
 * lifetime owns its own engine. The static instance field exposes the fragment to other code.
 */
package recents;

import android.content.Context;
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.icontact.icalldialerpad.phonecall.R;
import com.icontact.icalldialerpad.phonecall.databinding.FragLayoutCallAnnouncerBinding;
import com.peltenex.wallpaper.theme.utils.SharedPref;

/**
 * Settings screen for spoken call announcements; texts, switches, spinners and sliders are filled
 * from SharedPref in onViewCreated.
 */
public class CallAnnouncerFragment extends Fragment {
    /**
     * Assigned only in onCreateView, once all fourteen views are found. onViewCreated, onResume
     * and SwitchToggleListener all read it, so none of them may run before onCreateView.
     */
    public FragLayoutCallAnnouncerBinding binding;
    /**
     * Created anew in each onViewCreated and shut down in onDestroyView. TtsInitListener sets its
     * language once the engine reports it is ready.
     */
    public TextToSpeech tts;
    public int timeIndex, durationIndex;
    /**
     * Entries of the time spinner. The stored time_to_announce int is used as a position into this
     * array, so a stored 2 selects "3".
     */
    public final String[] timeOptions = {"1", "2", "3", "4", "5", "6", "7"};
    /**
     * Entries of the duration spinner, indexed the same way by the stored announce_duration; for
     * example, 4 selects "5 seconds".
     */
    public final String[] durationOptions = {"1 seconds",
        "2 seconds", "3 seconds", "4 seconds", "5 seconds"};
    /**
     * Points at whichever instance last ran onViewCreated.
     */
    public static CallAnnouncerFragment instance = null;
    /**
     * Defaults until onViewCreated loads the stored flags; SwitchToggleListener changes them afterwards.
     */
    public boolean isCallerNameOn = false;
    public boolean isUnknownNumberOn = false;
    public boolean isVibrateAnnounce = false;
    public boolean isSilentAnnounce = false;
    /**
     * 1.0 matches the fallback onViewCreated uses when reading speech_rate and speech_pitch.
     */
    public float speechRate = 1.0f;
    public float speechPitch = 1.0f;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself; attaching it here as well would give the view two parents.
        View v = layoutInflater.inflate(R.layout.frag_layout_call_announcer, viewGroup,
            false);
        // i is set to each id just before its findViewById call, so the chain stops at the first null and
        // i names that view.
        int i = R.id.et_say_after;
        // If this returns null, the inflated layout lacks that id and control falls through to the
        // throw at the end. For example, a layout without slider_pitch fails with that resource
        // name in the message.
        EditText edtTxtAfter = v.findViewById(R.id.et_say_after);
        if (edtTxtAfter != null) {
            i = R.id.et_say_before;
            EditText edtTxtBefore = v.findViewById(R.id.et_say_before);
            if (edtTxtBefore != null) {
                i = R.id.et_test_text;
                EditText edtTxtTestTxt = v.findViewById(R.id.et_test_text);
                if (edtTxtTestTxt != null) {
                    i = R.id.iv_test_txt;
                    MaterialButton ivTestTxt = v.findViewById(R.id.iv_test_txt);
                    if (ivTestTxt != null) {
                        i = R.id.slider_pitch;
                        Slider sliderPitch = v.findViewById(R.id.slider_pitch);
                        if (sliderPitch != null) {
                            i = R.id.slider_speech_rate;
                            Slider sliderSpeechRate = v.findViewById(R.id.slider_speech_rate);
                            if (sliderSpeechRate != null) {
                                i = R.id.spinner_announce_duration;
                                Spinner spinnerAnnounceDuration = v.findViewById(R.id.spinner_announce_duration);
                                if (spinnerAnnounceDuration != null) {
                                    i = R.id.spinner_time_to_announce;
                                    Spinner spinnerTimeToAnnounce = v.findViewById(R.id.spinner_time_to_announce);
                                    if (spinnerTimeToAnnounce != null) {
                                        i = R.id.switch_caller_name;
                                        SwitchCompat switchCallerName = v.findViewById(R.id.switch_caller_name);
                                        if (switchCallerName != null) {
                                            i = R.id.switch_silent_mode;
                                            SwitchCompat switchSilentMode = v.findViewById(R.id.switch_silent_mode);
                                            if (switchSilentMode != null) {
                                                i = R.id.switch_unknown_number;
                                                SwitchCompat switchUnknownNumber = v.findViewById(R.id.switch_unknown_number);
                                                if (switchUnknownNumber != null) {
                                                    i = R.id.switch_vibrate_mode;
                                                    SwitchCompat switchVibrateMode = v.findViewById(R.id.switch_vibrate_mode);
                                                    if (switchVibrateMode != null) {
                                                        i = R.id.tv_language;
                                                        TextView tvLangNames = v.findViewById(R.id.tv_language);
                                                        if (tvLangNames != null) {
                                                            i = R.id.tv_set_language;
                                                            TextView tvSetLang = v.findViewById(R.id.tv_set_language);
                                                            if (tvSetLang != null) {
                                                                // Reached only when all fourteen lookups
                                                                // returned non-null.
                                                                RelativeLayout root = (RelativeLayout) v;
                                                                binding = new FragLayoutCallAnnouncerBinding(root, edtTxtAfter,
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
        // Reached only after some lookup returned null; i then holds that id, so
        // getResourceName reports which view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Only delegates; all setup waits until the view exists.
        super.onCreate(bundle);
    }

    /**
     * This can run while the fragment itself survives. onViewCreated then runs again for the new
     * view, recreating tts and re-reading every setting.
     */
    @Override
    public final void onDestroyView() {
        // tts is null only if onViewCreated never ran for this view. Shutting down releases the
        // engine, and the next onViewCreated builds a fresh one.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        // The language name is re-read on every resume rather than once in onViewCreated, so a
        // choice saved while this fragment was paused shows when it returns.
        super.onResume();
        ((TextView) binding.tvLanguage)
            .setText(new SharedPref(requireContext()).getString("selected_language_name"));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        instance = this;
        // Each read builds a new SharedPref from the current context, and the stored before and
        // after phrases go straight into the two inputs.
        String str = new SharedPref(requireContext()).getString("say_before_str");
        String str2 = new SharedPref(requireContext()).getString("say_after_str");
        ((EditText) binding.sayBeforeInput).setText(str);
        ((EditText) binding.sayAfterInput).setText(str2);

        // The four flags are loaded into the fields first and mirrored onto the switches further
        // down.
        isCallerNameOn = new SharedPref(requireContext()).getBoolean("is_caller_name");
        isUnknownNumberOn = new SharedPref(requireContext()).getBoolean("is_unknown_number");
        isVibrateAnnounce = new SharedPref(requireContext()).getBoolean("is_announ_in_vibrate");
        isSilentAnnounce = new SharedPref(requireContext()).getBoolean("is_announ_in_silent");

        // The time spinner uses the app's own spinner_item layout for its closed view, while the
        // duration spinner below uses the platform's simple_spinner_item. Both share the platform
        // drop-down layout.
        ArrayAdapter<String> timeArrayAdapter = new ArrayAdapter<>(requireContext(),
            R.layout.spinner_item, timeOptions);
        timeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) binding.spinnerTimeToAnnounce).setAdapter(timeArrayAdapter);
        ((Spinner) binding.spinnerTimeToAnnounce).setSelection(new SharedPref(requireContext()).getInt("time_to_announce"));
        ((Spinner) binding.spinnerTimeToAnnounce).setOnItemSelectedListener(new SpinnerSelectListener(this, 0));

        ArrayAdapter<String> durationArrayAdapter = new ArrayAdapter<>(requireContext(),
            android.R.layout.simple_spinner_item, durationOptions);
        durationArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) binding.spinnerAnnounceDuration).setAdapter(durationArrayAdapter);
        ((Spinner) binding.spinnerAnnounceDuration).setSelection(new SharedPref(requireContext()).getInt("announce_duration"));
        ((Spinner) binding.spinnerAnnounceDuration).setOnItemSelectedListener(new SpinnerSelectListener(this, 1));

        ((TextView) binding.tvSetLanguage).setOnClickListener(new TtsClickListener(this, 0));
        // The stored states are applied to the switches before any SwitchToggleListener is
        // attached, so restoring them does not run those listeners.
        if (isCallerNameOn)
            ((SwitchCompat) binding.switchCallerName).setChecked(true);
        else
            ((SwitchCompat) binding.switchCallerName).setChecked(false);

        if (isUnknownNumberOn)
            ((SwitchCompat) binding.switchUnknownNumber).setChecked(true);
        else
            ((SwitchCompat) binding.switchUnknownNumber).setChecked(false);

        if (isVibrateAnnounce)
            ((SwitchCompat) binding.switchVibrateMode).setChecked(true);
        else
            ((SwitchCompat) binding.switchVibrateMode).setChecked(false);

        if (isSilentAnnounce)
            ((SwitchCompat) binding.switchSilentMode).setChecked(true);
        else
            ((SwitchCompat) binding.switchSilentMode).setChecked(false);

        ((SwitchCompat) binding.switchCallerName).setOnCheckedChangeListener(new SwitchToggleListener(this, 0));
        ((SwitchCompat) binding.switchUnknownNumber).setOnCheckedChangeListener(new SwitchToggleListener(this, 1));
        ((SwitchCompat) binding.switchVibrateMode).setOnCheckedChangeListener(new SwitchToggleListener(this, 2));
        ((SwitchCompat) binding.switchSilentMode).setOnCheckedChangeListener(new SwitchToggleListener(this, 3));

        ((Slider) binding.sliderSpeechRate).addOnChangeListener(new SliderChangeListener(this, 0));
        ((Slider) binding.sliderPitch).addOnChangeListener(new SliderChangeListener(this, 1));

        // The slider listeners are attached above, before these setValue calls. So when a stored
        // value differs from a slider's current one, SliderChangeListener fires, copies it into
        // speechRate or speechPitch and writes the same value back. The value is read from the
        // appname_prefs file through the static SharedPref.context, with 1.0 when the key is
        // absent.
        new SharedPref(requireContext());
        ((Slider) binding.sliderSpeechRate).setValue(SharedPref.context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).getFloat("speech_rate", 1.0f));
        new SharedPref(requireContext());
        ((Slider) binding.sliderPitch).setValue(SharedPref.context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).getFloat("speech_pitch", 1.0f));

        // The engine starts asynchronously, and TtsInitListener later applies the US locale. The
        // test button's listener is attached only after tts is assigned.
        tts = new TextToSpeech(this.requireContext(), new TtsInitListener(this));
        ((MaterialButton) binding.ivTestTxt).setOnClickListener(new TtsClickListener(this, 1));
    }
}
