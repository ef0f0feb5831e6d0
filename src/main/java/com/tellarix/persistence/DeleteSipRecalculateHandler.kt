/*
 * Ignores the incoming Int and recalculates the day's totals remotely with a null sip list,
 * passing on only whether that call completes or fails.
 */
package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

import io.reactivex.CompletableSource

internal class DeleteSipRecalculateHandler(
    private val repository: SipRepository,
    private val day: TellarixDay
) : (Int) -> CompletableSource {
    override fun invoke(ignored: Int): CompletableSource {
        return repository.remoteRecalculateDayTotals(day, null).ignoreElement()
    }
}
