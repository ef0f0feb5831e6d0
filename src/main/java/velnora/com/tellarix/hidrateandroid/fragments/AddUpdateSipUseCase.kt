/*
 * Records a new drinking sip or edits an existing one, and keeps the day's totals, linked fitness
 * services, listeners and home-screen widgets in step with it. addSip runs one RxJava chain: it
 * loads bottles, the day, liquids and user settings together and builds the sip. It then
 * optionally logs water to Fitbit and Google Fit, stores the sip and recalculates the day. When a
 * sync error is reported, it recounts the day's sips and logs any mismatch. It then updates the
 * celebration flag and streak, pushes to Garmin, posts a sticky DayDataUpdatedEvent and finally
 * broadcasts a widget intent. updateSip rewrites an existing sip's fields, asks for a remote
 * recalculation of its day and posts a plain event.
 */
package velnora.com.tellarix.hidrateandroid.fragments

import android.content.Context

import com.tellarix.exhaustive
import com.tellarix.networking.Either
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
import velnora.com.tellarix.hidrateandroid.bus.events.StreakUpdatedEvent
import velnora.com.tellarix.hidrateandroid.extensions.broadcastWidgetIntent
import velnora.com.tellarix.hidrateandroid.models.UserSettings.Companion.countsTowardsGoal
import velnora.com.tellarix.hidrateandroid.parse.BootloaderRange
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils
import velnora.com.tellarix.hidrateandroid.utils.fitness.GarminHelper
import velnora.com.tellarix.hidrateandroid.utils.fitness.GoogleFitHelper

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import java.util.Date
import java.util.TimeZone
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Injected as one shared instance, so every caller goes through the same repositories and helpers.
 */
@Singleton
class AddUpdateSipUseCase @Inject constructor(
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
    private val googleFitHelper: GoogleFitHelper,
) {

    /**
     *  Add Sip, and update day, then also update remote.
     */
    fun addSip(
        sipSize: Float,
        sipHydrationImpact: Float?,
        parseFormattedDayDate: String,
        sipDate: Date?,
        bottleSerialNumber: String?,
        sipLiquidId: String? = null,
        min: Int? = null,
        max: Int? = null,
        start: Int? = null,
        stop: Int? = null,
        sync: Boolean
    ): Single<AddUpdateSipParams> {
        // A non-positive size returns an empty sip and day at once. No repository, service or
        // event bus is touched, and because the chain with doFinally is never built, no widget
        // broadcast happens either.
        if (sipSize <= 0) {
            return Single.just(AddUpdateSipParams(TellarixSip(), TellarixDay()))
        }

        // Filled inside the zip lambda and read in the next flatMap. This works because flatMap
        // only runs after zip has emitted.
        var bottle: TellarixBottle? = null

        // The zip waits for all four sources to emit, and an error from any of them fails the
        // whole chain.
        return Singles.zip(
            bottleRepository.getBottles(),
            dayRepository.getDayForUser(parseFormattedDayDate),
            liquidRepository.getAllLiquids(),
            userSettingsRepository.getUserSettings()
        ) { bottleList, day, liquidList, userSettings ->
            bottle = bottleList.firstOrNull { it.serialNumber == bottleSerialNumber }
            Triple(day, liquidList, userSettings)
        }.flatMap { triple ->
            val day = triple.first
            val liquidList = triple.second
            val userSettings = triple.third
            // An explicit liquid id wins over the bottle's default liquid. If both are null, no
            // liquid is found and the impact falls back as shown below.
            val liquidId = sipLiquidId ?: bottle?.liquidId
            var liquid = liquidList.firstOrNull { it.objectId == liquidId }

            // liquids that don't count towards the goal have no hydration impact
            val hydrationImpact = liquid?.type?.let {
                // This is null when the liquid or its type is null. It is forced to 0f when the
                // settings say the type does not count towards the goal.
                if (userSettings.liquidPreferences.countsTowardsGoal(it)) {
                    liquid?.hydrationImpact
                } else {
                    0f
                }
            }

            // Precedence is the caller's value, then the settings-adjusted impact, then the
            // liquid's raw impact, then 1f. For example, a liquid with impact 0.8 whose type does
            // not count gives 0f, since 0f is non-null and stops the elvis chain. The same liquid
            // with a null type gives 0.8.
            val impact = sipHydrationImpact ?: (
                    hydrationImpact
                        ?: liquid?.hydrationImpact ?: 1f)

            val newSip = TellarixSip().apply {
                this.dayId = day.objectId
                this.amount = sipSize
                this.time = sipDate
                this.userId = user.objectId
                this.isDirty = true
                this.liquidId = liquidId
                this.hydrationImpact = impact
                // A fresh random id is generated on every call, so repeated calls with the same
                // arguments create distinct sips.
                this.clientSipId = UUID.randomUUID().toString()
                this.bottleSerialNumber = bottleSerialNumber
                this.timeZone = (TimeZone.getDefault().id) ?: ""
            }

            // NFC bottles always get the fixed markers 1, 2, 3, 4 and ignore any passed values.
            // Otherwise the passed values are used only when all four are non-null, else the sip
            // keeps its defaults.
            if (bottle?.bottleConfiguration?.bootloaderRanges?.contains(BootloaderRange.NFC) == true) {
                newSip.min = 1
                newSip.stop = 2
                newSip.start = 3
                newSip.max = 4
            } else if (min != null && max != null && start != null && stop != null) {
                newSip.min = min
                newSip.stop = stop
                newSip.start = start
                newSip.max = max
            }

            Single.just(AddUpdateSipParams(newSip, day))
        }.flatMap {
            // Fitbit is used only when both stored credentials and a Fitbit id exist. The logged
            // volume is amount times impact, so 250 × 0.8 gives 200.0. A Failure result or a
            // thrown error leaves fitbitLogId unset and the chain continues with the same params.
            val fitbitCredentials = fitbitUtils.getFitbitCredentials(applicationContext)
            if (fitbitCredentials != null && user.fitbitId != null) {
                val totalAmount: Double =
                    (it.sip.amount * it.sip.hydrationImpact).toDouble()
                val accessToken = fitbitCredentials.accessToken
                fitBitServiceManager.saveWater(totalAmount, accessToken, it.sip.time)
                    .map { logResponse ->
                        when (logResponse) {
                            is Either.Success -> {
                                it.sip.fitbitLogId = logResponse.success
                                it
                            }

                            is Either.Failure -> it
                        }.exhaustive
                    }.onErrorReturn { _ ->
                        it
                    }
            } else {
                Single.just(it)
            }
        }.flatMap {
            if (user.connectedToGoogleFit()) {
                // This call is made directly and not chained, so the chain does not wait for the
                // Google Fit insert and cannot fail because of it.
                googleFitHelper.insertSipToGoogleFit(
                    applicationContext,
                    it.sip.amount * it.sip.hydrationImpact,
                    it.sip.time
                )
            }
            Single.just(it)
        }.flatMap {
            // The insert's own result is discarded and the params are passed on unchanged.
            sipRepository.insertSip(it.sip).map { _ ->
                it
            }
        }.flatMap {
            // The returned pair carries the recalculated day and a sync-error flag, and both are
            // copied into the params.
            sipRepository.syncRecalculateDayTotals(it.day).map { updatedDayPair ->
                it.copy(day = updatedDayPair.first, syncError = updatedDayPair.second)
            }
        }.flatMap {
            // When there is no error or sync is false, syncError is forced to false, so the
            // logging step below is skipped. Otherwise the day's sips are recounted.
            if (!it.syncError || !sync) {
                Single.just(it.copy(syncError = false))
            } else {
                fetchSipsForDay(it).map { syncErrorPair ->
                    it.copy(syncError = syncErrorPair.first, errorTotal = syncErrorPair.second.toFloat())
                }
            }
        }.flatMap { params ->
            if (!params.syncError || !sync) {
                    Single.just(params)
                } else {
                    // This runs only when sync was requested and the recount still disagrees. It
                    // reports the day's date, its stored total and the recounted total.
                    tellarixServiceManager
                        .logError(
                            params.day.date,
                            params.day.totalVolumeAmount.toFloat(),
                            params.errorTotal
                        ).map { params }
                }
        }.map {
            // check to see if the sip tapped pushes the user over their daily goal; only the
            // current day moves the celebrated flag and the streak
            if (it.day.isToday && it.day.totalAmount >= it.day.goal) {
                // The celebrated flag stops repeat increments, so further sips above the goal on
                // the same day leave the streak alone. Dropping below the goal today clears the
                // flag, so reaching the goal again adds another streak point.
                if (!SharedPreferencesUtil.getCelebrated(applicationContext)) {
                    SharedPreferencesUtil.setCelebrated(applicationContext, true)
                    SharedPreferencesUtil.setStreak(
                        applicationContext,
                        SharedPreferencesUtil.getStreak(applicationContext) + 1
                    )

                    EventBus.getDefault().postSticky(StreakUpdatedEvent(it.day.dateTime.toDate()))
                    EventBus.getDefault().postSticky(CelebrationGlowEvent(it.day.dateTime.toDate()))
                }
            } else if (it.day.isToday) {
                SharedPreferencesUtil.setCelebrated(applicationContext, false)
            }

            it
        }.map {
            // push the day to the Garmin watch
            if (SharedPreferencesUtil.getIsGarminConnected(applicationContext)) {
                // The helper receives only the context, not the day in these params.
                GarminHelper.pushDayToWatch(applicationContext)
            }

            it
        }.flatMap {
            // post day to event bus
            EventBus.getDefault().postSticky(DayDataUpdatedEvent(it.day))
            // Sticky posting lets subscribers that register later still receive the latest day.
            return@flatMap Single.just(it)
        }.doFinally {
            // doFinally runs on success, on error and on disposal, so the widget refresh happens
            // even when an earlier step fails.
            applicationContext.broadcastWidgetIntent()
        }
    }

    /**
     * This refreshes the day's sips and sums their amounts, counting null sips or amounts as 0. It
     * flags a mismatch when the truncated sum differs from the day's stored total. For example,
     * 250.6 + 300 gives 550.6, which truncates to 550, so a stored total of 550 yields (false,
     * 550.6). A failure emits (false, 0.0) rather than an error, so the chain carries on and skips
     * the error log.
     */
    private fun fetchSipsForDay(params: AddUpdateSipParams): Single<Pair<Boolean, Double>> =
        Single.create { emitter ->
            DataService.refreshLocalSips(
                applicationContext,
                false,
                object : DataService.DataServiceSipsCallback {
                    override fun onSuccess(sipList: List<TellarixSip?>?) {
                        var totalLoggedVolume = 0.0
                        sipList?.forEach {
                            totalLoggedVolume += it?.amount?.toDouble() ?: 0.0
                        }
                        if (totalLoggedVolume.toInt() != params.day.totalVolumeAmount) {
                            emitter.onSuccess(Pair(true, totalLoggedVolume))
                        } else {
                            emitter.onSuccess(Pair(false, totalLoggedVolume))
                        }
                    }

                    override fun onFailure(e: ParseException) {
                        Timber.e(e)
                        emitter.onSuccess(Pair(false, 0.0))
                    }
                }, params.day.objectId
            )
        }

    /**
     * This mutates the given sip in place, persists it and returns that same instance once its day
     * has been recalculated.
     */
    fun updateSip(
        tellarixSip: TellarixSip,
        amount: Float,
        hydrationImpact: Float,
        liquidId: String,
    ): Single<TellarixSip> = bottleRepository.getBottles().flatMap { bottles ->
        val bottle =
            bottles.firstOrNull { it.serialNumber == tellarixSip.bottleSerialNumber }

        val hasNfc =
            bottle?.bottleConfiguration?.bootloaderRanges?.contains(BootloaderRange.NFC) == true
        // Markers are rewritten when min differs from 1 or max differs from 4.
        if (hasNfc && (tellarixSip.min != 1 || tellarixSip.max != 4)) {
            tellarixSip.min = 1
            tellarixSip.max = 4
        }

        // This comparison must happen before the amount is assigned below. A changed amount resets
        // start and stop to 0, while an unchanged amount keeps them.
        if (amount != tellarixSip.amount) {
            tellarixSip.start = 0
            tellarixSip.stop = 0
        }
        tellarixSip.amount = amount
        tellarixSip.hydrationImpact = hydrationImpact
        tellarixSip.liquidId = liquidId

        sipRepository.updateSip(tellarixSip)
    }.flatMap {
        // The day is loaded by the sip's dayId after the update is stored. The posted event is not
        // sticky and carries the day as it was loaded, not the result of the recalculation.
        dayRepository.getDayById(tellarixSip.dayId).flatMap { day ->
            sipRepository.remoteRecalculateDayTotals(day, null).map {
                EventBus.getDefault().post(DayDataUpdatedEvent(day))
                tellarixSip
            }
        }
    }
}
