/*
 * Adds extension helpers to the API models: one turns a response's lastCalculated value into a
 * Date shifted by the device zone's offset. Three others serialise nested request parts to JSON
 * strings with a caller-supplied Moshi.
 */
@file:JvmName("DayRequestObjectKt")

package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Moshi
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import org.joda.time.DateTimeZone

fun DayResponseMoshiObject.getLastCalculatedDate(): Date? {
    val lastCalculatedDate = if (lastCalculated != null) {
        DateTimeUtils.parseParseDateString(lastCalculated!!.iso)
    } else {
        null
    }

    val thisCal = Calendar.getInstance()

    lastCalculatedDate?.apply {
        val tz = GregorianCalendar().timeZone
        // The default zone's offset at that instant is converted to whole hours by truncation, so
        // a +05:30 zone (19800000 ms) adds 5 hours and the half hour is dropped.
        val millis = DateTimeZone.forTimeZone(tz).getOffset(time)
        val hoursOffset = TimeUnit.HOURS.convert(millis.toLong(), TimeUnit.MILLISECONDS)
        thisCal.time = this
        thisCal.add(Calendar.HOUR, hoursOffset.toInt())
    }

    // Null whenever no date was obtained, otherwise the shifted time.
    return if(lastCalculatedDate != null) thisCal.time else null
}

/**
 * Each call looks up the adapter from the given Moshi instead of keeping one.
 */
fun HydrationScoreRequestObject.toJsonString(moshi: Moshi): String {
    return moshi.adapter(HydrationScoreRequestObject::class.java)
            .toJson(this)
}

fun GoalLog.toJsonString(moshi: Moshi): String {
    return moshi.adapter(GoalLog::class.java)
            .toJson(this)
}

fun HourlyGoals.toJsonString(moshi: Moshi): String {
    return moshi.adapter(HourlyGoals::class.java)
            .toJson(this)
}
