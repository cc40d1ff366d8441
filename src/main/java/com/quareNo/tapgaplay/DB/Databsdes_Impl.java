package com.quareNo.tapgaplay.DB;

import a.q.f_2;
import a.q.h;

import android.content.Context;
import android.database.Cursor;

import app.dao.AdvanceGameDao;
import app.db.AppSelectionDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the open helper for the single AdvanceGameAppModel table and creates its DAO lazily on
 * first use.
 */
public final class Databsdes_Impl extends Databsdes {
  /**
   * volatile so that the unlocked first read in advanceGameDao() sees a fully built instance
   * published by another thread.
   */
  public volatile AdvanceGameDao _advanceGameDao;

  @Override
  public a.s.a.c_2 e(a.q.a_2 configuration) {
    a.s.a.c_2.c_3 factory = configuration.a;
    Context context = configuration.b;
    String name = configuration.c;
    final h _openCallback = new h(configuration, new h.a_2(1) {
      @Override
      public void a(a.s.a.b_2 _db) {
        ((a.s.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `AdvanceGameAppModel` (`id` INTEGER NOT NULL, `appPackage` TEXT, `appName` TEXT, `isSelected` INTEGER NOT NULL, `isGameAlreadyAdded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        final a.s.a.f.a_2 _frameworkDb = (a.s.a.f.a_2) _db;
        // This table holds one row, id 42, with the schema hash; INSERT OR REPLACE lets a rerun
        // overwrite it instead of adding a duplicate.
        _frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Same hash as the first string passed to h below; change both together with the CREATE
        // TABLE statement.
        _frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5cbde2afad21430c491a6bb9d6ff0976')");
      }

      @Override
      public h.b_2 b(a.s.a.b_2 _db) {
        final HashMap<String, a.q.m.c_2.a_2> _columnsAdvanceGameAppModel = new HashMap<String, a.q.m.c_2.a_2>(5);
        // The boolean is NOT NULL and the int is the primary-key position: 1 for id, 0 for every
        // other column, as in the CREATE TABLE statement.
        _columnsAdvanceGameAppModel.put("id", new a.q.m.c_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsAdvanceGameAppModel.put("appPackage", new a.q.m.c_2.a_2("appPackage", "TEXT", false, 0, null, 1));
        _columnsAdvanceGameAppModel.put("appName", new a.q.m.c_2.a_2("appName", "TEXT", false, 0, null, 1));
        _columnsAdvanceGameAppModel.put("isSelected", new a.q.m.c_2.a_2("isSelected", "INTEGER", true, 0, null, 1));
        _columnsAdvanceGameAppModel.put("isGameAlreadyAdded", new a.q.m.c_2.a_2("isGameAlreadyAdded", "INTEGER", true, 0, null, 1));
        final HashSet<a.q.m.c_2.b_2> _foreignKeysAdvanceGameAppModel = new HashSet<a.q.m.c_2.b_2>(0);
        final HashSet<a.q.m.c_2.d_2> _indicesAdvanceGameAppModel = new HashSet<a.q.m.c_2.d_2>(0);
        final a.q.m.c_2 _infoAdvanceGameAppModel = new a.q.m.c_2("AdvanceGameAppModel", _columnsAdvanceGameAppModel, _foreignKeysAdvanceGameAppModel, _indicesAdvanceGameAppModel);

        // Read the schema of the table as it currently exists in the database
        final a.s.a.f.a_2 _frameworkDb = (a.s.a.f.a_2) _db;
        final Cursor _columnsCursor = _frameworkDb.c(new a.s.a.a_2("PRAGMA table_info(`AdvanceGameAppModel`)"));
        final HashMap<String, a.q.m.c_2.a_2> _existingColumns = new HashMap<String, a.q.m.c_2.a_2>();
        try {
          // With no result columns the map stays empty, so the comparison below reports a
          // mismatch.
          if (_columnsCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnsCursor.getColumnIndex("name");
            final int _typeIndex = _columnsCursor.getColumnIndex("type");
            final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
            final int _primaryKeyIndex = _columnsCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
            while (_columnsCursor.moveToNext()) {
              final String _columnName = _columnsCursor.getString(_nameIndex);
              final String _columnType = _columnsCursor.getString(_typeIndex);
              final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnsCursor.getInt(_primaryKeyIndex);
              final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
              _existingColumns.put(_columnName, new a.q.m.c_2.a_2(_columnName, _columnType, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnsCursor.close();
        }

        final HashSet<a.q.m.c_2.b_2> _existingForeignKeys = new HashSet<a.q.m.c_2.b_2>();
        final Cursor _foreignKeysCursor = _frameworkDb.c(new a.s.a.a_2("PRAGMA foreign_key_list(`AdvanceGameAppModel`)"));
        try {
          final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
          final List<a.q.m.c_2.c_3> _references = a.q.m.c_2.a(_foreignKeysCursor);
          final int _count = _foreignKeysCursor.getCount();
          for (int _i = 0; _i < _count; _i++) {
            _foreignKeysCursor.moveToPosition(_i);
            // foreign_key_list returns one row per column of each key. Only the seq 0 row starts a
            // key, and its columns are gathered by matching id. A two-column key has rows seq 0
            // and seq 1 with the same id and becomes one entry.
            if (_foreignKeysCursor.getInt(_seqIndex) == 0) {
              final int _id = _foreignKeysCursor.getInt(_idIndex);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              for (a.q.m.c_2.c_3 _reference : _references) {
                if (_reference.b == _id) {
                  _fromColumns.add(_reference.d);
                  _toColumns.add(_reference.e);
                }
              }
              _existingForeignKeys.add(new a.q.m.c_2.b_2(_foreignKeysCursor.getString(_tableIndex), _foreignKeysCursor.getString(_onDeleteIndex),
                      _foreignKeysCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeysCursor.close();
        }

        // Stays null when the index list cannot be read completely
        HashSet<a.q.m.c_2.d_2> _existingIndices = null;
        final Cursor _indicesCursor = _frameworkDb.c(new a.s.a.a_2("PRAGMA index_list(`AdvanceGameAppModel`)"));
        try {
          final int _nameIndex = _indicesCursor.getColumnIndex("name");
          final int _originIndex = _indicesCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
          if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
            final HashSet<a.q.m.c_2.d_2> _indices = new HashSet<a.q.m.c_2.d_2>();
            boolean _complete = true;
            while (_indicesCursor.moveToNext()) {
              // Only indices made by CREATE INDEX (origin "c") are compared. Those from PRIMARY
              // KEY or UNIQUE constraints are skipped.
              if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                continue;
              }
              final a.q.m.c_2.d_2 _index = a.q.m.c_2.b(_frameworkDb, _indicesCursor.getString(_nameIndex),
                      _indicesCursor.getInt(_uniqueIndex) == 1);
              if (_index == null) {
                _complete = false;
                break;
              }
              _indices.add(_index);
            }
            if (_complete) {
              _existingIndices = _indices;
            }
          }
        } finally {
          _indicesCursor.close();
        }

        final a.q.m.c_2 _existingAdvanceGameAppModel = new a.q.m.c_2("AdvanceGameAppModel", _existingColumns, _existingForeignKeys, _existingIndices);
        if (! _infoAdvanceGameAppModel.equals(_existingAdvanceGameAppModel)) {
          return new h.b_2(false, "AdvanceGameAppModel(com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel).\n"
                  + " Expected:\n" + _infoAdvanceGameAppModel + "\n"
                  + " Found:\n" + _existingAdvanceGameAppModel);
        }
        return new h.b_2(true, null);
      }
    }, "5cbde2afad21430c491a6bb9d6ff0976", "d4ba3a43559ceadab226f618b26d2c2c");
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final a.s.a.c_2 _helper = factory.a(new a.s.a.c_2.b_2(context, name, _openCallback));
    return _helper;
  }

  @Override
  public f_2 d() {
    // No shadow tables or views; AdvanceGameAppModel is the only table tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new f_2(this, _shadowTablesMap, _viewTables, "AdvanceGameAppModel");
  }

  @Override
  public AdvanceGameDao advanceGameDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_advanceGameDao != null) {
      return _advanceGameDao;
    } else {
      synchronized(this) {
        if(_advanceGameDao == null) {
          _advanceGameDao = new AppSelectionDaoImpl(this);
        }
        return _advanceGameDao;
      }
    }
  }
}
