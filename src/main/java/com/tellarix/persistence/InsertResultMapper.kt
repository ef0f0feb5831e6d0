/*
 * Turns a local insert's row id into success, or into the failure held by the original result when
 * the id is negative.
 */
package com.tellarix.persistence

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError

internal class InsertResultMapper(private val original: Either<Any, NetworkingError>)
  : (Long) -> Either<Long, NetworkingError> {

  override fun invoke(innerInsertResult: Long) = if (innerInsertResult >= 0) {
    Either.Success(innerInsertResult)
  } else {
    Either.failure((original as Either.Failure).error)
  }
}
