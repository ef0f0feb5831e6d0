/*
 * Pairs a cached location with a date string and decides whether a refresh is due:
 * checkIfUpdateNeeded is true when the current location is more than 50 miles away or when at
 * least one whole day has elapsed.
 */
package velnora.com.tellarix.hidrateandroid.objects

import android.location.Location

import com.squareup.moshi.JsonClass

import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class TellarixLocationAndDate(var location: CacheLocation,
                             var date: String) {


    fun checkIfUpdateNeeded(currentLocation: TellarixLocation): Boolean {
        // check if a day has passed since the stored date
        val aDayHasPassed = checkIfADayHasPassed()

        // check if we have moved 50 miles since the stored location
        val hasMovedFiftyMiles = checkIfDistanceIsGreaterThanFiftyMiles(currentLocation)

        return hasMovedFiftyMiles || aDayHasPassed
    }

    private fun checkIfDistanceIsGreaterThanFiftyMiles(currentLocation: TellarixLocation) : Boolean {
        val locationA = Location("1")
        // The stored latitude and longitude must both be non-null, or this throws.
        locationA.latitude = this.location.latitude!!
        locationA.longitude = this.location.longitude!!


        val locationB = Location("2")
        locationB.latitude = currentLocation.latitude
        locationB.longitude = currentLocation.longitude

        val distance = locationA.distanceTo(locationB).toDouble()
        // distanceTo gives metres; 50 miles × 1609.344 m = 80467.2 m.
        return distance > 80467.2
    }

    private fun checkIfADayHasPassed(): Boolean {
        val now = Calendar.getInstance().timeInMillis
        val lastTimeObtained = this.parsedDate.time
        val difference = now - lastTimeObtained
        val differenceInDays = TimeUnit.MILLISECONDS.toDays(difference)
        // toDays truncates, so 23 hours gives 0 (false) and 25 hours gives 1 (true); a stored date
        // 25 hours in the future gives -1, which is also true.
        return differenceInDays != 0L
    }

    private val parsedDate: Date
        get() = DateTimeUtils.parseParseDateString(this.date)!!

}
