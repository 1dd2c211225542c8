// Stand-in for the Firebase Realtime Database SDK (not served here): a small working replacement that serves a JSON tree from a file; only the members this app calls.
package com.google.firebase.database;

/** Why a listener was cancelled. The stand-in reports a missing data file or unparsable JSON. */
public final class DatabaseError {
    private final String message;
    private final String details;

    private DatabaseError(String message, String details) {
        this.message = message;
        this.details = details == null ? "" : details;
    }

    static DatabaseError of(String message, String details) {
        return new DatabaseError(message, details);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message + (details.isEmpty() ? "" : " (" + details + ")");
    }
}
