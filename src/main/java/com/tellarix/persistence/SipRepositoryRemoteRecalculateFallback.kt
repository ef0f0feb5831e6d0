/*
 * Adapts the repository's local day-total recalculation into a function over a loaded sip list.
 * This lets it run inside flatMap after the day's sips are fetched.
 */
package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import io.reactivex.SingleSource

internal class SipRepositoryRemoteRecalculateFallback(
    private val repository: SipRepository,
    private val day: TellarixDay
) :
    (List<TellarixSip>) -> SingleSource<out Pair<TellarixDay, Boolean>> {
    override fun invoke(sipsForCurrentDay: List<TellarixSip>) =
        repository.localRecalculateDayTotals(day, sipsForCurrentDay)
}
