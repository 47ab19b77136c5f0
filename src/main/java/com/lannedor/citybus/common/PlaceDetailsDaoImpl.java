/*
 * Room data access for PlaceDetails rows. insert writes one place with INSERT OR REPLACE inside a
 * transaction. getAll reads the rows picked by an offset query back into PlaceDetails objects.
 * Both methods call assertNotMainThread before touching the database. Binding and reading mirror
 * each other: nullable values map to SQL NULL, and isFavourite is stored as 0 or 1.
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

import java.util.ArrayList;
import java.util.List;

// Room DAO implementation for the PlaceDetails table
public final class PlaceDetailsDaoImpl implements PlaceDao {
   /**
    * Database handle shared by the insertion adapter and every query and transaction in this
    * class.
    */
   private final RoomDatabase db;
   /**
    * Holds the compiled INSERT OR REPLACE statement and the per-column binding for one
    * PlaceDetails.
    */
   private final EntityInsertionAdapter<PlaceDetails> insertionAdapter;

   @Override
   public void insert(PlaceDetails place) {
      // Room throws here when called on the main thread unless the database allows main-thread
      // queries, so callers must use a background thread.
      this.db.assertNotMainThread();
      this.db.beginTransaction();

      try {
         this.insertionAdapter.insert(place);
         // endTransaction in finally commits only if this line was reached; an exception from
         // insert rolls the transaction back.
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

   }

   @Override
   public List<PlaceDetails> getAll() {
      // Takes up to five rows starting at offset count-5; with 12 rows the offset is 7, so rows 8
      // to 12 in SQLite's scan order come back, since there is no ORDER BY. With fewer than five
      // rows the offset is negative, which SQLite treats as zero, so all rows are returned.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PlaceDetails LIMIT 5 OFFSET (SELECT count(*) FROM PlaceDetails)-5", 0);
      this.db.assertNotMainThread();
      // false means the cursor is used directly rather than copied; null means no cancellation
      // signal.
      Cursor _cursor = DBUtil.query(this.db, _statement, false, null);

      List<PlaceDetails> result;
      try {
         // Column indexes are looked up once by name, so the table's column order doesn't matter,
         // and a missing column throws before any row is read.
         int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
         int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeName");
         int _cursorIndexOfPlaceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
         int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
         int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
         // The list is sized to the row count, which is at most five here.
         List<PlaceDetails> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            String _tmpPlaceName = _cursor.getString(_cursorIndexOfPlaceName);
            String _tmpAddress = _cursor.getString(_cursorIndexOfPlaceValue);
            // isNull is checked first because getDouble and getInt could report a stored NULL as
            // 0, losing the difference between absent and zero.
            Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLatitude));
            Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLongitude));
            Integer _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
               _tmpCategory = null;
            } else {
               _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            }

            Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
               _tmpDistance = null;
            } else {
               _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }

            Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getInt(_cursorIndexOfId);
            }

            Boolean _tmpIsFavourite;
            Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            }

            if (_tmp == null) {
               _tmpIsFavourite = null;
            } else {
               // Any non-zero stored integer reads as true, while NULL stays null.
               _tmpIsFavourite = _tmp != 0;
            }

            PlaceDetails _item = new PlaceDetails(_tmpPlaceId, _tmpPlaceName, _tmpAddress, _tmpLatitude, _tmpLongitude, _tmpCategory, _tmpDistance, _tmpId, _tmpIsFavourite);
            _result.add(_item);
         }

         result = _result;
      } finally {
         // The cursor and the pooled query statement are released even when a column lookup or
         // read throws.
         _cursor.close();
         _statement.release();
      }

      return result;
   }

   public PlaceDetailsDaoImpl(RoomDatabase __db) {
      this.db = __db;
      this.insertionAdapter = new EntityInsertionAdapter<PlaceDetails>(__db) {
         @Override
         public String createQuery() {
            // On a primary-key or unique conflict the existing row is overwritten instead of the
            // insert failing.
            return "INSERT OR REPLACE INTO `PlaceDetails` (`placeId`,`placeName`,`address`,`latitude`,`longitude`,`category`,`distance`,`id`,`isFavourite`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, PlaceDetails value) {
            // Parameter indexes start at 1 and follow the column list in the INSERT text above, so
            // changing one requires changing the other.
            if (value.getPlaceId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getPlaceId());
            }

            if (value.getPlaceName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getPlaceName());
            }

            if (value.getAddress() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getAddress());
            }

            if (value.getLatitude() == null) {
               statement.bindNull(4);
            } else {
               statement.bindDouble(4, value.getLatitude());
            }

            if (value.getLongitude() == null) {
               statement.bindNull(5);
            } else {
               statement.bindDouble(5, value.getLongitude());
            }

            if (value.getCategory() == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, (long)value.getCategory());
            }

            if (value.getDistance() == null) {
               statement.bindNull(7);
            } else {
               statement.bindDouble(7, value.getDistance());
            }

            if (value.getId() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, (long)value.getId());
            }

            Integer favourite;
            if (value.getIsFavourite() == null) {
               favourite = null;
            } else {
               // Stored as 1 or 0, which getAll decodes back into a Boolean.
               favourite = value.getIsFavourite() ? 1 : 0;
            }

            if (favourite == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, (long)favourite);
            }

         }
      };
      new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM PlaceDetails";
         }
      };
   }
}
