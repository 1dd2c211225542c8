/*
 * Google Mobile Ads initialization listener that keeps an int type and ignores the completion
 * status; onInitializationComplete has an empty body.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdTypeHolder implements OnInitializationCompleteListener {
    public final int type;

    public AdTypeHolder(int type) {
        this.type = type;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
