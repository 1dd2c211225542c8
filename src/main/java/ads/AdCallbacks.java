/*
 * Receives ad events from this package's loaders: an ad shown, an ad closed, or time to load the
 * next one.
 */
package ads;

public interface AdCallbacks {
    void onShown();
    void onClosed();
    void loadNext();
}
