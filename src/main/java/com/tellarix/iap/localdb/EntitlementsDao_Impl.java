/*
 * Stores and reads rows of the glow_studio table, which holds an integer id and an entitled flag
 * saved as 0 or 1. The constructor builds three reusable statements on the given RoomDatabase:
 * insert-or-replace, update by id, and delete-all. The public methods wrap these statements in
 * RxJava Singles, which touch the database only when subscribed. Each write runs inside its own
 * transaction, which commits only after the statement succeeds. The read turns the first row into
 * a GlowStudioEntitlement, or signals an error when the table is empty.
 */
package com.tellarix.iap.localdb;

import android.database.Cursor;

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

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EntitlementsDao_Impl implements EntitlementsDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<GlowStudioEntitlement> __insertionAdapterOfGlowStudioEntitlement;
  private final SharedSQLiteStatement __preparedStmtOfDelete;
  private final EntityDeletionOrUpdateAdapter<GlowStudioEntitlement> __updateAdapterOfGlowStudioEntitlement;

  public EntitlementsDao_Impl(RoomDatabase roomDatabase) {
    this.__db = roomDatabase;
    this.__insertionAdapterOfGlowStudioEntitlement = new EntityInsertionAdapter<GlowStudioEntitlement>(roomDatabase) {
      @Override // androidx.room.EntityInsertionAdapter
      public String createQuery() {
        // INSERT OR REPLACE makes an insert whose id already exists overwrite that row instead of
        // failing, so the table keeps at most one row per id.
        return "INSERT OR REPLACE INTO `glow_studio` (`id`,`entitled`) VALUES (?,?)";
      }

      @Override // androidx.room.EntityInsertionAdapter
      public void bind(SupportSQLiteStatement supportSQLiteStatement, GlowStudioEntitlement glowStudioEntitlement) {
        supportSQLiteStatement.bindLong(1, glowStudioEntitlement.getId());
        // The boolean is stored as an integer, with true as 1 and false as 0; getGlowStudio reads
        // any nonzero value back as true.
        supportSQLiteStatement.bindLong(2, glowStudioEntitlement.getEntitled() ? 1L : 0L);
      }
    };
    this.__updateAdapterOfGlowStudioEntitlement = new EntityDeletionOrUpdateAdapter<GlowStudioEntitlement>(roomDatabase) {
      @Override // androidx.room.EntityDeletionOrUpdateAdapter
      public String createQuery() {
        return "UPDATE OR ABORT `glow_studio` SET `id` = ?,`entitled` = ? WHERE `id` = ?";
      }

      @Override // androidx.room.EntityDeletionOrUpdateAdapter
      public void bind(SupportSQLiteStatement supportSQLiteStatement, GlowStudioEntitlement glowStudioEntitlement) {
        supportSQLiteStatement.bindLong(1, glowStudioEntitlement.getId());
        supportSQLiteStatement.bindLong(2, glowStudioEntitlement.getEntitled() ? 1L : 0L);
        // The third placeholder feeds the WHERE clause, so the row is matched by the entity's own
        // id; because slots 1 and 3 hold the same id, only the entitled column actually changes.
        supportSQLiteStatement.bindLong(3, glowStudioEntitlement.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) {
      @Override // androidx.room.SharedSQLiteStatement
      public String createQuery() {
        return "DELETE FROM glow_studio";
      }
    };
  }

  @Override // com.tellarix.iap.localdb.EntitlementsDao
  public Single<Long> insert(final GlowStudioEntitlement glowStudioEntitlement) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction commits only if setTransactionSuccessful is reached; if
        // insertAndReturnId throws, endTransaction in finally rolls back and the error reaches the
        // Single's subscriber.
        EntitlementsDao_Impl.this.__db.beginTransaction();
        try {
          long insertAndReturnId = EntitlementsDao_Impl.this.__insertionAdapterOfGlowStudioEntitlement.insertAndReturnId(glowStudioEntitlement);
          EntitlementsDao_Impl.this.__db.setTransactionSuccessful();
          // The result is the SQLite row id of the written row.
          return Long.valueOf(insertAndReturnId);
        } finally {
          EntitlementsDao_Impl.this.__db.endTransaction();
        }
      }
    });
  }

  @Override // com.tellarix.iap.localdb.EntitlementsDao
  public Single<Integer> update(final GlowStudioEntitlement glowStudioEntitlement) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        EntitlementsDao_Impl.this.__db.beginTransaction();
        try {
          // handle returns how many rows the UPDATE changed: 1 when a row with this id exists, and
          // 0 when none does, in which case no row is created.
          int handle = EntitlementsDao_Impl.this.__updateAdapterOfGlowStudioEntitlement.handle(glowStudioEntitlement) + 0;
          EntitlementsDao_Impl.this.__db.setTransactionSuccessful();
          return Integer.valueOf(handle);
        } finally {
          EntitlementsDao_Impl.this.__db.endTransaction();
        }
      }
    });
  }

  @Override // com.tellarix.iap.localdb.EntitlementsDao
  public Single<Integer> delete() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is taken before the transaction and released in finally after
        // endTransaction, so it is handed back even when the delete fails.
        SupportSQLiteStatement acquire = EntitlementsDao_Impl.this.__preparedStmtOfDelete.acquire();
        EntitlementsDao_Impl.this.__db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed; an empty table gives 0.
          Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
          EntitlementsDao_Impl.this.__db.setTransactionSuccessful();
          return valueOf;
        } finally {
          EntitlementsDao_Impl.this.__db.endTransaction();
          EntitlementsDao_Impl.this.__preparedStmtOfDelete.release(acquire);
        }
      }
    });
  }

  @Override // com.tellarix.iap.localdb.EntitlementsDao
  public Single<GlowStudioEntitlement> getGlowStudio() {
    // The query has no bind arguments, hence the 0; it is built once here and reused by every
    // subscription of the returned Single.
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM glow_studio LIMIT 1", 0);
    return RxRoom.createSingle(new Callable<GlowStudioEntitlement>() {
      @Override
      protected void finalize() {
        acquire.release();
      }

      @Override
      public GlowStudioEntitlement call() throws Exception {
        boolean z;
        GlowStudioEntitlement glowStudioEntitlement = null;
        Cursor query = DBUtil.query(EntitlementsDao_Impl.this.__db, acquire, false, null);
        try {
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "entitled");
          // Only the first row is read. For example, a row (3, 1) becomes GlowStudioEntitlement(3,
          // true) and a row (3, 0) becomes GlowStudioEntitlement(3, false).
          if (query.moveToFirst()) {
            int i = query.getInt(columnIndexOrThrow);
            if (query.getInt(columnIndexOrThrow2) != 0) {
              z = true;
            } else {
              z = false;
            }
            glowStudioEntitlement = new GlowStudioEntitlement(i, z);
          }
          if (glowStudioEntitlement != null) {
            return glowStudioEntitlement;
          }
          // An empty table never yields null; this exception is thrown instead, and the Single
          // ends with an error that carries the SQL text.
          throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
        } finally {
          // The cursor is closed on every path, including the throw above.
          query.close();
        }
      }
    });
  }

  /**
   * No type converters are needed because both columns map directly to SQLite integers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
