package com.tellarix.networking

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import velnora.com.tellarix.hidrateandroid.parse.UserMessage

/**
 * The storage bucket of broadcast user messages: one JSON file mapping a message key to its
 * message.
 */
interface GoogleApiService {

    @GET("messages.json")
    fun getUserMessageQueue(): Single<Response<Map<String, UserMessage>>>
}
