/*
 * Defines the on-disk schema for two tables: purchase_table, with text id and data columns, and
 * glow_studio, with an integer id and an entitled flag. It also hands out the DAO objects that
 * query these tables. createOpenHelper gives Room's open helper a delegate that creates the tables
 * on a fresh database, drops them on destructive migration, and checks on open that the stored
 * columns match what the DAOs expect. The DAO accessors create each implementation lazily and
 * cache it, so all callers share one instance per database. The invalidation tracker watches both
 * tables for writes.
 */
package com.tellarix.iap.localdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocalBillingDb_Impl extends LocalBillingDb {
  /**
   * Volatile lets the unsynchronized fast-path read in the accessors see a DAO that another thread
   * published inside the synchronized block.
   */
  private volatile EntitlementsDao _entitlementsDao;
  private volatile PurchaseDao _purchaseDao;

  @Override // com.tellarix.iap.localdb.LocalBillingDb
  public PurchaseDao purchaseDao() {
    PurchaseDao purchaseDao;
    // Double-checked locking: the first check skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads that both saw null from building two instances.
    if (this._purchaseDao != null) {
      return this._purchaseDao;
    }
    synchronized (this) {
      if (this._purchaseDao == null) {
        this._purchaseDao = new PurchaseDao_Impl(this);
      }
      purchaseDao = this._purchaseDao;
    }
    return purchaseDao;
  }

  @Override // com.tellarix.iap.localdb.LocalBillingDb
  public EntitlementsDao entitlementsDao() {
    EntitlementsDao entitlementsDao;
    if (this._entitlementsDao != null) {
      return this._entitlementsDao;
    }
    synchronized (this) {
      if (this._entitlementsDao == null) {
        this._entitlementsDao = new EntitlementsDao_Impl(this);
      }
      entitlementsDao = this._entitlementsDao;
    }
    return entitlementsDao;
  }

  @Override // androidx.room.RoomDatabase
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
    // The schema version is 2; the two hash strings passed at the end are what Room compares
    // against the hash stored in room_master_table.
    RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
      @Override // androidx.room.RoomOpenHelper.Delegate
      public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`data` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `glow_studio` (`id` INTEGER NOT NULL, `entitled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps the schema identity hash in a single fixed row; it is the same
        // value passed to the helper below, so a later open can tell whether the stored schema
        // matches.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65297712291dff40134820bb5f2a7e07')");
      }

      @Override // androidx.room.RoomOpenHelper.Delegate
      public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `purchase_table`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `glow_studio`");
        // Registered callbacks are notified after both tables are dropped; a null list means no
        // callbacks were registered.
        if (LocalBillingDb_Impl.this.mCallbacks != null) {
          int size = LocalBillingDb_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) LocalBillingDb_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
          }
        }
      }

      @Override // androidx.room.RoomOpenHelper.Delegate
      public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        if (LocalBillingDb_Impl.this.mCallbacks != null) {
          int size = LocalBillingDb_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) LocalBillingDb_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
          }
        }
      }

      @Override // androidx.room.RoomOpenHelper.Delegate
      public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // mDatabase is set and the invalidation tracker is initialized before the callbacks run,
        // so callbacks see a database whose tracker is ready.
        LocalBillingDb_Impl.this.mDatabase = supportSQLiteDatabase;
        LocalBillingDb_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
        if (LocalBillingDb_Impl.this.mCallbacks != null) {
          int size = LocalBillingDb_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) LocalBillingDb_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
          }
        }
      }

      @Override // androidx.room.RoomOpenHelper.Delegate
      public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Runs before any migration step is applied.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
      }

      @Override // androidx.room.RoomOpenHelper.Delegate
      public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
      }

      @Override // androidx.room.RoomOpenHelper.Delegate
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap hashMap = new HashMap(2);
        // The column arguments are name, SQLite type, not-null flag and primary-key position; data
        // has position 0, meaning it is not part of the key, while id has position 1.
        hashMap.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        TableInfo tableInfo = new TableInfo("purchase_table", hashMap, new HashSet(0), new HashSet(0));
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "purchase_table");
        // Any difference, such as a missing column, a changed type or another primary key, fails
        // validation with a message showing the expected and found layouts, and glow_studio is
        // then not checked.
        if (!tableInfo.equals(read)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_table(com.tellarix.iap.localdb.CachedPurchase).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        HashMap hashMap2 = new HashMap(2);
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // Here id is the INTEGER primary key and entitled is a plain not-null INTEGER, matching
        // the CREATE statement above.
        hashMap2.put("entitled", new TableInfo.Column("entitled", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo2 = new TableInfo("glow_studio", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "glow_studio");
        if (!tableInfo2.equals(read2)) {
          return new RoomOpenHelper.ValidationResult(false, "glow_studio(com.tellarix.iap.localdb.GlowStudioEntitlement).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        // Both tables matched, so the schema is accepted.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "65297712291dff40134820bb5f2a7e07", "5f7df82a4e1099b15a2828f8fb7c003e");
    SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
    builder.name(databaseConfiguration.name).callback(roomOpenHelper);
    // The configured database name is opened through the factory the configuration supplies, with
    // the Room helper above as its callback.
    return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
  }

  @Override // androidx.room.RoomDatabase
  protected InvalidationTracker createInvalidationTracker() {
    // Both tables are tracked; the empty maps mean no shadow tables and no views.
    return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "purchase_table", "glow_studio");
  }

  @Override // androidx.room.RoomDatabase
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM below block on
    // disk.
    super.assertNotMainThread();
    SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      writableDatabase.execSQL("DELETE FROM `purchase_table`");
      writableDatabase.execSQL("DELETE FROM `glow_studio`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends, even on failure; VACUUM is
      // skipped while an outer transaction is still open, because SQLite does not allow VACUUM
      // inside one.
      writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!writableDatabase.inTransaction()) {
        writableDatabase.execSQL("VACUUM");
      }
    }
  }

  @Override // androidx.room.RoomDatabase
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap hashMap = new HashMap();
    // Each DAO reports an empty converter list.
    hashMap.put(PurchaseDao.class, PurchaseDao_Impl.getRequiredConverters());
    hashMap.put(EntitlementsDao.class, EntitlementsDao_Impl.getRequiredConverters());
    return hashMap;
  }

  @Override // androidx.room.RoomDatabase
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared.
    return new HashSet();
  }

  @Override // androidx.room.RoomDatabase
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    // The list is empty, so Room runs no automatic migration steps for this database.
    return Arrays.asList(new Migration[0]);
  }
}
