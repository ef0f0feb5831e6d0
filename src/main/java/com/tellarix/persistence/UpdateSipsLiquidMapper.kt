/*
 * Saves each given sip through the sip DAO according to a network result. On success the sips are
 * updated as they are; on failure each is first marked dirty, and once every update succeeds the
 * stream fails with the original error's throwable.
 */
package com.tellarix.persistence

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import io.reactivex.Single

internal class UpdateSipsLiquidMapper(
  private val sips: List<TellarixSip>,
  private val repository: SipRepository,
  private val liquid: TellarixLiquid
) : (Either<Any, NetworkingError>) -> Single<out Int> {

  override fun invoke(result: Either<Any, NetworkingError>) = when (result) {
    is Either.Success ->
      // Each given sip is saved with its new liquid and impact; -1 is emitted, not the number of
      // rows changed.
      Single.zip(sips.map { repository.tellarixDatabase.sipDao().updateSipAsync(it) }) { -1 }
    is Either.Failure ->
      sips.map {
        val updatedSip = repository.tellarixDatabase.sipDao().updateSipAsync(
          it.apply {
            isDirty = true
          }
        )

        updatedSip
      }.let {
        // The zipped update counts are thrown away, so only completion matters.
        Single.zip(it) { ZipUnitMapper.invoke(it) }.flatMap { ZipErrorMapper(result).invoke(it) }
      }
  }.exhaustive
}
