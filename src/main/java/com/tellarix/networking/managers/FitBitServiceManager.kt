/*
 * Saves and reads the current user's Fitbit water logs through FitbitService. Each request carries
 * the user's fitbitId and a "Bearer " header built from the access token passed in on that call.
 * Dates are written with the shared format field before they are sent. Each HTTP response is
 * mapped to an Either: the new log id or the day's water list on success, and BlanketError in
 * every other case.
 */
package com.tellarix.networking.managers

import com.tellarix.networking.Either
import com.tellarix.networking.FitbitService
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.models.fitbit.WaterLog
import velnora.com.tellarix.hidrateandroid.parse.User
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FitBitServiceManager @Inject constructor(private val fitbitService: FitbitService,
                                               private val user: User) {

    /**
     * Public and mutable, so callers can swap the pattern. Locale.US keeps the digits
     * written into the date ASCII, whatever the device locale.
     */
    var format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * A null date falls back to the current time, so the entry lands on today in the device's
     * default time zone; an amount of 12.5 is sent as the string "12.5".
     */
    fun saveWater(amount: Double,
                  fitBitAccessToken: String,
                  date: Date?): Single<Either<String, NetworkingError>> {

        return fitbitService.saveWater(fitbitId = user.fitbitId,
                dateString = format.format(date ?: Calendar.getInstance().time),
                amountString = amount.toString(),
                token = "Bearer $fitBitAccessToken")
                .map {
                    // If any level of the body is missing, the id is null, and it then fails just
                    // as an unsuccessful status does, so the caller can't tell the two causes
                    // apart.
                    val responseId = it.body()?.waterLog?.logId?.toString()

                    if (it.isSuccessful && responseId != null) Either.success(responseId)
                    else Either.Failure(NetworkingError.BlanketError)
                }
    }

    /**
     * Always asks for today's entries, because no date parameter is taken.
     */
    fun fetchSips(fitBitAccessToken: String): Single<Either<List<WaterLog>, NetworkingError>> {
        return fitbitService.getWater(fitbitId = user.fitbitId,
                dateString = format.format(Calendar.getInstance().time),
                token = "Bearer $fitBitAccessToken")
                .map {
                    val water = it.body()?.water

                    // An empty list counts as a failure just as a missing body does, so a day with
                    // no logged sips returns BlanketError rather than an empty success.
                    if (it.isSuccessful && water != null && water.isNotEmpty()) {
                        Either.success(water)
                    } else Either.Failure(NetworkingError.BlanketError)
                }
    }
}
