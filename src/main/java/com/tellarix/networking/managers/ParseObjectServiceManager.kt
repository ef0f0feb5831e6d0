/*
 * Sends a user's Facebook id and names to TellarixService under the given user id and returns a
 * Single holding either an untyped result or a NetworkingError. The call goes through a
 * NetworkResponseTransformer built from the injected application context, intent and
 * GenericParseError adapter, the same wiring LiquidServiceManager uses.
 */
package com.tellarix.networking.managers

import android.content.Context
import android.content.Intent
import com.tellarix.networking.Either
import com.tellarix.networking.TellarixService
import com.tellarix.networking.NetworkResponseTransformer
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.models.GenericParseError
import com.tellarix.networking.models.parse.UpdateUserFacebookBody
import com.squareup.moshi.JsonAdapter
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ParseObjectServiceManager @Inject constructor(
    private val tellarixService: TellarixService,
    @ApplicationContext val applicationContext: Context,
    val intent: Intent,
    private val genericParseJsonAdapter: JsonAdapter<GenericParseError>
) {

    /**
     * Each field is checked on its own, so facebookId "123", first name "" and last name "Lee"
     * give a body of "123", null and "Lee". The success side is typed Any, so callers get no
     * parsed content from it.
     */
    fun updateFacebookInformationForUser(
        userId: String,
        facebookId: String,
        facebookFirstName: String,
        facebookLastName: String
    ): Single<Either<Any, NetworkingError>>
        = tellarixService.updateUserFacebookInformation(
            userId,
            // Empty values are sent as null
            UpdateUserFacebookBody(
                if (facebookId.isNotEmpty()) facebookId else null,
                if (facebookFirstName.isNotEmpty()) facebookFirstName else null,
                if (facebookLastName.isNotEmpty()) facebookLastName else null
            )
        )
        .compose(NetworkResponseTransformer(applicationContext, intent, genericParseJsonAdapter))
}
