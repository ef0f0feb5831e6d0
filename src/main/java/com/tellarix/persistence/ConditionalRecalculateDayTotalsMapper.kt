/*
 * Decides whether a day's stored volume total has fallen behind the sum of its sips and, if so,
 * starts a recalculation through SipRepository and emits true once it finishes; otherwise it emits
 * false at once. The path taken depends on whether any sip still lacks a server objectId.
 */
package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

import io.reactivex.Single
import io.reactivex.SingleSource

internal class ConditionalRecalculateDayTotalsMapper(
    private val day: TellarixDay,
    private val repository: SipRepository
) : (List<TellarixSip>) -> SingleSource<out Boolean> {
    override fun invoke(sipsForCurrentDay: List<TellarixSip>): SingleSource<out Boolean> {
        val dailyVolume =
            sipsForCurrentDay.fold(0.0) { acc, sip -> acc + sip.amount }
        val totalVolume: Double = day.getTotalVolumeAmount().toDouble()
        // Recalculate only when the stored total falls short of the sips' sum by more than 2 plus 2%
        return if (totalVolume < dailyVolume - 2 - dailyVolume * 0.02) {
            val containsUnsubmittedSips =
                sipsForCurrentDay.find { s -> s.objectId == null && !s.isDeleted && s.isBelowSipLimit } != null
            if (containsUnsubmittedSips) {
                repository.remoteThenLocalRecalculateDayTotals(day, sipsForCurrentDay)
                    .map(RemoteThenLocalToTrue)
            } else {
                repository.remoteRecalculateDayTotals(day, sipsForCurrentDay)
                    .map(RemoteToTrue)
            }
        } else {
            // The total is close enough, so no repository call is made.
            Single.just(false)
        }
    }
}
