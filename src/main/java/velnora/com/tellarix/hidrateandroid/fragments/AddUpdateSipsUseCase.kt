/*
 * Adds a batch of incoming sips, one reactive chain per day. Each chain loads bottles, the day,
 * liquids and user settings together, then builds the new sips and sends them to Fitbit and Google
 * Fit. It then inserts the sips, recalculates the day's totals, rechecks the total against the
 * server and logs any mismatch. After that it updates today's celebration flag and streak, pushes
 * to Garmin and posts a sticky day event. The celebration flag and streak live in
 * SharedPreferences and are shared by every chain, so that step locks on this singleton. Each
 * chain's subscription goes into the caller's CompositeDisposable, and its end, whether success or
 * error, posts a SipDataUpdatedEvent.
 */
package velnora.com.tellarix.hidrateandroid.fragments

import android.content.Context

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.FitBitServiceManager
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.LiquidRepository
import com.tellarix.persistence.SipRepository
import com.tellarix.persistence.UserSettingsRepository

import com.parse.ParseException

import dagger.hilt.android.qualifiers.ApplicationContext

import velnora.com.tellarix.hidrateandroid.bus.events.CelebrationGlowEvent
import velnora.com.tellarix.hidrateandroid.bus.events.DayDataUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.SipDataUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.StreakUpdatedEvent
import velnora.com.tellarix.hidrateandroid.extensions.broadcastWidgetIntent
import velnora.com.tellarix.hidrateandroid.models.UserSettings
import velnora.com.tellarix.hidrateandroid.models.UserSettings.Companion.countsTowardsGoal
import velnora.com.tellarix.hidrateandroid.parse.BootloaderRange
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils
import velnora.com.tellarix.hidrateandroid.utils.fitness.GarminHelper
import velnora.com.tellarix.hidrateandroid.utils.fitness.GoogleFitHelper

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.functions.Function4

import java.util.Date
import java.util.TimeZone
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Being a singleton gives all callers one instance, so synchronized(this) in addSipsForDay
 * serializes the streak update across concurrent batches.
 */
@Singleton
class AddUpdateSipsUseCase @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val dayRepository: DayRepository,
    private val sipRepository: SipRepository,
    private val bottleRepository: BottleRepository,
    private val liquidRepository: LiquidRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val user: User,
    private val fitBitServiceManager: FitBitServiceManager,
    private val tellarixServiceManager: TellarixServiceManager,
    private val fitbitUtils: FitbitUtils,
    private val googleFitHelper: GoogleFitHelper
) {

    /**
     * Sips are grouped by their day string, and each group gets its own independent subscription,
     * with no ordering between days. For example, sips for days A, A and B start two chains: one
     * with two sips and one with one.
     */
    fun addSipsByDay(compositeDisposable: CompositeDisposable, sips: List<ProtoSip>) {
        val sipsByParseDayDate =
            sips.groupBy { protoSip -> protoSip.parseFormattedDayDate }
        sipsByParseDayDate.keys.forEach {
            val protoSips = sipsByParseDayDate[it]
            if (protoSips != null && protoSips.isNotEmpty()) {
                compositeDisposable.add(
                    addSipsForDay(protoSips, it).subscribe({ _, _ -> addSipsSubscriber() }
                ))
            }
        }
    }

    /**
     * The returned Single does no work until subscribed. addSipsByDay subscribes once per day.
     */
    private fun addSipsForDay(
        protoSips: List<ProtoSip>,
        parseFormattedDayDate: String
    ): Single<AddUpdateSipsParams> {
        // Sips with a size of zero or below are dropped before anything is loaded or created.
        val validSips = protoSips
            .filter { it.sipSize > 0 }
        // When nothing is left, no repository, integration or widget broadcast is touched. The
        // result holds a fresh TellarixDay that is not the stored one, although the subscriber
        // still posts its event.
        if (validSips.isEmpty()) {
            return Single.just(AddUpdateSipsParams(emptyList(), TellarixDay()))
        }

        // zip waits for all four sources. If any one fails, the whole day's chain fails and none
        // of the later steps run.
        return Single.zip(
            bottleRepository.getBottles(),
            dayRepository.getDayForUser(parseFormattedDayDate),
            liquidRepository.allLiquids,
            userSettingsRepository.getUserSettings(),
            sipsZipCombiner()
        )
            .flatMap(buildDayParams(validSips, this))
            .flatMap { addUpdateSipsParams ->
                val fitbitCredentials = fitbitUtils.getFitbitCredentials(applicationContext)
                // Fitbit is used only when both the stored credentials and the user's Fitbit id
                // are present.
                if (fitbitCredentials == null || user.fitbitId == null) {
                    Single.just(addUpdateSipsParams)
                } else {
                    // One saveWater call is made per sip, with amount times impact: 200 at impact
                    // 0.5 logs 100. An error becomes a pair with a null log id, so one failed call
                    // does not fail the zip.
                    val fitbitResults = addUpdateSipsParams.sips.map { fitbitSip ->
                        fitBitServiceManager.saveWater(
                            (fitbitSip.amount * fitbitSip.hydrationImpact).toDouble(),
                            fitbitCredentials.accessToken,
                            fitbitSip.time
                        )
                            .map(saveWaterToFitbit(fitbitSip))
                            .onErrorReturn { Pair(fitbitSip.clientSipId, null) }
                    }.toList()
                    // The zip emits the per-sip pairs in order as an untyped array, which
                    // applyFitbitResults casts back.
                    Single.zip(fitbitResults) { applyFitbitResults(addUpdateSipsParams)(it)}
                }
            }
            .flatMap {
                // Google Fit gets amount times impact for each sip before the local insert. The
                // chain continues with the same params either way.
                if (user.connectedToGoogleFit()) {
                    it.sips.forEach {
                        googleFitHelper.insertSipToGoogleFit(
                            applicationContext,
                            it.amount * it.hydrationImpact,
                            it.time
                        )
                    }
                }
                Single.just(it)
            }
            .flatMap {
                // The outcome of the insert, success or failure, is dropped by afterInsert, and
                // the params pass on unchanged.
                sipRepository.insertSips(it.sips)
                    .map(afterInsert(it))
            }
            .flatMap {
                // The recalculation replaces params.day with the recalculated day and sets
                // syncError from its flag.
                sipRepository.syncRecalculateDayTotals(it.day)
                    .map(afterRecalculate(it))
            }
            // On a sync error, refetch the day's sips from the server and report the mismatch
            .flatMap {
                if (it.syncError) {
                    // The refetch result overwrites syncError. A flagged day whose refetched sum
                    // matches the stored volume ends up with no error.
                    fetchSipsForDay(it).map(afterFetch(it))
                } else {
                    Single.just(it.copy(syncError = false))
                }
            }
            .flatMap {
                if (it.syncError) {
                    // Sends the day's date, its stored volume and the refetched sum. The response
                    // is discarded by afterLogError.
                    tellarixServiceManager.logError(it.day.date, it.day.totalVolumeAmount.toFloat(), it.errorTotal).map(afterLogError(it))
                } else {
                    Single.just(it)
                }
            }
            .map { params ->
                // Only today's total moves the celebrated flag and the streak, one chain at a time.
                if (params.day.isToday) synchronized(this) {
                // Example: with a goal of 2000 and a total of 2100 while the flag is false, the
                // flag becomes true, the streak goes from 4 to 5, and both sticky events are
                // posted. Later sips on the same day with the total still at or above the goal
                // change nothing.
                if (params.day.totalAmount >= params.day.goal) {
                    if (!SharedPreferencesUtil.getCelebrated(applicationContext)) {
                        SharedPreferencesUtil.setCelebrated(applicationContext, true)
                        SharedPreferencesUtil.setStreak(
                            applicationContext,
                            SharedPreferencesUtil.getStreak(
                                applicationContext
                            ) + 1
                        )
                        val streakToday = StreakUpdatedEvent(params.day.dateTime.toDate())
                        EventBus.getDefault().postSticky(streakToday)
                        EventBus.getDefault().postSticky(CelebrationGlowEvent(params.day.dateTime.toDate()))
                    }
                } else {
                    // Dropping below the goal clears the flag, so crossing it again later the same
                    // day adds to the streak once more.
                    SharedPreferencesUtil.setCelebrated(applicationContext, false)
                }
                }
                params
            }
            .map { params ->
                if (SharedPreferencesUtil.getIsGarminConnected(applicationContext)) {
                    // The watch is pushed the whole day whenever Garmin is marked connected,
                    // whether or not this day is today.
                    GarminHelper.pushDayToWatch(applicationContext)
                }
                params
            }
            .flatMap(sipSyncStep)
            .doFinally { applicationContext.broadcastWidgetIntent() }
    }

    /**
     * Wraps the callback-based refresh in a Single. Both callbacks emit success, so this step
     * never fails the chain.
     */
    private fun fetchSipsForDay(params: AddUpdateSipsParams) : Single<Pair<Boolean, Double>> {
        return Single.create { emitter ->
            DataService.refreshLocalSips(applicationContext, false,
                fetchSipsCallback(params, emitter),
                params.day.objectId
            )
        }
    }

    // The steps of addSipsForDay's chain, each written once here.

    private fun sipsZipCombiner() =
        Function4<List<TellarixBottle>, TellarixDay, List<TellarixLiquid>, UserSettings,
                Pair<List<TellarixBottle>, Triple<TellarixDay, List<TellarixLiquid>, UserSettings>>> { bottles, day, liquids, userSettings ->
            Pair(bottles, Triple(day, liquids, userSettings))
        }

    // Turns the valid proto sips into new sips of the day, with the same impact and marker rules
    // as the single-sip use case. They are not dirty: insertSips saves them on the server itself
    // and marks them dirty only if that fails, so DataService's save of dirty sips does not create
    // them a second time while the batch is under way.
    private fun buildDayParams(sips: List<ProtoSip>, useCase: AddUpdateSipsUseCase) =
        Function<Pair<List<TellarixBottle>, Triple<TellarixDay, List<TellarixLiquid>, UserSettings>>, Single<AddUpdateSipsParams>> { (bottles, dayData) ->
            val (day, liquids, userSettings) = dayData
            // Builds one TellarixSip per valid proto sip, attached to the loaded day's objectId,
            // and keeps the loaded day as params.day.
            Single.just(AddUpdateSipsParams(sips.map { sip ->
                val sipBottle = bottles.firstOrNull { it.serialNumber == sip.bottleSerialNumber }
                // The proto's liquid id wins. Otherwise the liquid comes from the bottle whose
                // serial number matches, and it stays null if neither is present.
                val sipLiquidId = sip.sipLiquidId ?: sipBottle?.liquidId
                val sipLiquid = liquids.firstOrNull { it.objectId == sipLiquidId }
                // Impact precedence is the proto's own impact first. Next, for a typed liquid, its
                // impact if that type counts toward the goal in the user's preferences and 0 if it
                // does not. Next the liquid's impact, and 1 when no liquid is found.
                val impact = sip.sipHydrationImpact ?: (sipLiquid?.type?.let {
                    if (userSettings.liquidPreferences.countsTowardsGoal(it)) sipLiquid.hydrationImpact else 0f
                } ?: sipLiquid?.hydrationImpact ?: 1f)
                TellarixSip().apply {
                    dayId = day.objectId
                    amount = sip.sipSize
                    time = sip.sipDate
                    userId = useCase.user.objectId
                    liquidId = sipLiquidId
                    hydrationImpact = impact
                    // This random id is what applyFitbitResults uses to match Fitbit log ids back
                    // to sips.
                    clientSipId = UUID.randomUUID().toString()
                    bottleSerialNumber = sip.bottleSerialNumber
                    timeZone = TimeZone.getDefault().id ?: ""
                    // Bottles whose configuration lists the NFC bootloader range get these fixed
                    // markers whatever the proto carries.
                    if (sipBottle?.bottleConfiguration?.bootloaderRanges?.contains(BootloaderRange.NFC) == true) {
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
            }, day))
        }

    // Pairs the sip's client id with the Fitbit log id, null when Fitbit refused it.
    private fun saveWaterToFitbit(sip: TellarixSip) =
        Function<Either<String, NetworkingError>, Pair<String?, String?>> { response ->
            when (response) {
                is Either.Success -> Pair(sip.clientSipId, response.success)
                is Either.Failure -> Pair(sip.clientSipId, null)
            }.exhaustive
        }

    /**
     * Each array element is the pair built in the Fitbit step. A non-null log id is written onto
     * the sip with the same client id, and the params object is changed in place and returned.
     */
    private fun applyFitbitResults(params: AddUpdateSipsParams): (Array<Any>) -> AddUpdateSipsParams = { results ->
        results.forEach { result ->
            val (clientSipId, fitbitLogId) = result as Pair<*, *>
            if (fitbitLogId != null) {
                params.sips.firstOrNull { it.clientSipId == clientSipId }?.fitbitLogId = fitbitLogId as String
            }
        }
        params
    }

    /**
     * Ignores the insert's Either and passes the params on.
     */
    private fun afterInsert(params: AddUpdateSipsParams) =
        Function<Either<Array<Long>, NetworkingError.BlanketError>, AddUpdateSipsParams> { params }

    /**
     * Keeps the sips and swaps in the recalculated day and its error flag.
     */
    private fun afterRecalculate(params: AddUpdateSipsParams) =
        Function<Pair<TellarixDay, Boolean>, AddUpdateSipsParams> { (day, syncError) ->
            params.copy(day = day, syncError = syncError)
        }

    /**
     * Stores the refetched sum as errorTotal for the error log.
     */
    private fun afterFetch(params: AddUpdateSipsParams) =
        Function<Pair<Boolean, Double>, AddUpdateSipsParams> { (syncError, errorTotal) ->
            params.copy(syncError = syncError, errorTotal = errorTotal.toFloat())
        }

    /**
     * Generic so it can follow logError whatever that returns.
     */
    private fun <T> afterLogError(params: AddUpdateSipsParams) = Function<T, AddUpdateSipsParams> { params }

    /**
     * Posts the final day as a sticky event, so subscribers that register later still receive the
     * latest day.
     */
    private val sipSyncStep = Function<AddUpdateSipsParams, Single<AddUpdateSipsParams>> { params ->
        EventBus.getDefault().postSticky(DayDataUpdatedEvent(params.day))
        Single.just(params)
    }

    // Same comparison as the single-sip use case: a mismatch of the truncated local total with
    // the day's stored volume is a sync error. A failed refresh counts as no mismatch.
    private fun fetchSipsCallback(params: AddUpdateSipsParams, emitter: SingleEmitter<Pair<Boolean, Double>>) =
        object : DataService.DataServiceSipsCallback {
            override fun onSuccess(data: List<TellarixSip>?) {
                // A null list sums to 0. Example: sips of 250.4 and 250.4 sum to 500.8, which
                // truncates to 500, so a stored 500 is no mismatch.
                val totalLoggedVolume = data.orEmpty().sumOf { it.amount.toDouble() }
                emitter.onSuccess(Pair(totalLoggedVolume.toInt() != params.day.totalVolumeAmount, totalLoggedVolume))
            }

            override fun onFailure(e: ParseException) {
                Timber.e(e)
                // The failure is logged, and the chain goes on as if nothing were wrong.
                emitter.onSuccess(Pair(false, 0.0))
            }
        }

    private fun addSipsSubscriber() {
        // Runs after each day's chain ends, on success or error alike, so a batch over three days
        // posts three events.
        EventBus.getDefault().post(SipDataUpdatedEvent(false))
    }

    /**
     * Raw sip input. A sip size of zero or below is discarded, a null impact is worked out from
     * the liquid, and the marker fields apply only when all four are set.
     */
    data class ProtoSip(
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
}
