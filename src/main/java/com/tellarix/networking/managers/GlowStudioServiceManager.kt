/*
 * Wraps the glow studio endpoints of TellarixService: saving a glow in either of two body formats,
 * fetching patterns, the user's glows and promoted glows, and deleting a glow by id. Every method
 * forwards its arguments unchanged. It then composes the service's Single with a newly built
 * NetworkResponseTransformer that shares the application context, Intent and GenericParseError
 * adapter injected here. The result is an Either of the typed body or a NetworkingError. No state
 * is kept between calls, and the methods may be called in any order.
 */
package com.tellarix.networking.managers

import android.content.Context
import android.content.Intent
import com.tellarix.networking.Either
import com.tellarix.networking.TellarixService
import com.tellarix.networking.NetworkResponseTransformer
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.models.GenericParseError
import com.tellarix.networking.models.glowStudio.GlowPatternResponse
import com.tellarix.networking.models.glowStudio.GlowRequestBody
import com.tellarix.networking.models.glowStudio.GlowResponse
import com.tellarix.networking.models.glowStudio.PromotedGlowResponse
import com.tellarix.networking.models.glowStudio.TelinkGlowRequestBody
import com.squareup.moshi.JsonAdapter
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt keeps one instance per component, so all glow calls reuse the same injected context, Intent
 * and adapter.
 */
@Singleton
class GlowStudioServiceManager @Inject constructor(private val tellarixService: TellarixService,
                                                   @ApplicationContext val applicationContext: Context,
                                                   val intent: Intent,
                                                   private val genericParseJsonAdapter: JsonAdapter<GenericParseError>) {

    /**
     * The success side is typed as Any, so callers get no typed body back, only the choice between
     * success and NetworkingError.
     */
    fun saveGlow(glowBody: GlowRequestBody): Single<Either<Any, NetworkingError>> =
            tellarixService.saveGlow(glowBody)
                    .compose(NetworkResponseTransformer(applicationContext, intent, genericParseJsonAdapter))

    /**
     * Follows the same path as saveGlow but for the TelinkGlowRequestBody form, which goes to its
     * own service call; choose the method that matches the body the caller built.
     */
    fun saveTelinkGlow(glowBody: TelinkGlowRequestBody): Single<Either<Any, NetworkingError>> =
            tellarixService.saveTelinkGlow(glowBody)
                    .compose(NetworkResponseTransformer(applicationContext, intent, genericParseJsonAdapter))

    /**
     * Patterns changed since infoDate (yyyy/M/d), with or without their small and large pattern
     * files.
     */
    fun getGlowPatterns(infoDate: String, smallPatternFile: Boolean, largePatternFile: Boolean): Single<Either<GlowPatternResponse, NetworkingError>> =
            tellarixService.getGlowPatterns(infoDate, smallPatternFile, largePatternFile)
                    .compose(NetworkResponseTransformer(applicationContext, intent, genericParseJsonAdapter))

    /**
     * Takes no arguments, so which glows are returned is decided entirely by the service.
     */
    fun getGlows(): Single<Either<GlowResponse, NetworkingError>> =
            tellarixService.getGlows()
                    .compose(NetworkResponseTransformer(applicationContext, intent, genericParseJsonAdapter))

    /**
     * Like getGlows, nothing here filters or sorts the promoted list; it passes through as the
     * service returns it.
     */
    fun getPromotedGlows(): Single<Either<PromotedGlowResponse, NetworkingError>> =
            tellarixService.getPromotedGlows()
                    .compose(NetworkResponseTransformer(applicationContext, intent, genericParseJsonAdapter))

    /**
     * The name is plural, but each call removes one glow, whose glowId is passed straight to
     * deleteGlow.
     */
    fun deleteGlows(glowId: String): Single<Either<Any, NetworkingError>> =
            tellarixService.deleteGlow(glowId)
                    .compose(NetworkResponseTransformer(applicationContext, intent, genericParseJsonAdapter))
}
