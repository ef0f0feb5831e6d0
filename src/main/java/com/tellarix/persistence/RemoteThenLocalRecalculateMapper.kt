/*
 * Applies the server's day-total response: on success it copies the returned totals, score and
 * goals into the day, saves it, recalculates through the repository and flags whether the given
 * sips disagree with the server's volume. On failure it logs, reloads the day's sips and
 * recalculates locally with the flag forced false.
 */
package com.tellarix.persistence

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.models.parse.CalculateDayTotalResponse
import com.squareup.moshi.Moshi
import velnora.com.tellarix.hidrateandroid.api.models.toJsonString
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import io.reactivex.Single
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class RemoteThenLocalRecalculateMapper(
  private val sipsForCurrentDay: List<TellarixSip>?,
  private val repository: SipRepository,
  private val day: TellarixDay
)
  : (Either<CalculateDayTotalResponse, NetworkingError>) -> Single<out Pair<TellarixDay, Boolean>> {

  override fun invoke(either: Either<CalculateDayTotalResponse, NetworkingError>) = when (either) {
    is Either.Success -> {
      val results = either.success.results
      val dayTotal = results.dayTotal
      val dayVolumeAmount = results.dayVolumeAmount
      val dayTotalBottleAmount = results.dayTotalBottleAmount
      val goalLog = results.goalLog
      val hourlyGoals = results.hourlyGoals
      val hydrationScore = results.hydrationScore

      val dayTotalBottleAmountFloat = dayTotalBottleAmount?.toFloat() ?: 0f
      // The flag is a BooleanRef read later by RemoteErrorFlagMapper; it stays false when no sips
      // were given.
      val errorFlag = Ref.BooleanRef()

      // Flag a mismatch between the locally summed sips and the server's day volume
      sipsForCurrentDay?.let {
        // Both sides are truncated to Int: sips of 250.6 and 250.6 sum to 501.2, so 501, which
        // matches a server volume that also truncates to 501.
        errorFlag.element = (it.map { it.amount.toDouble() }.sum().toInt() != dayVolumeAmount.toInt())
      }

      val moshi = Moshi.Builder().build()

      repository.dayRepository.updateDayLocally(day.apply {
        setTotalAmount(dayTotal)
        setTotalVolumeAmount(dayVolumeAmount)
        setTotalBottleAmount(dayTotalBottleAmountFloat)
        // The hydration score is set even when null, while absent goals keep their previous
        // values.
        day.hydrationScore = hydrationScore?.toJsonString(moshi)
        goalLog?.let { day.goalLog = it.toJsonString(moshi) }
        hourlyGoals?.let { day.hourlyGoals = it.toJsonString(moshi) }
      }).flatMap { repository.recalculateDayTotals(day, it) }
        .flatMap { RemoteErrorFlagMapper(errorFlag).invoke(it) }
    }
    is Either.Failure -> {
      Timber.e(Throwable("Error calculating day total"))

      repository.getSipsForDayForUser(day.objectId)
        .flatMap { LocalRecalculateFallbackMapper(repository, day).invoke(it) }
        .flatMap { ZeroErrorFlagMapper.invoke(it) }
    }
  }.exhaustive
}
