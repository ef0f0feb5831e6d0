/*
 * Builds the day history page for one date: getDataForDay zips the drink log with the day and its
 * sips, turns them into page items and totals, and pushes Loading and then Content or Error into a
 * state flow. When the local non-deleted sips add up to less than the day's stored total, it asks
 * the server for the sips, throttled by lastRefresh, and the reply reloads the day with remote
 * fetching off. The graph item sorts sips into hourly maps and averages them over the hours awake
 * so far. currentDate, currentDay and lastRefresh are shared by a load, its remote reload and the
 * averaging.
 */
package velnora.com.tellarix.hidrateandroid.history.day

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.DrinkLogData
import com.tellarix.persistence.DrinkLogRepository
import com.tellarix.persistence.GetSipsForDateUseCase
import com.parse.ParseException
import velnora.com.tellarix.hidrateandroid.bus.events.DayDataUpdatedEvent
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.history.breakdown.generateChartData
import velnora.com.tellarix.hidrateandroid.history.calendar.util.toLocalDateTime
import velnora.com.tellarix.hidrateandroid.history.shared.SINGLE_USE_PLASTIC_BOTTLE_SIZE_ML
import velnora.com.tellarix.hidrateandroid.jvm_extensions.mlToOz
import velnora.com.tellarix.hidrateandroid.models.DrinkLogItem
import velnora.com.tellarix.hidrateandroid.models.GoalHistoryItem
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import javax.inject.Inject
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import timber.log.Timber

/**
 * Caps each hour's graph volume at this multiple of the hourly cap base: with a largest hourly
 * goal of 250, an hour's bar stops at 333.25 however much was drunk.
 */
const val DAILY_AVERAGE_GOAL_MAX_MULTIPLIER = 1.333f

class HistoryDayViewModel @Inject constructor(
    private val dayRepository: DayRepository,
    private val getSipsForTodayUseCase: GetSipsForDateUseCase,
    private val drinkLogRepository: DrinkLogRepository,
    private val user: User,
    @IoDispatcher val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Collects every load subscription; disposing it in onCleared stops pending loads from
     * emitting after the view model is cleared.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set from each finished load before its content is built; the remote refresh posts it in
     * DayDataUpdatedEvent.
     */
    var currentDay: TellarixDay? = null
    /**
     * Set at the start of each load; the Content state reads it, and the averaging compares it
     * with today's date to decide whether to stop at the current hour.
     */
    var currentDate: LocalDate? = null
    /**
     * Time of the last remote sip refresh; null until the first one, which then runs without
     * waiting.
     */
    var lastRefresh: Calendar? = null

    private val _state = MutableStateFlow<HistoryDayPageState>(HistoryDayPageState.Loading)
    /**
     * Starts at Loading; every getDataForDay call emits Loading and then one Content or Error.
     */
    fun getState() = _state

    private val _action = MutableSharedFlow<HistoryDayPageAction>()
    fun getAction(): SharedFlow<HistoryDayPageAction> = _action

    /**
     * Both outcomes reload the day with allowRemote false, so that reload can never start another
     * refresh; only success also posts the sticky day event, carrying currentDay as it stands when
     * the callback runs.
     */
    private fun getRemoteSips(context: Context, date: LocalDate, objectId: String) {
        DataService.refreshLocalSips(
            context, true, object : DataService.DataServiceSipsCallback {
                override fun onSuccess(sips: List<TellarixSip?>?) {
                    getDataForDay(context, date, false)
                    EventBus.getDefault().postSticky(DayDataUpdatedEvent(currentDay))
                }

                override fun onFailure(e: ParseException?) {
                    getDataForDay(context, date, false)
                }
            }, objectId)
    }

    /**
     * A null context or allowRemote false skips the server refresh; the local data is shown either
     * way. Each call adds one more subscription, kept until onCleared.
     */
    fun getDataForDay(context: Context?, date: LocalDate, allowRemote: Boolean) {
        currentDate = date
        emitState(HistoryDayPageState.Loading)

        val drinkLog = drinkLogRepository.getDrinkLogForDate(date)
        val sips = getSipsForTodayUseCase.getSipsForDate(date)
        // Waits for both results, so a failure in either one ends in the Error state; the use
        // case's pair carries the day first and the sips second.
        val orchestrationSingle = Single.zip(
            drinkLog,
            sips
        ) { drinkLog, daySipPair ->
            val data = HistoryDayViewModelData(daySipPair.second, drinkLog, daySipPair.first)
            // Local sips don't add up to the day's total: refresh from the server at most every 5 minutes
            if (data.sipsForToday.filter { i -> !i.isDeleted }
                    .map { it.amount }
                    .sum() < data.today.totalAmount && allowRemote && context != null) {
                // For example, after a refresh at 10:00 the next one can start only from 10:05;
                // checks in between keep the local data. lastRefresh is set before the request
                // starts.
                lastRefresh?.let {
                    if (ChronoUnit.MINUTES.between(
                            it.time.toLocalDateTime(), LocalDateTime.now()
                        ) >= 5
                    ) {
                        lastRefresh = Calendar.getInstance()
                        getRemoteSips(context, date, data.today.objectId)
                    }
                } ?: run {
                    // No refresh has run yet in this view model, so fetch at once.
                    lastRefresh = Calendar.getInstance()
                    getRemoteSips(context, date, data.today.objectId)
                }
            }
            // The zipped data goes on unchanged even when a refresh was started; the refreshed
            // sips arrive through the later getDataForDay call.
            return@zip data
        }.map {
            // Must be set here, before the Content state is emitted, because that state and the
            // remote success event both read currentDay.
            currentDay = it.today

            val content = generateContent(it)
            val total = calculateSipHydrationTotalForDay(it)
            val volume = calculateSipVolumeTotalForDay(it)
            val score = calculateHydrationScoreForDay(it)
            // Packs items, hydration total and volume total in a Triple with the score beside it;
            // the subscriber unpacks them in this order.
            Pair(Triple(content, total, volume), score)
        }


        // currentDate!! holds because this call set it before subscribing.
        val observer = orchestrationSingle.subscribe({ data ->
            val dataTriple = data.first
            emitState(
                HistoryDayPageState.Content(
                    currentDate!!,
                    dataTriple.first,
                    dataTriple.second,
                    dataTriple.third,
                    data.second,
                    currentDay,
                    user.isFluidInMetric
                )
            )
        }, {
            Timber.e(it)
            // Any error from the drink log, the sips or the item building is logged and shown as
            // Error.
            emitState(HistoryDayPageState.Error)
        })

        compositeDisposable += observer
    }

    /**
     * Reads the day's stored total rather than adding up the sips, so it matches the figure the
     * refresh check compares against.
     */
    private fun calculateSipHydrationTotalForDay(data: HistoryDayViewModelData): Float {
        return data.today.run {
            totalAmount.toFloat()
        }
    }

    private fun calculateSipVolumeTotalForDay(data: HistoryDayViewModelData): Float {
        return data.today.run {
            totalVolumeAmount.toFloat()
        }
    }

    /**
     * Multiplies the stored score by 100 and drops the fraction: 0.876 gives 87.0 and 0.999 gives
     * 99.0; a null score gives 0.
     */
    private fun calculateHydrationScoreForDay(data: HistoryDayViewModelData): Float {
        return data.today.run {
            val hydrationScore = (hydrationScoreObject.hydrationScore ?: 0).toFloat() * 100
            hydrationScore.toInt().toFloat()
        }
    }

    /**
     * Items always come in this order: graph, drink log, goal history, breakdown.
     */
    private fun generateContent(data: HistoryDayViewModelData): List<HistoryDayPageItem> {
        val today = data.today
        val sipsForToday = data.sipsForToday
        val items = mutableListOf(
            createGraphItem(today, sipsForToday),
            createDrinkLogItems(data.drinkLog.drinkLogItems),
            // GoalHistoryLog's own view model reads the entries from the day's goal log.
            createGoalHistoryLog(today, emptyList()),
            createBreakdownItem(data.drinkLog)
        )

        return items
    }

    /**
     * Copies the fields of the chart data built from the drink log into a Breakdown item; the unit
     * flag comes from that chart data.
     */
    private fun createBreakdownItem(drinkLogData: DrinkLogData): HistoryDayPageItem {
        val data = drinkLogData.generateChartData(user)

        return HistoryDayPageItem.Breakdown(
            data.allSipItems,
            data.totalVolumeAmount,
            data.topSipItems,
            data.moreCategoryBreakdownItem,
            data.isMetric
        )
    }

    private fun createDrinkLogItems(drinkLog: List<DrinkLogItem>): HistoryDayPageItem {
        return HistoryDayPageItem.DrinkLog(
            drinkLog, user.isFluidInMetric
        )
    }

    private fun createGoalHistoryLog(
        day: TellarixDay,
        goalHistoryList: List<GoalHistoryItem>
    ): HistoryDayPageItem {
        return HistoryDayPageItem.GoalHistory(day, goalHistoryList, user.isFluidInMetric)
    }

    private fun createOverviewItem(
        today: TellarixDay,
        sipsForToday: List<TellarixSip>,
        allDays: List<TellarixDay>
    ): HistoryDayPageItem {
        val progress = (today.totalAmount / today.goal!! * 100).roundToInt()
        val bottles = floor(today.totalBottleAmount / SINGLE_USE_PLASTIC_BOTTLE_SIZE_ML).toInt()
        val endDate = org.joda.time.LocalDate().plusDays(1)
            .toDateTimeAtStartOfDay(DateTimeZone.getDefault()).toLocalDateTime()

        // Consecutive days with the goal reached; a missed day other than today resets the streak
        var streak = 0
        allDays.filter { it.dateTime.isBefore(endDate) }.reversed().forEach {
            if (it.totalAmount >= it.goal!! && it.goal!! > 0f) {
                streak += 1
            } else if (!it.isToday) {
                streak = 0
            }
        }

        return HistoryDayPageItem.Overview(
            streak, progress, today.totalAmount.toFloat(), today.goal!!, bottles, user.isFluidInMetric
        )
    }

    /**
     * Builds three hourly maps keyed 0 to 24 from the day's sips, plus the hourly goal map, the
     * wake and sleep hours, the even goal per hour and two per-hour averages.
     */
    private fun createGraphItem(
        day: TellarixDay,
        sipsForToday: List<TellarixSip>
    ): HistoryDayPageItem.DayGraph {
        // Today's date, not the shown one; the averaging compares it with currentDate, so only the
        // page for today limits the average to hours up to now.
        val date = LocalDate.now()
        // Goal in the user's unit; day.goal must be non-null, since goal!! below and the ounce
        // conversion both need it.
        val goal = if (user.isFluidInMetric) day.goal else day.goal!!.mlToOz()
        // Both calendars start from the user's stored wake and sleep times read in GMT; later code
        // reads and sets only their hour field and may shift sleep by a day.
        val wakeTime = Calendar.getInstance(
            TimeZone.getTimeZone("GMT"), Locale.getDefault()
        ).also {
            it.time = user.wakeTime
        }
        val sleepTime = Calendar.getInstance(
            TimeZone.getTimeZone("GMT"), Locale.getDefault()
        ).also {
            it.time = user.sleepTime
        }
        val user = user
        // Null when the day has no hourly goals object; otherwise a 25-slot map from hour to goal
        // in the user's unit, with the goal list index taken as the hour and zero where a goal is
        // missing, paired with its largest value.
        val hourlyGoals = day.getHourlyGoalsObject(day.hourlyGoals)?.let { hourlyClass ->
            val sortedEntry = mutableMapOf<Int, Float>().apply {
                (0..24).forEach {
                    put(it, 0f)
                }

                hourlyClass.goals?.let { goals ->
                    goals.forEachIndexed { index, hourlyGoalItem ->
                        val goalValue = hourlyGoalItem.goal?.let {
                            if (user.isFluidInMetric) it else it.mlToOz()
                        } ?: 0f
                        put(index, goalValue)
                    }
                }
            }

            // The map always holds 25 entries, so reduce has input; when every goal is missing the
            // largest value is 0 and the sip cap falls back to goalPerHour.
            val maxHourlyGoal = sortedEntry.values.reduce { acc, dayGraphVM ->
                max(acc, dayGraphVM)
            }

            // The day's own wake and sleep hours replace the user's only when both are set;
            // minutes keep the user's values.
            hourlyClass.wake?.let { wake ->
                hourlyClass.sleep?.let { sleep ->
                    wakeTime.set(Calendar.HOUR_OF_DAY, wake.toInt())
                    sleepTime.set(Calendar.HOUR_OF_DAY, sleep.toInt())
                }
            }

            sortedEntry to maxHourlyGoal
        }

        // Sleep hour minus wake hour: wake 8 and sleep 23 give 15; wake 22 and sleep 6 give -16,
        // which marks a sleep time after midnight.
        val minutesLeftInDay = sleepTime.get(Calendar.HOUR_OF_DAY) - wakeTime.get(
            Calendar.HOUR_OF_DAY
        )
        // Sleep time falls on the next day
        if (minutesLeftInDay <= 0) sleepTime.add(Calendar.DAY_OF_YEAR, 1)

        val goalSpanStart = wakeTime.timeInMillis
        val goalSpanEnd = sleepTime.timeInMillis
        // With sleep moved to the next day, wake 22:00 and sleep 06:00 give a span of 8 hours.
        val goalSpan = Duration(goalSpanStart, goalSpanEnd)

        // Spreads the goal evenly over the span's whole hours: 2000 ml over 16 hours gives 125 per
        // hour. standardHours drops leftover minutes, so 15.5 hours counts as 15.
        val goalPerHour = goal!! / goalSpan.standardHours

        // Each map starts with every hour 0 to 24 at zero, so every hour slot is present even with
        // no sips.
        val sortedVolume = mutableMapOf<Int, Float>()
        (0..24).forEach {
            sortedVolume[it] = 0.0f
        }
        val sortedHydration = mutableMapOf<Int, Float>()
        (0..24).forEach {
            sortedHydration[it] = 0.0f
        }
        val sortedRawAmount = mutableMapOf<Int, Float>()
        (0..24).forEach {
            sortedRawAmount[it] = 0.0f
        }
        sipsForToday.forEach {
            val cal = Calendar.getInstance()
            // A sip with no time counts at midnight of the day's date, so it lands in hour 0;
            // day.date must parse as an ISO date.
            cal.time = it.time ?: Date.from(
                LocalDate.parse(day.date).atStartOfDay(ZoneId.systemDefault()).toInstant()
            )

            // Hour in the device's time zone, while the wake and sleep hours come from GMT
            // calendars.
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            // Cap base: the largest hourly goal when there is a positive one, otherwise the even
            // goal per hour.
            val maxHcpPerHour = if (hourlyGoals != null && hourlyGoals.second > 0f) {
                hourlyGoals.second
            } else {
                goalPerHour
            }

            if (sortedVolume.containsKey(hour)) {
                var amount = if (user.isFluidInMetric) it.amount else it.amount.mlToOz()
                // hydrationImpact scales the amount: 500 ml with impact 0.8 adds 400.
                val amountAdjusted = it.hydrationImpact * amount

                val oldValue = sortedVolume[hour]!!
                // With cap base 250 the cap is 333.25: sips of 300 and 100 at impact 1.0 leave
                // 333.25 here, 400 in sortedHydration and 400 in sortedRawAmount, which ignores
                // hydrationImpact.
                sortedVolume[hour] = min(oldValue + amountAdjusted, maxHcpPerHour * DAILY_AVERAGE_GOAL_MAX_MULTIPLIER)

                val oldHydrationValue = sortedHydration[hour]!!
                sortedHydration[hour] = oldHydrationValue + amountAdjusted

                val oldAmountValue = sortedRawAmount[hour]!!
                sortedRawAmount[hour] = oldAmountValue + amount
            } else {
                var amount = if (user.isFluidInMetric) {
                    min(it.amount, maxHcpPerHour * DAILY_AVERAGE_GOAL_MAX_MULTIPLIER)
                } else {
                    min(it.amount.mlToOz(), maxHcpPerHour * DAILY_AVERAGE_GOAL_MAX_MULTIPLIER)
                }
                val originalAmount = if (user.isFluidInMetric) it.amount else it.amount.mlToOz()
                val amountAdjusted = it.hydrationImpact * originalAmount

                sortedVolume[hour] = amount
                sortedHydration[hour] = amountAdjusted
                sortedRawAmount[hour] = originalAmount
            }
        }

        // toSortedMap with a comparator yields a TreeMap on the JVM, which this cast and the
        // averaging rely on.
        val sortedVolumeMap = sortedVolume.toSortedMap { i1, i2 ->
            i1.compareTo(i2)
        } as TreeMap<Int, Float>

        val sortedHydrationMap = sortedHydration.toSortedMap { i1, i2 ->
            i1.compareTo(i2)
        } as TreeMap<Int, Float>
        val sortedRawAmountMap = sortedRawAmount.toSortedMap { i1, i2 ->
            i1.compareTo(i2)
        } as TreeMap<Int, Float>
        // Empty when the day has no hourly goals.
        val goalMap = (hourlyGoals?.first?.toSortedMap { i1, i2 ->
            i1.compareTo(i2)
        } as TreeMap<Int, Float>?) ?: TreeMap<Int, Float>()

        // calculated averages the uncapped hydration map and average the capped volume map over
        // the same hours, so only the caps set them apart.
        val calculated = calculateAveragePerHourFromSipData(
            sortedHydrationMap,
            date = date,
            minutesLeft = minutesLeftInDay,
            calendar1 = wakeTime,
            calendar2 = sleepTime
        )
        val average = calculateAveragePerHourFromSipData(
            sortedVolumeMap,
            date = date,
            minutesLeft = minutesLeftInDay,
            calendar1 = wakeTime,
            calendar2 = sleepTime
        )

        // True only when the sleep hour is before the wake hour; equal hours give false.
        return HistoryDayPageItem.DayGraph(
            sortedVolumeMap,
            goalMap,
            wakeTime.get(Calendar.HOUR_OF_DAY),
            sleepTime.get(Calendar.HOUR_OF_DAY),
            goalPerHour,
            calculated,
            average,
            minutesLeftInDay < 0,
            isFluidInMetric = user.isFluidInMetric,
            absoluteSipMap = sortedHydrationMap,
            sipVolumeMap = sortedRawAmountMap
        )
    }

    // Average per hour: amounts from wake time up to now (or sleep time) plus amounts outside
    // the wake window, divided by the elapsed hours plus the active hours outside the window
    private fun calculateAveragePerHourFromSipData(
        map: TreeMap<Int, Float>,
        calendar: Calendar = Calendar.getInstance(),
        date: LocalDate,
        minutesLeft: Int,
        calendar1: Calendar,
        calendar2: Calendar
    ): Float {
        // Sum inside the window. When sleep hour is after wake hour, keys from the wake hour
        // through the cutoff count: the current hour if the shown day is today, else the sleep
        // hour. Example: wake 7, sleep 22, now 15, shown today: hours 7 to 15 count.
        val map1 = (map.filterNot { entry ->
            if (date == currentDate) {
                if (minutesLeft < 0) {
                    entry.key > calendar1.get(Calendar.HOUR_OF_DAY) || entry.key > calendar.get(
                        Calendar.HOUR_OF_DAY
                    )
                } else {
                    entry.key < calendar1.get(Calendar.HOUR_OF_DAY) || entry.key > calendar.get(
                        Calendar.HOUR_OF_DAY
                    )
                }
            } else {
                if (minutesLeft < 0) {
                    entry.key > calendar1.get(Calendar.HOUR_OF_DAY) || entry.key > calendar2.get(
                        Calendar.HOUR_OF_DAY
                    )
                } else {
                    entry.key < calendar1.get(Calendar.HOUR_OF_DAY) || entry.key > calendar2.get(
                        Calendar.HOUR_OF_DAY
                    )
                }

            }
        }).values.sum()
        // Sum outside the wake-to-sleep window, both end hours counted as inside; when sleep is
        // after wake these are the hours before wake and after sleep.
        val map2 = map.filterNot {
            if (minutesLeft < 0) {
                it.key <= calendar1.get(Calendar.HOUR_OF_DAY) && it.key >= calendar2.get(Calendar.HOUR_OF_DAY)
            } else {
                it.key >= calendar1.get(Calendar.HOUR_OF_DAY) && it.key <= calendar2.get(Calendar.HOUR_OF_DAY)
            }
        }.values.sum()
        // Counts hours outside the window holding more than 0.5, so tiny amounts add no hours to
        // the divisor.
        val map3 = map.filterNot {
            if (minutesLeft < 0) {
                it.key <= calendar1.get(Calendar.HOUR_OF_DAY) && it.key >= calendar2.get(Calendar.HOUR_OF_DAY) || !(it.value > 0.5)
            } else {
                it.key >= calendar1.get(Calendar.HOUR_OF_DAY) && it.key <= calendar2.get(Calendar.HOUR_OF_DAY) || !(it.value > 0.5)
            }
        }.values.size
        // Elapsed awake hours, always from the current time, even for a past day. When sleep is
        // after wake: current hour minus wake hour, never below 0, so now 15 and wake 7 give 8.
        // With sleep after midnight: before the sleep hour it is the current hour, between sleep
        // and wake it is the sleep hour, after wake it is sleep hour plus hours since wake, so
        // sleep 2, wake 20, now 22 gives 4.
        var index = 0
        if (minutesLeft < 0) {
            if (calendar.get(Calendar.HOUR_OF_DAY) < calendar2.get(Calendar.HOUR_OF_DAY)) {
                index = calendar.get(Calendar.HOUR_OF_DAY)
            } else if (calendar.get(Calendar.HOUR_OF_DAY) >= calendar2.get(Calendar.HOUR_OF_DAY) && calendar.get(
                    Calendar.HOUR_OF_DAY
                ) <= calendar1.get(Calendar.HOUR_OF_DAY)
            ) {
                index = calendar2.get(Calendar.HOUR_OF_DAY)
            } else if (calendar.get(Calendar.HOUR_OF_DAY) >= calendar1.get(Calendar.HOUR_OF_DAY)) {
                index =
                    calendar2.get(Calendar.HOUR_OF_DAY) + (calendar.get(Calendar.HOUR_OF_DAY) - calendar1.get(
                        Calendar.HOUR_OF_DAY
                    ))
            }
        } else {
            index =
                max((calendar.get(Calendar.HOUR_OF_DAY) - calendar1.get(Calendar.HOUR_OF_DAY)), 0)
        }

        // The divisor never drops below 1. Example: 1600 inside, 200 outside in one hour over 0.5,
        // index 8 gives 1800 / 9 = 200.00, rounded half-even to two places.
        return BigDecimal(
            ((map1 + map2) / max(index + map3, 1)).toDouble()
        ).setScale(2, RoundingMode.HALF_EVEN).toFloat()
    }

    private fun emitState(state: HistoryDayPageState) {
        // Each state is emitted at once, on the caller's thread, from its own coroutine, so the
        // states keep the order they were emitted in.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            this@HistoryDayViewModel._state.emit(state)
        }
    }

    private fun emitAction(state: HistoryDayPageAction) {
        viewModelScope.launch(dispatcher) {
            this@HistoryDayViewModel._action.emit(state)
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
