package recents;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device's call log, blocked numbers and contacts as the tests set them up: the first two are
 * small SQLite tables behind their real authorities; the contacts provider answers number lookups
 * and a contact's phone numbers from {@link #contacts} ({id, name, number}).
 */
final class CallLogFixture {
    static SQLiteDatabase db;
    static final List<String[]> contacts = new ArrayList<>();

    static void install() {
        contacts.clear();
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, numberlabel TEXT,"
                + " type INTEGER, date INTEGER, duration TEXT)");
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY, original_number TEXT, e164_number TEXT)");
        Robolectric.setupContentProvider(Calls.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(Blocked.class, BlockedNumberContract.AUTHORITY);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /** Adds one call and returns its _id. */
    static long call(String number, int type, long date, String duration) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("type", type);
        values.put("date", date);
        values.put("duration", duration);
        return db.insert("calls", null, values);
    }

    /** The numbers left in the call log, newest first. */
    static List<String> numbers() {
        List<String> numbers = new ArrayList<>();
        try (Cursor cursor = db.query("calls", new String[]{"number"}, null, null, null, null, "date DESC")) {
            while (cursor.moveToNext()) {
                numbers.add(cursor.getString(0));
            }
        }
        return numbers;
    }

    static boolean blocked(String number) {
        try (Cursor cursor = db.query("blocked", null, "original_number = ?", new String[]{number}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    /** Runs the main looper until the condition holds, while the app's own threads work. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private abstract static class Table extends ContentProvider {
        abstract String table();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(table(), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri row = ContentUris.withAppendedId(uri, db.insert(table(), null, values));
            RuntimeEnvironment.getApplication().getContentResolver().notifyChange(uri, null);
            return row;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int count = uri.getPathSegments().size() > 1
                    ? db.delete(table(), "_id = ?", new String[]{uri.getLastPathSegment()})
                    : db.delete(table(), selection, args);
            RuntimeEnvironment.getApplication().getContentResolver().notifyChange(uri, null);
            return count;
        }
    }

    public static final class Calls extends Table {
        @Override String table() { return "calls"; }
    }

    public static final class Blocked extends Table {
        @Override String table() { return "blocked"; }
    }

    /** A number lookup finds the contact with that number; a phone query, the contact's numbers. */
    public static final class Contacts extends Table {
        @Override String table() { return null; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
            boolean lookup = uri.getPath().contains("phone_lookup");
            boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            for (String[] contact : contacts) {
                if (lookup ? contact[2].equals(uri.getLastPathSegment()) : phones && contact[0].equals(args[0])) {
                    Object[] row = new Object[cursor.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        String column = cursor.getColumnName(i);
                        row[i] = column.equals("_id") ? contact[0] : column.equals("display_name") ? contact[1]
                                : column.equals("data1") ? contact[2] : column.equals("data2") ? 2 : null;
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }
    }
}
