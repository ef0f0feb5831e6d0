/*
 * Ignores its input and fails with the throwable from a captured failed network result.
 */
package com.tellarix.persistence

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import io.reactivex.Single

internal class ZipErrorMapper(private val result: Either<Any, NetworkingError>) :
  (Unit) -> Single<out Int> {

  override fun invoke(unit: Unit) = Single.error<Int>((result as Either.Failure).error.throwable)
}
