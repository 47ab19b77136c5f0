/*
 * Concrete database that creates, validates and drops the ProfileDetail, PlaceDetails and
 * BusStopForRoom tables, wires up the SQLite open helper and tracks changes to those tables.
 * createOpenHelper pairs a delegate at schema version 5 with identity hashes. RoomOpenHelper calls
 * createAllTables when the file is new, onValidateSchema to compare the on-disk tables with the
 * expected columns, and dropAllTables during a destructive migration. Each DAO getter uses
 * double-checked locking on a volatile field, so concurrent first calls share one instance.
 */
package com.lannedor.citybus.common;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MyDatabase_Impl extends MyDatabase {
  /**
   * Volatile so the unlocked fast-path read sees a fully built DAO.
   */
  private volatile ProfileDao _profileDao;

  private volatile PlaceDao _placeDao;

  private volatile BusStopDao _busStopDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 5 is the schema version; changing any table below needs a higher version, or opening fails
    // validation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // id is a NOT NULL text primary key; every other column is nullable, with flags stored as
        // INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileDetail` (`id` TEXT NOT NULL, `phoneNumber` TEXT, `name` TEXT, `email` TEXT, `countryCode` TEXT, `isEmailVerified` INTEGER, `preferredLanguageId` INTEGER, `preferredUnit` INTEGER, `preferredTimeFormat` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlaceDetails` (`placeId` TEXT NOT NULL, `placeName` TEXT, `address` TEXT, `latitude` REAL, `longitude` REAL, `category` INTEGER, `distance` REAL, `id` INTEGER, `isFavourite` INTEGER, PRIMARY KEY(`placeId`))");
        // A nullable INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with a NULL
        // stopId is given a generated id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BusStopForRoom` (`stopId` INTEGER, `stopCode` TEXT, `stopType` TEXT, `stopName` TEXT, `stopNameAr` TEXT, `time` INTEGER, PRIMARY KEY(`stopId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash; on later opens RoomOpenHelper compares it with the hash passed
        // to the helper to detect a schema mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '085bf128968ecf27b1825e062720d6da')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ProfileDetail`");
        db.execSQL("DROP TABLE IF EXISTS `PlaceDetails`");
        db.execSQL("DROP TABLE IF EXISTS `BusStopForRoom`");
        // After the drop, registered callbacks are told so they can react to the lost data.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps this connection as the database, then sets up change tracking on it before user
        // callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each column is given its name, its type, a notNull flag and its primary-key position: 1
        // for the key column, 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsProfileDetail = new HashMap<String, TableInfo.Column>(9);
        _columnsProfileDetail.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsProfileDetail.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsProfileDetail.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProfileDetail.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsProfileDetail.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsProfileDetail.put("isEmailVerified", new TableInfo.Column("isEmailVerified", "INTEGER", false, 0, null, 1));
        _columnsProfileDetail.put("preferredLanguageId", new TableInfo.Column("preferredLanguageId", "INTEGER", false, 0, null, 1));
        _columnsProfileDetail.put("preferredUnit", new TableInfo.Column("preferredUnit", "INTEGER", false, 0, null, 1));
        _columnsProfileDetail.put("preferredTimeFormat", new TableInfo.Column("preferredTimeFormat", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileDetail = new TableInfo("ProfileDetail", _columnsProfileDetail, _foreignKeysProfileDetail, _indicesProfileDetail);
        final TableInfo _existingProfileDetail = TableInfo.read(db, "ProfileDetail");
        // Any difference in column name, type, nullability or key position returns a failure
        // carrying the expected and found text, and the open fails.
        if (!_infoProfileDetail.equals(_existingProfileDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "ProfileDetail(com.lannedor.citybus.profile.ProfileDetail).\n"
                  + " Expected:\n" + _infoProfileDetail + "\n"
                  + " Found:\n" + _existingProfileDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaceDetails = new HashMap<String, TableInfo.Column>(9);
        _columnsPlaceDetails.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 1, null, 1));
        _columnsPlaceDetails.put("placeName", new TableInfo.Column("placeName", "TEXT", false, 0, null, 1));
        _columnsPlaceDetails.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsPlaceDetails.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsPlaceDetails.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsPlaceDetails.put("category", new TableInfo.Column("category", "INTEGER", false, 0, null, 1));
        _columnsPlaceDetails.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, 1));
        _columnsPlaceDetails.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsPlaceDetails.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceDetails = new TableInfo("PlaceDetails", _columnsPlaceDetails, _foreignKeysPlaceDetails, _indicesPlaceDetails);
        final TableInfo _existingPlaceDetails = TableInfo.read(db, "PlaceDetails");
        if (!_infoPlaceDetails.equals(_existingPlaceDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "PlaceDetails(com.lannedor.citybus.common.PlaceDetails).\n"
                  + " Expected:\n" + _infoPlaceDetails + "\n"
                  + " Found:\n" + _existingPlaceDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsBusStopForRoom = new HashMap<String, TableInfo.Column>(6);
        // notNull is false but key position is 1, matching the nullable INTEGER PRIMARY KEY in the
        // CREATE statement; changing only one side makes validation fail.
        _columnsBusStopForRoom.put("stopId", new TableInfo.Column("stopId", "INTEGER", false, 1, null, 1));
        _columnsBusStopForRoom.put("stopCode", new TableInfo.Column("stopCode", "TEXT", false, 0, null, 1));
        _columnsBusStopForRoom.put("stopType", new TableInfo.Column("stopType", "TEXT", false, 0, null, 1));
        _columnsBusStopForRoom.put("stopName", new TableInfo.Column("stopName", "TEXT", false, 0, null, 1));
        _columnsBusStopForRoom.put("stopNameAr", new TableInfo.Column("stopNameAr", "TEXT", false, 0, null, 1));
        _columnsBusStopForRoom.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusStopForRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusStopForRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusStopForRoom = new TableInfo("BusStopForRoom", _columnsBusStopForRoom, _foreignKeysBusStopForRoom, _indicesBusStopForRoom);
        final TableInfo _existingBusStopForRoom = TableInfo.read(db, "BusStopForRoom");
        if (!_infoBusStopForRoom.equals(_existingBusStopForRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "BusStopForRoom(com.lannedor.citybus.nearBy.BusStopForRoom).\n"
                  + " Expected:\n" + _infoBusStopForRoom + "\n"
                  + " Found:\n" + _existingBusStopForRoom);
        }
        // Reached only when all three tables match; otherwise the first mismatch found, in table
        // order, is returned.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "085bf128968ecf27b1825e062720d6da", "8a518ca66ae5279633ac3ff97730378b");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The actual SQLite helper comes from the configured factory, given the database name and the
    // callback above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables; the tracker watches the three named tables.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProfileDetail", "PlaceDetails","BusStopForRoom");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Rows are deleted in one transaction, so a failure leaves all three tables as they were; the
    // schema and master table remain.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ProfileDetail`");
      _db.execSQL("DELETE FROM `PlaceDetails`");
      _db.execSQL("DELETE FROM `BusStopForRoom`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public ProfileDao getProfileDao() {
    // Fast path with no lock once the DAO exists.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads racing past the first check do not create
        // two instances.
        if(_profileDao == null) {
          _profileDao = new ProfileDaoImpl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public PlaceDao getPlaceDao() {
    if (_placeDao != null) {
      return _placeDao;
    } else {
      synchronized(this) {
        if(_placeDao == null) {
          _placeDao = new PlaceDetailsDaoImpl(this);
        }
        return _placeDao;
      }
    }
  }

  @Override
  public BusStopDao getBusStopDao() {
    if (_busStopDao != null) {
      return _busStopDao;
    } else {
      synchronized(this) {
        if(_busStopDao == null) {
          _busStopDao = new BusStopDaoImpl(this);
        }
        return _busStopDao;
      }
    }
  }
}
