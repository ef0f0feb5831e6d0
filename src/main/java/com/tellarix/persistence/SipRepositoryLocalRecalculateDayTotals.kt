/*
 * Ignores the incoming result, whether success or failure, and emits the given day paired with
 * false as a single value.
 */
package com.tellarix.persistence

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import io.reactivex.Single
import io.reactivex.SingleSource

internal class SipRepositoryLocalRecalculateDayTotals(private val day: TellarixDay) : (Either<Any?, NetworkingError>) -> SingleSource<out Pair<TellarixDay, Boolean>> {
    override fun invoke(it: Either<Any?, NetworkingError>) =
        Single.just(Pair(day, false))
}
