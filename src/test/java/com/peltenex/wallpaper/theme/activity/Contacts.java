package com.peltenex.wallpaper.theme.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device's contacts and blocked numbers as these tests give them to the app: Robolectric has
 * no contacts provider, so a small one serves the rows in {@link #people} ({id, name, number,
 * e-mail}) for the paths the app queries, and deletes by contact id.
 */
final class Contacts {

    static final List<String[]> people = new ArrayList<>();
    static final List<String> blocked = new ArrayList<>();

    private Contacts() {
    }

    static void install(String[]... rows) {
        people.clear();
        blocked.clear();
        people.addAll(List.of(rows));
        Robolectric.setupContentProvider(People.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Blocked.class, BlockedNumberContract.AUTHORITY);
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

    private abstract static class Provider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    public static final class People extends Provider {
        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String path = uri.getPath();
            String[] columns = projection != null ? projection : new String[]{"_id", "data1", "lookup", "display_name", "photo_thumb_uri"};
            MatrixCursor cursor = new MatrixCursor(columns);
            List<String[]> rows = new ArrayList<>(people);
            rows.sort(Comparator.comparing(p -> p[1].toLowerCase()));
            for (String[] p : rows) {
                boolean match = path.startsWith("/phone_lookup") ? p[2].equals(uri.getLastPathSegment())
                        : path.equals("/data/phones") || path.equals("/raw_contacts") || path.equals("/data/emails") && p[3] != null;
                if (match && (args == null || path.startsWith("/phone_lookup") || args[0].equals(p[0]))) {
                    Object[] row = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        row[i] = columns[i].equals("_id") || columns[i].equals("contact_id") ? p[0]
                                : columns[i].equals("display_name") ? p[1]
                                : columns[i].equals("number") ? p[2]
                                : columns[i].equals("data1") ? (path.equals("/data/emails") ? p[3] : p[2])
                                : columns[i].equals("lookup") ? "lookup" + p[0]
                                : columns[i].equals("data2") || columns[i].equals("starred") ? 0 : null;
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public synchronized int delete(Uri uri, String selection, String[] args) {
            int before = people.size();
            people.removeIf(p -> uri.getPath().equals("/data/phones") && p[0].equals(args[0]));
            return before - people.size();
        }
    }

    public static final class Blocked extends Provider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < blocked.size(); i++) {
                if (blocked.get(i) != null && (args == null || args[0].equals(blocked.get(i)))) {
                    cursor.addRow(new Object[]{i, blocked.get(i), blocked.get(i)});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            blocked.add(values.getAsString(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER));
            return ContentUris.withAppendedId(BlockedNumberContract.BlockedNumbers.CONTENT_URI, blocked.size() - 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            blocked.set((int) ContentUris.parseId(uri), null);
            return 1;
        }
    }
}
