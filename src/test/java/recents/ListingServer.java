package recents;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.peltenex.wallpaper.theme.utils.UtilsIos;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import fileserver.DownloadServer;

/**
 * The stand-in download server that the settings pages' listings point at, serving the placeholder
 * files from a temporary folder (getRoot()) for one test; the media permissions are granted and
 * AsyncTasks run at once.
 */
final class ListingServer extends TemporaryFolder {
    private DownloadServer server;

    @Override
    protected void before() throws Throwable {
        super.before();
        DownloadServer.writePlaceholders(getRoot());
        // Port 0 takes any free port, and baseUrl() reports the one chosen. The app reads that
        // address from the system property.
        server = DownloadServer.start(getRoot(), 0);
        System.setProperty(UtilsIos.LISTING_BASE_URL, server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Running AsyncTasks inline makes a download finish inside the click that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Override
    protected void after() {
        // Teardown is the reverse of setup: the property goes first, then the server, then the
        // folder in super.after().
        System.clearProperty(UtilsIos.LISTING_BASE_URL);
        server.stop();
        super.after();
    }
}
