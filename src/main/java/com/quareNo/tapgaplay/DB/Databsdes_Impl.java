/*
 * Implements the Room database with one table, AdvanceGameAppModel, at schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, validates and drops that table
 * and records an identity hash. It then builds the platform open helper from the configuration's
 * factory. createInvalidationTracker watches the same table, clearAllTables empties it, and
 * advanceGameDao lazily builds one AppSelectionDaoImpl bound to this database.
 */
package com.quareNo.tapgaplay.DB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import app.contract.AdvanceGameDao;
import app.db.AppSelectionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class Databsdes_Impl extends Databsdes {
  /**
   * Cached DAO; it is volatile so the unlocked read in advanceGameDao sees an instance fully
   * published by another thread.
   */
  public volatile AdvanceGameDao _advanceGameDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    SupportSQLiteOpenHelper.Factory factory = configuration.sqliteOpenHelperFactory;
    Context context = configuration.context;
    String name = configuration.name;
    // The 1 passed to Delegate is the schema version; the two strings after the delegate are the
    // current identity hash and a legacy hash that RoomOpenHelper checks against room_master_table
    // on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the primary key with no autoincrement, the two flag columns are non-null integers,
        // and package and name may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdvanceGameAppModel` (`id` INTEGER NOT NULL, `appPackage` TEXT, `appName` TEXT, `isSelected` INTEGER NOT NULL, `isGameAlreadyAdded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        final SupportSQLiteDatabase _frameworkDb = _db;
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Same hash as the first string passed to RoomOpenHelper below; change both together with the CREATE
        // TABLE statement.
        _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5cbde2afad21430c491a6bb9d6ff0976')");
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAdvanceGameAppModel = new HashMap<String, TableInfo.Column>(5);
        // Arguments are name, type, notNull, primary-key position (1 for id, 0 elsewhere), default
        // value and created-from; they must match the CREATE TABLE above or validation fails.
        _columnsAdvanceGameAppModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAdvanceGameAppModel.put("appPackage", new TableInfo.Column("appPackage", "TEXT", false, 0, null, 1));
        _columnsAdvanceGameAppModel.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
        _columnsAdvanceGameAppModel.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        _columnsAdvanceGameAppModel.put("isGameAlreadyAdded", new TableInfo.Column("isGameAlreadyAdded", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvanceGameAppModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvanceGameAppModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvanceGameAppModel = new TableInfo("AdvanceGameAppModel", _columnsAdvanceGameAppModel, _foreignKeysAdvanceGameAppModel, _indicesAdvanceGameAppModel);

        // Reads the live table's shape from SQLite and compares it to the expected one; any
        // difference in columns, foreign keys or indices returns a failed result carrying both
        // descriptions.
        final TableInfo _existingAdvanceGameAppModel = TableInfo.read(_db, "AdvanceGameAppModel");
        if (! _infoAdvanceGameAppModel.equals(_existingAdvanceGameAppModel)) {
          return new RoomOpenHelper.ValidationResult(false, "AdvanceGameAppModel(com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel).\n"
                  + " Expected:\n" + _infoAdvanceGameAppModel + "\n"
                  + " Found:\n" + _existingAdvanceGameAppModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the app table; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `AdvanceGameAppModel`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened handle in mDatabase and starts the invalidation tracker on it, so
        // change notifications for AdvanceGameAppModel can fire afterwards.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "5cbde2afad21430c491a6bb9d6ff0976", "d4ba3a43559ceadab226f618b26d2c2c");
    // The check runs after the callback is built but before the factory is called, so a missing
    // context fails here with IllegalArgumentException.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper _helper = factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, so both maps are empty and only AdvanceGameAppModel is
    // tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AdvanceGameAppModel");
  }

  @Override
  public void clearAllTables() {
    // Deletes rows but keeps the table, so the schema and identity hash stay valid.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `AdvanceGameAppModel`");
  }

  @Override
  public AdvanceGameDao advanceGameDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null test inside the lock makes two racing threads share one instance.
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
