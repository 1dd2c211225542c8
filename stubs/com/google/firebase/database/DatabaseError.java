// Stand-in for the Firebase Realtime Database SDK (not served here): a small working replacement that serves a JSON tree from a file; only the members this app calls.
package com.google.firebase.database;

/** Why a listener was cancelled. The stand-in reports a missing data file or unparsable JSON. */
public final class DatabaseError {
    public static final int DATA_STALE = -1;
    public static final int OPERATION_FAILED = -2;
    public static final int PERMISSION_DENIED = -3;
    public static final int DISCONNECTED = -4;
    public static final int UNAVAILABLE = -10;
    public static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;
    private final String details;

    private DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details == null ? "" : details;
    }

    static DatabaseError of(int code, String message, String details) {
        return new DatabaseError(code, message, details);
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(UNKNOWN_ERROR, "An unknown error occurred", String.valueOf(e));
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message + (details.isEmpty() ? "" : " (" + details + ")");
    }
}
