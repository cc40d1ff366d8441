/*
 * Stores and reads AdvanceGameAppModel rows in a Room database. The constructor builds statements
 * bound to the given database, insertAll writes a batch of rows in one transaction, and loadAll
 * reads every row back into new model objects. The two boolean flags are written as 1 or 0 and
 * read back as true for any non-zero value. The insert binding and the read mapping must change
 * together whenever a column is added or reordered.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel;

import app.contract.AdvanceGameDao;

import java.util.ArrayList;
import java.util.List;

public final class AppSelectionDaoImpl implements AdvanceGameDao {
    /**
     * All statements and transactions run against this database; each adapter built in the
     * constructor is tied to it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<AdvanceGameAppModel> __insertionAdapterOfAdvanceGameAppModel;

    public final EntityDeletionOrUpdateAdapter<AdvanceGameAppModel> __deletionAdapterOfAdvanceGameAppModel;

    public final SharedSQLiteStatement __preparedStmtOfClearGamesTable;

    public AppSelectionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAdvanceGameAppModel = new EntityInsertionAdapter<AdvanceGameAppModel>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a row whose id is already stored throw. Inside insertAll
                // that skips setTransactionSuccessful, so the whole batch is rolled back.
                return "INSERT OR ABORT INTO `AdvanceGameAppModel` (`id`,`appPackage`,`appName`,`isSelected`,`isGameAlreadyAdded`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdvanceGameAppModel value) {
                // Parameter indexes are 1-based and follow the column list above, so appPackage is
                // ?2. Reordering the columns means renumbering these binds.
                stmt.bindLong(1, value.id);
                // A missing package is stored as SQL NULL through bindNull rather than passing
                // null to bindString.
                if (value.appPackage == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.appPackage);
                }
                if (value.appName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.appName);
                }
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as the integer 1 or 0.
                _tmp = value.isSelected ? 1 : 0;
                stmt.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isGameAlreadyAdded ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
            }
        };
        this.__deletionAdapterOfAdvanceGameAppModel = new EntityDeletionOrUpdateAdapter<AdvanceGameAppModel>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone, so no other field of the passed model affects
                // which row is deleted.
                return "DELETE FROM `AdvanceGameAppModel` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdvanceGameAppModel value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__preparedStmtOfClearGamesTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, running this statement empties the whole table.
                final String _query = "DELETE FROM AdvanceGameAppModel";
                return _query;
            }
        };
    }

    public void insertAll(final AdvanceGameAppModel... games) {
        // Room checks this before opening a blocking transaction on the calling thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Either every row in games is committed or none is. An empty array just opens and
            // commits an empty transaction.
            __insertionAdapterOfAdvanceGameAppModel.insert(games);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; after an exception it
            // rolls back.
            __db.endTransaction();
        }
    }


    public List<AdvanceGameAppModel> loadAll() {
        final String _sql = "SELECT * FROM AdvanceGameAppModel";
        // reuse a pooled statement if one is free, else create a new one
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        try {
            // try-with-resources closes the cursor before the finally block releases the
            // statement.
            try (Cursor _cursor = DBUtil.query(__db, _statement, false, null)) {
                // Column indexes are looked up by name once, so the column order of SELECT *
                // doesn't matter. A missing column throws instead of reading wrong data.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackage");
                final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
                final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                final int _cursorIndexOfIsGameAlreadyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isGameAlreadyAdded");
                // The list is presized to the row count; an empty table gives an empty list, not
                // null.
                final List<AdvanceGameAppModel> _result = new ArrayList<AdvanceGameAppModel>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final AdvanceGameAppModel _item;
                    _item = new AdvanceGameAppModel();
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                    // getString returns null for SQL NULL, which mirrors the bindNull used on
                    // insert.
                    _item.appPackage = _cursor.getString(_cursorIndexOfAppPackage);
                    _item.appName = _cursor.getString(_cursorIndexOfAppName);
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
                    // Any non-zero value reads as true: a stored 1 gives true and 0 gives false.
                    _item.isSelected = _tmp != 0;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsGameAlreadyAdded);
                    _item.isGameAlreadyAdded = _tmp_1 != 0;
                    _result.add(_item);
                }
                return _result;
            }
        } finally {
            // The statement goes back to the shared pool even when the query throws; that is why
            // release sits in finally.
            _statement.release();
        }
    }

}
