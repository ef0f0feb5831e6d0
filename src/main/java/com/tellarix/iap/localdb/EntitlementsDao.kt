/*
 * Room access to the single Glow Studio entitlement row. Each method returns a Single, and a Room
 * Single read ends in an error rather than null when the table has no row.
 */
package com.tellarix.iap.localdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single

@Dao
interface EntitlementsDao {
    /**
     * GlowStudioEntitlement defaults its key to GLOW_STUDIO_KEY, so a second insert replaces the
     * existing row instead of adding one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(glowStudioEntitlement: GlowStudioEntitlement): Single<Long>

    @Update
    fun update(glowStudioEntitlement: GlowStudioEntitlement): Single<Int>

    @Query("SELECT * FROM glow_studio LIMIT 1")
    fun getGlowStudio(): Single<GlowStudioEntitlement>

    @Query("DELETE FROM glow_studio")
    fun delete(): Single<Int>
}
