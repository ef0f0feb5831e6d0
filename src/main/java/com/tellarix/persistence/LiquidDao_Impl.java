/*
 * Implements LiquidDao over Room. Writes go through one insert-or-replace adapter whose bind fills
 * twelve columns in statement order. Both reads share __createListSingle, which turns each cursor
 * row into a TellarixLiquid through its twelve-argument constructor. Each DAO method returns a
 * Single that does its work only on subscription.
 */
package com.tellarix.persistence;

import static com.tellarix.persistence.SipDao_Impl.__bindString;
import static com.tellarix.persistence.SipDao_Impl.__getString;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class LiquidDao_Impl implements LiquidDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TellarixLiquid> __insertionAdapterOfTellarixLiquid;

  public LiquidDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTellarixLiquid = new EntityInsertionAdapter<TellarixLiquid>(__db) {
      @Override
      public String createQuery() {
        // Inserting a liquid whose objectId is already stored overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `TellarixLiquid` (`objectId`,`iso`,`name`,`type`,`colorOne`,`colorTwo`,`visibility`,`alcohol`,`imageUrl`,`deprecated`,`hydrationImpact`,`hot`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TellarixLiquid value) {
        __bindString(stmt, 1, value.getObjectId());
        __bindString(stmt, 2, value.getIso());
        __bindString(stmt, 3, value.getName());
        __bindString(stmt, 4, value.getType());
        __bindString(stmt, 5, value.getColorOne());
        __bindString(stmt, 6, value.getColorTwo());
        __bindString(stmt, 7, value.getVisibility());
        // Alcohol and hydration impact are bound as doubles and read back with getFloat in
        // __createListSingle.
        stmt.bindDouble(8, value.getAlcohol());
        __bindString(stmt, 9, value.getImageUrl());
        // Booleans go in as 1 or 0, which the non-deprecated query tests with deprecated = 0.
        stmt.bindLong(10, value.getDeprecated() ? 1L : 0L);
        stmt.bindDouble(11, value.getHydrationImpact());
        stmt.bindLong(12, value.getHot() ? 1L : 0L);
      }
    };
  }

  @Override
  public Single<List<Long>> insertLiquids(final List<TellarixLiquid> liquids) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // All liquids are written in one transaction, so a failure on any of them rolls back the
        // batch; the ids come back in list order.
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfTellarixLiquid.insertAndReturnIdsList(liquids);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<TellarixLiquid>> allLiquids() {
    return __createListSingle("SELECT * FROM TellarixLiquid");
  }

  @Override
  public Single<List<TellarixLiquid>> getNonDeprecatedLiquidsSingle() {
    return __createListSingle("SELECT * FROM TellarixLiquid WHERE deprecated = 0");
  }

  /**
   * The query runs on each subscription; an empty table gives an empty list.
   */
  private Single<List<TellarixLiquid>> __createListSingle(final String _sql) {
    // Acquired once when the Single is built, with no bind arguments, reused by every
    // subscription, and released only when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<TellarixLiquid>>() {
      @Override
      public List<TellarixLiquid> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count of this run.
          final List<TellarixLiquid> _result = new ArrayList<TellarixLiquid>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Arguments are positional, so their order must follow the TellarixLiquid constructor.
            // A missing column throws from getColumnIndexOrThrow, and the cursor still closes in
            // finally.
            _result.add(new TellarixLiquid(
                __getString(_cursor, "objectId"),
                __getString(_cursor, "iso"),
                __getString(_cursor, "name"),
                __getString(_cursor, "type"),
                __getString(_cursor, "colorOne"),
                __getString(_cursor, "colorTwo"),
                __getString(_cursor, "visibility"),
                _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol")),
                __getString(_cursor, "imageUrl"),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "deprecated")) != 0,
                _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "hydrationImpact")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hot")) != 0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, since each column is bound as a string, number or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
