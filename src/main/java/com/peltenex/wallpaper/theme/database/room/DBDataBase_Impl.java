package com.peltenex.wallpaper.theme.database.room;

import a1.c0_2;
import a1.e_2;
import a1.n_2;

import android.content.Context;

import b1.a_2;

import callbacks.CreateCallback;

import app.contacts.DialogHolder;

import e1.g_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DBDataBase_Impl extends DBDataBase {
    /**
     * Volatile, so the unlocked read in getDao sees a fully built DialogHolder.
     */
    public volatile DialogHolder _dialoghandler;

    @Override
    public final g_2 e(e_2 databaseConfiguration) {
        final c0_2 openDelegate = new c0_2(databaseConfiguration, new CreateCallback(this, 1, 1), "d0b1174af374e387c12d5f3901d03c21", "57f2c04895c0abe5ebc110a592132e5c");
        final Context context = databaseConfiguration.a;
        final e1.e_2 _sqliteConfig = new e1.e_2(context, databaseConfiguration.b, openDelegate, false);
        return databaseConfiguration.c.b(_sqliteConfig);
    }

    @Override
    public final n_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Names the two tables of this database; no shadow tables or views are mapped.
        return new n_2(this, _shadowTablesMap, _viewTables, "ContactsList","QuickResponseList");
    }

    @Override
    public final Map i() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // DialogHolder is registered with an empty list of converter classes.
        _typeConvertersMap.put(DialogHolder.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set h() {
        final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // Always an empty list, whatever specs are passed in.
        return Arrays.asList(new a_2[0]);
    }

    @Override
    public final DialogHolder getDao() {
        if (_dialoghandler != null) {
            return _dialoghandler;
        } else {
            // Checked again under the lock so two threads racing past the first check still create
            // only one DialogHolder.
            synchronized(this) {
                if(_dialoghandler == null) {
                    _dialoghandler = new DialogHolder(this);
                }
                return _dialoghandler;
            }
        }
    }
}
