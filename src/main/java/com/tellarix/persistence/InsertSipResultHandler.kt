/*
 * Applies the outcome of a remote sip create to the sip and writes it locally. On success the
 * server objectId and creation time are copied in, the dirty flag is cleared and updatedAt is set
 * to the same creation time. On failure only the dirty flag is set. The update's row count is then
 * mapped by InsertSipBlanketErrorMapper on success and by InsertSipInnerResultMapper, holding the
 * original failure, otherwise.
 */
package com.tellarix.persistence

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.models.parse.ObjectCreatedResponse

import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

import io.reactivex.SingleSource

internal class InsertSipResultHandler(private val repository: SipRepository, private val sip: TellarixSip) : (Either<ObjectCreatedResponse, NetworkingError>) -> SingleSource<out Either<Int, NetworkingError>> {
    override fun invoke(it: Either<ObjectCreatedResponse, NetworkingError>) : SingleSource<out Either<Int, NetworkingError>>{
        val single = when(it){
            is Either.Success -> {
                val result = it.success
                sip.objectId = result.objectId
                sip.isDirty = false
                sip.createdAt = result.createdAt
                sip.updatedAt = result.createdAt

                repository.tellarixDatabase.sipDao().updateSipAsync(sip).map(InsertSipBlanketErrorMapper)
            }
            is Either.Failure -> {
                // Nothing from the server is copied here; the sip is stored with its dirty flag
                // set.
                sip.isDirty = true
                repository.tellarixDatabase.sipDao().updateSipAsync(sip).map(InsertSipInnerResultMapper(it))
            }
        }
        return single.exhaustive
    }
}
