/*
 * Forwards a failed ad load to listener.loadNext; every other AdListener event keeps the base
 * class behaviour.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ListenerNotifier extends AdListener {
    public final int variant;
    public final AdCallbacks listener;

    public ListenerNotifier(AdCallbacks listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        listener.loadNext();
    }
}
