package speech;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.utils.Preference;

import java.util.Locale;

/**
 * Holds the text-to-speech engine of the call announcer. Built with a caller, it speaks
 * "say_before_str + name or number + say_after_str" once the engine is ready, with the language,
 * speed and pitch saved by the call announcer settings.
 */
public class SpeechAnnouncer implements TextToSpeech.OnInitListener {

    public final TextToSpeech engine;
    public final Preference preference;
    public final String message;

    public SpeechAnnouncer(ContactsApplication application, Preference preference) {
        this(application, preference, null, null);
    }

    public SpeechAnnouncer(ContactsApplication application, Preference preference, String callerName, String number) {
        this.preference = preference;
        this.message = announcement(application, preference, callerName, number);
        this.engine = new TextToSpeech(application, this);
    }

    /**
     * The sentence to speak, or null when the settings say to stay quiet: announcing is off, the
     * caller is unknown and unknown numbers are not announced, or the ringer is in vibrate or silent
     * mode and announcing is not allowed there.
     */
    static String announcement(Context context, Preference preference, String callerName, String number) {
        if (callerName == null && number == null || !preference.getBoolean("is_caller_name", false)) {
            return null;
        }
        boolean unknown = TextUtils.isEmpty(callerName) || callerName.equals(number);
        if (unknown && !preference.getBoolean("is_unknown_number", false)) {
            return null;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode == AudioManager.RINGER_MODE_VIBRATE && !preference.getBoolean("is_announ_in_vibrate", false)
                || ringerMode == AudioManager.RINGER_MODE_SILENT && !preference.getBoolean("is_announ_in_silent", false)) {
            return null;
        }
        return preference.prefs.getString("say_before_str", "") + " " + (unknown ? number : callerName)
                + " " + preference.prefs.getString("say_after_str", "");
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS || message == null) {
            return;
        }
        String code = preference.prefs.getString("selected_language_code", "");
        engine.setLanguage(code.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(code));
        engine.setSpeechRate(preference.prefs.getFloat("speech_rate", 1.0f));
        engine.setPitch(preference.prefs.getFloat("speech_pitch", 1.0f));
        engine.speak(message, TextToSpeech.QUEUE_FLUSH, null, "caller_announcement");
    }
}
