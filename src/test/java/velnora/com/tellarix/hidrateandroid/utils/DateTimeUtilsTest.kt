/*
 * Checks DateTimeUtils with the JVM default zone pinned to America/New_York. A UTC server
 * timestamp falls on the local calendar day and formats back to the same string, and day counts
 * follow local midnights even across the spring-forward night.
 */
package velnora.com.tellarix.hidrateandroid.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import java.util.TimeZone

/** Server dates are UTC; day keys are the user's local calendar day. */
class DateTimeUtilsTest {
    /**
     * Read when the test object is built, before newYork runs, so restore can put back the
     * JVM-wide default for later tests.
     */
    private val savedZone = TimeZone.getDefault()

    @Before
    fun newYork() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
    }

    @After
    fun restore() {
        TimeZone.setDefault(savedZone)
    }

    @Test
    fun aServerDateBelongsToTheLocalDay() {
        val lateEvening = DateTimeUtils.parseParseDateString("2024-03-05T03:30:00.000Z")
        // 03:30 UTC is 22:30 EST (UTC-5), so the day key is 4 March, a day before the UTC date.
        assertEquals("2024-03-04", DateTimeUtils.getYYYYMMDDStringFromDate(lateEvening))
        assertEquals("2024-03-05T03:30:00.000Z", DateTimeUtils.formatParseDate(lateEvening))
        assertNull(DateTimeUtils.parseParseDateString("2024-03-05"))
    }

    @Test
    fun daysAreCountedBetweenLocalMidnightsAcrossDaylightSaving() {
        // 23:00 on Saturday to 01:00 on Sunday 10 March 2024, the night the clocks go forward.
        val saturdayNight = DateTimeUtils.parseParseDateString("2024-03-10T04:00:00.000Z")
        val sundayMorning = DateTimeUtils.parseParseDateString("2024-03-10T06:00:00.000Z")
        val nextSunday = DateTimeUtils.parseParseDateString("2024-03-17T03:00:00.000Z")
        assertEquals(1L, DateTimeUtils.getNumberOfDaysBetween(saturdayNight, sundayMorning))
        assertEquals(7L, DateTimeUtils.getNumberOfDaysBetween(saturdayNight, nextSunday))
        assertEquals(0, DateTimeUtils.getNumberOfDaysSince("not a date"))
    }
}
