// Stand-in for the Facebook SDK core (not served here): only the members this app calls; it holds the values it is given and does nothing else.
package com.facebook;

import android.content.Context;

/** SDK settings. sdkInitialize and fullyInitialize only mark the SDK as initialized. */
public final class FacebookSdk {
    private static volatile String applicationId;
    private static volatile Context applicationContext;
    private static volatile boolean initialized;
    private static volatile boolean fullyInitialized;
    private static volatile boolean autoInitEnabled = true;
    private static volatile boolean autoLogAppEventsEnabled = true;

    private FacebookSdk() {
    }

    public static void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    @Deprecated
    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        initialized = true;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setAutoInitEnabled(boolean flag) {
        autoInitEnabled = flag;
    }

    public static void fullyInitialize() {
        fullyInitialized = true;
    }

    public static void setAutoLogAppEventsEnabled(boolean flag) {
        autoLogAppEventsEnabled = flag;
    }
}
