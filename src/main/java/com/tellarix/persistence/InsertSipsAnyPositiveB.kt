/*
 * Checks the ids returned by a batch insert in the same way: any id above zero gives a success
 * with the whole array, and none gives a blanket error. Example: [3] succeeds, [0] fails.
 */
package com.tellarix.persistence

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError

internal object InsertSipsAnyPositiveB : (Array<Long>) -> Either<Array<Long>, NetworkingError.BlanketError> {
    override fun invoke(insertResults: Array<Long>) = if(insertResults.any { it > 0})
        Either.Success(insertResults)
    else
        Either.failure(NetworkingError.BlanketError)

}
