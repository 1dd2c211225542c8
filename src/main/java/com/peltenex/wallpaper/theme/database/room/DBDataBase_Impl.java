/*
 * Provides the concrete Room database behind DBDataBase. Room calls createOpenHelper and
 * createInvalidationTracker while it builds the database. The open helper wires CreateCallback and
 * the schema hashes into SQLite opening, and the tracker watches the ContactsList and
 * QuickResponseList tables. No converter instances, auto-migration specs or auto-migrations are
 * declared. clearAllTables empties both tables, and getDao lazily creates the single DialogHolder
 * for this instance.
 */
package com.peltenex.wallpaper.theme.database.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import callbacks.CreateCallback;

import app.contacts.DialogHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DBDataBase_Impl extends DBDataBase {
    public volatile DialogHolder _dialoghandler;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // RoomOpenHelper compares the two strings, as schema identity hashes, with the hash stored
        // in the database file when it opens.
        final RoomOpenHelper openDelegate = new RoomOpenHelper(databaseConfiguration, new CreateCallback(this, 1, 1), "d0b1174af374e387c12d5f3901d03c21", "57f2c04895c0abe5ebc110a592132e5c");
        final Context context = databaseConfiguration.context;
        // The configuration carries the database file name and routes create, open and upgrade
        // events to the delegate. The factory from the Room configuration then builds the actual
        // helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseConfiguration.name).callback(openDelegate).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers can watch only these two table names. No shadow tables or views are mapped, so
        // both maps stay empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ContactsList","QuickResponseList");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // DialogHolder is listed with an empty list, so no converter instances are built for it.
        _typeConvertersMap.put(DialogHolder.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public void clearAllTables() {
        // Rejects a call on the main thread unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Both deletes share one transaction. endTransaction in finally commits only when
        // setTransactionSuccessful was reached, so a failing DELETE rolls back both.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ContactsList`");
            _db.execSQL("DELETE FROM `QuickResponseList`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public final DialogHolder getDao() {
        // Double-checked lazy creation. The volatile read skips the lock once the field is set,
        // and the second check inside the lock stops two threads that both saw null from creating
        // two DialogHolder objects.
        if (_dialoghandler != null) {
            return _dialoghandler;
        } else {
            synchronized(this) {
                if(_dialoghandler == null) {
                    _dialoghandler = new DialogHolder(this);
                }
                return _dialoghandler;
            }
        }
    }
}
