/*
 * Room writes to purchase_table. insert stores a batch and replaces any row under a repeated
 * purchase token; deleteAll empties the table and returns how many rows it removed.
 */
package com.tellarix.iap.localdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface PurchaseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg purchases: CachedPurchase): Single<List<Long>>

    @Query("DELETE FROM purchase_table")
    fun deleteAll(): Single<Int>
}
