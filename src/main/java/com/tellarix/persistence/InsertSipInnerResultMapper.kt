/*
 * Maps the row count of the local update that follows a failed remote create. A positive count
 * becomes a success carrying that count; otherwise the original networking error is returned.
 */
package com.tellarix.persistence

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.models.parse.ObjectCreatedResponse

internal class InsertSipInnerResultMapper(private val result: Either<ObjectCreatedResponse, NetworkingError>) : (Int) -> Either<Int, NetworkingError> {
    override fun invoke(innerInsertResult: Int) = if(innerInsertResult > 0) {
        Either.Success(innerInsertResult)
    } else {
        // The cast holds only if the result given to the constructor is a Failure, as
        // InsertSipResultHandler passes it.
        Either.failure((result as Either.Failure).error)
    }
}
