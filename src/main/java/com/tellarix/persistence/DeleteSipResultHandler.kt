/*
 * Finishes deleting one sip after the remote delete call. On success the local row is removed; on
 * failure the row is kept but rewritten with its dirty and deleted flags set.
 */
package com.tellarix.persistence

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError

import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

import io.reactivex.SingleSource

internal class DeleteSipResultHandler(
    private val sip: TellarixSip,
    private val repository: SipRepository
) : (Either<Any?, NetworkingError>) -> SingleSource<out Int> {
    override fun invoke(it: Either<Any?, NetworkingError>): SingleSource<out Int> {
        val single = when (it) {
            is Either.Success -> {
                // The local delete yields no count, so -1 is emitted when it completes.
                repository.tellarixDatabase.sipDao().deleteAsync(sip)
                    .toSingleDefault(-1)
            }
            is Either.Failure -> {
                // The flags are set on the object before updateSipAsync so that the stored row
                // carries them.
                sip.isDirty = true
                sip.isDeleted = true

                repository.tellarixDatabase.sipDao().updateSipAsync(sip)
            }
        }
        return single.exhaustive
    }
}
