/*
 * Reads and writes TellarixSip rows through Room. The constructor builds three entity adapters
 * (insert, delete, update) and one shared delete statement. The insert and update adapters fill
 * columns 1 to 20 through the same __bind, so their column lists must stay in the same order.
 * Reads build a RoomSQLiteQuery with __acquire and map each cursor row with
 * __entityCursorConverter_TellarixSip: __queryList does this at once on the calling thread, while
 * __createListSingle does it on each subscription. Each write runs in its own transaction on __db,
 * and the Rx variants do nothing until they are subscribed.
 */
package com.tellarix.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tellarix.persistence.primitives.converters.DateTypeConverter;

import velnora.com.tellarix.hidrateandroid.parse.TellarixSip;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over the TellarixSip table. The row id is the auto-generated key: a sip with id 0 gets
 * a new row, a sip with a known id replaces its row. Deleted sips are kept (flagged) until the
 * server delete has gone through, and are left out of the day and month queries.
 */
public final class SipDao_Impl implements SipDao {
  /**
   * The one database shared by every adapter, statement and transaction below.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a sip whose id already has a row overwrites that row instead of
   * failing.
   */
  private final EntityInsertionAdapter<TellarixSip> __insertionAdapterOfTellarixSip;

  /**
   * Matches on id alone, so a sip that still has id 0 (never stored) deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<TellarixSip> __deletionAdapterOfTellarixSip;

  /**
   * If a constraint conflict occurs, UPDATE OR ABORT stops the statement. A sip whose id has no
   * row changes 0 rows and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter<TellarixSip> __updateAdapterOfTellarixSip;

  /**
   * Reused across calls, so each acquire must be paired with a release, as deleteTable does in its
   * finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  /**
   * The adapters only supply their SQL and binding here; no statement runs in the constructor.
   */
  public SipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTellarixSip = new EntityInsertionAdapter<TellarixSip>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next row id.
        return "INSERT OR REPLACE INTO `TellarixSip` (`id`,`objectId`,`amount`,`userId`,`dayId`,`liquidId`,`clientSipId`,`time`,`min`,`max`,`start`,`stop`,`fitbitLogId`,`isDirty`,`isDeleted`,`createdAt`,`updatedAt`,`bottleSerialNumber`,`hydrationImpact`,`timeZone`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 20 placeholders in the same column order as the INSERT list above.
      @Override
      public void bind(SupportSQLiteStatement stmt, TellarixSip value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfTellarixSip = new EntityDeletionOrUpdateAdapter<TellarixSip>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TellarixSip` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TellarixSip value) {
        // Binds only the id, for the single WHERE placeholder.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTellarixSip = new EntityDeletionOrUpdateAdapter<TellarixSip>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TellarixSip` SET `id` = ?,`objectId` = ?,`amount` = ?,`userId` = ?,`dayId` = ?,`liquidId` = ?,`clientSipId` = ?,`time` = ?,`min` = ?,`max` = ?,`start` = ?,`stop` = ?,`fitbitLogId` = ?,`isDirty` = ?,`isDeleted` = ?,`createdAt` = ?,`updatedAt` = ?,`bottleSerialNumber` = ?,`hydrationImpact` = ?,`timeZone` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TellarixSip value) {
        // Binds the 20 SET values first, so the id for WHERE takes position 21. SET also writes
        // the id back onto itself, which leaves it unchanged.
        __bind(stmt, value);
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The one caller passes the user id: only that user's sips are removed.
        return "DELETE FROM TellarixSip WHERE userId = ?";
      }
    };
  }

  /**
   * Placeholder positions must match the column order of both the INSERT and the UPDATE. For
   * example, position 8 is `time` and 14/15 are the flags, so moving a column in only one query
   * would write values into the wrong fields.
   */
  private static void __bind(SupportSQLiteStatement stmt, TellarixSip value) {
    stmt.bindLong(1, value.getId());
    __bindString(stmt, 2, value.getObjectId());
    stmt.bindDouble(3, value.getAmount());
    __bindString(stmt, 4, value.getUserId());
    __bindString(stmt, 5, value.getDayId());
    __bindString(stmt, 6, value.getLiquidId());
    __bindString(stmt, 7, value.getClientSipId());
    // A null time binds SQL NULL and never reaches the converter. Otherwise the Date is stored as
    // the converter's text, which the day and month queries then sort on.
    __bindString(stmt, 8, value.getTime() == null ? null : DateTypeConverter.fromDate(value.getTime()));
    stmt.bindLong(9, value.getMin());
    stmt.bindLong(10, value.getMax());
    stmt.bindLong(11, value.getStart());
    stmt.bindLong(12, value.getStop());
    __bindString(stmt, 13, value.getFitbitLogId());
    // Booleans are stored as 1 or 0, and the cursor mapping reads them back as != 0.
    stmt.bindLong(14, value.isDirty() ? 1L : 0L);
    stmt.bindLong(15, value.isDeleted() ? 1L : 0L);
    __bindString(stmt, 16, value.getCreatedAt());
    __bindString(stmt, 17, value.getUpdatedAt());
    __bindString(stmt, 18, value.getBottleSerialNumber());
    stmt.bindDouble(19, value.getHydrationImpact());
    __bindString(stmt, 20, value.getTimeZone());
  }

  /**
   * SQLite's bindString does not accept null, so a null value is sent to bindNull instead.
   */
  static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public TellarixSip getSipById(String objectId) {
    // Returns null when no row matches. With no ORDER BY, the row picked among duplicate objectIds
    // is not defined.
    return __querySingleRow("SELECT * FROM TellarixSip WHERE objectId = ? LIMIT 1", objectId);
  }

  @Override
  public TellarixSip getSipByClientId(String clientId) {
    return __querySingleRow("SELECT * FROM TellarixSip WHERE clientSipId = ? LIMIT 1", clientId);
  }

  @Override
  public List<TellarixSip> getSipsForDayForUser(String userId, String date) {
    // Runs synchronously on the caller's thread.
    return __queryList(__acquireSipsForDay(userId, date));
  }

  @Override
  public Single<List<TellarixSip>> getSipsForDayForUserAsync(String userId, String date) {
    return __createListSingle(__acquireSipsForDay(userId, date));
  }

  /**
   * The day is named by its objectId, the key the sips hold.
   */
  private static RoomSQLiteQuery __acquireSipsForDay(String userId, String dayId) {
    // isDeleted = 0 hides sips that are flagged for server deletion. Rows are ordered by the
    // stored time text.
    return __acquire("SELECT * FROM TellarixSip WHERE userId = ? AND dayId = ? AND isDeleted = 0 ORDER BY time ASC", userId, dayId);
  }

  /**
   * The callers pass the two-digit month first and the year second; a sip belongs to the month of
   * its day.
   */
  @Override
  public Single<List<TellarixSip>> getSipsForMonthForUserAsync(String userId, String startDate, String endDate) {
    // The sips are joined to their day, and the month and year are taken from the day's date text.
    // For example, "03" and a four-digit year match only days in March of that year. A day whose
    // date strftime cannot parse gives NULL and matches nothing.
    return __createListSingle(__acquire("SELECT TellarixSip.* FROM TellarixSip INNER JOIN TellarixDay ON TellarixSip.dayId = TellarixDay.objectId WHERE TellarixSip.userId = ? AND TellarixSip.isDeleted = 0 AND strftime('%m', TellarixDay.date) = ? AND strftime('%Y', TellarixDay.date) = ? ORDER BY TellarixSip.time ASC", userId, startDate, endDate));
  }

  @Override
  public List<TellarixSip> getAllDeletedForUser(String userId) {
    // Returns the flagged sips whatever their dirty state, because they still wait for the server
    // delete.
    return __queryList(__acquire("SELECT * FROM TellarixSip WHERE userId = ? AND isDeleted = 1", userId));
  }

  @Override
  public List<TellarixSip> getAllDirtyForUser(String userId) {
    // Leaves out deleted sips even when dirty, since getAllDeletedForUser covers those.
    return __queryList(__acquire("SELECT * FROM TellarixSip WHERE userId = ? AND isDirty = 1 AND isDeleted = 0", userId));
  }

  @Override
  public List<TellarixSip> getMostRecentlyUpdatedSipsForUser(String userId) {
    // Orders by the updatedAt text, newest first, and includes deleted sips. The result is capped
    // at 100 rows.
    return __queryList(__acquire("SELECT * FROM TellarixSip WHERE userId = ? ORDER BY updatedAt DESC LIMIT 100", userId));
  }

  @Override
  public long insertSip(final TellarixSip sip) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id: a fresh id when the sip's id is 0 (made NULL by nullif), otherwise the
      // id of the row it replaced.
      long _result = __insertionAdapterOfTellarixSip.insertAndReturnId(sip);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Long> insertSipAsync(final TellarixSip sip) {
    // Each subscription runs a separate insert.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        return insertSip(sip);
      }
    });
  }

  @Override
  public Single<Long[]> insertSipsAsync(final List<TellarixSip> sips) {
    return Single.fromCallable(new Callable<Long[]>() {
      @Override
      public Long[] call() throws Exception {
        // The whole list goes in one transaction, so if one row fails none are kept. The returned
        // ids follow list order.
        __db.beginTransaction();
        try {
          Long[] _result = __insertionAdapterOfTellarixSip.insertAndReturnIdsArrayBox(sips);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void updateSip(final TellarixSip sip) {
    // The changed-row count from __update is dropped here; updateSipAsync returns it.
    __update(sip);
  }

  private int __update(final TellarixSip sip) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Number of rows changed: 1 if the id exists, 0 if it does not.
      int _total = __updateAdapterOfTellarixSip.handle(sip);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> updateSipAsync(final TellarixSip sip) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return __update(sip);
      }
    });
  }

  @Override
  public void delete(final TellarixSip sip) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row outright, unlike the isDeleted flag that the queries filter on.
      __deletionAdapterOfTellarixSip.handle(sip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteAsync(final TellarixSip sip) {
    // The delete runs only when the Completable is subscribed.
    return Completable.fromAction(() -> delete(sip));
  }

  @Override
  public Completable updateSipsWithLiquid(final int[] ids, final String newLiquid) {
    return Completable.fromAction(() -> {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // One placeholder per id, with the new liquid at position 1 and the ids from position 2. For
      // example, ids {4, 9} give "IN (?,?)" with 4 at 2 and 9 at 3.
      _stringBuilder.append("UPDATE TellarixSip SET liquidId = ? WHERE id IN (");
      StringUtil.appendPlaceholders(_stringBuilder, ids.length);
      _stringBuilder.append(")");
      // Compiled anew on each run because the number of placeholders depends on the array length.
      SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
      __bindString(_stmt, 1, newLiquid);
      int _argIndex = 2;
      for (int _item : ids) {
        _stmt.bindLong(_argIndex++, _item);
      }
      __executeInTransaction(_stmt);
    });
  }

  @Override
  public void deleteTable(String userId) {
    __db.assertNotSuspendingTransaction();
    // Released in finally so the shared statement returns even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    __bindString(_stmt, 1, userId);
    try {
      __executeInTransaction(_stmt);
    } finally {
      __preparedStmtOfDeleteTable.release(_stmt);
    }
  }

  @Override
  public Completable deleteItemByIdsAsync(final String[] ids) {
    return Completable.fromAction(() -> {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Matches on the server objectId rather than the local id, so rows whose objectId is NULL
      // never match.
      _stringBuilder.append("DELETE FROM TellarixSip WHERE objectId IN (");
      StringUtil.appendPlaceholders(_stringBuilder, ids.length);
      _stringBuilder.append(")");
      SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
      int _argIndex = 1;
      for (String _item : ids) {
        __bindString(_stmt, _argIndex++, _item);
      }
      __executeInTransaction(_stmt);
    });
  }

  /**
   * If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
   * the change back.
   */
  private void __executeInTransaction(SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the args in order from position 1, with null going to bindNull. The query comes from
   * Room's pool sized to the arg count, and the caller must release it.
   */
  static RoomSQLiteQuery __acquire(String sql, String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
    return _statement;
  }

  /**
   * Gives the first mapped row, or null when there are none.
   */
  private TellarixSip __querySingleRow(String sql, String arg) {
    List<TellarixSip> _result = __queryList(__acquire(sql, arg));
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * Closes the cursor and then releases the query, so each RoomSQLiteQuery passed here can be used
   * only once.
   */
  private List<TellarixSip> __queryList(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list to the number of rows up front.
      final List<TellarixSip> _result = new ArrayList<TellarixSip>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_TellarixSip(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The query runs on each subscription; no rows gives an empty list.
   */
  private Single<List<TellarixSip>> __createListSingle(final RoomSQLiteQuery _statement) {
    // The same query object runs again on each subscription, so it cannot be released after the
    // first run.
    return RxRoom.createSingle(new Callable<List<TellarixSip>>() {
      @Override
      public List<TellarixSip> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TellarixSip> _result = new ArrayList<TellarixSip>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_TellarixSip(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool only once the callable itself is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Columns are looked up by name, so the joined "TellarixSip.*" result maps the same way as
   * "SELECT *". A missing column throws from getColumnIndexOrThrow.
   */
  private TellarixSip __entityCursorConverter_TellarixSip(Cursor cursor) {
    final TellarixSip _entity = new TellarixSip();
    _entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setObjectId(__getString(cursor, "objectId"));
    _entity.setAmount(cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "amount")));
    _entity.setUserId(__getString(cursor, "userId"));
    _entity.setDayId(__getString(cursor, "dayId"));
    _entity.setLiquidId(__getString(cursor, "liquidId"));
    _entity.setClientSipId(__getString(cursor, "clientSipId"));
    final String _tmpTime = __getString(cursor, "time");
    _entity.setTime(_tmpTime == null ? null : DateTypeConverter.toDate(_tmpTime));
    _entity.setMin(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "min")));
    _entity.setMax(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "max")));
    _entity.setStart(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "start")));
    _entity.setStop(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "stop")));
    _entity.setFitbitLogId(__getString(cursor, "fitbitLogId"));
    _entity.setDirty(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isDirty")) != 0);
    _entity.setDeleted(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted")) != 0);
    _entity.setCreatedAt(__getString(cursor, "createdAt"));
    _entity.setUpdatedAt(__getString(cursor, "updatedAt"));
    _entity.setBottleSerialNumber(__getString(cursor, "bottleSerialNumber"));
    _entity.setHydrationImpact(cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "hydrationImpact")));
    _entity.setTimeZone(__getString(cursor, "timeZone"));
    return _entity;
  }

  /**
   * Returns null for a NULL column instead of calling getString.
   */
  static String __getString(Cursor cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  /**
   * Reports no extra converters, because DateTypeConverter is called statically above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
