package media;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public final class ContextHelper {

    private ContextHelper() {
    }

    /**
     * The network source for video wallpapers given as a URL; local files and content URIs are
     * read by the DefaultDataSourceFactory that wraps it.
     */
    public static DataSource.Factory getDataSourceFactory(Context context) {
        // The package name is passed as the application name in the user agent ExoPlayer sends
        // with each request.
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getPackageName()));
    }
}
