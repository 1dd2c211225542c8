/*
 * Callback that ad flows invoke through onFinished once they end.
 */
package ads;

public interface DismissCallback {
    void onFinished();
}
