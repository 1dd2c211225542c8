// Stand-in for the Firebase Realtime Database SDK (not served here): a small working replacement that serves a JSON tree from a file; only the members this app calls.
package com.google.firebase.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The database. Its tree is the JSON file named by the system property "firebase.database.file"
 * (a path on disk) when set, else the app's asset "firebase-database.json", read through the
 * application context that FirebaseDatabaseInitProvider records (or, failing that, the context
 * of an initialized default FirebaseApp).
 */
public class FirebaseDatabase {
    /** System property naming a JSON file on disk to serve instead of the asset. */
    public static final String FILE_PROPERTY = "firebase.database.file";
    /** The asset served when the system property is not set. */
    public static final String ASSET_NAME = "firebase-database.json";

    private static FirebaseDatabase instance;
    private static volatile Context applicationContext;

    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        // Unlike the real SDK, which needs an initialized default FirebaseApp here, this creates
        // the instance with no app or server connection, and its data comes only from the file
        // that readTree opens.
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Called by FirebaseDatabaseInitProvider when the app starts. */
    static void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static String joinPath(String base, String more) {
        StringBuilder sb = new StringBuilder(base);
        for (String key : more.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(key);
        }
        return sb.toString();
    }

    void addListener(String path, ValueEventListener listener, boolean single) {
        final Registration registration = new Registration(path, listener, single);
        synchronized (registrations) {
            registrations.add(registration);
        }
        // Each registration gets exactly one read, posted to the main looper. A continuing
        // listener stays registered but, unlike the real SDK, never receives a later onDataChange,
        // since nothing watches the file for changes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(registration);
            }
        });
    }

    void removeListener(String path, ValueEventListener listener) {
        synchronized (registrations) {
            for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
                Registration r = it.next();
                if (r.path.equals(path) && r.listener.equals(listener)) {
                    it.remove();
                }
            }
        }
    }

    private void deliver(Registration registration) {
        synchronized (registrations) {
            if (!registrations.contains(registration)) {
                return;
            }
        }
        Object root;
        try {
            // The file is read and parsed afresh for every delivery, with no cache or offline copy
            // kept between listeners.
            root = readTree();
        } catch (LoadFailure failure) {
            drop(registration);
            registration.listener.onCancelled(failure.error);
            return;
        }
        if (registration.single) {
            drop(registration);
        }
        String key = registration.path.isEmpty() ? null
                : registration.path.substring(registration.path.lastIndexOf('/') + 1);
        registration.listener.onDataChange(new DataSnapshot(key, DataSnapshot.valueAt(root, registration.path)));
    }

    private void drop(Registration registration) {
        synchronized (registrations) {
            registrations.remove(registration);
        }
    }

    /** Reads and parses the data file; the result holds maps, lists, strings, booleans, longs and doubles. */
    private static Object readTree() throws LoadFailure {
        String file = System.getProperty(FILE_PROPERTY);
        String source;
        InputStream in;
        try {
            if (file != null && !file.isEmpty()) {
                source = file;
                in = new FileInputStream(file);
            } else {
                source = "asset " + ASSET_NAME;
                Context context = applicationContext != null ? applicationContext : firebaseAppContext();
                if (context == null) {
                    throw new LoadFailure(DatabaseError.of("The service is unavailable",
                            "No application context: FirebaseDatabaseInitProvider has not run and " + FILE_PROPERTY + " is not set"));
                }
                in = context.getAssets().open(ASSET_NAME);
            }
        } catch (IOException e) {
            throw new LoadFailure(DatabaseError.of("The service is unavailable",
                    "Cannot open the database file (" + (file != null && !file.isEmpty() ? file : "asset " + ASSET_NAME) + "): " + e));
        }
        String text;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new LoadFailure(DatabaseError.of("The service is unavailable",
                    "Cannot read " + source + ": " + e));
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
        try {
            JSONTokener tokener = new JSONTokener(text);
            Object value = tokener.nextValue();
            if (tokener.nextClean() != 0) {
                throw new JSONException("Unexpected text after the JSON value");
            }
            return toPlain(value);
        } catch (JSONException e) {
            throw new LoadFailure(DatabaseError.of("An unknown error occurred",
                    "Unparsable JSON in " + source + ": " + e.getMessage()));
        }
    }

    /** The default FirebaseApp's context, when firebase-common is present and initialized; else null. */
    private static Context firebaseAppContext() {
        try {
            Class<?> appClass = Class.forName("com.google.firebase.FirebaseApp");
            Object app = appClass.getMethod("getInstance").invoke(null);
            return (Context) appClass.getMethod("getApplicationContext").invoke(app);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /** JSON to plain Java values. Nulls and empty objects count as absent, as in the real database. */
    private static Object toPlain(Object value) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object child = toPlain(object.get(key));
                if (child != null) {
                    map.put(key, child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toPlain(array.get(i)));
            }
            return list.isEmpty() ? null : list;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte
                || value instanceof BigInteger) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.0e18) {
                return (long) d;
            }
            return d;
        }
        return value;
    }

    private static final class Registration {
        final String path;
        final ValueEventListener listener;
        final boolean single;

        Registration(String path, ValueEventListener listener, boolean single) {
            this.path = path;
            this.listener = listener;
            this.single = single;
        }
    }

    private static final class LoadFailure extends Exception {
        final DatabaseError error;

        LoadFailure(DatabaseError error) {
            super(error.getMessage());
            this.error = error;
        }
    }
}
