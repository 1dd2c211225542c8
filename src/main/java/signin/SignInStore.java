/*
 * Keeps one process-wide SignInStore backed by a private SharedPreferences file, created lazily
 * under a static lock.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInStore {
    public static SignInStore instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    public SignInStore(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInStore getInstance(Context context) {
        Preconditions.checkNotNull(context);
        ReentrantLock classLock = instanceLock;
        // Holding the lock across the null check and the creation makes concurrent first callers
        // share one instance; any context passed after the first call is ignored.
        classLock.lock();
        try {
            if (instance == null) {
                instance = new SignInStore(context.getApplicationContext());
            }
            SignInStore signInStore = instance;
            return signInStore;
        } finally {
            classLock.unlock();
        }
    }
}
