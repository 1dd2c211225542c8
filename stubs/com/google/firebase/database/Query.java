// Stand-in for the Firebase Realtime Database SDK (not served here): a small working replacement that serves a JSON tree from a file; only the members this app calls.
package com.google.firebase.database;

/**
 * A location that listeners read. Each registration reads the data file afresh and answers once,
 * later on the main looper: onDataChange, or onCancelled when the file is missing or not JSON
 * (the listener is then dropped). A listener removed before its answer gets none.
 */
public class Query {
    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Answers only once; the SDK calls a value listener again after every change.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        database.addListener(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        database.addListener(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        database.removeListener(path, listener);
    }
}
