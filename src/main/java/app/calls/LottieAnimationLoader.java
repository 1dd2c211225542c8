/*
 * Receives a Lottie composition parsed by UnzipTask.showResult and places it on the matching call
 * button. Index 0 sets it on the answer animation view, and any other index on the decline view.
 * onResult forwards every result to applyComposition, which reaches the views through the task's
 * binding.
 */
package app.calls;

import android.os.AsyncTask;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class LottieAnimationLoader implements LottieListener<LottieComposition> {
    public final int index;
    /**
     * Must be an UnzipTask, because applyComposition casts it to reach its binding.
     */
    public final AsyncTask task;

    public LottieAnimationLoader(AsyncTask asyncTask, int index) {
        this.index = index;
        this.task = asyncTask;
    }

    public final void applyComposition(LottieComposition composition) {
        int index = this.index;
        AsyncTask asyncTask = this.task;
        switch (index) {
            case 0:
                UnzipTask unzipTask = (UnzipTask) asyncTask;
                // The images folder is set before the composition, so image assets the animation
                // references are resolved from that folder.
                unzipTask.binding.animIvAccept.setImageAssetsFolder("images");
                unzipTask.binding.animIvAccept.setComposition(composition);
                return;
            default:
                UnzipTask unzipTask2 = (UnzipTask) asyncTask;
                unzipTask2.binding.animIvDecline.setImageAssetsFolder("images");
                unzipTask2.binding.animIvDecline.setComposition(composition);
                return;
        }
    }

    @Override
    public final void onResult(LottieComposition result) {
        switch (this.index) {
            case 0:
                applyComposition(result);
                return;
            default:
                applyComposition(result);
                return;
        }
    }
}
