/*
 * Builds a Day for this TellarixDay by reusing the local-datastore copy with the same objectId, or
 * a new Day when none is found, and then overwriting its fields from this object. The result
 * reaches the caller only through callback, as a one-element list with a null error, from inside
 * the background query's completion handler.
 */
package velnora.com.tellarix.hidrateandroid.objects

import com.parse.FindCallback
import com.parse.ParseQuery

import velnora.com.tellarix.hidrateandroid.parse.Day
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.Strings

import timber.log.Timber

fun TellarixDay.getParseDay(callback: FindCallback<Day>) {
    val query = ParseQuery<Day>(Day::class.java)
    query.whereEqualTo("objectId", this.objectId)
    query.fromLocalDatastore().ignoreACLs()
    query.limit = 1
    query.findInBackground { objects, e ->
        var parseDay = Day()
        // A null or empty result, which also covers a failed query, falls through to a fresh Day.
        if (objects != null && objects.isNotEmpty()) {
            parseDay = objects[0]
        } else {
            try {
                parseDay.objectId = this.objectId
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        // These fields overwrite whatever the local copy held, so the result reflects this
        // TellarixDay.
        parseDay.date = this.date

        // Needs a logged-in user; the user link is set only when this day belongs to that user.
        if (Strings.equals(User.getCurrentUser()!!.userId, this.userId)) {
            parseDay.user = User.getCurrentUser()
        }
        parseDay.goal = this.goal
        parseDay.setTotalAmount(this.totalAmount.toFloat())
        parseDay.steps = this.steps
        parseDay.setAltitude(this.altitude.toDouble())
        parseDay.rank = this.rank
        val dayList = ArrayList<Day>()
        dayList.add(parseDay)
        callback.done(dayList, null)
    }
}
