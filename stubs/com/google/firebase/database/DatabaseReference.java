// Stand-in for the Firebase Realtime Database SDK (not served here): a small working replacement that serves a JSON tree from a file; only the members this app calls.
package com.google.firebase.database;

/** A location in the tree, named by a path of keys separated by '/'; "" is the root. */
public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    /** pathString may hold several keys separated by '/'. */
    public DatabaseReference child(String pathString) {
        // Keys are not checked for '.', '#', '$', '[' or ']', which the SDK rejects.
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        return new DatabaseReference(database, FirebaseDatabase.joinPath(path, pathString));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).database == database
                && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
