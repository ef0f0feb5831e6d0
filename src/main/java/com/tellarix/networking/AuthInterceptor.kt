package com.tellarix.networking

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the Parse application id and REST key to every request, and the current user's session
 * token when there is one.
 */
class AuthInterceptor @Inject constructor(
    private val userSessionToken: UserSessionToken
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header(PARSE_APP_ID_HEADER, ServerConfig.APPLICATION_ID)
            .header(PARSE_REST_KEY_HEADER, ServerConfig.REST_API_KEY)
        val token = userSessionToken.token
        if (token.isNotEmpty()) {
            builder.header(PARSE_SESSION_TOKEN_HEADER, token)
        }
        return chain.proceed(builder.build())
    }

    companion object {
        const val PARSE_APP_ID_HEADER = "X-Parse-Application-Id"
        const val PARSE_REST_KEY_HEADER = "X-Parse-REST-API-Key"
        const val PARSE_SESSION_TOKEN_HEADER = "X-Parse-Session-Token"
    }
}
