/*
 * Builds Retrofit service implementations from one shared OkHttp client and one shared Retrofit
 * builder, both assembled once at construction. The client carries the auth interceptor, then any
 * debug interceptors, then the cache when one is injected, and retries on connection failure. Each
 * create call sets a client and base URL on the shared builder before building, and those settings
 * stay on the builder until the next call replaces them.
 */
package com.tellarix.networking

import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Singleton
class NetworkFactory @Inject constructor(
    cache: Cache?,
    @DebugInterceptors debugInterceptors: Set<@JvmSuppressWildcards Interceptor>,
    authInterceptor: AuthInterceptor,
    val moshi: Moshi
) {

    private var enableLogging : Boolean = false

    private val okHttpClient: OkHttpClient
    /**
     * Shared by every create call, so each call must set its own client and base URL, or values
     * from the previous call would carry over.
     */
    private val retrofitBuilder: Retrofit.Builder

    init {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        // The auth interceptor is added first, so it runs before the debug interceptors in the
        // application interceptor chain.
        val httpClient = OkHttpClient.Builder().addInterceptor(authInterceptor)
        if (enableLogging) {
            httpClient.addInterceptor(logging)
        }
        httpClient.interceptors().addAll(debugInterceptors)
        // A null cache leaves the client without HTTP caching.
        cache?.let {
            httpClient.cache(it)
        }
        okHttpClient = httpClient.retryOnConnectionFailure(true).build()

        // Rx-returning calls subscribe on the io scheduler by default, so callers do not need
        // their own subscribeOn.
        retrofitBuilder = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(okHttpClient)

    }


    fun <T> createApi(apiClass: Class<T>, baseUrl: String, interceptors: List<Interceptor> = emptyList()): T {
        if(interceptors.isNotEmpty()) {
            // newBuilder shares the base client's pool and cache and appends the extra
            // interceptors after the base ones, leaving the base client unchanged.
            val httpClient = okHttpClient.newBuilder()
            interceptors.forEach { interceptor -> httpClient.addInterceptor(interceptor)}
            retrofitBuilder.client(httpClient.build())
        } else {
            // The shared builder may still hold a client set by an earlier call
            retrofitBuilder.client(okHttpClient)
        }
        return retrofitBuilder
            .baseUrl(baseUrl)
            .build()
            .create(apiClass)
    }

    /**
     * A fresh default client has no auth interceptor, debug interceptors or cache, so the app's
     * auth header is not sent. This client stays set on the shared builder until createApi
     * replaces it.
     */
    fun <T> createThirdPartyApi(apiClass: Class<T>, baseUrl: String): T {
        return retrofitBuilder
            .client(OkHttpClient.Builder().build())
            .baseUrl(baseUrl)
            .build()
            .create(apiClass)
    }

}
