/*
 * Sets the announcer fragment's engine to US English once initialisation reports anything other
 * than an error; on error the engine is left as it is.
 */
package recents;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final CallAnnouncerFragment fragment;

    public TtsInitListener(CallAnnouncerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInit(int status) {
        if (status != TextToSpeech.ERROR) fragment.tts.setLanguage(Locale.US);
    }
}
