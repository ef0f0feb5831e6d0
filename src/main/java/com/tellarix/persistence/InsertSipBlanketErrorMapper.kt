/*
 * Turns the row count of a local sip update into a result: a count above zero becomes a success
 * carrying it, and zero or less becomes a blanket error. Example: 1 gives Success(1), 0 gives
 * failure.
 */
package com.tellarix.persistence

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError

internal object InsertSipBlanketErrorMapper : (Int) -> Either<Int, NetworkingError.BlanketError> {
    override fun invoke(innerInsertResult: Int) = if(innerInsertResult > 0) {
        Either.Success(innerInsertResult)
    } else {
        Either.failure(NetworkingError.BlanketError)
    }
}
