package com.peltenex.wallpaper.theme.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BlockedNumberContract;

/**
 * The device's blocked-numbers provider as the tests need it: rows of original_number under
 * BlockedNumberContract's authority, listed and deleted by row URI. As on a device, a number is
 * unique and inserting it again replaces its row.
 */
public final class BlockedNumbersProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT, original_number TEXT NOT NULL UNIQUE, e164_number TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("blocked", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(BlockedNumberContract.BlockedNumbers.CONTENT_URI, db.insertWithOnConflict("blocked", null, values, SQLiteDatabase.CONFLICT_REPLACE));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("blocked", "_id = ?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    static java.util.List<String> numbers(android.content.Context context) {
        java.util.List<String> numbers = new java.util.ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                new String[]{"original_number"}, null, null, null)) {
            while (cursor.moveToNext()) {
                numbers.add(cursor.getString(0));
            }
        }
        return numbers;
    }
}
