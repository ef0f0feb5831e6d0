/*
 * Records a batch of hydration sips and refreshes everything that depends on them. Incoming sips
 * are grouped by day, and each day runs its own Rx chain. That chain loads the bottles, the day,
 * the liquids and the user settings, then turns each sip into a stored sip with a computed
 * hydration impact. It inserts the sips, recalculates the day's totals, and on a sync error
 * refreshes the local sips and logs the mismatch. Finally it updates the goal celebration and
 * streak, posts sticky bus events and broadcasts a widget update.
 */
package velnora.com.tellarix.hidrateandroid.fragments

import android.content.Context

import com.parse.ParseException
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.CurrentUserProvider
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.LiquidRepository
import com.tellarix.persistence.SipRepository
import com.tellarix.persistence.UserSettingsRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import velnora.com.tellarix.hidrateandroid.bus.events.CelebrationGlowEvent
import velnora.com.tellarix.hidrateandroid.bus.events.DayDataUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.StreakUpdatedEvent
import velnora.com.tellarix.hidrateandroid.extensions.broadcastWidgetIntent
import velnora.com.tellarix.hidrateandroid.models.UserSettings.Companion.countsTowardsGoal
import velnora.com.tellarix.hidrateandroid.parse.BootloaderRange
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.WearableManager

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Date
import java.util.TimeZone
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * One injected singleton, so every caller shares the same repositories and the same
 * SharedPreferences-backed celebration and streak state.
 */
@Singleton
class AddUpdateHCSipsUseCase @Inject constructor(
        @ApplicationContext private val applicationContext: Context,
        private val dayRepository: DayRepository,
        private val sipRepository: SipRepository,
        private val bottleRepository: BottleRepository,
        private val liquidRepository: LiquidRepository,
        private val userSettingsRepository: UserSettingsRepository,
        private val user: CurrentUserProvider,
        private val tellarixServiceManager: TellarixServiceManager,
        private val wearableManager: WearableManager
) {

    /**
     * Raw sip input before it becomes a stored sip. A null sipHydrationImpact means the impact is
     * derived from liquid data. The four range fields are copied only when all of them are
     * present.
     */
    data class ProtoSip(
            val clientId: String,
            val source: String,
            val sipSize: Float,
            val sipHydrationImpact: Float?,
            val parseFormattedDayDate: String,
            val sipDate: Date?,
            val bottleSerialNumber: String?,
            val sipLiquidId: String? = null,
            val min: Int? = null,
            val max: Int? = null,
            val start: Int? = null,
            val stop: Int? = null
    )

    /**
     * Builds the per-day pipeline. Only sips with a positive size survive, and the rest of the
     * chain runs only when a caller subscribes.
     */
    private fun addSipsForDay(
            protoSips: List<ProtoSip>,
            parseFormattedDayDate: String
    ): Single<AddUpdateSipsParams> {
        // If there is no actual sips to add, don't do anything
        val sips = protoSips.filter { it.sipSize > 0 }
        /**
         * With nothing to add, this returns an empty params object holding a blank day. Nothing is
         * loaded, inserted, recalculated or celebrated, and no widget broadcast happens, because
         * doFinally is attached only to the chain below.
         */
        if (sips.isEmpty()) {
            return Single.just(AddUpdateSipsParams(emptyList(), TellarixDay()))
        }

        /**
         * The four lookups run as one zip. If any of them fails, the whole day's chain fails and
         * no sips are inserted.
         */
        return Singles.zip(
                bottleRepository.getBottles(),
                dayRepository.getDayForUser(parseFormattedDayDate),
                liquidRepository.getAllLiquids(),
                userSettingsRepository.getUserSettings()
        ) { bottles, day, liquids, userSettings -> Pair(bottles, Triple(day, liquids, userSettings)) }
                .flatMap {
                    val (bottles, dayData) = it

                    val (day, liquids, userSettings) = dayData

                    Single.just(
                            AddUpdateSipsParams(
                                    sips.map { sip ->

                                        val sipBottle =
                                                bottles.find { bottle -> bottle.serialNumber == sip.bottleSerialNumber }

                                        // An explicit liquid on the sip wins. Otherwise the liquid
                                        // of the bottle whose serial matches is used. Sips with no
                                        // matching bottle and no liquid id end up with a null
                                        // liquid.
                                        val sipLiquidId = sip.sipLiquidId ?: sipBottle?.liquidId
                                        // Impact resolution example with no explicit impact. If
                                        // the liquid has a type that counts towards the goal, the
                                        // liquid's impact is used, say 0.8. If its type does not
                                        // count, the impact is 0. If the type is null, the
                                        // liquid's own impact is used. With no liquid found, the
                                        // impact is 1.
                                        val sipLiquid =
                                                liquids.find { liquid -> liquid.objectId == sipLiquidId }

                                        // If the sip comes with impact, pass it along
                                        // Otherwise, calc the impact from the bottle/liquid data we just got
                                        var sipHydrationImpact = sip.sipHydrationImpact ?: (
                                                // If the liquid's type doesn't count towards goal, impact is zero
                                                // Otherwise take the liquid's impact, or a default of 1 if
                                                // we can't find the liquid for whatever reason
                                                sipLiquid?.type?.let { liquidType ->
                                                    if (userSettings.liquidPreferences.countsTowardsGoal(liquidType)) {
                                                        sipLiquid.hydrationImpact
                                                    } else {
                                                        0.0F
                                                    }
                                                } ?: sipLiquid?.hydrationImpact ?: 1F
                                                )

                                        // Every sip is marked dirty and gets a fresh random client
                                        // id. Submitting the same ProtoSip twice therefore yields
                                        // two distinct stored sips.
                                        TellarixSip().apply {
                                            // Call out the one-to-many -- this sip will belong to the given day
                                            dayId = day.objectId

                                            // Set the properties of the sip
                                            amount = sip.sipSize
                                            time = sip.sipDate
                                            userId = user.get()?.objectId
                                            isDirty = true
                                            liquidId = sipLiquidId
                                            hydrationImpact = sipHydrationImpact
                                            clientSipId = UUID.randomUUID().toString()
                                            bottleSerialNumber = sip.bottleSerialNumber
                                            // The device's current default zone is stored, not the
                                            // zone in effect when the sip happened.
                                            timeZone = TimeZone.getDefault().id ?: ""
                                            source = sip.source

                                        }.apply {
                                            // A bottle counts as NFC only when its configuration's
                                            // bootloader ranges include NFC. Null bottle,
                                            // configuration or ranges all mean false.
                                            val hasNfc =
                                                    sipBottle?.bottleConfiguration?.bootloaderRanges?.contains(
                                                            BootloaderRange.NFC
                                                    ) == true

                                            // For NFC bottles, fixed range values replace whatever
                                            // the ProtoSip carried.
                                            if (hasNfc) {
                                                min = 1
                                                stop = 2
                                                start = 3
                                                max = 4
                                            } else if (sip.min != null && sip.max != null && sip.start != null && sip.stop != null) {
                                                min = sip.min
                                                stop = sip.stop
                                                start = sip.start
                                                max = sip.max
                                            }
                                        }
                                    },
                                    day
                            )
                    )
                }
                .flatMap { addUpdateSipsParams ->
                    sipRepository.insertSips(addUpdateSipsParams.sips).map {
                        // The insert result is discarded. The same params flow on so the day can
                        // be recalculated.
                        addUpdateSipsParams
                    }
                }
                .flatMap { addUpdateSipParams ->
                    sipRepository.syncRecalculateDayTotals(addUpdateSipParams.day).map {
                        // The recalculation yields the updated day and a flag that is true when
                        // syncing failed. Both replace the old values in the params copy.
                        addUpdateSipParams.copy(day = it.first, syncError = it.second)
                    }
                }.flatMap { params ->
                    if (params.syncError) {
                        // The refresh's first value becomes the new syncError, and its error total
                        // is carried as a Float for logging.
                        fetchSipsForDay(params).map {
                            params.copy(syncError = it.first, errorTotal = it.second.toFloat())
                        }
                    } else {
                        Single.just(params.copy(syncError = false))
                    }
                }.flatMap { params ->
                    if (params.syncError) {
                        // Runs only when syncError is still true after the refresh step. It
                        // reports the day's date, its stored volume and the error total, then
                        // passes the params through.
                        tellarixServiceManager.logError(
                                params.day.date,
                                params.day.totalVolumeAmount.toFloat(),
                                params.errorTotal
                        ).map {
                            params
                        }
                    } else {
                        Single.just(params)
                    }
                }.map { params ->

                    // Only the current day moves the celebrated flag and the streak.
                    if (params.day.isToday && params.day.totalAmount >= params.day.goal) {
                        // The flag read here persists across days until a recalculated current
                        // day below goal clears it.
                        if (!SharedPreferencesUtil.getCelebrated(applicationContext)) {
                            // show celebration
                            SharedPreferencesUtil.setCelebrated(applicationContext, true)
                            // update streak
                            SharedPreferencesUtil.setStreak(
                                    applicationContext,
                                    SharedPreferencesUtil.getStreak(applicationContext) + 1
                            )
                            // post streak updated event
                            EventBus.getDefault().postSticky(StreakUpdatedEvent(params.day.dateTime.toDate()))
                            // post exceed goal event
                            EventBus.getDefault().postSticky(CelebrationGlowEvent(params.day.dateTime.toDate()))
                        }
                    } else if (params.day.isToday) {
                        // For the current day, dropping below goal clears the flag. A later
                        // recalculation at or above goal can then celebrate and increment the
                        // streak again.
                        SharedPreferencesUtil.setCelebrated(applicationContext, false)
                    }

                    params
                }.map { params ->
                    params
                }.flatMap { params ->
                    EventBus.getDefault().postSticky(DayDataUpdatedEvent(params.day))
                    // The event is sticky, so subscribers that register later still receive the
                    // latest day.
                    Single.just(params)
                }.doFinally {
                    // Runs on success, on error and on disposal, so the widget and wearable are
                    // refreshed however the chain ends.
                    applicationContext.broadcastWidgetIntent()
                    CoroutineScope(Dispatchers.IO).launch { wearableManager.updateWearable() }
                }
    }

    /**
     * Wraps the callback-based refresh in a Single that never signals an error. Both callbacks
     * record an error-sync entry for the day, then emit a result pair.
     */
    private fun fetchSipsForDay(params: AddUpdateSipsParams): Single<Pair<Boolean, Double>> {
        return Single.create { emitter ->
            DataService.refreshLocalSips(
                    applicationContext,
                    false,
                    object : DataService.DataServiceSipsCallback {
                        // Persists the day's stored volume together with the refreshed local total
                        // before emitting; a mismatch of the two is still a sync error.
                        override fun onSuccess(data: List<TellarixSip>?) {
                            val errorTotal = data.orEmpty().sumOf { it.amount.toDouble() }
                            val mismatch = errorTotal.toInt() != params.day.totalVolumeAmount
                            SharedPreferencesUtil.addErrorSync(
                                    applicationContext,
                                    params.day.date,
                                    params.day.totalVolumeAmount,
                                    errorTotal.toFloat()
                            )
                            emitter.onSuccess(Pair(mismatch, errorTotal))
                        }

                        // A network failure is recorded and emitted as false with an error total
                        // of -1, so the chain continues instead of failing.
                        override fun onFailure(error: ParseException) {
                            SharedPreferencesUtil.addErrorSync(
                                    applicationContext,
                                    params.day.date,
                                    params.day.totalVolumeAmount,
                                    (-1).toFloat()
                            )
                            emitter.onSuccess(Pair(false, -1.0))
                        }
                    },
                    params.day.objectId
            )
        }
    }

    /**
     * Entry point. Each day gets an independent subscription added to the caller's
     * CompositeDisposable, so disposing it cancels the pending days. One day's failure does not
     * stop the others.
     */
    fun addSipsByDay(compositeDisposable: CompositeDisposable, sips: List<ProtoSip>) {
        // Group the sips by the day they belong to
        val sipsByDay = HashMap<String, MutableList<ProtoSip>>()
        for (sip in sips) {
            // Example: sips for day A, day B and day A again produce two keys, with A holding two
            // sips in input order.
            val daySips = sipsByDay[sip.parseFormattedDayDate] ?: mutableListOf()
            daySips.add(sip)
            sipsByDay[sip.parseFormattedDayDate] = daySips
        }
        for (day in sipsByDay.keys) {
            val daySips = sipsByDay[day]
            // Grouping always creates non-empty lists, so this guard only protects against a
            // missing key.
            if (!daySips.isNullOrEmpty()) {
                compositeDisposable.add(
                        addSipsForDay(daySips, day).subscribe { _, error ->
                            if (error != null) {
                                // Errors are only logged. Nothing is retried or reported back to
                                // the caller.
                                Timber.e(error)
                            }
                        }
                )
            }
        }
    }
}
