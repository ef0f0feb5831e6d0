/*
 * Models the service's JSON error body, a nullable numeric code plus a message, and sorts codes
 * into ParseErrorType categories. parseErrorFromRawResponseBody reads a Retrofit error body and
 * decodes it with Moshi. It then checks the code against the auth, missing-object and duplicate
 * sets in that order, falling back to UNKNOWN.
 */
package com.tellarix.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Response

import timber.log.Timber

@JsonClass(generateAdapter = true)
data class GenericParseError(
    @Json(name = "code")
    val code: Int?,
    @Json(name = "error")
    val error: String?
) {
    /**
     * A null code is in no set, so it returns false.
     */
    fun isReauthScenario(): Boolean {
        return AUTH_ERROR_CODES.contains(code)
    }
    companion object {

        val AUTH_ERROR_CODES = setOf(
            209,
            206
        )
        val MISSING_OBJECT_ERROR_CODES = setOf(
            101
        )

        val DUPLICATE_ERROR_CODES = setOf(
            159,
            137
        )

        private val jsonAdapter: JsonAdapter<GenericParseError> =
            Moshi.Builder().build().adapter(GenericParseError::class.java)

        fun <T> parseErrorFromRawResponseBody(response: Response<T>): ParseErrorType {
            // A missing error body returns UNKNOWN before any decoding.
            val responseBodyString = response.errorBody()?.string() ?: return ParseErrorType.UNKNOWN
            try {
                val genericParseError = jsonAdapter.fromJson(responseBodyString)
                return when {
                    // -1 stands in for a null code or null decode result and matches no set, so
                    // {"error":"x"} ends as UNKNOWN.
                    AUTH_ERROR_CODES.contains(genericParseError?.code ?: -1) -> ParseErrorType.AUTH_ERROR
                    MISSING_OBJECT_ERROR_CODES.contains(genericParseError?.code ?: -1) -> ParseErrorType.MISSING_OBJECT_ERROR
                    DUPLICATE_ERROR_CODES.contains(genericParseError?.code ?: -1) -> ParseErrorType.DUPLICATE_ERROR
                    else -> ParseErrorType.UNKNOWN
                }
            } catch (ex: JsonEncodingException) {
                Timber.e(ex)
                // Must come before the IOException catch, because JsonEncodingException extends
                // IOException; malformed JSON maps to VPN_ERROR.
                return ParseErrorType.VPN_ERROR
            } catch (ex: IOException) {
                Timber.e(ex)
                return ParseErrorType.UNKNOWN
            } catch (ex: Exception) {
                Timber.e(ex)
                // Catches the rest, such as Moshi's JsonDataException for a wrongly typed code, as
                // UNKNOWN.
                return ParseErrorType.UNKNOWN
            }
        }
    }
}
