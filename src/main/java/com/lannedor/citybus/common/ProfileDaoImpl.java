/*
 * Room data access for the stored ProfileDetail. getProfile reads at most one row, insert writes
 * with INSERT OR REPLACE inside a transaction, and clear deletes every row through a reusable
 * shared statement. Each of the three asserts it is not running on the main thread. Columns are
 * bound and read by name in the same order. The email-verified flag is kept as 0 or 1, and the
 * three preference integers keep NULL when absent.
 */
package com.lannedor.citybus.common;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lannedor.citybus.profile.ProfileDetail;

import androidx.sqlite.db.SupportSQLiteStatement;

// Room DAO implementation for the ProfileDetail table
public final class ProfileDaoImpl implements ProfileDao {
   /**
    * Database handle used by the adapters, the queries and the transactions.
    */
   private final RoomDatabase db;
   /**
    * Compiled INSERT OR REPLACE statement plus the binding of the nine profile columns.
    */
   private final EntityInsertionAdapter<ProfileDetail> insertionAdapter;
   /**
    * Pooled DELETE statement; every acquire must be paired with a release so the compiled
    * statement can be reused.
    */
   private final SharedSQLiteStatement deleteAdapter;

   @Override
   public ProfileDetail getProfile() {
      // With LIMIT 1 and no ORDER BY, whichever row SQLite yields first is returned, even if
      // several rows exist.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ProfileDetail LIMIT 1", 0);
      this.db.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.db, _statement, false, null);

      ProfileDetail profile;
      try {
         // Lookups by name throw if any column is missing; the preferredLanguageId column feeds
         // the preferred-language constructor argument.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
         int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
         int _cursorIndexOfIsEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailVerified");
         int _cursorIndexOfPreferredLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredLanguageId");
         int _cursorIndexOfPreferredUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredUnit");
         int _cursorIndexOfPreferredTimeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredTimeFormat");
         // Stays null when the table is empty, so callers get null instead of an exception.
         ProfileDetail _result = null;
         if (_cursor.moveToFirst()) {
            String _tmpId = _cursor.getString(_cursorIndexOfId);
            String _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            String _tmpName = _cursor.getString(_cursorIndexOfName);
            String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            String _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            Boolean _tmpIsEmailVerified;
            Integer _tmp;
            // isNull is checked before getInt so that a stored NULL stays null rather than being
            // read as 0.
            if (_cursor.isNull(_cursorIndexOfIsEmailVerified)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getInt(_cursorIndexOfIsEmailVerified);
            }

            if (_tmp == null) {
               _tmpIsEmailVerified = null;
            } else {
               // Any non-zero stored integer reads as true.
               _tmpIsEmailVerified = _tmp != 0;
            }

            Integer _tmpPreferredLanguage;
            if (_cursor.isNull(_cursorIndexOfPreferredLanguage)) {
               _tmpPreferredLanguage = null;
            } else {
               _tmpPreferredLanguage = _cursor.getInt(_cursorIndexOfPreferredLanguage);
            }

            Integer _tmpPreferredUnit;
            if (_cursor.isNull(_cursorIndexOfPreferredUnit)) {
               _tmpPreferredUnit = null;
            } else {
               _tmpPreferredUnit = _cursor.getInt(_cursorIndexOfPreferredUnit);
            }

            Integer _tmpPreferredTimeFormat;
            if (_cursor.isNull(_cursorIndexOfPreferredTimeFormat)) {
               _tmpPreferredTimeFormat = null;
            } else {
               _tmpPreferredTimeFormat = _cursor.getInt(_cursorIndexOfPreferredTimeFormat);
            }

            _result = new ProfileDetail(_tmpId, _tmpPhoneNumber, _tmpName, _tmpEmail, _tmpCountryCode, _tmpIsEmailVerified, _tmpPreferredLanguage, _tmpPreferredUnit, _tmpPreferredTimeFormat);
         }

         profile = _result;
      } finally {
         // The cursor and the pooled query are released even if a read throws.
         _cursor.close();
         _statement.release();
      }

      return profile;
   }

   @Override
   public void insert(ProfileDetail profile) {
      this.db.assertNotMainThread();
      this.db.beginTransaction();

      try {
         this.insertionAdapter.insert(profile);
         // Commits only when the insert returned normally; otherwise endTransaction rolls back.
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

   }

   @Override
   public void clear() {
      this.db.assertNotMainThread();
      // Acquired before the transaction and released in finally after endTransaction, so the
      // statement returns to the pool even when the delete throws.
      SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
      this.db.beginTransaction();

      try {
         // The DELETE has no WHERE clause, so every profile row is removed.
         _stmt.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         this.deleteAdapter.release(_stmt);
      }

   }

   public ProfileDaoImpl(RoomDatabase __db) {
      this.db = __db;
      this.insertionAdapter = new EntityInsertionAdapter<ProfileDetail>(__db) {
         @Override
         public String createQuery() {
            // A conflicting key overwrites the stored profile instead of failing the insert.
            return "INSERT OR REPLACE INTO `ProfileDetail` (`id`,`phoneNumber`,`name`,`email`,`countryCode`,`isEmailVerified`,`preferredLanguageId`,`preferredUnit`,`preferredTimeFormat`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ProfileDetail value) {
            // Parameter indexes start at 1 and follow the column list in the INSERT text above.
            if (value.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getId());
            }

            if (value.getPhoneNumber() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getPhoneNumber());
            }

            if (value.getName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getName());
            }

            if (value.getEmail() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getEmail());
            }

            if (value.getCountryCode() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getCountryCode());
            }

            Integer emailVerified;
            if (value.isEmailVerified() == null) {
               emailVerified = null;
            } else {
               // Stored as 1 or 0, the same encoding getProfile decodes.
               emailVerified = value.isEmailVerified() ? 1 : 0;
            }

            if (emailVerified == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, (long)emailVerified);
            }

            if (value.getPreferredLanguage() == null) {
               statement.bindNull(7);
            } else {
               // Integer preferences are widened to long for bindLong, and null becomes SQL NULL.
               statement.bindLong(7, (long)value.getPreferredLanguage());
            }

            if (value.getPreferredUnit() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, (long)value.getPreferredUnit());
            }

            if (value.getPreferredTimeFormat() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, (long)value.getPreferredTimeFormat());
            }

         }
      };
      this.deleteAdapter = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM ProfileDetail";
         }
      };
   }
}
