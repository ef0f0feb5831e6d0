/*
 * Passes a successful result through; on failure it saves the sip locally marked dirty and turns
 * the insert's row id into success or the original failure.
 */
package com.tellarix.persistence

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import io.reactivex.Single

internal class UpdateSipMapper(private val repository: SipRepository, private val sip: TellarixSip)
  : (Either<Any, NetworkingError>) -> Single<out Either<Any, NetworkingError>> {

  /**
   * apply sets isDirty on the captured sip object itself, not on a copy.
   */
  override fun invoke(either: Either<Any, NetworkingError>) = when (either) {
    is Either.Success -> Single.just(Either.success(either.success))
    is Either.Failure ->
      repository.tellarixDatabase.sipDao().insertSipAsync(sip.apply { isDirty = true })
        .map { InsertResultMapper(either).invoke(it) }
  }.exhaustive
}
