package app.db;

import a.q.b_2;
import a.q.c_2;
import a.q.g;
import a.q.i;
import a.q.k;
import a.s.a.f.f_2;

import android.database.Cursor;

import app.cache.entry.CacheEntry;
import app.contract.AdvanceGameDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppSelectionDaoImpl implements AdvanceGameDao {
    public final g __db;

    public final c_2<CacheEntry> __insertionAdapterOfAdvanceGameAppModel;

    public final b_2<CacheEntry> __deletionAdapterOfAdvanceGameAppModel;

    public final k __preparedStmtOfClearGamesTable;

    public AppSelectionDaoImpl(g __db) {
        this.__db = __db;
        this.__insertionAdapterOfAdvanceGameAppModel = new c_2<CacheEntry>(__db) {
            @Override
            public String c() {
                return "INSERT OR ABORT INTO `AdvanceGameAppModel` (`id`,`appPackage`,`appName`,`isSelected`,`isGameAlreadyAdded`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void e(f_2 stmt, CacheEntry value) {
                stmt.b.bindLong(1, value.lastAccess);
                if (value.title == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.title);
                }
                if (value.url == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, value.url);
                }
                final int _tmp;
                _tmp = value.dirty ? 1 : 0;
                stmt.b.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = value.pinned ? 1 : 0;
                stmt.b.bindLong(5, _tmp_1);
            }
        };
        this.__deletionAdapterOfAdvanceGameAppModel = new b_2<CacheEntry>(__db) {
            @Override
            public String c() {
                return "DELETE FROM `AdvanceGameAppModel` WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfClearGamesTable = new k(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM AdvanceGameAppModel";
                return _query;
            }
        };
    }

    public void insertAll(final CacheEntry... games) {
        __db.b();
        __db.c();
        try {
            final c_2<CacheEntry> _adapter = __insertionAdapterOfAdvanceGameAppModel;
            final f_2 _stmt = _adapter.a();
            try {
                for (CacheEntry game : games) {
                    _adapter.e(_stmt, game);
                    _stmt.c.executeInsert();
                }
            } finally {
                _adapter.d(_stmt);
            }
            __db.j();
        } finally {
            __db.f();
        }
    }


    public List<CacheEntry> loadAll() {
        final String _sql = "SELECT * FROM AdvanceGameAppModel";
        // reuse a pooled statement if one is free, else create a new one
        final TreeMap<Integer, i> _pool = i.j;
        i _statement = null;
        synchronized (_pool) {
            final Map.Entry<Integer, i> _entry = _pool.ceilingEntry(0);
            if (_entry != null) {
                _pool.remove(_entry.getKey());
                _statement = _entry.getValue();
                _statement.b = _sql;
                _statement.i = 0;
            }
        }
        if (_statement == null) {
            _statement = new i(0);
            _statement.b = _sql;
            _statement.i = 0;
        }
        __db.b();
        try {
            try (Cursor _cursor = a.q.m.b_2.a(__db, _statement, false, null)) {
                final int _cursorIndexOfId = a.h.b.f_2.z(_cursor, "id");
                final int _cursorIndexOfAppPackage = a.h.b.f_2.z(_cursor, "appPackage");
                final int _cursorIndexOfAppName = a.h.b.f_2.z(_cursor, "appName");
                final int _cursorIndexOfIsSelected = a.h.b.f_2.z(_cursor, "isSelected");
                final int _cursorIndexOfIsGameAlreadyAdded = a.h.b.f_2.z(_cursor, "isGameAlreadyAdded");
                final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final CacheEntry _item;
                    _item = new CacheEntry();
                    _item.lastAccess = _cursor.getLong(_cursorIndexOfId);
                    _item.title = _cursor.getString(_cursorIndexOfAppPackage);
                    _item.url = _cursor.getString(_cursorIndexOfAppName);
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
                    _item.dirty = _tmp != 0;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsGameAlreadyAdded);
                    _item.pinned = _tmp_1 != 0;
                    _result.add(_item);
                }
                return _result;
            }
        } finally {
            _statement.g();
        }
    }

}
