/*
 * Builds the home screen's summary of one day's hydration and publishes it as a state flow, with a
 * separate stream for friends and trophies. currentDay must be assigned before loadContent or
 * getWatchingFriends is called. loadContent reloads that day from the repository, formats its
 * percent, goal, volumes and bottles remaining, zips the result with last week's days, and emits
 * it from an io thread. getWatchingFriends fetches friends only for today, keeps those marked in
 * preferences, and pushes the result, or an empty value on failure, into a subject. Every Rx
 * subscription shares one CompositeDisposable, which cancelTasks or onCleared disposes.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.SocialServiceManager
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.DayRepository
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.api.models.FriendDetailsObject
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.parse.BottleKind
import velnora.com.tellarix.hidrateandroid.parse.FriendsManager
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.Strings
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.joda.time.DateTimeZone
import timber.log.Timber

class HomeInnerViewModel @Inject constructor(
        private val socialServiceManager: SocialServiceManager,
        private var dayRepository: DayRepository,
        var bottleConnectionStatusObserver: BottleConnectionStatusObserver,
        private var bottleRepository: BottleRepository,
        @IoDispatcher val dispatcher: CoroutineDispatcher
) : ViewModel() {

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance and outlives any
         * single view model.
         */
        var lastKnownDay: TellarixDay? = null
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; getContent
     * replaces it with the freshly loaded day.
     */
    lateinit var currentDay: TellarixDay
    lateinit var currentMonth: YearMonth

    /**
     * Holds Loading until the first full content is emitted; a StateFlow gives new collectors only
     * the latest value.
     */
    private val _state = MutableStateFlow<HomeHistoryContent>(HomeHistoryContent.Loading)

    val state: MutableStateFlow<HomeHistoryContent>
        get() = _state

    /**
     * Once disposed, any disposable added later is disposed at once, so loadContent or
     * getWatchingFriends after cancelTasks starts work that is cancelled immediately.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * A PublishSubject does not replay, so a result pushed before anyone subscribes to
     * friendObservable is lost.
     */
    private val friendBehaviorSubject: PublishSubject<FriendsAndTrophies> = PublishSubject.create()
    /**
     * Fixed when the view model is built, so it does not move forward if the instance lives past
     * midnight.
     */
    private val todayDate = DateTimeUtils.getYYYYMMDDStringFromDate(Date())

    /**
     * hide() lets callers observe without being able to call onNext on the subject.
     */
    fun friendObservable(): Observable<FriendsAndTrophies> = friendBehaviorSubject.hide()

    fun cancelTasks() {
        compositeDisposable.dispose()
    }

    fun loadContent(context: Context) {

        // Runs before the refreshed day is loaded, so FriendsManager gets the percentage
        // currentDay held at call time.
        getFriendDetails(currentDay)

        // zip emits only after both singles succeed; if either fails the error is logged, nothing
        // is emitted and the previous state stays.
        compositeDisposable += Single.zip(getContent(context),
                dayRepository.getLastWeek(currentDay),
                BiFunction<HomeHistoryContent.HomeHistoryFullContent, List<TellarixDay>, HomeHistoryContent.HomeHistoryFullContent> { fullContent, weekDays ->
                    val dateLimitExclusive = org.joda.time.LocalDate().plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.getDefault()).toLocalDateTime()

                    // Drops days that start at or after the start of tomorrow in the default time
                    // zone, so future days never show, then reverses the order the repository
                    // returned.
                    val filteredList = weekDays.filter { it.getDateTime().isBefore(dateLimitExclusive) }.reversed()
                    // Only week is filled here; every other field comes from getContent.
                    fullContent.copy(week = filteredList)
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ fullContent ->
                    emitState(fullContent)
                }, {
                    Timber.e(it)
                })
    }

    /**
     * Rebuilds a yyyy-MM-dd key from the day's Joda fields; monthOfYear runs 1 to 12, as
     * LocalDate.of expects, and the pattern pads month 3, day 7 to "-03-07".
     */
    private fun getContent(context: Context): Single<HomeHistoryContent.HomeHistoryFullContent> =
            dayRepository
                    .getDayForUser(LocalDate.of(currentDay.getDateTime().year, currentDay.getDateTime().monthOfYear, currentDay.getDateTime().dayOfMonth).format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
                    .map { day ->
                        currentDay = day
                        // currentDay is reassigned on the io thread before formatting, so
                        // getBottlesToGo and later calls see the reloaded day.
                        getDataForDay(context, day)
                    }

    private fun emitState(state: HomeHistoryContent) {
        // The result arrives on an io thread; it is emitted there at once, in viewModelScope, so
        // the states keep their order.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            _state.emit(state)
        }
    }

    /**
     * Acts only on today: creates the current user's friend details once if absent, then
     * overwrites today's percent on each call.
     */
    private fun getFriendDetails(currentDay: TellarixDay) {

        if (currentDay.isToday) {
            if (FriendsManager.getInstance().currentUserFriendDetailsObject == null) {
                FriendsManager.getInstance().setCurrentUserFriendDetailsObject(FriendDetailsObject.getCurrentUserFDO())
            }
            FriendsManager.getInstance().setCurrentUserTodayPercent(currentDay.getCurrentPercentage())
        }
    }

    private fun getBottlesToGo(context: Context): String {
        // Matched as a substring of each serial number, so if several bottles match, the last one
        // in the list wins.
        val lastBottle = SharedPreferencesUtil.getLastUsedBottleName(context)

        var amount = -1
        val bottles = bottleRepository.getBottlesNow()

        for (b in bottles) {
            if (b.getSerialNumber().contains(lastBottle)) {
                amount = BottleKind.sizeFromBottle(BottleKind.bottleKindFromBootLoaderVersion((b.getFirmwareBootloaderVersion())), b)
            }
        }

        // amount stays -1 when no bottle matches, and a size of zero is also treated as unknown,
        // so both fall back to 592.
        return if (amount > 0) {
            currentDay.getBottlesRemainingString(amount)
        } else {
            // use default value if no value found
            currentDay.getBottlesRemainingString(592)
        }
    }

    private fun getDataForDay(context: Context, currentDay: TellarixDay): HomeHistoryContent.HomeHistoryFullContent {
        val streak = Strings.toString(SharedPreferencesUtil.getStreak(context))

        // A percentage of 75 gives "75%"; the span covers only the final "%" and, at 1.0f, leaves
        // its size unchanged.
        val percentString  = String.format("%d%%", currentDay.getCurrentPercentage())
        val percentOfGoal = SpannableString(percentString)
        percentOfGoal.setSpan(RelativeSizeSpan(1.0f), percentString.length - 1, percentString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        val bottlesSaved = getBottlesToGo(context)

        // With no current user the values are shown in metric.
        val isFluidInMetric = User.getCurrentUser()?.isFluidInMetric ?: true

        // Total times 100 divided by the goal, truncated: 1999 of a 2000 goal gives 99.95, so 99
        // and not yet reached. A null goal gives 0.
        val goalProgress = currentDay.getGoal()?.let { money ->
            ((currentDay.getTotalAmount() *100/money).toInt())
        } ?: 0

        val is100PercentOfGoal = goalProgress >= 100


        // Metric shows the raw number; otherwise the value is converted to rounded ounces, and
        // totalVolume below follows the same rule.
        val hydrationAmount = if (isFluidInMetric) currentDay.getTotalAmount().toString() else UnitConversionUtils.toRoundedOunces(currentDay.getTotalAmount())
        val totalVolume     = if (isFluidInMetric) currentDay.getTotalVolumeAmount().toString() else UnitConversionUtils.toRoundedOunces(currentDay.getTotalVolumeAmount())
        val fluidUnit       = if (isFluidInMetric) "ml" else "oz"

        // A null goal leaves goalAmount null, which in turn makes amountNeededTilGoal null.
        val goalAmount = currentDay.getGoal()?.let { money ->
            (
                    if (isFluidInMetric) money.roundToInt().toString()
                    else UnitConversionUtils.toRoundedOunces(money.toInt())
                    )
        }

        val amountToGoal = goalAmount?.let { amount ->
            val str = context.getString(R.string.home_of_goal)
            val format = String.format(str,
                    amount,
                    fluidUnit)
            val spannable = SpannableString(format)
            // Spans the last two characters of the formatted text at size 1.0f; setSpan throws if
            // the formatted text is shorter than two characters.
            spannable.setSpan(RelativeSizeSpan(1.0f), format.length -2, format.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannable
        }

        // True whenever total volume and total amount differ, which turns on showHydration.
        val hasChangedFluidVolume = (currentDay.getTotalVolumeAmount() != currentDay.getTotalAmount())

        // The goal text goes into amountNeededTilGoal while amountToGoal is an empty string; week
        // is filled by the zip in loadContent, and friends arrive only through friendObservable.
        return HomeHistoryContent.HomeHistoryFullContent(
                currentDay = currentDay,
                streak = streak,
                percentOfGoal = percentOfGoal,
                bottlesSaved = bottlesSaved,
                isFluidMetric = isFluidInMetric,
                goalProgress = goalProgress,
                isGoalReached = is100PercentOfGoal,
                liquidAmount = hydrationAmount,
                totalVolume = totalVolume,
                unit = fluidUnit,
                amountToGoal = "",
                amountNeededTilGoal = amountToGoal,
                week = null,
                friendsAndTrophies = null,
                bottleWarning = false,
                showAd = false,
                showHydration = hasChangedFluidVolume
        )
    }

    /**
     * Does nothing unless currentDay is today, and queries with todayDate rather than the date of
     * currentDay.
     */
    fun getWatchingFriends(context: Context) {
        if (currentDay.isToday) {
            compositeDisposable += socialServiceManager
                    .getMyFriends(todayDate)
                    .map {
                        // Keeps only active friends whose watch flag in preferences is true,
                        // sorted by name; null friend or trophy lists become empty lists.
                        when (it) {
                            is Either.Failure -> Either.failure(it.error)
                            is Either.Success -> Either.success(it.success
                                    .getMyFriendsResult
                                    .let { getMyFriendsResult ->
                                        FriendsAndTrophies(
                                                friends = getMyFriendsResult
                                                        .active
                                                        ?.filter { a ->
                                                            SharedPreferencesUtil.getFriendsWatchCache(context, a)
                                                        }
                                                        ?.sortedBy { a -> a.name }
                                                        ?: listOf(),
                                                trophies = getMyFriendsResult.trophies ?: listOf()
                                        )
                                    })
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ result ->
                        when (result) {
                            is Either.Failure -> {
                                // A failed result still pushes an empty FriendsAndTrophies, so
                                // observers get a value rather than silence.
                                Timber.e(result.error.throwable)
                                friendBehaviorSubject.onNext(
                                        FriendsAndTrophies()
                                )
                            }
                            is Either.Success -> friendBehaviorSubject.onNext(result.success)
                        }.exhaustive
                    }, {
                        // Errors thrown by the stream itself are only logged and push nothing,
                        // unlike a Failure result.
                        Timber.e(it)
                    })

        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing again after cancelTasks has no further effect.
        compositeDisposable.dispose()
    }

    /**
     * Loading is the starting value of state; every load afterwards replaces it with a full
     * content value.
     */
    sealed class HomeHistoryContent {
        object Loading : HomeHistoryContent()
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
                val showAd: Boolean,
                val totalVolume: String,
                val unit: String,
                val showHydration: Boolean
        ) : HomeHistoryContent()
    }
}
