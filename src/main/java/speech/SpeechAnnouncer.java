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
 * say_before_str + name or number + say_after_str, joined as the announcer settings' test button
 * joins them, once the engine is ready, with the language, speed and pitch saved by those
 * settings: time_to_announce + 1 times, announce_duration + 1 seconds apart.
 */
public class SpeechAnnouncer implements TextToSpeech.OnInitListener {

    public final TextToSpeech engine;
    private final Preference preference;
    private final String message;

    public SpeechAnnouncer(ContactsApplication application, Preference preference) {
        // No caller: announcement returns null, so onInit speaks nothing and only the engine is
        // kept.
        this(application, preference, null, null);
    }

    public SpeechAnnouncer(ContactsApplication application, Preference preference, String callerName, String number) {
        this.preference = preference;
        // The message is decided here, so settings or ringer changes after construction do not
        // affect it.
        this.message = announcement(application, preference, callerName, number);
        // preference and message are set before the engine is created, since onInit reads both.
        this.engine = new TextToSpeech(application, this);
    }

    /**
     * The sentence to speak, or null when the settings say to stay quiet: announcing is off, the
     * caller is unknown and unknown numbers are not announced, or the ringer is in vibrate or silent
     * mode and announcing is not allowed there.
     */
    private static String announcement(Context context, Preference preference, String callerName, String number) {
        // && binds tighter than ||: this is both values null, or announcing turned off.
        if (callerName == null && number == null || !preference.getBoolean("is_caller_name", false)) {
            return null;
        }
        // A name equal to the number counts as unknown, and the number is spoken.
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
        // No separator is added: before "Call from " and after " is calling" give "Call from Ann
        // is calling".
        return preference.prefs.getString("say_before_str", "") + (unknown ? number : callerName)
                + preference.prefs.getString("say_after_str", "");
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS || message == null) {
            return;
        }
        // With no language chosen, US English, as on the settings' test engine.
        String code = preference.prefs.getString("selected_language_code", "");
        engine.setLanguage(code.isEmpty() ? Locale.US : Locale.forLanguageTag(code));
        engine.setSpeechRate(preference.prefs.getFloat("speech_rate", 1.0f));
        engine.setPitch(preference.prefs.getFloat("speech_pitch", 1.0f));
        // The spinners store positions: 0 is once and 1 second.
        int times = preference.getInt("time_to_announce", 0) + 1;
        // E.g. positions 2 and 1: three announcements with 2000 ms of silence between them.
        long pause = (preference.getInt("announce_duration", 0) + 1) * 1000L;
        for (int i = 0; i < times; i++) {
            if (i > 0) {
                engine.playSilentUtterance(pause, TextToSpeech.QUEUE_ADD, null);
            }
            // The first utterance flushes whatever the engine is still saying; the rest queue
            // behind it.
            engine.speak(message, i == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "caller_announcement");
        }
    }
}
