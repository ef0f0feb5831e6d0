/*
 * Implements PurchaseDao over Room's insertion adapter and one shared DELETE statement. insert
 * turns each CachedPurchase into a data column through PurchaseTypeConverter and keys it by id.
 * deleteAll reuses a single compiled statement. Both methods wrap their SQL in a Callable, so the
 * caller chooses the thread through where it subscribes.
 */
package com.tellarix.iap.localdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over purchase_table. Each write runs in its own transaction, and only when the returned
 * Single is subscribed.
 */
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<CachedPurchase> __insertionAdapterOfCachedPurchase;
  /**
   * Writes each Purchase into the one data column as originalJson|signature. For example, JSON
   * {"a":1} with signature S is stored as {"a":1}|S.
   */
  private final PurchaseTypeConverter __purchaseTypeConverter = new PurchaseTypeConverter();
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PurchaseDao_Impl(RoomDatabase roomDatabase) {
    this.__db = roomDatabase;
    this.__insertionAdapterOfCachedPurchase = new EntityInsertionAdapter<CachedPurchase>(roomDatabase) {
      @Override // androidx.room.EntityInsertionAdapter
      public String createQuery() {
        // A purchase seen again under the same token replaces its row.
        return "INSERT OR REPLACE INTO `purchase_table` (`data`,`id`) VALUES (?,?)";
      }

      // Binds values in the column order of the query above: index 1 is data and index 2 is id.
      // Reordering either side swaps the two values.
      @Override // androidx.room.EntityInsertionAdapter
      public void bind(SupportSQLiteStatement supportSQLiteStatement, CachedPurchase cachedPurchase) {
        supportSQLiteStatement.bindString(1, PurchaseDao_Impl.this.__purchaseTypeConverter.toString(cachedPurchase.getData()));
        // id is the purchase token, which CachedPurchase sets by default, so the replace rule
        // matches purchases by token.
        supportSQLiteStatement.bindString(2, cachedPurchase.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
      @Override // androidx.room.SharedSQLiteStatement
      public String createQuery() {
        return "DELETE FROM purchase_table";
      }
    };
  }

  @Override // com.tellarix.iap.localdb.PurchaseDao
  public Single<List<Long>> insert(final CachedPurchase... cachedPurchases) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back. A batch of purchases is therefore written whole or not at all.
        PurchaseDao_Impl.this.__db.beginTransaction();
        try {
          // Returns one row id per purchase, in argument order. A call with no purchases returns
          // an empty list.
          List<Long> insertAndReturnIdsList = PurchaseDao_Impl.this.__insertionAdapterOfCachedPurchase.insertAndReturnIdsList(cachedPurchases);
          PurchaseDao_Impl.this.__db.setTransactionSuccessful();
          return insertAndReturnIdsList;
        } finally {
          PurchaseDao_Impl.this.__db.endTransaction();
        }
      }
    });
  }

  @Override // com.tellarix.iap.localdb.PurchaseDao
  public Single<Integer> deleteAll() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is taken before the transaction and released in finally after it
        // ends, so it is returned for reuse even when the delete fails.
        SupportSQLiteStatement acquire = PurchaseDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
        PurchaseDao_Impl.this.__db.beginTransaction();
        try {
          // The number of rows removed; an empty table gives 0.
          Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
          PurchaseDao_Impl.this.__db.setTransactionSuccessful();
          return valueOf;
        } finally {
          PurchaseDao_Impl.this.__db.endTransaction();
          PurchaseDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
        }
      }
    });
  }

  /**
   * Empty because this class builds the converter itself instead of taking it from the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
