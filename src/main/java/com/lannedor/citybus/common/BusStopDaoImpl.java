/*
 * Stores BusStopForRoom rows in SQLite through a RoomDatabase. insert issues an INSERT OR REPLACE
 * keyed on stopId, so saving a stop that is already stored replaces its row, including its time.
 * getRecentStops returns at most five rows, newest time first. deleteAll empties the table. Each
 * method asserts that it is not on the main thread, and each write runs in a transaction that
 * commits only if setTransactionSuccessful is reached.
 */
package com.lannedor.citybus.common;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lannedor.citybus.model.BusStopForRoom;

import java.util.ArrayList;
import java.util.List;

public final class BusStopDaoImpl implements BusStopDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; binds entity fields to the six
   * positional parameters.
   */
  private final EntityInsertionAdapter<BusStopForRoom> __insertionAdapterOfBusStopForRoom;

  /**
   * One shared DELETE statement, acquired and released on each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BusStopDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusStopForRoom = new EntityInsertionAdapter<BusStopForRoom>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a second insert with the same stopId overwrites the earlier row instead
        // of failing on the primary key.
        return "INSERT OR REPLACE INTO `BusStopForRoom` (`stopId`,`stopCode`,`stopType`,`stopName`,`stopNameAr`,`time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusStopForRoom value) {
        // Each nullable field is bound as SQL NULL when it is null; bindLong takes a primitive
        // long, so unboxing a null Integer or Long would throw.
        if (value.getStopId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getStopId());
        }
        if (value.getStopCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStopCode());
        }
        if (value.getStopType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStopType());
        }
        if (value.getStopName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStopName());
        }
        if (value.getStopNameAr() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStopNameAr());
        }
        if (value.getTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BusStopForRoom";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement goes back even if the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long insert(BusStopForRoom busStop) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row; with stopId as an INTEGER PRIMARY KEY that
      // rowid is the stopId.
      long _result = __insertionAdapterOfBusStopForRoom.insertAndReturnId(busStop);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending without the success flag rolls back, so an exception leaves the table unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public List<BusStopForRoom> getRecentStops() {
    // Example: rows with times 10, 30 and 20 come back as 30, 20, 10; a sixth-newest row is
    // dropped; rows with NULL time sort last under DESC.
    final String _sql = "SELECT * FROM BusStopForRoom ORDER BY time DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; this throws if a column is
      // missing.
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfStopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stopCode");
      final int _cursorIndexOfStopType = CursorUtil.getColumnIndexOrThrow(_cursor, "stopType");
      final int _cursorIndexOfStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "stopName");
      final int _cursorIndexOfStopNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "stopNameAr");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Capacity is the cursor's row count, which the LIMIT caps at five.
      final List<BusStopForRoom> _result = new ArrayList<BusStopForRoom>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BusStopForRoom _item;
        final Integer _tmpStopId;
        // The isNull check keeps a NULL stopId as null instead of the 0 that getInt would return;
        // time gets the same treatment below.
        if (_cursor.isNull(_cursorIndexOfStopId)) {
          _tmpStopId = null;
        } else {
          _tmpStopId = _cursor.getInt(_cursorIndexOfStopId);
        }
        final String _tmpStopCode;
        // getString yields null for a NULL column, so the text fields need no isNull check.
        _tmpStopCode = _cursor.getString(_cursorIndexOfStopCode);
        final String _tmpStopType;
        _tmpStopType = _cursor.getString(_cursorIndexOfStopType);
        final String _tmpStopName;
        _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        final String _tmpStopNameAr;
        _tmpStopNameAr = _cursor.getString(_cursorIndexOfStopNameAr);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _item = new BusStopForRoom(_tmpStopId,_tmpStopCode,_tmpStopType,_tmpStopName,_tmpStopNameAr,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, closing the cursor and returning the query object to its
      // pool.
      _cursor.close();
      _statement.release();
    }
  }
}
