/*
 * Continues a sip insert once the local write has produced one id per sip. It stamps each id onto
 * the sip at the same position and keeps only the sips with a positive id. If any remain, they go
 * to the remote service, and that answer is handed on to SipRepositoryInsertSipsRemote.
 */
package com.tellarix.persistence

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * The sips are changed in place, so anyone holding the same objects sees the new ids. localResult
 * needs at least as many entries as sips, or the indexing throws.
 */
internal class SipRepositoryInsertSipsLocal(
    private val sips: List<TellarixSip>,
    private val repository: SipRepository
) : (Array<Long>) -> SingleSource<out Either<Array<Long>, NetworkingError.BlanketError>> {

    // this will set the ids of the sips, then send the ones with a valid id to the server
    override fun invoke(localResult: Array<Long>): SingleSource<out Either<Array<Long>, NetworkingError.BlanketError>> =
        sips.mapIndexed { index, sip ->
            sip.apply { id = localResult[index].toInt() }
        }
            .filter { sip -> sip.id > 0 }
            .let { updatedSips ->
                if (updatedSips.isNotEmpty()) {
                    repository.tellarixServiceManager.insertSips(updatedSips)
                        .flatMap { SipRepositoryInsertSipsRemote(updatedSips, repository).invoke(it) }
                } else {
                    // This branch runs when no sip got a positive id, including an empty input
                    // list. The network call is skipped and a BlanketError failure is returned.
                    Single.just(Either.Failure(NetworkingError.BlanketError))
                }
            }
}
