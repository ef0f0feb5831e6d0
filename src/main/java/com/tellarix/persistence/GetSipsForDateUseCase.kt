package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import io.reactivex.Single
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * The stored day of the given date with its sips. A date with no stored day fails with Room's
 * EmptyResultSetException.
 */
class GetSipsForDateUseCase @Inject constructor(
    private val dayRepository: DayRepository,
    private val sipRepository: SipRepository
) {
    fun getSipsForDate(date: LocalDate): Single<Pair<TellarixDay, List<TellarixSip>>> =
        dayRepository.getDayForUser(date.format(DateTimeFormatter.ISO_LOCAL_DATE))
            .flatMap { day -> sipRepository.getSipsForDayForUser(day.objectId).map { sips -> Pair(day, sips) } }
}
