/*
 * Ignores the incoming result, whether success or failure, and emits the day with the Boolean
 * fixed at construction. After the local day save, this carries the sip-versus-server mismatch
 * flag forward.
 */
package com.tellarix.persistence

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import io.reactivex.Single
import io.reactivex.SingleSource

internal class SipRepositoryRemoteRecalculatePairs(
    private val day: TellarixDay,
    private val error: Boolean
) :
    (Either<Any?, NetworkingError>) -> SingleSource<out Pair<TellarixDay, Boolean>> {
    override fun invoke(it: Either<Any?, NetworkingError>) =
        Single.just(Pair(day, error))
}
