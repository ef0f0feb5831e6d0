/*
 * Fetches the user message queue from GoogleApiService and maps the response to an Either holding
 * a map from string keys to UserMessage, or BlanketError.
 */
package com.tellarix.networking.managers

import com.tellarix.networking.Either
import com.tellarix.networking.GoogleApiService
import com.tellarix.networking.NetworkingError
import velnora.com.tellarix.hidrateandroid.parse.UserMessage
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GoogleApiManager @Inject constructor(private val googleApiService: GoogleApiService) {

    fun getUserMessageQueue(): Single<Either<Map<String, UserMessage>, NetworkingError>> {
        return googleApiService.getUserMessageQueue()
                .map {
                    when {
                        it.isSuccessful -> {
                            // A successful status with no body becomes BlanketError, the same as
                            // the unsuccessful branch below, so callers can't tell the two apart;
                            // an empty map, by contrast, is still a success.
                            if (it.body() != null) Either.success(it.body()!!)
                            else Either.Failure(NetworkingError.BlanketError)
                        }
                        else -> {
                            Either.Failure(NetworkingError.BlanketError)
                        }
                    }
                }
    }

}
