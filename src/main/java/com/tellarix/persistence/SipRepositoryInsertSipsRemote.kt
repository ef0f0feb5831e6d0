/*
 * Writes the sips back to the local database after the remote batch insert answers. It then maps
 * the write result with one of two mappers, chosen by whether that answer was a failure or a
 * success. On success, each sip is paired by position with a batch result entry. It either takes
 * the server objectId and timestamps and is cleared, or stays dirty.
 */
package com.tellarix.persistence

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.models.parse.BatchObjectCreatedResults
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import io.reactivex.SingleSource

internal class SipRepositoryInsertSipsRemote(
    private val updatedSips: List<TellarixSip>,
    private val repository: SipRepository
) : (Either<List<BatchObjectCreatedResults>, NetworkingError>) -> SingleSource<out Either<Array<Long>, NetworkingError.BlanketError>> {

    /**
     * On success, remoteResult.success must hold at least one entry per sip, in the same order, or
     * the lookup throws.
     */
    override fun invoke(remoteResult: Either<List<BatchObjectCreatedResults>, NetworkingError>): SingleSource<out Either<Array<Long>, NetworkingError.BlanketError>> =
        repository.tellarixDatabase.sipDao()
            .insertSipsAsync(
                when (remoteResult) {
                    is Either.Failure -> {
                        // The network error is only printed here, not passed on, and the local
                        // write still happens.
                        remoteResult.error.throwable.printStackTrace()
                        // On any network failure every sip is marked dirty, so it remains pending
                        // for a later upload.
                        updatedSips.map { sip -> sip.apply { isDirty = true } }
                    }
                    is Either.Success -> updatedSips.mapIndexed { index, sip ->
                        sip.apply {
                            // A null success marks a sip the server did not create. For example,
                            // with results [created, null], the first sip is cleared and the
                            // second stays dirty for a later upload.
                            if (remoteResult.success[index].success != null) {
                                objectId = remoteResult.success[index].success?.user?.objectId
                                isDirty = false
                                createdAt = remoteResult.success[index].success?.user?.createdAt
                                updatedAt = remoteResult.success[index].success?.user?.createdAt
                            } else {
                                isDirty = true
                            }
                        }
                    }
                }
            )
            .map(
                when (remoteResult) {
                    is Either.Failure -> InsertSipsAnyPositiveA
                    is Either.Success -> InsertSipsAnyPositiveB
                }
            )
            .exhaustive
}
