/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which Maven Central does not serve:
 * only the members the app calls, under the library's own names; it plays nothing.
 */
package com.google.android.exoplayer2.upstream;

public class DefaultLoadErrorHandlingPolicy implements LoadErrorHandlingPolicy {

    public DefaultLoadErrorHandlingPolicy(int minimumLoadableRetryCount) {
    }
}
