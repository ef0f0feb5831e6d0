/*
 * Requests liquid data for one date from TellarixService and returns a Single holding either a
 * LiquidResponse or a NetworkingError. Hilt supplies the service, application context, intent and
 * GenericParseError adapter, and these go into a new NetworkResponseTransformer on every call.
 */
package com.tellarix.networking.managers

import android.content.Context
import android.content.Intent
import com.tellarix.networking.Either
import com.tellarix.networking.TellarixService
import com.tellarix.networking.NetworkResponseTransformer
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.models.GenericParseError
import com.tellarix.networking.models.liquid.LiquidBody
import com.tellarix.networking.models.liquid.LiquidResponse
import com.squareup.moshi.JsonAdapter
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiquidServiceManager @Inject constructor(
    private val tellarixService: TellarixService,
    @ApplicationContext val applicationContext: Context,
    val intent: Intent,
    private val genericParseJsonAdapter: JsonAdapter<GenericParseError>
) {

    /**
     * The date string goes into a LiquidBody unchanged, with no format check here, so callers must
     * pass it in whatever form the service expects.
     */
    fun getLiquids(
        date: String
    ): Single<Either<LiquidResponse, NetworkingError>>
        = tellarixService.getLiquids(LiquidBody(date))
                .compose(NetworkResponseTransformer(applicationContext, intent, genericParseJsonAdapter))
}
