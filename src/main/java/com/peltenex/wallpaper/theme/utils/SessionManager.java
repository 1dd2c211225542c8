/*
 * Lazily creates one shared instance holding the Context from the first getInstance call; later
 * calls return it unchanged and ignore their argument.
 */
package com.peltenex.wallpaper.theme.utils;

import android.content.Context;

public class SessionManager {
    public static SessionManager instance;
    public final Context context;

    public SessionManager(Context context) {
        this.context = context;
    }

    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }
}
