/*
 * Checks the row ids from a batch insert. If at least one id is positive, the result is a success
 * carrying the whole array; otherwise it is a blanket error. Example: [-1, 5] succeeds, while [-1,
 * -1] or an empty array fails.
 */
package com.tellarix.persistence

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError

internal object InsertSipsAnyPositiveA : (Array<Long>) -> Either<Array<Long>, NetworkingError.BlanketError> {
    override fun invoke(insertResults: Array<Long>) = if(insertResults.any { it > 0})
            Either.Success(insertResults)
        else
            Either.failure(NetworkingError.BlanketError)

}
