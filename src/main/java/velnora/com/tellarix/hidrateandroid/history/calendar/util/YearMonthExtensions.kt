/*
 * Lets YearMonth values step one month with the ++ and -- operators.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar.util

import java.time.YearMonth

internal operator fun YearMonth.dec(): YearMonth = minusMonths(1)
internal operator fun YearMonth.inc(): YearMonth = plusMonths(1)
