package com.peltenex.wallpaper.theme.database.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.contacts.DialogHolder;

public abstract class DBDataBase extends RoomDatabase {

    public abstract DialogHolder getDao();
    public static DBDataBase instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards; the context
     * passed on later calls is unused.
     */
    public static DBDataBase getInstance(Context context){
     if(instance==null) {
          // the shared instance is built on first use
          RoomDatabase.Builder<DBDataBase> builder = Room.databaseBuilder(context, DBDataBase.class, "ISO_Database");
          builder.allowMainThreadQueries();
          instance = (DBDataBase) builder.build();
     }
     return instance;
     }

    /**
     * Called by the open helper's delegate once the database is open, as Room's own generated
     * code does from inside the database class.
     */
    public void onOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
