/*
 * Implements UserSettingsDao on Room for the TellarixUserSettings table, whose three columns are
 * all strings. Writes are wrapped in Single.fromCallable, so nothing touches the database until
 * subscription, and each runs inside its own transaction. Inserts replace conflicting rows,
 * updates are matched by objectId, the delete clears the whole table and the read maps every row
 * back into a TellarixUserSettings. The adapters and the shared delete statement are built once in
 * the constructor and reused by every call.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import velnora.com.tellarix.hidrateandroid.parse.TellarixUserSettings;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserSettingsDao_Impl implements UserSettingsDao {
  /**
   * Every adapter and statement below is bound to this database, and each write opens and closes a
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Inserts with OR REPLACE, so a conflicting row is replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<TellarixUserSettings> __insertionAdapterOfTellarixUserSettings;

  private final EntityDeletionOrUpdateAdapter<TellarixUserSettings> __updateAdapterOfTellarixUserSettings;

  /**
   * One compiled statement reused across calls; it must be acquired before use and released
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserSettings;

  public UserSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTellarixUserSettings = new EntityInsertionAdapter<TellarixUserSettings>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TellarixUserSettings` (`objectId`,`liquidPreferencesJsonString`,`quickAddPreferencesJsonString`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TellarixUserSettings value) {
        // Nulls are bound explicitly because Android's bindString rejects a null value.
        if (value.getObjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getObjectId());
        }
        if (value.getLiquidPreferencesJsonString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLiquidPreferencesJsonString());
        }
        if (value.getQuickAddPreferencesJsonString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuickAddPreferencesJsonString());
        }
      }
    };
    this.__updateAdapterOfTellarixUserSettings = new EntityDeletionOrUpdateAdapter<TellarixUserSettings>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which leaves updateUserSettings'
        // transaction unmarked so it rolls back.
        return "UPDATE OR ABORT `TellarixUserSettings` SET `objectId` = ?,`liquidPreferencesJsonString` = ?,`quickAddPreferencesJsonString` = ? WHERE `objectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TellarixUserSettings value) {
        if (value.getObjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getObjectId());
        }
        if (value.getLiquidPreferencesJsonString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLiquidPreferencesJsonString());
        }
        if (value.getQuickAddPreferencesJsonString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuickAddPreferencesJsonString());
        }
        // Parameter 4 is the WHERE key and takes the same objectId as the SET, so an update never
        // changes a row's id; a null objectId matches no rows because `= NULL` is never true in
        // SQL.
        if (value.getObjectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getObjectId());
        }
      }
    };
    this.__preparedStmtOfDeleteUserSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every settings row is removed, not just one user's.
        final String _query = "DELETE FROM tellarixUserSettings";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insertUserSettings(final TellarixUserSettings userSettings) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction commits only if setTransactionSuccessful ran before endTransaction; if
        // the insert throws, endTransaction rolls back and the Single emits the error.
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the written row, including when OR REPLACE swapped out an
          // older row.
          long _result = __insertionAdapterOfTellarixUserSettings.insertAndReturnId(userSettings);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> updateUserSettings(final TellarixUserSettings userSettings) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, so an objectId with no stored row yields 0
          // rather than an error.
          _total += __updateAdapterOfTellarixUserSettings.handle(userSettings);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteUserSettings() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired outside the transaction and released in the finally after endTransaction, so
        // the shared statement goes back even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserSettings.acquire();
        __db.beginTransaction();
        try {
          // Number of rows removed, for example 1 if exactly one settings row was stored.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUserSettings.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<TellarixUserSettings>> getUserSettings() {
    // SQLite table names ignore case, so this matches `TellarixUserSettings`.
    final String _sql = "SELECT * FROM tellarixUserSettings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on each subscription; the statement is built once outside the callable so
    // repeat subscriptions reuse it.
    return RxRoom.createSingle(new Callable<List<TellarixUserSettings>>() {
      @Override
      public List<TellarixUserSettings> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfLiquidPreferencesJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "liquidPreferencesJsonString");
          final int _cursorIndexOfQuickAddPreferencesJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "quickAddPreferencesJsonString");
          // Presized to the row count, which is 0 for an empty table, giving an empty list.
          final List<TellarixUserSettings> _result = new ArrayList<TellarixUserSettings>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TellarixUserSettings _item;
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final String _tmpLiquidPreferencesJsonString;
            if (_cursor.isNull(_cursorIndexOfLiquidPreferencesJsonString)) {
              _tmpLiquidPreferencesJsonString = null;
            } else {
              _tmpLiquidPreferencesJsonString = _cursor.getString(_cursorIndexOfLiquidPreferencesJsonString);
            }
            final String _tmpQuickAddPreferencesJsonString;
            if (_cursor.isNull(_cursorIndexOfQuickAddPreferencesJsonString)) {
              _tmpQuickAddPreferencesJsonString = null;
            } else {
              _tmpQuickAddPreferencesJsonString = _cursor.getString(_cursorIndexOfQuickAddPreferencesJsonString);
            }
            _item = new TellarixUserSettings(_tmpObjectId,_tmpLiquidPreferencesJsonString,_tmpQuickAddPreferencesJsonString);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on garbage collection rather than after each run, since the same Single may be
        // subscribed more than once.
        _statement.release();
      }
    });
  }

  /**
   * The entity needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
