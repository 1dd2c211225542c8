/*
 * Click handler for CallAnnouncerFragment's buttons. Code 0 shows an interstitial ad and passes it
 * an ActionCallback built with code 4 and the fragment. Any other code previews the announcement.
 * It speaks the say-before text, the name and the say-after text through the fragment's
 * TextToSpeech engine.
 */
package recents;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager2;
import callbacks.ActionCallback;

import java.util.HashMap;

public final class TtsClickListener implements View.OnClickListener {
    public final int action;
    public final CallAnnouncerFragment fragment;

    public TtsClickListener(CallAnnouncerFragment callAnnouncerFragment, int action) {
        this.action = action;
        this.fragment = callAnnouncerFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CallAnnouncerFragment callAnnouncerFragment = this.fragment;
        switch (action) {
            case 0:
                CallAnnouncerFragment current = CallAnnouncerFragment.instance;
                AdManager2.showInterstitial((AppCompatActivity) callAnnouncerFragment.requireActivity(), new ActionCallback(4, callAnnouncerFragment));
                return;
            default:
                TextToSpeech textToSpeech = callAnnouncerFragment.tts;
                // The three inputs are joined with no separator. For example, "Call from" + "Home"
                // + "now" becomes "Call fromHomenow", so any spacing must come from the inputs
                // themselves.
                StringBuilder sb = new StringBuilder();
                sb.append(((EditText) callAnnouncerFragment.binding.sayBeforeInput).getText().toString());
                sb.append(((EditText) callAnnouncerFragment.binding.nameInput).getText().toString());
                sb.append(((EditText) callAnnouncerFragment.binding.sayAfterInput).getText().toString());
                // Rate and pitch of zero or below fall back to 1.0, the normal value, and that
                // fallback is stored back on the fragment. They are set before speak, which takes
                // the engine's rate and pitch at the time it is called.
                if (callAnnouncerFragment.speechRate <= 0.0f) {
                    callAnnouncerFragment.speechRate = 1.0f;
                }
                callAnnouncerFragment.tts.setSpeechRate(callAnnouncerFragment.speechRate);
                if (callAnnouncerFragment.speechPitch <= 0.0f) {
                    callAnnouncerFragment.speechPitch = 1.0f;
                }
                callAnnouncerFragment.tts.setPitch(callAnnouncerFragment.speechPitch);
                // Queue mode 1 is QUEUE_ADD, so this utterance waits behind anything already being
                // spoken. No parameter map is passed.
                textToSpeech.speak(sb.toString(), 1, (HashMap) null);
                return;
        }
    }
}
