/*
 * Stores and reads day rows in the Room database. Writes go through an insert-or-replace adapter
 * and an update-by-objectId adapter, both filled by __bind, plus a per-user delete statement. Most
 * reads return an RxJava Single built by __createSingle, which fails when no row matches, or by
 * __createListSingle, which emits an empty list. getDayById and getDayCount block instead, and
 * getDayByIdFlow queries again on each table change and yields null for a missing row. __readList
 * turns every row into a TellarixDay, with __bindFloat and __getFloat keeping NULL floats apart
 * from zero.
 */
package com.tellarix.persistence;

import static com.tellarix.persistence.SipDao_Impl.__acquire;
import static com.tellarix.persistence.SipDao_Impl.__bindString;
import static com.tellarix.persistence.SipDao_Impl.__getString;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tellarix.persistence.primitives.converters.DateTypeConverter;

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO over the TellarixDay table, keyed by objectId. Dates are "yyyy-MM-dd" strings, so
 * their text order is their calendar order.
 */
public final class DayDao_Impl implements DayDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TellarixDay> __insertionAdapterOfTellarixDay;

  /**
   * UPDATE OR ABORT matched on objectId: a day with no stored row changes nothing and is not
   * inserted.
   */
  private final EntityDeletionOrUpdateAdapter<TellarixDay> __updateAdapterOfTellarixDay;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  public DayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTellarixDay = new EntityInsertionAdapter<TellarixDay>(__db) {
      @Override
      public String createQuery() {
        // A day fetched again from the server replaces the stored copy.
        return "INSERT OR REPLACE INTO `TellarixDay` (`objectId`,`date`,`userId`,`goal`,`recommendedGoal`,`totalAmount`,`totalBottleAmount`,`totalVolumeAmount`,`temperature`,`humidity`,`steps`,`locationId`,`altitude`,`rank`,`isDirty`,`hydrationScore`,`goalLog`,`hourlyGoals`,`lastCalculated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TellarixDay value) {
        __bind(stmt, value);
      }
    };
    this.__updateAdapterOfTellarixDay = new EntityDeletionOrUpdateAdapter<TellarixDay>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TellarixDay` SET `objectId` = ?,`date` = ?,`userId` = ?,`goal` = ?,`recommendedGoal` = ?,`totalAmount` = ?,`totalBottleAmount` = ?,`totalVolumeAmount` = ?,`temperature` = ?,`humidity` = ?,`steps` = ?,`locationId` = ?,`altitude` = ?,`rank` = ?,`isDirty` = ?,`hydrationScore` = ?,`goalLog` = ?,`hourlyGoals` = ?,`lastCalculated` = ? WHERE `objectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TellarixDay value) {
        __bind(stmt, value);
        // Position 20 is the WHERE placeholder after the 19 SET columns, so the objectId is set to
        // the same value it is matched on.
        __bindString(stmt, 20, value.getObjectId());
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TellarixDay WHERE userId = ?";
      }
    };
  }

  /**
   * Fills positions 1 to 19 in the column order shared by the INSERT and UPDATE texts, so adding
   * or moving a column means changing all three. Nullable floats go through __bindFloat, and
   * counts such as steps and the totals are bound as longs.
   */
  private static void __bind(SupportSQLiteStatement stmt, TellarixDay value) {
    __bindString(stmt, 1, value.getObjectId());
    __bindString(stmt, 2, value.getDate());
    __bindString(stmt, 3, value.getUserId());
    __bindFloat(stmt, 4, value.getGoal());
    __bindFloat(stmt, 5, value.getRecommendedGoal());
    stmt.bindLong(6, value.getTotalAmount());
    stmt.bindLong(7, value.getTotalBottleAmount());
    stmt.bindLong(8, value.getTotalVolumeAmount());
    __bindFloat(stmt, 9, value.getTemperature());
    stmt.bindLong(10, value.getHumidity());
    stmt.bindLong(11, value.getSteps());
    __bindString(stmt, 12, value.getLocationId());
    stmt.bindLong(13, value.getAltitude());
    stmt.bindLong(14, value.getRank());
    stmt.bindLong(15, value.isDirty() ? 1L : 0L);
    __bindString(stmt, 16, value.getHydrationScore());
    __bindString(stmt, 17, value.getGoalLog());
    __bindString(stmt, 18, value.getHourlyGoals());
    // A null calculation time is bound as NULL without calling the converter, and __readList maps
    // NULL back to null.
    __bindString(stmt, 19, value.getLastCalculated() == null ? null : DateTypeConverter.fromDate(value.getLastCalculated()));
  }

  /**
   * Keeps a null Float as SQL NULL; passing it straight to bindDouble would unbox it and throw.
   * Non-null values widen to double exactly, and __getFloat narrows them back, so a goal of 2.5
   * reads back as 2.5.
   */
  private static void __bindFloat(SupportSQLiteStatement stmt, int index, Float value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindDouble(index, value);
    }
  }

  @Override
  public Single<List<TellarixDay>> getAfterYesterdayForUser(String userId, String date) {
    // Strictly after the given date and oldest first, so the given day itself is left out.
    return __createListSingle(__acquire("SELECT * FROM TellarixDay WHERE userId = ? AND date > ? ORDER BY date ASC", userId, date));
  }

  /**
   * Shared by the Flow, Rx and blocking lookups by objectId; LIMIT 1 keeps each one to a single
   * row.
   */
  private static final String __sqlById = "SELECT * FROM TellarixDay WHERE objectId = ? LIMIT 1";

  @Override
  public Flow<TellarixDay> getDayByIdFlow(String id) {
    final RoomSQLiteQuery _statement = __acquire(__sqlById, id);
    // Queries again whenever TellarixDay changes. The query object is reused across runs and
    // released only when the callable is collected.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TellarixDay"}, new Callable<TellarixDay>() {
      @Override
      public TellarixDay call() throws Exception {
        final List<TellarixDay> _result = __readList(DBUtil.query(__db, _statement, false, null));
        // Yields null while the id is not stored, where getDayByIdAsync fails instead.
        return _result.isEmpty() ? null : _result.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<TellarixDay> getDayByIdAsync(String id) {
    return __createSingle(__acquire(__sqlById, id));
  }

  @Override
  public TellarixDay getDayById(String id) {
    // Blocking, and the statement is released in finally after one run; an unknown id returns
    // null.
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = __acquire(__sqlById, id);
    try {
      final List<TellarixDay> _result = __readList(DBUtil.query(__db, _statement, false, null));
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Single<List<TellarixDay>> getAllForUser(String userId) {
    return __createListSingle(__acquire("SELECT * FROM TellarixDay WHERE userId = ? ORDER BY date DESC", userId));
  }

  @Override
  public Single<List<TellarixDay>> getAllDirtyForUser(String userId) {
    // No ORDER BY, so rows come back in whatever order SQLite reads them.
    return __createListSingle(__acquire("SELECT * FROM TellarixDay WHERE userId = ? AND isDirty = 1", userId));
  }

  @Override
  public Single<TellarixDay> getDayForDateForUser(String userId, String date) {
    // = compares text, so the date must be in exactly the stored form. If several rows share a
    // date, LIMIT 1 without ORDER BY may return any one of them.
    return __createSingle(__acquire("SELECT * FROM TellarixDay WHERE userId = ? AND date = ? LIMIT 1", userId, date));
  }

  /**
   * The seven latest days up to the given date, newest first.
   */
  @Override
  public Single<List<TellarixDay>> getWeekForUser(String userId, String date) {
    // Seven stored rows, not seven calendar days: if only every other day is stored, the list
    // reaches back about 13 days, and fewer than seven stored rows give a shorter list.
    return __createListSingle(__acquire("SELECT * FROM TellarixDay WHERE userId = ? AND date <= ? ORDER BY date DESC LIMIT 7", userId, date));
  }

  @Override
  public Single<List<TellarixDay>> getLast14Days(String userId) {
    // The 14 newest rows by date, with no date bound, so the window is counted back from the
    // newest stored row rather than from a given day.
    return __createListSingle(__acquire("SELECT * FROM TellarixDay WHERE userId = ? ORDER BY date DESC LIMIT 14", userId));
  }

  /**
   * The callers pass the year as toDate and the two-digit month as fromDate.
   */
  @Override
  public Single<List<TellarixDay>> getAllForUserForMonth(String userId, String toDate, String fromDate) {
    // Both strftime results are text compared with text, so a month given as "3" rather than "03"
    // matches nothing. Dates strftime cannot parse yield NULL and never match.
    return __createListSingle(__acquire("SELECT * FROM TellarixDay WHERE userId = ? AND strftime('%Y', date) = ? AND strftime('%m', date) = ? ORDER BY date ASC", userId, toDate, fromDate));
  }

  @Override
  public Single<TellarixDay> getEarliestDateForUser(String userId) {
    // The oldest stored day; a user with no days fails with EmptyResultSetException.
    return __createSingle(__acquire("SELECT * FROM TellarixDay WHERE userId = ? ORDER BY date ASC LIMIT 1", userId));
  }

  @Override
  public int getDayCount() {
    __db.assertNotSuspendingTransaction();
    // No bind arguments, hence the count of 0; the count covers the rows of all users.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM TellarixDay", 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) returns one row, so the 0 fallback applies only if the cursor is empty.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<Long> insertDay(final TellarixDay day) {
    // Nothing is written until subscription; the Long is the SQLite row id of the written row.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfTellarixDay.insertAndReturnId(day);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long[]> insertDays(final List<TellarixDay> days) {
    return Single.fromCallable(new Callable<Long[]>() {
      @Override
      public Long[] call() throws Exception {
        // All days are written in one transaction, so a failure on any of them rolls back the
        // whole batch; the ids come back in list order.
        __db.beginTransaction();
        try {
          Long[] _result = __insertionAdapterOfTellarixDay.insertAndReturnIdsArrayBox(days);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void updateDay(final TellarixDay day) {
    // The changed-row count is dropped here; updateDayAsync emits it.
    __update(day);
  }

  private int __update(final TellarixDay day) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns rows changed: 1 when the objectId is stored, 0 otherwise.
      int _total = __updateAdapterOfTellarixDay.handle(day);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> updateDayAsync(final TellarixDay day) {
    return Single.fromCallable(() -> __update(day));
  }

  @Override
  public Completable deleteTable(final String userId) {
    // Deferred: nothing is removed until the Completable is subscribed, and each subscription runs
    // the delete again.
    return Completable.fromAction(() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
      __bindString(_stmt, 1, userId);
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
        // Released only after endTransaction, so the shared statement is handed out again only
        // once the delete has finished.
        __preparedStmtOfDeleteTable.release(_stmt);
      }
    });
  }

  /**
   * No matching row reaches the subscriber as an EmptyResultSetException.
   */
  private Single<TellarixDay> __createSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<TellarixDay>() {
      @Override
      public TellarixDay call() throws Exception {
        final List<TellarixDay> _result = __readList(DBUtil.query(__db, _statement, false, null));
        // A Single cannot emit null, so an empty result has to end as an error here.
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

  /**
   * Emits an empty list, not an error, when nothing matches; each subscription queries again, and
   * the statement is released when the callable is collected.
   */
  private Single<List<TellarixDay>> __createListSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<List<TellarixDay>>() {
      @Override
      public List<TellarixDay> call() throws Exception {
        return __readList(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads each column by name, so a missing column throws from getColumnIndexOrThrow; the cursor
   * is closed in finally either way. isDirty becomes true for any nonzero value.
   */
  private static List<TellarixDay> __readList(Cursor _cursor) {
    try {
      final List<TellarixDay> _result = new ArrayList<TellarixDay>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TellarixDay _entity = new TellarixDay();
        _entity.setObjectId(__getString(_cursor, "objectId"));
        _entity.setDate(__getString(_cursor, "date"));
        _entity.setUserId(__getString(_cursor, "userId"));
        _entity.setGoal(__getFloat(_cursor, "goal"));
        _entity.setRecommendedGoal(__getFloat(_cursor, "recommendedGoal"));
        _entity.setTotalAmount(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount")));
        _entity.setTotalBottleAmount(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "totalBottleAmount")));
        _entity.setTotalVolumeAmount(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "totalVolumeAmount")));
        _entity.setTemperature(__getFloat(_cursor, "temperature"));
        _entity.setHumidity(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "humidity")));
        _entity.setSteps(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "steps")));
        _entity.setLocationId(__getString(_cursor, "locationId"));
        _entity.setAltitude(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "altitude")));
        _entity.setRank(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "rank")));
        _entity.setDirty(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty")) != 0);
        _entity.setHydrationScore(__getString(_cursor, "hydrationScore"));
        _entity.setGoalLog(__getString(_cursor, "goalLog"));
        _entity.setHourlyGoals(__getString(_cursor, "hourlyGoals"));
        final String _tmpLastCalculated = __getString(_cursor, "lastCalculated");
        _entity.setLastCalculated(_tmpLastCalculated == null ? null : DateTypeConverter.toDate(_tmpLastCalculated));
        _result.add(_entity);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Checks isNull first because getFloat returns a primitive and cannot report NULL, so an unset
   * goal reads back as null rather than 0.
   */
  private static Float __getFloat(Cursor cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getFloat(_index);
  }

  /**
   * Dates go through DateTypeConverter directly in __bind and __readList, so no converter class is
   * listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
