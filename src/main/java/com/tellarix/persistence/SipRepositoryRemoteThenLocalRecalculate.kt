/*
 * Whatever result arrives, this reloads the day's sips by its objectId and recalculates its totals
 * locally through the repository. It then emits the resulting day with the flag forced to false.
 * The incoming Either is never inspected.
 */
package com.tellarix.persistence

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import io.reactivex.SingleSource

internal class SipRepositoryRemoteThenLocalRecalculate(
    private val repository: SipRepository,
    private val day: TellarixDay
) : (Either<Any?, NetworkingError>) -> SingleSource<out Pair<TellarixDay, Boolean>> {

    override fun invoke(it: Either<Any?, NetworkingError>) =
        repository.getSipsForDayForUser(day.objectId)
            .flatMap {
                SipRepositoryRemoteThenLocalSips(repository, day).invoke(it)
            }.flatMap { SipRepositoryRemoteThenLocalFirstOnly.invoke(it) }

}
