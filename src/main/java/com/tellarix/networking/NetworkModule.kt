/*
 * Dagger bindings for the networking layer: a debug interceptor set, a disk HTTP cache, the JSON
 * configuration, the error-body adapter and singleton service interfaces built through
 * NetworkFactory. NetworkFactory takes the cache, the interceptor set and the Moshi instance, so
 * every service here depends on those bindings. The main service uses createApi with the shared
 * authenticated client, while the two third-party services use createThirdPartyApi with a bare
 * client.
 */
package com.tellarix.networking

import android.content.Context
import com.tellarix.networking.models.GenericParseError
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailGoal
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailPrivacy
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTypeMetric
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTypeStructure
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.Multibinds
import java.util.Date
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor

@Module
abstract class NetworkModule {

    /**
     * Multibinds declares the set, so it resolves to an empty set when no module contributes debug
     * interceptors.
     */
    @DebugInterceptors
    @Multibinds
    abstract fun debugInterceptors(): Set<@JvmSuppressWildcards Interceptor>

    companion object {

        @Provides
        @Singleton
        fun provideHttpCache(@ApplicationContext context: Context): Cache {
            // That is 10,485,760 bytes, converted to Long for the Cache constructor and stored
            // under the app's cache directory.
            val cacheSize = 10 * 1024 * 1024 // 10 MiB

            return Cache(context.cacheDir, cacheSize.toLong())
        }

        @Provides
        @Singleton
        fun tellarixService(networkFactory: NetworkFactory): TellarixService {
            return networkFactory.createApi(TellarixService::class.java, ServerConfig.parseUrl("https://www.hidrateapp.com/parse/"))
        }

        @Provides
        @Singleton
        fun fitbitService(networkFactory: NetworkFactory): FitbitService {
            // The service name and a default URL go to ServerConfig.thirdPartyUrl, and its result
            // becomes the base URL.
            return networkFactory.createThirdPartyApi(FitbitService::class.java, ServerConfig.thirdPartyUrl("fitbit", "https://api.fitbit.com/1/"))
        }

        @Provides
        @Singleton
        fun googleApiService(networkFactory: NetworkFactory): GoogleApiService {
            return networkFactory.createThirdPartyApi(GoogleApiService::class.java, ServerConfig.thirdPartyUrl("storage", "https://storage.googleapis.com/tellarix-appmessage-broadcast/"))
        }

        @Provides
        @Singleton
        fun provideMoshi(): Moshi {
            // Each challenge-detail enum adapter maps a JSON value that matches no constant to
            // that enum's Unknown constant instead of failing, so one unexpected value does not
            // stop the whole response from parsing. Dates are read and written as RFC 3339
            // strings.
            return Moshi.Builder()
                .add(
                    ChallengeDetailTypeStructure::class.java, EnumJsonAdapter.create(
                        ChallengeDetailTypeStructure::class.java
                    ).withUnknownFallback(ChallengeDetailTypeStructure.Unknown)
                )
                .add(
                    ChallengeDetailPrivacy::class.java, EnumJsonAdapter.create(
                        ChallengeDetailPrivacy::class.java
                    ).withUnknownFallback(ChallengeDetailPrivacy.Unknown)
                )
                .add(
                    ChallengeDetailTypeMetric::class.java, EnumJsonAdapter.create(
                        ChallengeDetailTypeMetric::class.java
                    ).withUnknownFallback(ChallengeDetailTypeMetric.Unknown)
                )
                .add(
                    ChallengeDetailGoal::class.java, EnumJsonAdapter.create(
                        ChallengeDetailGoal::class.java
                    ).withUnknownFallback(ChallengeDetailGoal.Unknown)
                )
                .add(Date::class.java, Rfc3339DateJsonAdapter())
                .build()
        }

        @Provides
        @Singleton
        fun provideGenericParseErrorJsonAdapter(moshi: Moshi): JsonAdapter<GenericParseError> {
            // Built from the provided Moshi, so it uses the same configured adapters;
            // NetworkResponseTransformer takes an adapter of this type to read error bodies.
            return moshi.adapter(GenericParseError::class.java)
        }
    }
}
