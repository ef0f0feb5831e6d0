/*
 * Sends the current user's settings to the remote service to update them, insert a default row or
 * read them back. For update and insert, it builds request objects that point the row at the user
 * through a "_User" pointer made from the injected User's userId. Update maps the app's
 * UserSettings model into these objects first. Every call composes the same
 * NetworkResponseTransformer, built from the application context, the injected intent and the
 * error JSON adapter. As a result, each returned Single emits an Either of the typed response or a
 * NetworkingError.
 */
package com.tellarix.networking.managers

import android.content.Context
import android.content.Intent

import com.tellarix.networking.Either
import com.tellarix.networking.TellarixService
import com.tellarix.networking.NetworkResponseTransformer
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.models.GenericParseError
import com.tellarix.networking.models.parse.ObjectCreatedResponse
import com.tellarix.networking.models.settings.UserSettingsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import dagger.hilt.android.qualifiers.ApplicationContext

import velnora.com.tellarix.hidrateandroid.api.models.LiquidPreferencesObject
import velnora.com.tellarix.hidrateandroid.api.models.LiquidPreferencesRequestObject
import velnora.com.tellarix.hidrateandroid.api.models.ParsePointerObject
import velnora.com.tellarix.hidrateandroid.api.models.QuickAddPreferencesObject
import velnora.com.tellarix.hidrateandroid.api.models.QuickAddPreferencesRequestObject
import velnora.com.tellarix.hidrateandroid.api.models.UserSettingsRequestObject
import velnora.com.tellarix.hidrateandroid.models.QuickAddPreference
import velnora.com.tellarix.hidrateandroid.models.UserSettings
import velnora.com.tellarix.hidrateandroid.parse.User

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A singleton, so one User instance serves every call, and the pointer picks up whatever userId it
 * holds at call time.
 */
@Singleton
class UserSettingsServiceManager @Inject constructor(
    private val tellarixService: TellarixService,
    @ApplicationContext val applicationContext: Context,
    val intent: Intent,
    private val genericParseJsonAdapter: JsonAdapter<GenericParseError>,
    private val user: User
) {
    private val moshi: Moshi = Moshi.Builder().build()

    /**
     * objectId chooses the row to overwrite, while the pointer and both preference lists make up
     * the new content; the success value is left untyped as Any.
     */
    fun updateUserSettings(userSettings: UserSettings): Single<Either<Any, NetworkingError>> {
        // Each liquid preference keeps its type, visibility and hydration impact, and hideAlcohol
        // travels with the list; an empty preference list is sent as an empty list.
        val liquidRequest = LiquidPreferencesRequestObject(
            userSettings.liquidPreferences.map {
                LiquidPreferencesObject(it.type, it.visible, it.hydrationImpact)
            },
            userSettings.hideAlcohol
        )
        // Quick-add entries are reduced to type and size in ml, and map keeps their original
        // order.
        val quickAddRequest = QuickAddPreferencesRequestObject(
            userSettings.quickAddPreferences.map {
                QuickAddPreferencesObject(it.type, it.sizeMl)
            }
        )

        // The request is only built here; nothing is sent until the returned Single is subscribed.
        return tellarixService.updateUserSettings(
            userSettings.objectId,
            UserSettingsRequestObject(
                ParsePointerObject("_User", user.userId),
                liquidRequest,
                quickAddRequest
            )
        ).compose(NetworkResponseTransformer(applicationContext, intent, genericParseJsonAdapter))
    }

    /**
     * Default row: no liquid preferences, alcohol not hidden, and quick-add sizes from
     * QuickAddPreference.defaults.
     */
    fun insertDefaultUserSettings(): Single<Either<ObjectCreatedResponse, NetworkingError>> {
        // Same pointer shape as in updateUserSettings, so inserted and updated rows are linked to
        // the user the same way.
        val pointer = ParsePointerObject("_User", user.userId)
        val liquidRequest = LiquidPreferencesRequestObject(listOf(), false)
        val quickAddRequest = QuickAddPreferencesRequestObject(
            QuickAddPreference.defaults.map {
                QuickAddPreferencesObject(it.type, it.sizeMl)
            }
        )
        // No objectId is passed because the service creates the row; success yields an
        // ObjectCreatedResponse.
        return tellarixService.insertUserSettings(
            UserSettingsRequestObject(pointer, liquidRequest, quickAddRequest)
        ).compose(NetworkResponseTransformer(applicationContext, intent, genericParseJsonAdapter))
    }

    /**
     * Takes no arguments and sends no user pointer, so which settings come back is decided by the
     * service call itself.
     */
    fun getUserSettings(): Single<Either<UserSettingsResponse, NetworkingError>> {
        return tellarixService
            .getUserSettings()
            .compose(NetworkResponseTransformer(applicationContext, intent, genericParseJsonAdapter))
    }
}
