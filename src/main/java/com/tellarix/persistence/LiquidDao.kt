/*
 * Room DAO for liquids: a read of every stored liquid, a read that drops rows flagged deprecated,
 * and a batch insert. Each returns an RxJava Single that touches the database only when
 * subscribed; LiquidDao_Impl implements it.
 */
package com.tellarix.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import io.reactivex.Single

@Dao
interface LiquidDao {

  @Query("SELECT * FROM TellarixLiquid")
  fun allLiquids(): Single<List<TellarixLiquid>>

  @Query("SELECT * FROM TellarixLiquid WHERE deprecated = 0")
  fun getNonDeprecatedLiquidsSingle(): Single<List<TellarixLiquid>>

  /**
   * A liquid fetched again replaces its stored row; emits the row ids.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertLiquids(liquids: List<TellarixLiquid>): Single<List<Long>>
}
