/*
 * Stores and reads bottle rows in the Room database through hand-built statements and cursor
 * reading. Writes go through three entity adapters built once in the constructor:
 * insert-or-replace, delete by serial and update by serial. The insert and update adapters fill
 * their columns through the one __bind helper, so its positions must match both statement texts.
 * Reads build a query with the helpers shared from SipDao_Impl and turn each cursor into bottles
 * with __readList. They run at once on the calling thread, as an RxJava Single run on
 * subscription, or as a Flow that queries again whenever the TellarixBottle table changes.
 * Blocking calls assert they are not inside a suspending transaction before touching the database.
 */
package com.tellarix.persistence;

import static com.tellarix.persistence.SipDao_Impl.__acquire;
import static com.tellarix.persistence.SipDao_Impl.__bindString;
import static com.tellarix.persistence.SipDao_Impl.__getString;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tellarix.persistence.primitives.converters.DateTypeConverter;

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO over the TellarixBottle table, keyed by serial number. A bottle removed by the user
 * stays flagged as deleted until the server delete has gone through, and is left out of the
 * user's bottle lists.
 */
public final class BottleDao_Impl implements BottleDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE, so inserting a bottle whose serial number is already stored overwrites that
   * row instead of failing.
   */
  private final EntityInsertionAdapter<TellarixBottle> __insertionAdapterOfTellarixBottle;

  private final EntityDeletionOrUpdateAdapter<TellarixBottle> __deletionAdapterOfTellarixBottle;

  /**
   * UPDATE OR ABORT matched on serial number: a bottle with no stored row changes nothing, is not
   * inserted, and handle reports 0 rows.
   */
  private final EntityDeletionOrUpdateAdapter<TellarixBottle> __updateAdapterOfTellarixBottle;

  /**
   * One compiled statement, released back after each deleteTable call so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  public BottleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTellarixBottle = new EntityInsertionAdapter<TellarixBottle>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TellarixBottle` (`serialNumber`,`objectId`,`batteryLevel`,`lastSynced`,`name`,`userId`,`liquidId`,`shouldUpdate`,`firmwareBootloaderVersion`,`firmwareMinorVersion`,`latitude`,`longitude`,`bottleSize`,`attributes`,`glowColor`,`isDirty`,`isDeleted`,`bottleSettings`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TellarixBottle value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfTellarixBottle = new EntityDeletionOrUpdateAdapter<TellarixBottle>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TellarixBottle` WHERE `serialNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TellarixBottle value) {
        __bindString(stmt, 1, value.getSerialNumber());
      }
    };
    this.__updateAdapterOfTellarixBottle = new EntityDeletionOrUpdateAdapter<TellarixBottle>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TellarixBottle` SET `serialNumber` = ?,`objectId` = ?,`batteryLevel` = ?,`lastSynced` = ?,`name` = ?,`userId` = ?,`liquidId` = ?,`shouldUpdate` = ?,`firmwareBootloaderVersion` = ?,`firmwareMinorVersion` = ?,`latitude` = ?,`longitude` = ?,`bottleSize` = ?,`attributes` = ?,`glowColor` = ?,`isDirty` = ?,`isDeleted` = ?,`bottleSettings` = ? WHERE `serialNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TellarixBottle value) {
        __bind(stmt, value);
        // Position 19 is the WHERE placeholder after the 18 SET columns; the serial number is set
        // to the same value it is matched on, so this path never changes it.
        __bindString(stmt, 19, value.getSerialNumber());
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TellarixBottle WHERE userId = ?";
      }
    };
  }

  /**
   * Fills positions 1 to 18 in the column order of both the INSERT and UPDATE texts, so adding or
   * moving a column means changing all three together. Booleans go in as 1 or 0, the values the
   * isDirty and isDeleted filters compare with.
   */
  private static void __bind(SupportSQLiteStatement stmt, TellarixBottle value) {
    __bindString(stmt, 1, value.getSerialNumber());
    __bindString(stmt, 2, value.getObjectId());
    stmt.bindLong(3, value.getBatteryLevel());
    // A missing sync time is bound as NULL without calling the converter, and __readList turns
    // NULL back into null.
    __bindString(stmt, 4, value.getLastSynced() == null ? null : DateTypeConverter.fromDate(value.getLastSynced()));
    __bindString(stmt, 5, value.getName());
    __bindString(stmt, 6, value.getUserId());
    __bindString(stmt, 7, value.getLiquidId());
    stmt.bindLong(8, value.isShouldUpdate() ? 1L : 0L);
    stmt.bindLong(9, value.getFirmwareBootloaderVersion());
    stmt.bindLong(10, value.getFirmwareMinorVersion());
    __bindString(stmt, 11, value.getLatitude());
    __bindString(stmt, 12, value.getLongitude());
    __bindString(stmt, 13, value.getBottleSize());
    __bindString(stmt, 14, value.getAttributes());
    __bindString(stmt, 15, value.getGlowColor());
    stmt.bindLong(16, value.isDirty() ? 1L : 0L);
    stmt.bindLong(17, value.isDeleted() ? 1L : 0L);
    __bindString(stmt, 18, value.getBottleSettings());
  }

  /**
   * Shared by the blocking, Rx and Flow reads, so all three return the same rows: the user's
   * bottles not flagged deleted.
   */
  private static final String __sqlAllForUser = "SELECT * FROM TellarixBottle WHERE userId = ? AND isDeleted = 0";

  @Override
  public Flow<List<TellarixBottle>> getAllForUserFlow(String userId) {
    final RoomSQLiteQuery _statement = __acquire(__sqlAllForUser, userId);
    // The false asks for no transaction around the read; the table list tells Room which table's
    // changes make the flow query again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TellarixBottle"}, new Callable<List<TellarixBottle>>() {
      @Override
      public List<TellarixBottle> call() throws Exception {
        return __readList(DBUtil.query(__db, _statement, false, null));
      }

      // The query object is reused on every rerun, so it is released only when the callable is
      // collected rather than after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<TellarixBottle> getAllForUser(String userId) {
    return __queryList(__acquire(__sqlAllForUser, userId));
  }

  @Override
  public List<TellarixBottle> getAllDirtyForUser(String userId) {
    // A bottle that is both dirty and flagged deleted is left out here, so only bottles still in
    // the user's lists come back.
    return __queryList(__acquire("SELECT * FROM TellarixBottle WHERE userId = ? AND isDirty = 1 AND isDeleted = 0", userId));
  }

  @Override
  public Single<List<TellarixBottle>> getAllForUserAsync(String userId) {
    final RoomSQLiteQuery _statement = __acquire(__sqlAllForUser, userId);
    // Each subscription runs the query again; no matching rows gives an empty list, not an error.
    return RxRoom.createSingle(new Callable<List<TellarixBottle>>() {
      @Override
      public List<TellarixBottle> call() throws Exception {
        return __readList(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<TellarixBottle> getAllDeletedForUser(String userId) {
    // The reverse of the list queries: only flagged rows, with no isDirty filter.
    return __queryList(__acquire("SELECT * FROM TellarixBottle WHERE userId = ? AND isDeleted = 1", userId));
  }

  private static final String __sqlBySerial = "SELECT * FROM TellarixBottle WHERE serialNumber = ? LIMIT 1";

  @Override
  public TellarixBottle getBottleBySerial(String serialNumber) {
    // LIMIT 1 keeps the list to one bottle at most; an unknown serial number gives null.
    final List<TellarixBottle> _result = __queryList(__acquire(__sqlBySerial, serialNumber));
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public Single<TellarixBottle> getBottleBySerialAsync(String serialNumber) {
    final RoomSQLiteQuery _statement = __acquire(__sqlBySerial, serialNumber);
    return RxRoom.createSingle(new Callable<TellarixBottle>() {
      @Override
      public TellarixBottle call() throws Exception {
        final List<TellarixBottle> _result = __readList(DBUtil.query(__db, _statement, false, null));
        // Unlike getBottleBySerial, an unknown serial number fails the Single, since a Single
        // cannot emit null.
        if (_result.isEmpty()) {
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        return _result.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insertBottle(final TellarixBottle bottle) {
    // Throws if the calling thread is inside a coroutine (suspending) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the written row. The transaction is marked
      // successful only after the insert, so an exception skips that step and endTransaction rolls
      // back.
      long _result = __insertionAdapterOfTellarixBottle.insertAndReturnId(bottle);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Long> insertBottleAsync(final TellarixBottle bottle) {
    // Nothing is written until subscription; the write then runs on the subscriber's thread
    // through insertBottle's own transaction.
    return Single.fromCallable(() -> insertBottle(bottle));
  }

  @Override
  public void updateBottle(final TellarixBottle bottle) {
    // The changed-row count from __update is dropped here; updateBottleAsync emits it.
    __update(bottle);
  }

  private int __update(final TellarixBottle bottle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 when the serial number is stored and 0
      // otherwise.
      int _total = __updateAdapterOfTellarixBottle.handle(bottle);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> updateBottleAsync(final TellarixBottle bottle) {
    return Single.fromCallable(() -> __update(bottle));
  }

  @Override
  public void delete(final TellarixBottle bottle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row outright by serial number, unlike the deleted flag the list queries filter
      // on.
      __deletionAdapterOfTellarixBottle.handle(bottle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTable(String userId) {
    __db.assertNotSuspendingTransaction();
    // Removes every bottle of the user, flagged ones included. The user id is bound before the
    // transaction starts, and the statement is released only after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    __bindString(_stmt, 1, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTable.release(_stmt);
    }
  }

  private List<TellarixBottle> __queryList(RoomSQLiteQuery _statement) {
    // The statement runs once and is released in finally, even when reading the cursor throws.
    __db.assertNotSuspendingTransaction();
    try {
      return __readList(DBUtil.query(__db, _statement, false, null));
    } finally {
      _statement.release();
    }
  }

  /**
   * Reads each column by name, so getColumnIndexOrThrow throws if one is missing; the cursor is
   * closed in finally either way. Any nonzero integer becomes true for the boolean fields.
   */
  private static List<TellarixBottle> __readList(Cursor _cursor) {
    try {
      // Presized to the row count; an empty cursor yields an empty list.
      final List<TellarixBottle> _result = new ArrayList<TellarixBottle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TellarixBottle _entity = new TellarixBottle();
        _entity.setSerialNumber(__getString(_cursor, "serialNumber"));
        _entity.setObjectId(__getString(_cursor, "objectId"));
        _entity.setBatteryLevel(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel")));
        final String _tmpLastSynced = __getString(_cursor, "lastSynced");
        _entity.setLastSynced(_tmpLastSynced == null ? null : DateTypeConverter.toDate(_tmpLastSynced));
        _entity.setName(__getString(_cursor, "name"));
        _entity.setUserId(__getString(_cursor, "userId"));
        _entity.setLiquidId(__getString(_cursor, "liquidId"));
        _entity.setShouldUpdate(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "shouldUpdate")) != 0);
        _entity.setFirmwareBootloaderVersion(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareBootloaderVersion")));
        _entity.setFirmwareMinorVersion(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareMinorVersion")));
        _entity.setLatitude(__getString(_cursor, "latitude"));
        _entity.setLongitude(__getString(_cursor, "longitude"));
        _entity.setBottleSize(__getString(_cursor, "bottleSize"));
        _entity.setAttributes(__getString(_cursor, "attributes"));
        _entity.setGlowColor(__getString(_cursor, "glowColor"));
        _entity.setDirty(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty")) != 0);
        _entity.setDeleted(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted")) != 0);
        _entity.setBottleSettings(__getString(_cursor, "bottleSettings"));
        _result.add(_entity);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * DateTypeConverter is called directly in __bind and __readList, so no converter class is
   * reported here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
