/*
 * Room DAO for the TellarixUserSettings table; every call returns an RxJava Single, with updates
 * and deletes emitting the number of rows changed.
 */
package com.tellarix.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import velnora.com.tellarix.hidrateandroid.parse.TellarixUserSettings
import io.reactivex.Single

@Dao
interface UserSettingsDao {

  @Insert
  fun insertUserSettings(userSettings: TellarixUserSettings): Single<Long>

  /**
   * No filter: every row is returned, or an empty list.
   */
  @Query("SELECT * FROM TellarixUserSettings")
  fun getUserSettings(): Single<List<TellarixUserSettings>>

  @Update
  fun updateUserSettings(userSettings: TellarixUserSettings): Single<Int>

  @Query("DELETE FROM TellarixUserSettings")
  fun deleteUserSettings(): Single<Int>
}
