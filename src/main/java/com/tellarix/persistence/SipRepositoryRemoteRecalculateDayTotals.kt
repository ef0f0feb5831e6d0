/*
 * Applies a server day-total calculation to a day, or falls back to local recalculation when the
 * call fails. On success, it writes the totals, goal log, hourly goals, hydration score and
 * last-calculated time onto the day. It saves the day locally and emits the day paired with a flag
 * saying whether the local sip amounts disagree with the server volume. On failure, it reloads the
 * day's sips and passes them to the repository's local recalculation. The flag is then forced to
 * false.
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
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import io.reactivex.SingleSource
import timber.log.Timber
import java.util.Calendar

internal class SipRepositoryRemoteRecalculateDayTotals(
    private val sipsForCurrentDay: List<TellarixSip>?,
    private val repository: SipRepository,
    private val day: TellarixDay
) : (Either<CalculateDayTotalResponse, NetworkingError>) -> SingleSource<out Pair<TellarixDay, Boolean>> {

    override fun invoke(either: Either<CalculateDayTotalResponse, NetworkingError>) =
        when (either) {
            is Either.Success -> {
                val dayTotal = either.success.results.dayTotal
                val dayVolumeAmount = either.success.results.dayVolumeAmount
                // A missing bottle amount is stored as 0.
                val dayTotalBottleAmount = either.success.results.dayTotalBottleAmount ?: 0.0f

                val goalLog = either.success.results.goalLog
                val hourlyGoals = either.success.results.hourlyGoals
                val hydrationScore = either.success.results.hydrationScore
                val lastCalculated = either.success.results.lastCalculated

                val lastCalc = if (lastCalculated != null) {
                    DateTimeUtils.parseParseDateString(lastCalculated.iso)

                } else {
                    // With no server timestamp, the current time is used as the last-calculated
                    // time.
                    Calendar.getInstance().time
                }

                // Sums the sip amounts and compares whole parts with the server volume. Sips of
                // 250.6 and 249.6 sum to 500.2, which gives 500 against a volume of 500.0, so the
                // result is false. A null sip list also gives false.
                val differenceBetweenDayAmountAndCalculatedTotal =
                    sipsForCurrentDay?.sumOf { it.amount.toDouble() }
                        ?.let { it.toInt() != dayVolumeAmount.toInt() } ?: false

                val jsonString = Moshi.Builder().build()

                repository.dayRepository.updateDayLocally(
                    day.apply {
                        setTotalAmount(dayTotal)
                        setTotalVolumeAmount(dayVolumeAmount)
                        setTotalBottleAmount(dayTotalBottleAmount)
                        // The hydration score is replaced even when the server sent none, while
                        // the goal log and hourly goals below are only overwritten when present.
                        this.hydrationScore = hydrationScore?.toJsonString(jsonString)
                        if (goalLog != null) {
                            this.goalLog = goalLog.toJsonString(jsonString)
                        }
                        if (hourlyGoals != null) {
                            this.hourlyGoals = hourlyGoals.toJsonString(jsonString)
                        }
                        if (lastCalc != null) {
                            this.lastCalculated = lastCalc
                        }
                    }
                )
                    .flatMap { SipRepositoryRemoteRecalculatePairs(day, differenceBetweenDayAmountAndCalculatedTotal).invoke(it) }
            }
            is Either.Failure -> {
                Timber.e(Throwable("Error calculating day total"))
                // The day's objectId is the key used to reload its sips for the local fallback.
                repository
                    .getSipsForDayForUser(day.objectId) // attempt to recalculate locally
                    .flatMap {
                        SipRepositoryRemoteRecalculateFallback(repository, day).invoke(it)
                    }.flatMap { SipRepositoryRemoteRecalculateFirstOnly.invoke(it) }
            }
        }.exhaustive
}
