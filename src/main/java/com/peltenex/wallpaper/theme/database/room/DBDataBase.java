package com.peltenex.wallpaper.theme.database.room;

import a1.x_2;
import a1.z_2;

import android.content.Context;

import b4.d_2;

import app.contacts.DialogHolder;

public abstract class DBDataBase extends z_2 {

    public abstract DialogHolder getDao();
    public static DBDataBase instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards; the context
     * passed on later calls is unused.
     */
    public static DBDataBase getInstance(Context context){
     if(instance==null) {
          // the shared instance is built on first use
          x_2 builder = d_2.b(context, DBDataBase.class, "ISO_Database");
          builder.j = true;
          instance = (DBDataBase) builder.b();
     }
     return instance;
     }
}
