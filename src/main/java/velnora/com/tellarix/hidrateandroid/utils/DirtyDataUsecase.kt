/*
 * Pushes locally changed hydration data to the server and reconciles local storage with the
 * server's answers. One sync pass runs only when the network is available: dirty days, sips and
 * bottles are uploaded in turn, then sips and bottles marked deleted are removed remotely and
 * locally. Each server call returns an Either, and each repository write is awaited so the steps
 * run one after another. A record's dirty flag is cleared and saved locally only after the server
 * accepts it, or after a missing-object or duplicate error shows that retrying would not help.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.content.Context
import android.content.Intent

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.models.parse.CalculateDayTotal
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.CurrentUserProvider
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.SipRepository
import com.squareup.moshi.Moshi

import dagger.hilt.android.qualifiers.ApplicationContext

import velnora.com.tellarix.hidrateandroid.api.models.toJsonString
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

import io.reactivex.Single

import java.util.Calendar

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

@Singleton
class DirtyDataUsecase @Inject constructor(
  private val user: CurrentUserProvider,
  @ApplicationContext val applicationContext: Context,
  val intent: Intent,
  private val tellarixServiceManager: TellarixServiceManager,
  private val dayRepository: DayRepository,
  private val sipRepository: SipRepository,
  private val bottleRepository: BottleRepository,
  private val sipUpdateUsecase: SipUpdateUsecase
) {

  /**
   * When there is no network, nothing runs and no records change, so dirty records are found again
   * on the next call. The steps run strictly in order because each one suspends until its awaits
   * finish.
   */
  suspend fun saveDirtyData() {

    val networkAvailable = NetworkUtils.checkNetworkAvailability(applicationContext)

    if (networkAvailable) {

      saveUser()

      saveDays()

      saveSips()

      saveBottles()

      deleteSips()

      deleteBottles()

    }

  }

  /**
   * The callback gets an empty string only when the sync finishes without throwing. An exception
   * is printed and the callback is never called.
   */
  fun saveDirtyDataAsync(callback: (String?) -> Void) {
    CoroutineScope(Dispatchers.Default).launch {
      try {
        saveDirtyData()
        callback("")
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  fun saveDirtyDataAsync() {

    CoroutineScope(Dispatchers.Default).launch {
    }
  }

  private suspend fun saveUser() {

  }

  /**
   * Each day is sent separately. A day stays dirty after any failure other than a missing object,
   * so a later pass picks it up again.
   */
  private suspend fun saveDays() {

    dayRepository.getAllDirtyDays()
      .await()
      .forEach { day ->

        val result = tellarixServiceManager
          .updateDay(day)
          .await()

        when (result) {
          is Either.Success -> {

            day.isDirty = false

            dayRepository.updateDay(day)

          }
          is Either.Failure -> {
            if (result.error == NetworkingError.MissingObjectError) {
              //the day is missing on the server, so only mark it clean locally

              day.isDirty = false

              dayRepository.updateDay(day)

            } else {
              // This yields a Single so that every branch of the when has a value to await.
              // Nothing is written locally.
              Single.just(false)
            }

          }
        }.exhaustive.await()

      }

  }

  private suspend fun saveSips() {
    sipUpdateUsecase.saveDirtySips()
  }

  private suspend fun saveBottles() {

    val bottles = bottleRepository
      .getDirtyBottles()

    // A bottle with an objectId is updated on the server; a bottle without one is inserted as new.
    bottles.forEach { bottle ->
      bottle.isDirty = false
      if (bottle.objectId != null) {
        updateBottle(bottle)
      } else {
        insertBottle(bottle)
      }
    }

  }

  private suspend fun insertBottle(bottle: TellarixBottle) {
    val result = tellarixServiceManager
      .insertBottle(bottle)
      .await()

    when (result) {
      is Either.Success -> {
        bottle.isDirty = false
        bottleRepository.updateBottle(bottle)
      }
      is Either.Failure -> {
        when (result.error) {
          // A duplicate error means the server already holds this bottle, so it is marked clean
          // just as on success.
          NetworkingError.DuplicateError -> {

            bottle.isDirty = false
            bottleRepository.updateBottle(bottle)
          }
          else -> {
            //do any retry logic here if it's needed
            Single.just(false)
          }
        }
      }
    }.exhaustive.await()
  }

  /**
   * A missing-object error turns the update into an insert, so a bottle removed on the server is
   * created again.
   */
  private suspend fun updateBottle(bottle: TellarixBottle) {

    val result = tellarixServiceManager
      .updateBottle(bottle)
      .await()

    when (result) {
      is Either.Success -> {

        bottle.isDirty = false
        bottleRepository.updateBottle(bottle)


      }
      is Either.Failure -> {
        when (result.error) {
          NetworkingError.MissingObjectError -> {

            //If a bottle doesn't exist, we should insert instead
            insertBottle(bottle)
            Single.just(false)

          }
          else -> {
            //do any retry logic here if it's needed
            Single.just(false)
          }
        }
      }
    }.exhaustive.await()
  }

  /**
   * Removing a sip changes its day's totals. So after a successful remote delete, the sip is
   * removed locally, the server recalculates that day, and the new totals are copied onto the
   * local day.
   */
  private suspend fun deleteSips() {

    val sips = sipRepository.getDeletedSipsForDayForUser()

    sips.forEach { sip ->
      val result = tellarixServiceManager
        .deleteSip(sip)
        .await()

      when (result) {
        is Either.Success -> {
          sipRepository.deleteSip(sip)
            .await()

          //update totals
          val day = dayRepository.getDayById(sip.dayId).await()
          // If the recalculation fails, the sip is still gone locally, but the day keeps its old
          // totals.
          val totalResult = DataService.tellarixServiceManager!!.calculateDayTotal(day.objectId)
            .await()
          when (totalResult) {
            is Either.Success -> {
              updateRecalculatedDay(day, totalResult.success.results)
            }
            is Either.Failure -> {
              //handle error, maybe retry
            }
          }
        }


        is Either.Failure -> {
          // A missing object means the server no longer has the sip, so it is only removed
          // locally. Any other failure keeps the sip for the next pass.
          if (result.error == NetworkingError.MissingObjectError) {
            //This object has already been deleted from the server, delete it locally
            sipRepository.deleteSipLocally(sip)
              .await()

          }
        }
      }

    }
  }

  /**
   * This copies the server's recalculated figures onto the local day and saves it.
   */
  private suspend fun updateRecalculatedDay(
    day: TellarixDay,
    data: CalculateDayTotal
  ) {

    val adapter = Moshi.Builder()
      .build()

    val dayTotal = data.dayTotal
    val dayVolumeAmount = data.dayVolumeAmount
    // A missing bottle amount is stored as 0f instead of null. For example, a null
    // dayTotalBottleAmount sets totalBottleAmount to 0f.
    val dayTotalBottleAmount = data.dayTotalBottleAmount ?: 0f
    val goalLog = data.goalLog
    val hourlyGoals = data.hourlyGoals
    val hydrationScore = data.hydrationScore
    // If the server sends no lastCalculated, the current time is used, so the day always gets a
    // timestamp.
    val lastCalculated = if (data.lastCalculated != null) {
      DateTimeUtils.parseParseDateString(data.lastCalculated!!.iso)
    } else {
      Calendar.getInstance().time
    }

    day.setTotalAmount(dayTotal)
    day.setTotalVolumeAmount(dayVolumeAmount)
    day.setTotalBottleAmount(dayTotalBottleAmount)
    // The hydration score is always overwritten, even with null. The goal log and hourly goals
    // below are replaced only when the server sends them.
    day.hydrationScore =
      hydrationScore?.toJsonString(adapter)
    if (goalLog != null) {
      day.goalLog = goalLog?.toJsonString(adapter)
    }
    if (hourlyGoals != null) {
      day.hourlyGoals = hourlyGoals?.toJsonString(adapter)
    }
    if (lastCalculated != null) {
      day.lastCalculated = lastCalculated
    }

    dayRepository.updateDay(day)
      .await()

  }

  /**
   * A bottle is removed locally after a successful remote delete, or when the server reports it
   * already missing. Other failures keep it for the next pass.
   */
  private suspend fun deleteBottles() {

    val bottles = bottleRepository.getDeletedBottles()

    bottles.forEach { bottle ->
      val result = tellarixServiceManager
        .deleteBottle(bottle)
        .await()

      when (result) {
        is Either.Success -> {

          bottleRepository.deleteBottle(bottle)

        }
        is Either.Failure -> {
          if (result.error == NetworkingError.MissingObjectError) {
            //The bottle has already been deleted from the server, delete locally
            bottleRepository.deleteBottle(bottle)
          }
        }
      }

    }

  }


}
