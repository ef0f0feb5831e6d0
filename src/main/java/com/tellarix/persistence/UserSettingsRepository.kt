/*
 * Keeps the user's liquid preferences, quick-add preferences and alcohol-hiding flag in the local
 * database as JSON strings, and also sends each change to the server. getUserSettings reads the
 * stored row and decodes it, using defaults where the JSON yields nothing. Each update method
 * reads the current settings, changes a copy and hands it to updateUserSettings. That method
 * encodes the copy, saves it locally and then calls the settings service, all with the one shared
 * Moshi instance.
 */
package com.tellarix.persistence

import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.UserSettingsServiceManager
import com.squareup.moshi.Moshi

import velnora.com.tellarix.hidrateandroid.models.LiquidPreference
import velnora.com.tellarix.hidrateandroid.models.QuickAddPreference
import velnora.com.tellarix.hidrateandroid.models.UserSettings
import velnora.com.tellarix.hidrateandroid.parse.TellarixUserSettings

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class UserSettingsRepository @Inject constructor(
    private val tellarixDatabase: TellarixDatabase,
    private val userSettingsServiceManager: UserSettingsServiceManager
) {
    /**
     * Built with no extra adapters and used both to decode settings in getUserSettings and to
     * encode them in updateUserSettings.
     */
    private val moshi = Moshi.Builder()
        .build()

    /**
     * Replaces the whole quick-add list and leaves every other setting as stored.
     */
    fun updateQuickAddPreferences(quickAddPreferences: List<QuickAddPreference>) =
        getUserSettings()
            .flatMap { userSettings ->
                updateUserSettings(userSettings.copy(quickAddPreferences = quickAddPreferences))
            }

    /**
     * Waits for both the stored settings and the non-deprecated liquids before building the new
     * preference list.
     */
    fun updateLiquidPreference(liquidType: String, countTowardsGoal: Boolean, visible: Boolean) =
        Singles.zip(getUserSettings(), tellarixDatabase.liquidDao().getNonDeprecatedLiquidsSingle())
            .flatMap { (userSettings, liquids) ->
                val liquidPreferences = userSettings.liquidPreferences.toMutableList()
                    .apply {
                        // A type with no entry yet: each liquid with none gets one, in the order
                        // the lists show them (entries first, then the rest), so none moves.
                        if (none { it.type == liquidType }) {
                            // Liquids with a null type are dropped. For example, with stored
                            // entries [water], liquids [water, coffee] and liquidType tea, the
                            // candidates are water, coffee, tea. Water is already present, so
                            // coffee and tea are appended as (visible, 1f), and the map below then
                            // sets tea's values.
                            addAll((liquids.mapNotNull { it.type } + liquidType).distinct()
                                .filter { type -> none { it.type == type } }
                                .map { LiquidPreference(it, true, 1f) })
                        }
                    }
                    .map {
                        // The entry of this type changes; entries are first added with the values
                        // a missing entry stands for (visible, counting). Counting towards the goal
                        // is stored as a proportion of 1 or 0.
                        if (it.type == liquidType) {
                            it.copy(
                                visible = visible,
                                hydrationImpact = if (countTowardsGoal) 1f else 0f
                            )
                        } else {
                            it
                        }
                    }
                updateUserSettings(
                    userSettings.copy(liquidPreferences = liquidPreferences)
                )
            }

    /**
     * Applies several preference changes in one save. A null hideAlcohol keeps the stored flag.
     */
    fun updateLiquidPreferences(
        types: List<Triple<String, Boolean, Boolean>>,
        hideAlcohol: Boolean?
    ) =
        getUserSettings()
            .flatMap { userSettings ->
                val liquidPrefs = userSettings.liquidPreferences.toMutableList()

                // Each triple is (type, countTowardsGoal, visible); it replaces any existing preference of that type
                types.forEach { (type, countTowardsGoal, visible) ->
                    liquidPrefs.removeIf { pref -> pref.type == type }
                    // The changed entry is appended, so it moves to the end of the list. If the
                    // same type appears twice in types, the later triple wins.
                    liquidPrefs.add(LiquidPreference(type, visible, if (countTowardsGoal) 1f else 0f))
                }

                updateUserSettings(
                    userSettings.copy(liquidPreferences = liquidPrefs, hideAlcohol = hideAlcohol ?: userSettings.hideAlcohol))
            }

    /**
     * Only the first row the DAO returns is used. If the liquid or quick-add JSON decodes to null,
     * that list falls back to its defaults.
     */
    fun getUserSettings(): Single<UserSettings> =
        tellarixDatabase.userSettingsDao()
            .getUserSettings()
            .map { userSettingsList ->
                val userSettings = userSettingsList.firstOrNull()
                userSettings?.let {
                    // The alcohol flag is decoded from the same JSON string as the liquid
                    // preferences, because updateUserSettings writes it into that string.
                    val (liquidPreferences, hideAlcohol) = with(UserSettings) { it.liquidPreferencesJsonString.toLiquidPrefsFromJson(moshi) }
                    UserSettings(
                        it.objectId,
                        liquidPreferences ?: LiquidPreference.defaults,
                        with(UserSettings) { it.quickAddPreferencesJsonString.toQuickAddPrefsFromJson(moshi) }
                            ?: QuickAddPreference.defaults,
                        hideAlcohol
                    )
                }
            }

    /**
     * The returned Single does not end in error. A failure in either the database save or the
     * service call becomes Either.Failure(BlanketError).
     */
    private fun updateUserSettings(userSettings: UserSettings): Single<Either<Any, NetworkingError>> {
        // Encoding mirrors getUserSettings: hideAlcohol is written inside the liquid-preferences
        // JSON, and the quick-add list gets its own string.
        val tellarixUserSettings = TellarixUserSettings(
            userSettings.objectId,
            with(UserSettings) { userSettings.liquidPreferences.toLiquidPrefsJson(moshi, userSettings.hideAlcohol) },
            with(UserSettings) { userSettings.quickAddPreferences.toQuickAddPrefsJson(moshi) }
        )

        // Save locally first, then push to the server; any failure is logged and reported as a blanket error
        return tellarixDatabase.userSettingsDao().updateUserSettings(tellarixUserSettings)
            .flatMap { userSettingsServiceManager.updateUserSettings(userSettings) }
            .doOnError { Timber.e(it) }
            .onErrorReturn { Either.Failure(NetworkingError.BlanketError) }
    }
}
