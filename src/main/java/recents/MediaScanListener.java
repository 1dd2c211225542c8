/*
 * Receives MediaScannerConnection scan-completion callbacks and ignores the path and URI.
 */
package recents;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
   @Override
   public final void onScanCompleted(String path, Uri uri) {
   }
}
