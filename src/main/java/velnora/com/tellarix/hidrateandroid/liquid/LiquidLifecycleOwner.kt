/*
 * Syncs the liquid catalog from the server into the local database when the observed lifecycle is
 * created. onCreate reads the stored liquids and a migration flag to pick a fetch date. It then
 * requests liquids from that date, flattens each response entry's types into TellarixLiquid rows
 * and inserts them, all on the io scheduler. Failures arrive as Either.Failure values or as stream
 * errors, and both are only logged. onDestroy clears the single subscription.
 */
package velnora.com.tellarix.hidrateandroid.liquid

import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.LiquidServiceManager
import com.tellarix.persistence.TellarixDatabase
import dagger.hilt.android.qualifiers.ApplicationContext
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.getTextForLocale
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
// Fetch start date used until a first full liquid sync has been stored
private const val EARLIEST_DATE_FOR_DATA = "2020-10-19T05:02:02.000Z"

/**
 * One shared instance; onCreate only runs once the instance is registered as an observer of a
 * lifecycle.
 */
@Singleton
class LiquidLifecycleOwner @Inject constructor(
    private val liquidServiceManager: LiquidServiceManager,
    private val tellarixDatabase: TellarixDatabase,
    @ApplicationContext val applicationContext: Context
) : DefaultLifecycleObserver {

    /**
     * clear disposes the held sync but keeps the container usable, so a later onCreate can add a
     * new one.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Locale.US keeps the formatted digits independent of the device locale.
     */
    private var dateFormatter = SimpleDateFormat(DATE_FORMAT, Locale.US)

    override fun onCreate(owner: LifecycleOwner) {
        val existingDataSingle = tellarixDatabase.liquidDao().allLiquids()
        val fetchLiquidsSingle = existingDataSingle.flatMap { liquids ->
            val hasCompletedLiquidMigration =
                SharedPreferencesUtil.getHasCompletedLiquidMigration(applicationContext)
            // Uses the fixed early date when the table is empty or the migration flag is unset;
            // otherwise it sends the current time, e.g. a populated table with the flag set gets
            // now.
            val fetchDate = if (liquids.isEmpty() || !hasCompletedLiquidMigration) {
                EARLIEST_DATE_FOR_DATA
            } else {
                dateFormatter.format(Date())
            }
            liquidServiceManager.getLiquids(fetchDate).flatMap { networkingResponse ->
                val completableSingle = when (networkingResponse) {
                    is Either.Failure -> Single.just(networkingResponse)
                    is Either.Success -> {
                        // Each response entry fans out to one row per type. The type supplies the
                        // id, date, alcohol, deprecation and hydration impact, and the parent
                        // entry supplies the name, colors, image and flags. A null alcohol becomes
                        // 0.
                        val localLiquids = networkingResponse.success.result.liquids.flatMap { liquidRes ->
                            liquidRes.types.map { liquidType ->
                                val locale = ConfigurationCompat.getLocales(applicationContext.resources.configuration)
                                TellarixLiquid(
                                    objectId = liquidType.id,
                                    iso = liquidType.infoDate.iso,
                                    name = getTextForLocale(locale, liquidRes.localeNames),
                                    type = liquidRes.type,
                                    colorOne = liquidRes.color1,
                                    colorTwo = liquidRes.color2,
                                    visibility = liquidRes.visibility,
                                    alcohol = liquidType.alcohol ?: 0.0f,
                                    imageUrl = networkingResponse.success.result.imageRoot + liquidRes.image,
                                    deprecated = liquidType.deprecated,
                                    hydrationImpact = liquidType.hydrationImpact,
                                    hot = liquidRes.hot
                                )
                            }
                        }
                        // Set on any successful response, before the insert result is known. From
                        // then on, the early date is only used again if the table is empty.
                        if (!hasCompletedLiquidMigration) {
                            SharedPreferencesUtil.setHasCompletedLiquidMigration(applicationContext, true)
                        }
                        // Success requires every returned row id to be positive, e.g. [3, 7] gives
                        // success(3) and [3, -1] gives BlanketError. An empty list skips the
                        // insert and succeeds with null.
                        if (localLiquids.isNotEmpty()) {
                            tellarixDatabase.liquidDao().insertLiquids(localLiquids)
                                .map { listIds ->
                                    if (listIds.isNotEmpty() && listIds.all { it > 0 }) {
                                        Either.success(listIds.first())
                                    } else {
                                        Either.failure(NetworkingError.BlanketError)
                                    }
                                }
                        } else {
                            Single.just(Either.success(null))
                        }
                    }
                }
                completableSingle.exhaustive
            }
        }.subscribeOn(Schedulers.io())
        // Errors are only logged: a Failure logs its throwable, a thrown error logs itself, and
        // success does nothing.
        compositeDisposable += fetchLiquidsSingle
            .subscribe(
                { response ->
                    when (response) {
                        is Either.Failure -> Timber.e(response.error.throwable)
                        is Either.Success -> {}
                    }.exhaustive
                },
                { e -> Timber.e(e) }
            )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposes the sync chain if it is still running.
        compositeDisposable.clear()
    }
}
