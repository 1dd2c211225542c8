package app.calls;

import android.content.Context;
import android.os.AsyncTask;

import com.icontact.icalldialerpad.phonecall.R;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import databinding.ActivityBinding;

/**
 * Loads call-button animation JSON off the main thread. Index 0 reads incoming_answer.json and any
 * other index reads incoming_decline.json, both from the unzipped folder of callBtnStyle, for the
 * animations of binding (the fake incoming call screen's or the ringing part of the call screen).
 */
public final class UnzipTask extends AsyncTask {
    public final int index;
    public final Context activity;
    public final String callBtnStyle;
    public final ActivityBinding binding;

    public UnzipTask(Context context, String callBtnStyle, ActivityBinding binding, int index) {
        this.index = index;
        this.activity = context;
        this.callBtnStyle = callBtnStyle;
        this.binding = binding;
    }

    public final String readJson() {
        int index = this.index;
        Context context = this.activity;
        switch (index) {
            case 0:
                // For style "3", the folder is <filesDir>/call_btn/unzip/3, joined with
                // "/incoming_answer.json".
                String joinPath = context.getFilesDir() + "/call_btn/unzip/" + callBtnStyle + "/incoming_answer.json";
                try {
                    FileChannel channel = new FileInputStream(joinPath).getChannel();
                    // Maps the whole file read-only and decodes it with the platform default
                    // charset into one string.
                    return Charset.defaultCharset().decode(channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size())).toString();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A missing or unreadable file yields null, which is still passed on to
                    // onPostExecute.
                    return null;
                }
            default:
                String joinPath2 = context.getFilesDir() + "/call_btn/unzip/" + callBtnStyle + "/incoming_decline.json";
                try {
                    FileChannel channel2 = new FileInputStream(joinPath2).getChannel();
                    return Charset.defaultCharset().decode(channel2.map(FileChannel.MapMode.READ_ONLY, 0L, channel2.size())).toString();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
        }
    }

    public final void showResult(String json) {
        int index = this.index;
        Context context = this.activity;
        switch (index) {
            case 0:
                super.onPostExecute(json);
                LottieCompositionFactory.clearCache(context);
                String string = context.getString(R.string.app_name);
                // The listener gets this task's index, so answer JSON lands on the answer view and
                // decline JSON on the decline view; the decline load has a cache key of its own, so
                // Lottie never hands it the answer's composition.
                LottieCompositionFactory.fromJsonString(json, string).addListener(new LottieAnimationLoader(this, 0));
                break;
            default:
                super.onPostExecute(json);
                LottieCompositionFactory.clearCache(context);
                String string2 = context.getString(R.string.app_name) + "_decline";
                LottieCompositionFactory.fromJsonString(json, string2).addListener(new LottieAnimationLoader(this, 1));
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch (this.index) {
            case 0:
                return readJson();
            default:
                return readJson();
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        switch (this.index) {
            case 0:
                showResult((String) result);
                return;
            default:
                showResult((String) result);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.index) {
            case 0:
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }
}
