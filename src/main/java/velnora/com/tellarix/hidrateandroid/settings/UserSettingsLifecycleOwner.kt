/*
 * Loads the user's settings from the service when the observed lifecycle is created and stores
 * them in the local database. If the fetch returns no records, default settings are inserted on
 * the service and the local object is built from the returned objectId. Otherwise the first record
 * is mapped, and missing parts are filled with defaults. The normalized result is written through
 * the DAO, and failures at any step are only logged. Destroying the lifecycle owner clears the
 * work still in progress.
 */
package velnora.com.tellarix.hidrateandroid.settings

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.UserSettingsServiceManager
import com.tellarix.persistence.TellarixDatabase
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import velnora.com.tellarix.hidrateandroid.models.LiquidPreference
import velnora.com.tellarix.hidrateandroid.models.QuickAddPreference
import velnora.com.tellarix.hidrateandroid.models.UserSettings
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * This class owns loading the user settings:
 * [UserSettingsServiceManager]  - talks to the service
 * [TellarixDatabase]             - persists the results from the service
 */
@Singleton
class UserSettingsLifecycleOwner @Inject constructor(
    private val userSettingsServiceManager: UserSettingsServiceManager,
    private val tellarixDatabase: TellarixDatabase,
    @ApplicationContext val applicationContext: Context
) : DefaultLifecycleObserver {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Passed to toTellarixUserSettings when converting settings into their stored form.
     */
    private val moshi = Moshi.Builder().build()

    /**
     * On create, we call for the user settings via the service, and if none exist, we build and insert a default one.
     * Once we have a Success we transform it into a [UserSettings] and place it in the db.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Pipeline order: fetch from the service, normalize into an Either of UserSettings, insert
        // into the database, then log the outcome. Each stage passes a Failure through untouched.
        compositeDisposable += userSettingsServiceManager.getUserSettings()
            .flatMap { networkingResponse ->
                return@flatMap when (networkingResponse) {
                    is Either.Failure -> {
                        // A new Either is built from the error so that this branch yields the same
                        // result type as the success branches.
                        return@flatMap Single.just(Either.failure(networkingResponse.error))
                    }
                    is Either.Success -> {
                        if (networkingResponse.success.results.isEmpty()) {
                            // With no stored settings, the service is asked to create defaults.
                            // Only the returned objectId is used. The local object uses the
                            // client-side default preferences with hideAlcohol set to false.
                            return@flatMap userSettingsServiceManager.insertDefaultUserSettings()
                                .map { innerResponse ->
                                    return@map when (innerResponse) {
                                        is Either.Success -> {
                                            Either.success(
                                                UserSettings(
                                                    innerResponse.success.objectId,
                                                    LiquidPreference.defaults,
                                                    QuickAddPreference.defaults,
                                                    false
                                                )
                                            )
                                        }
                                        is Either.Failure -> {
                                            Either.failure(innerResponse.error)
                                        }
                                    }
                                }
                        }

                        // Only the first record is used, and any further records are ignored.
                        val settings = networkingResponse.success.results.first()
                        // A null prefs list falls back to the full default list. For each item, a
                        // missing visible becomes true and a missing hydrationImpact becomes 1.0.
                        // For example, an entry carrying only a type maps to (type, true, 1.0).
                        val liquidPreferences = settings.liquidPreferences.prefs?.map {
                            LiquidPreference(it.type, it.visible ?: true, it.hydrationImpact ?: 1.0f)
                        } ?: LiquidPreference.defaults

                        // Quick-add prefs are mapped without a null fallback. An empty result is
                        // replaced with the defaults below.
                        val quickAdd = settings.quickAddPreferences.prefs.map {
                            QuickAddPreference(it.type, it.sizeMl)
                        }

                        val finalizedQuickAdd = if (quickAdd.isEmpty()) {
                            QuickAddPreference.defaults
                        } else {
                            quickAdd
                        }

                        return@flatMap Single.just(
                            Either.success(
                                UserSettings(
                                    settings.objectId,
                                    liquidPreferences,
                                    finalizedQuickAdd,
                                    settings.liquidPreferences.hideAlcohol ?: false
                                )
                            )
                        )
                    }
                }.exhaustive
            }
            .flatMap { response ->
                return@flatMap when (response) {
                    is Either.Success -> {
                        // The insert returns a row id. A value of 0 or less is turned into a
                        // BlanketError failure, so a silent insert problem still reaches the
                        // logger.
                        tellarixDatabase.userSettingsDao().insertUserSettings(response.success.toTellarixUserSettings(moshi))
                            .map { uid ->
                                if (uid > 0 ) {
                                    Either.success(uid)
                                } else {
                                    Either.failure(NetworkingError.BlanketError)
                                }
                            }
                    }
                    is Either.Failure -> {
                        // The earlier failure is passed through unchanged, so it is logged in the
                        // subscriber.
                        Single.just(response)
                    }
                }.exhaustive
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // Success needs no action because the database write is the result. Failure
                    // values carried in Either are logged here.
                    when (it) {
                        is Either.Success -> {}
                        is Either.Failure -> {
                            Timber.e(it.error.throwable)
                        }
                    }.exhaustive
                },
                {
                    // Errors thrown by the stream itself, as opposed to Failure values, end up
                    // here.
                    Timber.e(it)
                }
            )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear() disposes the current work but leaves the container usable, unlike dispose(), so
        // a later onCreate can add a new chain.
        compositeDisposable.clear()
    }
}
