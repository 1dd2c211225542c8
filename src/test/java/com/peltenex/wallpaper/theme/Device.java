package com.peltenex.wallpaper.theme;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's contacts, call log, blocked numbers and media store as the tests set them up:
 * Robolectric has none of these providers, so each is a table of one in-memory SQLite database
 * behind its real authority. Queries honour the app's projection and selection. As on a device, a
 * blocked number is unique and inserting it again replaces its row, and contacts come sorted by
 * name whatever order the app asks for.
 */
public final class Device {

    /**
     * One database shared by every provider and the static helpers; install replaces it, so each
     * test that calls install starts with empty tables.
     */
    private static SQLiteDatabase db;

    private Device() {
    }

    /** A fresh device whose contacts are the given rows, each {id, name, number, e-mail or null}. */
    public static void install(String[]... contacts) {
        // A null path makes an in-memory database that is gone once dropped.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (contact_id TEXT, display_name TEXT, number TEXT, email TEXT)");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, numberlabel TEXT,"
                + " type INTEGER, date INTEGER, duration TEXT)");
        // The UNIQUE number and CONFLICT_REPLACE in Table.insert make blocking a number again
        // delete its row and insert a new one with a fresh _id.
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT, original_number TEXT NOT NULL UNIQUE, e164_number TEXT)");
        db.execSQL("CREATE TABLE music (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, album TEXT)");
        addContacts(contacts);
        // Registering each provider under the real authority makes the app's ContentResolver calls
        // reach these tables.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Calls.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(Blocked.class, BlockedNumberContract.AUTHORITY);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** Adds contact rows, each {id, name, number, e-mail or null}; a contact with two numbers has two rows. */
    public static void addContacts(String[]... contacts) {
        for (String[] contact : contacts) {
            ContentValues values = new ContentValues();
            values.put("contact_id", contact[0]);
            values.put("display_name", contact[1]);
            values.put("number", contact[2]);
            // contact[3] may be null; such a row is left out of the e-mail query.
            values.put("email", contact[3]);
            db.insert("contacts", null, values);
        }
    }

    /** The contact rows left, each {id, name, number, e-mail}. */
    public static List<String[]> contacts() {
        List<String[]> contacts = new ArrayList<>();
        // A null projection returns all four columns, in the CREATE TABLE order that the indexes
        // below rely on.
        try (Cursor cursor = db.query("contacts", null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                contacts.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)});
            }
        }
        return contacts;
    }

    /** Adds one call to the call log and returns its _id. */
    public static long call(String number, int type, long date, String duration) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("type", type);
        values.put("date", date);
        values.put("duration", duration);
        // Returns -1 when the insert fails, as SQLiteDatabase.insert does.
        return db.insert("calls", null, values);
    }

    /** The numbers left in the call log, newest first. */
    public static List<String> callNumbers() {
        return strings("calls", "number", "date DESC");
    }

    /** The blocked numbers, in the order they were blocked. */
    public static List<String> blockedNumbers() {
        // With AUTOINCREMENT, _id grows with each insert, so a number blocked again moves to the
        // end of this list.
        return strings("blocked", "original_number", "_id");
    }

    /** Adds a song to the music that the media store lists. */
    public static void song(long id, String title, String path, String album) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("_data", path);
        values.put("album", album);
        db.insert("music", null, values);
    }

    private static List<String> strings(String table, String column, String order) {
        List<String> strings = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{column}, null, null, null, null, order)) {
            while (cursor.moveToNext()) {
                strings.add(cursor.getString(0));
            }
        }
        return strings;
    }

    /** One table behind one authority; a URI that ends in an _id names that row. */
    private abstract static class Table extends ContentProvider {
        private final String table;

        Table(String table) {
            this.table = table;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The app's projection, selection and sort order go straight to SQLite, so they must
            // name columns of this table.
            return db.query(table, projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned URI ends in the new rowid, and the change notice lets the app's
            // observers reload.
            Uri row = ContentUris.withAppendedId(uri, db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE));
            changed(uri);
            return row;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // A URI whose last segment is all digits names one row: for example, .../7 deletes _id
            // 7 and ignores the selection.
            int count = TextUtils.isDigitsOnly(uri.getLastPathSegment())
                    ? db.delete(table, "_id = ?", new String[]{uri.getLastPathSegment()})
                    : db.delete(table, selection, args);
            changed(uri);
            return count;
        }

        private static void changed(Uri uri) {
            // Notifying on the changed URI reaches every content observer registered for it.
            RuntimeEnvironment.getApplication().getContentResolver().notifyChange(uri, null);
        }
    }

    public static final class Calls extends Table {
        public Calls() {
            super("calls");
        }
    }

    public static final class Blocked extends Table {
        public Blocked() {
            super("blocked");
        }
    }

    /**
     * A number lookup finds the contacts with that number; the phone rows, the raw contacts and the
     * e-mail rows (of the contacts that have one) are the contact rows, under the column names the
     * app reads. Inserts are ignored and only raw contacts are deleted, each with its rows.
     */
    public static final class Contacts extends Table {
        public Contacts() {
            super("contacts");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String path = uri.getPath();
            boolean lookup = path.startsWith("/phone_lookup");
            boolean emails = path.equals("/data/emails");
            // Only these four paths have data; any other path under the contacts authority answers
            // with an empty cursor.
            boolean known = lookup || emails || path.equals("/data/phones") || path.equals("/raw_contacts");
            // A null argument, such as the contact id of a number that is no contact, matches no row.
            if (!known || args != null && Arrays.asList(args).contains(null)) {
                // A MatrixCursor needs column names, so a null projection gets _id alone.
                return new MatrixCursor(projection != null ? projection : new String[]{"_id"});
            }
            // The inner query renames contact rows to the columns the app reads: data1 is the
            // e-mail for e-mails and the number otherwise. position breaks ties between equal
            // names in insertion order.
            String rows = "SELECT contact_id AS _id, contact_id, display_name, number, " + (emails ? "email" : "number") + " AS data1,"
                    + " 0 AS data2, NULL AS data3, 'lookup' || contact_id AS lookup, 0 AS starred, NULL AS photo_uri,"
                    + " NULL AS photo_thumb_uri, rowid AS position FROM contacts"
                    + (lookup ? " WHERE number = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment())
                    : emails ? " WHERE email IS NOT NULL" : "");
            // The app's sort order is dropped: names compare case-insensitively, then in insertion
            // order.
            return db.query("(" + rows + ")", projection, selection, args, null, null, "display_name COLLATE NOCASE, position");
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Null tells the caller the insert failed; nothing is written.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Only /raw_contacts deletes rows; every other path reports 0 removed.
            return uri.getPath().equals("/raw_contacts") ? super.delete(uri, selection, args) : 0;
        }
    }

    /**
     * The music rows (_id, title, _data, album) in the order of their _id, whatever the query; an inserted
     * audio row gets the next id from 100 and its file in the cache, each typed audio/mpeg.
     */
    public static final class Media extends Table {
        /**
         * Per provider instance, the first insert gets 100, the next 101, and so on.
         */
        private long nextId = 100;

        public Media() {
            super("music");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The app's projection, selection and order are ignored: all four columns come back in
            // _id order.
            return super.query(uri, null, null, null, "_id");
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored; only a URI with the next id comes back.
            return ContentUris.withAppendedId(uri, nextId++);
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file for .../100 is media-100 in the cache directory; opening a missing file for
            // reading throws FileNotFoundException.
            File file = new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }
}
