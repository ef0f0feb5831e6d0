/*
 * Gives one place to read and change the current user's bottles, backed by the bottle DAO and, for
 * updates, the remote service. Per-user queries run with the user's id and return an empty list
 * when there is no id. updateBottle sends the change to the server first and then saves the bottle
 * locally, with the dirty flag recording whether the server accepted it.
 */
package com.tellarix.persistence

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.TellarixServiceManager
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.parse.isBluetoothBottle
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BottleRepository @Inject constructor(
    val tellarixDatabase: TellarixDatabase,
    private val user: User,
    private val tellarixServiceManager: TellarixServiceManager
) {

  /**
   * With no user id, no DAO query runs and an empty list is emitted at once.
   */
  fun getBottles(): Single<List<TellarixBottle>> = user.userId?.let { tellarixDatabase.bottleDao().getAllForUserAsync(it) }
      ?: Single.just(emptyList())

  fun getBottlesNow(): List<TellarixBottle> = user.userId?.let { tellarixDatabase.bottleDao().getAllForUser(it) } ?: emptyList()

  fun getBottle(serialNumber: String): Single<TellarixBottle> = tellarixDatabase.bottleDao().getBottleBySerialAsync(
      serialNumber)

  /**
   * Loads all of the user's bottles, then filters them in memory down to those whose bottleKind
   * counts as Bluetooth.
   */
  fun getBluetoothBottles(): Single<List<TellarixBottle>> = user.userId?.let {
    tellarixDatabase.bottleDao().getAllForUserAsync(it)
        .map { list -> list.filter { it.bottleKind.isBluetoothBottle } }
  } ?: Single.just(emptyList())

  fun bottleExists(serialNumber: String): Single<TellarixBottle> = tellarixDatabase.bottleDao()
      .getBottleBySerialAsync(serialNumber)

  fun insertBottle(bottle: TellarixBottle): Single<Long> = tellarixDatabase.bottleDao()
      .insertBottleAsync(bottle)

  /**
   * The local save happens whatever the server returns, so the resulting Either reflects the local
   * row count, not the server outcome.
   */
  fun updateBottle(bottle: TellarixBottle): Single<Either<Int, NetworkingError>> =
      tellarixServiceManager.updateBottle(bottle).flatMap {
        when (it) {
          is Either.Failure -> {
            // Marks the bottle dirty because the server did not accept the change.
            bottle.setDirty(true)
            tellarixDatabase.bottleDao().updateBottleAsync(bottle).map {
              // A count of 0 means no row matched and is reported as BlanketError; for example, 1
              // updated row yields success(1).
              if (it > 0) Either.success(it) else Either.failure(NetworkingError.BlanketError)
            }
          }

          is Either.Success -> {
            bottle.setDirty(false)
            tellarixDatabase.bottleDao().updateBottleAsync(bottle).map {
              if (it > 0) Either.success(it) else Either.failure(NetworkingError.BlanketError)
            }
          }
        }.exhaustive
      }

  fun updateBottleLocally(bottle: TellarixBottle): Single<Either<Int, NetworkingError>> =
      tellarixDatabase.bottleDao().updateBottleAsync(bottle).map {
        if (it > 0) Either.success(it) else Either.failure(NetworkingError.BlanketError)
      }

  /**
   * The DAO delete runs only on subscription, and the user id is passed to it even when it is
   * null.
   */
  fun deleteTable(): Completable = Completable.fromAction { tellarixDatabase.bottleDao().deleteTable(user.userId) }

  fun getDirtyBottles(): List<TellarixBottle> = user.userId?.let { tellarixDatabase.bottleDao().getAllDirtyForUser(it) } ?: emptyList()

  /**
   * Bottles the user removed whose server delete is still pending.
   */
  fun getDeletedBottles(): List<TellarixBottle> = user.userId?.let { tellarixDatabase.bottleDao().getAllDeletedForUser(it) } ?: emptyList()

  fun deleteBottle(bottle: TellarixBottle) = tellarixDatabase.bottleDao().delete(bottle)

  fun insertBottleLocally(bottle: TellarixBottle): Long = tellarixDatabase.bottleDao().insertBottle(bottle)

}
