/*
 * Handles the remote result of deleting a batch of sips. On success all their rows are removed
 * locally by objectId and -1 is emitted. On failure each sip is flagged dirty and deleted and
 * written back, and the Single waits for every write.
 */
package com.tellarix.persistence

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError

import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

import io.reactivex.Single
import io.reactivex.SingleSource

internal class DeleteSipsResultHandler(
    private val sips: List<TellarixSip>,
    private val repository: SipRepository
) : (Either<Any?, NetworkingError>) -> SingleSource<out Any?> {
    override fun invoke(result: Either<Any?, NetworkingError>): SingleSource<out Any?> {
        val single = when (result) {
            is Either.Success -> {
                // Ids keep the list order, one per sip.
                val sipIdsToRemove = sips.map { s -> s.objectId }.toTypedArray()
                repository.tellarixDatabase.sipDao().deleteItemByIdsAsync(sipIdsToRemove)
                    .toSingleDefault(-1)
            }
            is Either.Failure -> {
                val updateObservables = sips.map() { sip ->
                    sip.isDirty = true
                    sip.isDeleted = true

                    repository.tellarixDatabase.sipDao().updateSipAsync(sip)
                }

                // Emits only after every update Single succeeds; if any one fails, the zipped
                // Single fails.
                Single.zip(updateObservables) { DeleteSipsIgnoreResult.invoke(it) }
            }
        }
        return single.exhaustive
    }
}
