/*
 * Continues a sip insert once the local write returns a row id. The id is stored on the sip. A
 * positive id starts the remote create, whose response goes to InsertSipResultHandler; otherwise a
 * blanket error is emitted without any network call.
 */
package com.tellarix.persistence

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError

import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

import io.reactivex.Single
import io.reactivex.SingleSource

internal class InsertSipCreateHandler(
    private val sip: TellarixSip,
    private val repository: SipRepository
) : (Long) -> SingleSource<out Either<Int, NetworkingError>> {
    override fun invoke(insertResult: Long): SingleSource<out Either<Int, NetworkingError>> {
        // The id is assigned before the check, so a non-positive result is stored on the sip too.
        sip.id = insertResult.toInt()

        return if (insertResult > 0) {
            repository.tellarixServiceManager
                .createSip(sip)
                .flatMap { InsertSipResultHandler(repository, sip).invoke(it) }
        } else {
            Single.just(Either.Failure(NetworkingError.BlanketError))
        }
    }
}
