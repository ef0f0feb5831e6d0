/*
 * Converts Retrofit responses into an Either of the body or a NetworkingError, so callers get
 * failures as values rather than as stream errors. A success status with a body becomes a success;
 * every other response is classified by parsing its error body as a GenericParseError. A reauth
 * error also logs the user out in the background and, once that succeeds, starts the injected
 * intent from the application context.
 */
package com.tellarix.networking

import android.content.Context
import android.content.Intent
import com.tellarix.networking.models.GenericParseError
import com.parse.ParseUser
import com.squareup.moshi.JsonAdapter
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import java.io.IOException
import retrofit2.Response
import timber.log.Timber

class NetworkResponseTransformer<R>(
    @ApplicationContext val applicationContext: Context,
    val intent: Intent,
    private val genericParseJsonAdapter: JsonAdapter<GenericParseError>
) : SingleTransformer<Response<R>, Either<R, NetworkingError>> {

    override fun apply(upstream: Single<Response<R>>): SingleSource<Either<R, NetworkingError>> = upstream
        .map { response ->
            if (response.isSuccessful) {
                // A successful status with no body, such as 204, still yields BlanketError.
                response.body()?.let { body ->
                    Either.success(body)
                } ?: run {
                    Timber.e(Throwable("Networking error - received ${response.code()} from server and body was null"))
                    Either.failure(NetworkingError.BlanketError)
                }
            } else {
                // The error body can be read only once; a missing body goes to BlanketError.
                response.errorBody()?.string()?.let {
                    try {
                        // Only IOException is caught below, which covers malformed JSON; a null
                        // parse result also becomes BlanketError.
                        return@map genericParseJsonAdapter.fromJson(it)?.let { model ->
                            if (model.isReauthScenario()) {
                                Timber.e(Throwable("Networking error - received auth error code ${response.code()} from server. Raw = ${response.raw()}"))
                                // The logout runs asynchronously, so AuthError is returned at
                                // once, before the logout ends or the intent starts; a failed
                                // logout skips the intent.
                                ParseUser.logOutInBackground { e ->
                                    if (e == null) {
                                        try {
                                            applicationContext.startActivity(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                return@map Either.failure(NetworkingError.AuthError)
                            } else {
                                return@map Either.failure(
                                    when {
                                        // Missing-object codes are checked before duplicate codes,
                                        // so a code listed in both maps to MissingObjectError.
                                        GenericParseError.MISSING_OBJECT_ERROR_CODES.contains(model.code) -> NetworkingError.MissingObjectError
                                        GenericParseError.DUPLICATE_ERROR_CODES.contains(model.code) -> NetworkingError.DuplicateError
                                        else -> NetworkingError.BlanketError
                                    }
                                )
                            }
                        } ?: run {
                            return@map Either.failure(NetworkingError.BlanketError)
                        }
                    } catch (e: IOException) {
                        Timber.e(e)
                        return@map Either.failure(NetworkingError.BlanketError)
                    }
                } ?: run {
                    return@map Either.failure(NetworkingError.BlanketError)
                }
            }
        }
        .flatMap {
            Single.just(it)
        }
}
