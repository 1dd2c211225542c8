// Stand-in for the Facebook SDK core (not served here): only the members this app calls; it holds the values it is given and does nothing else.
package com.facebook.appevents;

import android.app.Application;

/** App event logging. activateApp only records the application and the app id. */
public class AppEventsLogger {
    private static volatile Application activatedApplication;
    private static volatile String activatedApplicationId;

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        activateApp(application, null);
    }

    public static void activateApp(Application application, String applicationId) {
        activatedApplication = application;
        activatedApplicationId = applicationId;
    }
}
