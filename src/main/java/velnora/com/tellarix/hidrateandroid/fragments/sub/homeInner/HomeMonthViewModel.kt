/*
 * Prepares home-screen hydration content for one TellarixDay, decides whether a connected bottle
 * should show a firmware-update warning, and relays bottle connection status. Results reach the UI
 * in two ways: as RxJava Singles returned to the caller, and as HomeHistoryContent values pushed
 * into a StateFlow through emitState. Rx subscriptions share one CompositeDisposable, which is
 * disposed by cancelTasks or when the view model is cleared. A local bottle counts as connected
 * when serial numbers match by substring against the status observer's list, or against BLE device
 * names when that list is empty.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.managers.SocialServiceManager
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.SipRepository
import com.parse.ParseException
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.api.models.FriendDetailsObject
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatus
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.ShowBottleUpdateRequiredEvent
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner
import velnora.com.tellarix.hidrateandroid.history.shared.SINGLE_USE_PLASTIC_BOTTLE_SIZE_ML
import velnora.com.tellarix.hidrateandroid.parse.DataCallback
import velnora.com.tellarix.hidrateandroid.parse.FriendsManager
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository
import velnora.com.tellarix.hidrateandroid.utils.BottleUtil
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.Strings
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.time.YearMonth
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Built by constructor injection; the IoDispatcher-qualified dispatcher is the context emitState
 * launches its coroutines on.
 */
class HomeMonthViewModel @Inject constructor(
    private val socialServiceManager: SocialServiceManager,
    private val dayRepository: DayRepository,
    private val tellarixServiceManager: TellarixServiceManager,
    private val bottleConnectionStatusObserver: BottleConnectionStatusObserver,
    private val firmwareLifecycleOwner: FirmwareLifecycleOwner,
    private val genericConfigCheck: GenericConfigCheck,
    private val rxBLEBottleConnectionManager: RxBLEBottleConnectionManager,
    private val awardRepository: AwardRepository,
    private val sipRepository: SipRepository,
    private val bottleRepository: BottleRepository,
    @IoDispatcher val dispatcher: CoroutineDispatcher
): ViewModel() {

    /**
     * Every kind of value the screen state can hold: Loading at start, a full day summary,
     * bottle-warning states and connection-status updates.
     */
    sealed class HomeHistoryContent {
        object Loading: HomeHistoryContent()

        data class HomeHistoryFullContent(
            val currentDay: TellarixDay,
            val streak: String,
            val percentOfGoal: Spannable,
            val bottlesSaved: String,
            val isFluidMetric: Boolean,
            val goalProgress: Int,
            val isGoalReached: Boolean,
            val liquidAmount: String,
            val amountToGoal: String,
            val amountNeededTilGoal: Spannable?,
            val week: List<TellarixDay>?,
            val friendsAndTrophies: FriendsAndTrophies?,
            val bottleWarning: Boolean,
            val showAd: Boolean
        ): HomeHistoryContent()

        data class BottleWarningState(val bottle: TellarixBottle?): HomeHistoryContent()

        data class ShowWarning(val show: Boolean, val bottle: TellarixBottle?): HomeHistoryContent()

        data class BottleStatusUpdated(val bottleStatus: BottleConnectionStatus): HomeHistoryContent()
    }

    /**
     * Starts as Loading. A StateFlow skips a value equal to its current one, so emitting a
     * data-class state identical to the last one does not notify collectors again.
     */
    private val _state = MutableStateFlow<HomeHistoryContent>(HomeHistoryContent.Loading)
    val state = _state

    /**
     * Holds every Rx subscription this view model starts, so that one dispose call ends them all.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * A PublishSubject, so a subscriber only receives items pushed after it subscribes.
     */
    private val friendBehaviorSubject = PublishSubject.create<FriendsAndTrophies>()
    /**
     * hide() exposes the items without exposing the subject, so holders of the observable cannot
     * push into it.
     */
    private fun friendObservable(): Observable<FriendsAndTrophies> = friendBehaviorSubject.hide()
    /**
     * Computed once at construction, so it keeps the creation date even if the view model outlives
     * that day.
     */
    private val todayDate = DateTimeUtils.getYYYYMMDDStringFromDate(Date())

    lateinit var currentMonth: YearMonth

    /**
     * After dispose, the CompositeDisposable immediately disposes anything added later, so
     * subscriptions started after this call never stay active.
     */
    fun cancelTasks() {
        compositeDisposable.dispose()
    }

    fun getContent(context: Context): Single<HomeHistoryContent.HomeHistoryFullContent> {
        return Single.create {
        }
    }

    private fun emitState(state: HomeHistoryContent) {
        // UNDISPATCHED runs the coroutine on the calling thread until its first suspension, and
        // MutableStateFlow.emit does not suspend, so the new value is set before this call
        // returns.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            _state.emit(state)
        }
    }

    fun loadContent(activity: MainActivity, context: Context) {
    }

    // Updates the current user's friend details and today's percentage when the day is today.
    private fun getFriendDetails(currentDay: TellarixDay) {

        if (currentDay.isToday) {
            // The current user's friend details object is created only once and reused on later
            // calls.
            if (FriendsManager.getInstance().currentUserFriendDetailsObject == null) {
                FriendsManager.getInstance().currentUserFriendDetailsObject =
                    FriendDetailsObject.getCurrentUserFDO()
            }
            // The percentage is refreshed on every call for today's day, even when the details
            // object already existed.
            FriendsManager.getInstance()
                .setCurrentUserTodayPercent(currentDay.currentPercentage)
        }
    }

    private fun getBottleStatus() {
        // The subscription is made on the io scheduler and results arrive on the main thread. Each
        // status becomes a BottleStatusUpdated state. An error is only logged, and it ends the
        // stream.
        compositeDisposable += bottleConnectionStatusObserver.bottleStatusObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    { bottleStatus: BottleConnectionStatus ->
                        emitState(HomeHistoryContent.BottleStatusUpdated(bottleStatus))
                    },
                    { e: Throwable ->
                        Timber.e(e)
                    }
                            )
    }

    fun clearConnectedBottles() {
        bottleConnectionStatusObserver.clearConnectedBottles()
    }

    /**
     * Emits true when some local bottle matches a connected bottle, needs a firmware update
     * against the known firmware versions, and the user is eligible for bottle updates. Emits
     * false otherwise.
     */
    fun getBottleWarningState(activity: MainActivity, context: Context): Single<Boolean> {

        return Single.create { e ->
            if (bottleConnectionStatusObserver.getConnectedBottles()
                    .isEmpty() && rxBLEBottleConnectionManager.connectedDevices.size <= 0
            ) {
                e.onSuccess(false)
            } else {

                // The result arrives in a callback. A Single keeps only its first onSuccess, so
                // later calls in this callback have no effect.
                DataService.getMyBottlesLocal(context, object : DataCallback<List<TellarixBottle?>?>() {
                    override fun onSuccess(result: List<TellarixBottle?>?) {
                        // The result list and its entries are expected to be non-null here; both
                        // are force-unwrapped.
                        for (tellarixBottle in result!!) {
                            var connectedBottle: TellarixBottle? = null
                            val connectedBottles = bottleConnectionStatusObserver.getConnectedBottles()
                            // The observer's connected list is preferred. Here a match means the
                            // connected bottle's serial contains the local serial, and the local
                            // bottle is the one recorded.
                            if (!connectedBottles.isEmpty()) {
                                for (tellarixBottle1 in connectedBottles) {
                                    if (tellarixBottle1.serialNumber.contains(tellarixBottle!!.serialNumber)) {
                                        connectedBottle = tellarixBottle
                                    }
                                }
                            } else if (rxBLEBottleConnectionManager.connectedDevices.size > 0) {
                                // Fallback when the observer has no bottles. The test runs the
                                // other way: the local serial must contain the BLE device name.
                                for (rxBleConnection in rxBLEBottleConnectionManager.connectedDevices) {
                                    if (tellarixBottle != null && rxBleConnection != null && rxBleConnection.device?.name != null) {
                                        val bleName: String = rxBleConnection.device?.name!!
                                        if (tellarixBottle.serialNumber.contains(bleName)) {
                                            connectedBottle = tellarixBottle
                                        }
                                    }
                                }
                            }
                            // Only a matched bottle is checked for an update.
                            if (connectedBottle != null) {
                                val shouldUpdate = BottleUtil.needsUpdate(
                                    tellarixBottle,
                                    firmwareLifecycleOwner.firmwareVersions
                                )
                                // A true here ends the Single; the final false below is then
                                // ignored.
                                if (SharedPreferencesUtil.isUserEligibleForBottleUpdate(activity) && shouldUpdate) {
                                    e.onSuccess(true)
                                }
                            }
                        }
                        // Reached after every bottle is checked; it decides the result only if no
                        // true was emitted.
                        e.onSuccess(false)
                    }

                    // A failed load counts as no warning.
                    override fun onFailure(parseException: ParseException?) {
                        e.onSuccess(false)
                        Timber.e(parseException)
                    }
                })
            }
        }
    }

    /**
     * Builds the display strings and spans for one day. Week, friends and trophies are left null,
     * and both flags are false.
     */
    private fun getDataForDay(context: Context, currentDay: TellarixDay): HomeHistoryContent.HomeHistoryFullContent {
        // Streak 1 gives "1 Day"; any other value, including 0, takes the plural, for example 3
        // gives "3 Days".
        val streak =
            if (SharedPreferencesUtil.getStreak(context) == 1) Strings.toString(
                SharedPreferencesUtil.getStreak(context)
            ) + " Day" else Strings.toString(
                SharedPreferencesUtil.getStreak(context)
            ) + " Days"

        // Percentage 75 gives "75%"; the span below covers only the trailing percent sign, at
        // relative size 1.
        val percentageString = String.format("%d%%", currentDay.currentPercentage)
        val percentageDisplay: Spannable = SpannableString(percentageString)

        percentageDisplay.setSpan(
            RelativeSizeSpan(1f),
            percentageString.length - 1,
            percentageString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Whole single-use bottles: floor division, so a total 2.5 times the bottle size gives
        // "2".
        val bottles = Math.floor(currentDay.totalAmount / SINGLE_USE_PLASTIC_BOTTLE_SIZE_ML).toInt().toString()
        val currentUser = User.getCurrentUser()!!
        val metric: Boolean = currentUser.isFluidInMetric()
        // A total of 1500 with a goal of 2000 gives 75.0. A missing goal gives 0.0, so the goal is
        // never reached.
        val goalDouble = if (currentDay.goal != null) (currentDay.totalAmount * 100 / (currentDay.goal ?: 1f)).toDouble() else 0.0
        val isGoalReached = goalDouble >= 100
        // toInt truncates, so 99.9 shows as 99 and isGoalReached stays false.
        val percentOfGoal = goalDouble.toInt()
        // Metric shows the raw total; imperial converts it to ounces with one decimal place.
        val totalSips = if (metric) currentDay.totalAmount
            .toString() else String.format("%.1f", UnitConversionUtils.toOunces(
                currentDay.totalAmount.toDouble()
            ))
        // Metric rounds the goal to a whole number, so 2000.6 becomes "2001".
        val goal = if(metric) (currentDay.goal ?: 0f).roundToInt().toString() else String.format("%.1f", UnitConversionUtils.toOunces(currentDay.goal.toDouble()))
        val unit = if (metric) "ml" else "oz"
        // For example "1500 / 2000ml"; no space is put before the unit.
        val amountToGoal = String.format("%s / %s%s", totalSips, goal, unit)
        val liquidAmount =
            if(metric) currentDay.totalAmount.toString() else String.format("%.1f", UnitConversionUtils.toOunces(
                currentDay.totalAmount.toDouble()
            ))

        // Only built when the day has a goal; the localized home_of_goal format receives the goal
        // and the unit.
        val goalContent: Spannable? = if (currentDay.goal != null) {
            val goalToDisplay = if (metric) currentDay.goal.roundToInt().toString() else String.format("%.1f", UnitConversionUtils.toOunces(
                currentDay.goal.toDouble()
            ))
            val goalString = String.format(
                context.getString(R.string.home_of_goal), goalToDisplay,
                if (metric) "ml" else "oz"
            )
            val goalComponent: Spannable = SpannableString(goalString)
            // The last two characters of the formatted string are shown at 60 percent size.
            goalComponent.setSpan(
                RelativeSizeSpan(0.6f), goalString.length - 2,
                goalString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            goalComponent
        } else {
            null
        }

        // Arguments follow the constructor order; week and friendsAndTrophies are null and
        // bottleWarning and showAd are false.
        return HomeHistoryContent.HomeHistoryFullContent(
                currentDay,
                streak,
                percentageDisplay,
                bottles,
                metric,
                percentOfGoal,
                isGoalReached,
                liquidAmount,
                amountToGoal,
                goalContent,
                null,
                null,
                false,
                false
        )
    }

    /**
     * For today, emits true when at least one local bottle exists and false when there are none or
     * the load fails. For any other day the Single emits nothing.
     */
    fun bubbleAd(context: Context, currentDay: TellarixDay): Single<Boolean> {
        return Single.create { e ->
            if (currentDay.isToday) {
                DataService.getMyBottlesLocal(context, object : DataCallback<List<TellarixBottle?>?>() {
                    override fun onSuccess(result: List<TellarixBottle?>?) {
                        if (result != null && !result.isEmpty()) {
                            e.onSuccess(true)
                        } else {
                            e.onSuccess(false)
                        }
                    }

                    override fun onFailure(parseException: ParseException) {
                        e.onSuccess(false)
                    }
                })
            }
        }
    }

    /**
     * Emits ShowWarning(true) only when the event has a bottle, the bottle is flagged for update,
     * the user is eligible, a connected bottle's serial contains the event bottle's serial, and
     * the event asks to show the update. Every other path emits ShowWarning(false).
     */
    fun bottleUpdateRequiredEvent(activity: MainActivity, event: ShowBottleUpdateRequiredEvent) {

        if(event.bottle != null) {
            val shouldUpdate = event.bottle.isShouldUpdate
            if (shouldUpdate && SharedPreferencesUtil.isUserEligibleForBottleUpdate(activity)) {
                var shouldWarn = false
                // Checks every connected bottle; any one match is enough to warn.
                for (connectedBottle in bottleConnectionStatusObserver.getConnectedBottles()) {
                    if (connectedBottle.serialNumber.contains(event.bottle.serialNumber)) {
                        shouldWarn = true
                    }
                }
                if (shouldWarn && event.isShowUpdate) {

                    emitState(HomeHistoryContent.ShowWarning(true, event.bottle))

                } else {
                    emitState(HomeHistoryContent.ShowWarning(false, event.bottle))
                }
            } else {
                emitState(HomeHistoryContent.ShowWarning(false, event.bottle))
            }
        } else {
            // With no bottle in the event, the warning is hidden and its bottle is null.
            emitState(HomeHistoryContent.ShowWarning(false, event.bottle))
        }
    }

    /**
     * Ends every Rx subscription in the composite when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    private fun updateTodaysProgress(showToast: Boolean, isToday: Boolean) {
    }
}
