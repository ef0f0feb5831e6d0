/*
 * Passes a day's loaded sips to the repository's local recalculation and returns that result
 * unchanged, for use as a step inside a flatMap chain.
 */
package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import io.reactivex.SingleSource

internal class SipRepositoryRemoteThenLocalSips(
    private val repository: SipRepository,
    private val day: TellarixDay
) :
    (List<TellarixSip>) -> SingleSource<out Pair<TellarixDay, Boolean>> {
    override fun invoke(sipsForCurrentDay: List<TellarixSip>) =
        repository.localRecalculateDayTotals(day, sipsForCurrentDay)

}
