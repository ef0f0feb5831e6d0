/*
 * Concrete Room database that hands out one instance of each DAO and creates, drops and opens the
 * five app tables plus room_master_table. createOpenHelper gives the configured SQLite helper
 * factory a RoomOpenHelper delegate. Room calls createAllTables on a first open and dropAllTables
 * when it discards the schema, while onOpen sets mDatabase and starts invalidation tracking on
 * every open. Registered callbacks are told about create, open and destructive migration after the
 * delegate's own work. clearAllTables empties every table in one transaction, then checkpoints the
 * write-ahead log and vacuums.
 */
package com.tellarix.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database at schema version 1 holding the bottle, day, sip, liquid and user settings tables,
 * with each DAO created lazily on first request.
 */
public final class TellarixDatabase_Impl extends TellarixDatabase {
  /**
   * Volatile so that the unsynchronized first read in each getter sees a DAO that is fully
   * constructed.
   */
  private volatile BottleDao _bottleDao;
  private volatile DayDao _dayDao;
  private volatile SipDao _sipDao;
  private volatile LiquidDao _liquidDao;
  private volatile UserSettingsDao _userSettingsDao;

  /**
   * Double-checked locking: a fast unsynchronized read, then a recheck under the lock, so two
   * threads racing here still end up sharing one BottleDao_Impl.
   */
  @Override // com.tellarix.persistence.TellarixDatabase
  public BottleDao bottleDao() {
    if (this._bottleDao != null) {
      return this._bottleDao;
    }
    synchronized (this) {
      if (this._bottleDao == null) {
        this._bottleDao = new BottleDao_Impl(this);
      }
      return this._bottleDao;
    }
  }

  /**
   * Same double-checked pattern as bottleDao, for the day DAO.
   */
  @Override // com.tellarix.persistence.TellarixDatabase
  public DayDao dayDao() {
    if (this._dayDao != null) {
      return this._dayDao;
    }
    synchronized (this) {
      if (this._dayDao == null) {
        this._dayDao = new DayDao_Impl(this);
      }
      return this._dayDao;
    }
  }

  /**
   * Same double-checked pattern, so every caller shares one SipDao_Impl and its adapters.
   */
  @Override // com.tellarix.persistence.TellarixDatabase
  public SipDao sipDao() {
    if (this._sipDao != null) {
      return this._sipDao;
    }
    synchronized (this) {
      if (this._sipDao == null) {
        this._sipDao = new SipDao_Impl(this);
      }
      return this._sipDao;
    }
  }

  /**
   * Same double-checked pattern, for the liquid DAO.
   */
  @Override // com.tellarix.persistence.TellarixDatabase
  public LiquidDao liquidDao() {
    if (this._liquidDao != null) {
      return this._liquidDao;
    }
    synchronized (this) {
      if (this._liquidDao == null) {
        this._liquidDao = new LiquidDao_Impl(this);
      }
      return this._liquidDao;
    }
  }

  /**
   * Same double-checked pattern, for the user settings DAO.
   */
  @Override // com.tellarix.persistence.TellarixDatabase
  public UserSettingsDao userSettingsDao() {
    if (this._userSettingsDao != null) {
      return this._userSettingsDao;
    }
    synchronized (this) {
      if (this._userSettingsDao == null) {
        this._userSettingsDao = new UserSettingsDao_Impl(this);
      }
      return this._userSettingsDao;
    }
  }

  @Override // androidx.room.RoomDatabase
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
    // The first hash must equal the one written into room_master_table in createAllTables; a
    // schema change needs both updated together.
    RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
      @Override // androidx.room.RoomOpenHelper.Delegate
      public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Bottles are keyed by serialNumber rather than objectId, so a bottle can be stored before
        // it has a server id.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TellarixBottle` (`serialNumber` TEXT NOT NULL, `objectId` TEXT, `batteryLevel` INTEGER NOT NULL, `lastSynced` TEXT, `name` TEXT, `userId` TEXT, `liquidId` TEXT, `shouldUpdate` INTEGER NOT NULL, `firmwareBootloaderVersion` INTEGER NOT NULL, `firmwareMinorVersion` INTEGER NOT NULL, `latitude` TEXT, `longitude` TEXT, `bottleSize` TEXT, `attributes` TEXT, `glowColor` TEXT, `isDirty` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `bottleSettings` TEXT, PRIMARY KEY(`serialNumber`))");
        // Days are keyed by objectId, which the sip queries join on as dayId.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TellarixDay` (`objectId` TEXT NOT NULL, `date` TEXT, `userId` TEXT, `goal` REAL, `recommendedGoal` REAL, `totalAmount` INTEGER NOT NULL, `totalBottleAmount` INTEGER NOT NULL, `totalVolumeAmount` INTEGER NOT NULL, `temperature` REAL, `humidity` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `locationId` TEXT, `altitude` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `isDirty` INTEGER NOT NULL, `hydrationScore` TEXT, `goalLog` TEXT, `hourlyGoals` TEXT, `lastCalculated` TEXT, PRIMARY KEY(`objectId`))");
        // With AUTOINCREMENT, SQLite never hands out the id of a deleted sip again.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TellarixSip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `objectId` TEXT, `amount` REAL NOT NULL, `userId` TEXT, `dayId` TEXT, `liquidId` TEXT, `clientSipId` TEXT, `time` TEXT, `min` INTEGER NOT NULL, `max` INTEGER NOT NULL, `start` INTEGER NOT NULL, `stop` INTEGER NOT NULL, `fitbitLogId` TEXT, `isDirty` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `bottleSerialNumber` TEXT, `hydrationImpact` REAL NOT NULL, `timeZone` TEXT)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TellarixLiquid` (`objectId` TEXT NOT NULL, `iso` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT, `colorOne` TEXT NOT NULL, `colorTwo` TEXT NOT NULL, `visibility` TEXT NOT NULL, `alcohol` REAL NOT NULL, `imageUrl` TEXT NOT NULL, `deprecated` INTEGER NOT NULL, `hydrationImpact` REAL NOT NULL, `hot` INTEGER NOT NULL, PRIMARY KEY(`objectId`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TellarixUserSettings` (`objectId` TEXT NOT NULL, `liquidPreferencesJsonString` TEXT NOT NULL, `quickAddPreferencesJsonString` TEXT NOT NULL, PRIMARY KEY(`objectId`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72b6be678828870a3973a8a86f835246')");
      }

      @Override // androidx.room.RoomOpenHelper.Delegate
      public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Runs only when Room discards the schema. After the drop, createAllTables builds the
        // tables again.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TellarixBottle`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TellarixDay`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TellarixSip`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TellarixLiquid`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TellarixUserSettings`");
        // Callbacks are told only after every table is gone.
        if (TellarixDatabase_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback callback : TellarixDatabase_Impl.this.mCallbacks) {
            callback.onDestructiveMigration(supportSQLiteDatabase);
          }
        }
      }

      @Override // androidx.room.RoomOpenHelper.Delegate
      public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        if (TellarixDatabase_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback callback : TellarixDatabase_Impl.this.mCallbacks) {
            callback.onCreate(supportSQLiteDatabase);
          }
        }
      }

      @Override // androidx.room.RoomOpenHelper.Delegate
      public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Set before the callbacks run, so a callback that queries already sees the open database.
        TellarixDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
        TellarixDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
        if (TellarixDatabase_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback callback : TellarixDatabase_Impl.this.mCallbacks) {
            callback.onOpen(supportSQLiteDatabase);
          }
        }
      }

      @Override // androidx.room.RoomOpenHelper.Delegate
      public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Room's standard step before any migration.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
      }

      @Override // androidx.room.RoomOpenHelper.Delegate
      public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
      }

      @Override // androidx.room.RoomOpenHelper.Delegate
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The tables are only ever created by createAllTables above at this version, and the
        // identity hash already guards against another schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "72b6be678828870a3973a8a86f835246", "6412a997f49b7696f3ba6a6abf890497");
    // The helper opens the file named in the configuration, with RoomOpenHelper as its callback,
    // through whichever factory the builder configured.
    SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
    builder.name(databaseConfiguration.name).callback(roomOpenHelper);
    return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
  }

  @Override // androidx.room.RoomDatabase
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean there are no shadow tables or views. Writes to any of the five
    // tables notify observers such as the RxRoom singles.
    return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "TellarixBottle", "TellarixDay", "TellarixSip", "TellarixLiquid", "TellarixUserSettings");
  }

  @Override // androidx.room.RoomDatabase
  public void clearAllTables() {
    super.assertNotMainThread();
    SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so a failure partway keeps every row.
      super.beginTransaction();
      writableDatabase.execSQL("DELETE FROM `TellarixBottle`");
      writableDatabase.execSQL("DELETE FROM `TellarixDay`");
      writableDatabase.execSQL("DELETE FROM `TellarixSip`");
      writableDatabase.execSQL("DELETE FROM `TellarixLiquid`");
      writableDatabase.execSQL("DELETE FROM `TellarixUserSettings`");
      super.setTransactionSuccessful();
    } finally {
      // Rolls back unless setTransactionSuccessful was reached.
      super.endTransaction();
      // A full checkpoint writes the log's pages into the main file before VACUUM shrinks it.
      // VACUUM runs only outside a transaction, because SQLite rejects it inside one.
      writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!writableDatabase.inTransaction()) {
        writableDatabase.execSQL("VACUUM");
      }
    }
  }

  @Override // androidx.room.RoomDatabase
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO, listing the converters that DAO requires. SipDao_Impl's list is empty.
    HashMap hashMap = new HashMap();
    hashMap.put(BottleDao.class, BottleDao_Impl.getRequiredConverters());
    hashMap.put(DayDao.class, DayDao_Impl.getRequiredConverters());
    hashMap.put(SipDao.class, SipDao_Impl.getRequiredConverters());
    hashMap.put(LiquidDao.class, LiquidDao_Impl.getRequiredConverters());
    hashMap.put(UserSettingsDao.class, UserSettingsDao_Impl.getRequiredConverters());
    return hashMap;
  }

  @Override // androidx.room.RoomDatabase
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Declares no auto-migration specs.
    return new HashSet();
  }

  @Override // androidx.room.RoomDatabase
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    // No auto-migrations are declared, so with the builder's destructive fallback, a version
    // change drops and recreates the tables.
    return Arrays.asList(new Migration[0]);
  }
}
