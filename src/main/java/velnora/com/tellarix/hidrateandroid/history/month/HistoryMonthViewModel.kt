/*
 * Loads one month of sips, day records and drink log together and turns them into the page state
 * for the month history screen. getDataForMonth zips the three repository Singles on the IO
 * scheduler. It builds the item list and two monthly totals from the day records, then pushes a
 * Content or Error state through emitState. Each generate function reads the same day list and
 * zeroes days after today, with tellarixDayIsBeforeNow as the cut-off. Every Rx subscription goes
 * into one CompositeDisposable, which onCleared disposes.
 */
package velnora.com.tellarix.hidrateandroid.history.month

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.DrinkLogData
import com.tellarix.persistence.DrinkLogRepository
import com.tellarix.persistence.SipRepository
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.history.breakdown.generateChartData
import velnora.com.tellarix.hidrateandroid.history.shared.SINGLE_USE_PLASTIC_BOTTLE_SIZE_ML
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.time.YearMonth
import java.util.TreeMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.floor

/**
 * Caps bar heights in the day graph: each day's plotted amount is limited to the month's highest
 * goal times this, so a 2000 goal caps bars at 2666.
 */
internal const val MONTHLY_AVERAGE_GOAL_MAX_MULTIPLIER = 1.333f

class HistoryMonthViewModel @Inject constructor(
    private val dayRepository: DayRepository,
    private val sipRepository: SipRepository,
    private val drinkLogRepository: DrinkLogRepository,
    private val user: User,
    @IoDispatcher val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Set to the requested month as soon as a load starts, before its data arrives, so it can
     * differ from the month held in the current Content state.
     */
    var currentMonth: YearMonth? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts as Loading and changes only when a load finishes; getDataForMonth never sets it back
     * to Loading.
     */
    private val _state: MutableStateFlow<HistoryMonthPageState> =
        MutableStateFlow(HistoryMonthPageState.Loading)
    val state: MutableStateFlow<HistoryMonthPageState>
        get() = _state

    /**
     * Has no replay and no buffer, so an action emitted while nothing collects is dropped.
     */
    private val _action: MutableSharedFlow<HistoryMonthPageAction> = MutableSharedFlow()
    val action: SharedFlow<HistoryMonthPageAction>
        get() = _action

    fun getDataForMonth(month: YearMonth) {
        currentMonth = month
        val sipsSingle = sipRepository.getSipsForMonth(month)
        val daysSingle = dayRepository.getDaysForUserForMonth(month)
        val drinkLog = drinkLogRepository.getDrinkLogForMonth(month)
        // zip emits only after all three sources succeed; if any one fails, the error branch below
        // runs instead.
        val disposable = Single.zip(
            sipsSingle,
            daysSingle,
            drinkLog
        ) { sips: List<TellarixSip>, days: List<TellarixDay>, drinkLogData: DrinkLogData ->
            HistoryMonthViewModelData(sips, days, drinkLogData)
        }.map {
            // Both totals sum every day record in the month, including days after today, unlike
            // the per-day items, which zero those days. With no observeOn, this map and both
            // callbacks run on an IO thread.
            Triple(
                generateContent(it, month),
                calculateSipHydrationTotalForMonth(it),
                calculateSipVolumeTotalForMonth(it)
            )
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ data: Triple<List<HistoryMonthPageItem>, Float, Float> ->
                emitState(
                    HistoryMonthPageState.Content(
                        month,
                        data.first,
                        data.second,
                        data.third,
                        user.isFluidInMetric()
                    )
                )
            },
                { e ->
                    Timber.e(e)
                    // Catches failures from any repository and from building the content, logging
                    // each one before showing Error.
                    emitState(HistoryMonthPageState.Error)
                })

        // Kept so that onCleared can dispose any load still running.
        compositeDisposable += disposable
    }

    /**
     * Sums totalAmount over every day record; an empty list gives 0.
     */
    private fun calculateSipHydrationTotalForMonth(data: HistoryMonthViewModelData): Float {
        return data.days.sumByDouble { it.totalAmount.toDouble() }.toFloat()
    }

    private fun calculateSipVolumeTotalForMonth(data: HistoryMonthViewModelData): Float {
        // Adds totalVolumeAmount as integers and converts the sum to Float only afterwards.
        return data.days.sumBy { it.totalVolumeAmount }.toFloat()
    }

    /**
     * Builds the items in a fixed order: calendar, overview, day graph, hydration score calendar,
     * then the breakdown only when the drink log has items. The list therefore has four or five
     * entries.
     */
    private fun generateContent(
        data: HistoryMonthViewModelData,
        month: YearMonth
    ): List<HistoryMonthPageItem> {
        val sips = data.sips
        val days = data.days
        val content = mutableListOf<HistoryMonthPageItem>()

        content.add(generateCalendarItem(sips, month, days))
        content.add(generateOverviewItem(sips, month, days))
        content.add(generateGraphItem(sips, month, days, user.isFluidInMetric()))
        content.add(generateHydrationScoreCalendarItem(month, days))
        if (data.drinkLog.drinkLogItems.isNotEmpty()) {
            content.add(generateBreakdownItem(data.drinkLog))
        }

        return content
    }

    /**
     * Gets chart data from the drink log for this user and copies its fields into a Breakdown item
     * under the item's own names.
     */
    private fun generateBreakdownItem(drinkLogData: DrinkLogData): HistoryMonthPageItem {
        val chartData = drinkLogData.generateChartData(user)
        val topSipItems = chartData.topSipItems
        val moreCategoryBreakdownItem = chartData.moreCategoryBreakdownItem
        val allSipItems = chartData.allSipItems
        val totalVolumeAmount = chartData.totalVolumeAmount
        val isMetric = chartData.isMetric
        return HistoryMonthPageItem.Breakdown(
            allBeverageAmountPair = allSipItems,
            totalLiquidVolume = totalVolumeAmount,
            topBeverageAmountPair = topSipItems,
            moreCategory = moreCategoryBreakdownItem,
            isMetric = isMetric
        )
    }

    /**
     * Produces one MonthlySipData per calendar day, keyed 1 to lengthOfMonth, so February 2024
     * gives keys 1 to 29. A day with no record, or one dated after today, gets zero for goal,
     * amount, scaled amount and volume. If two records share a day of month, the later one in the
     * list wins. Here the scaled slot carries the same totalAmount as amount.
     */
    private fun generateCalendarItem(
        sips: List<TellarixSip>,
        month: YearMonth,
        days: List<TellarixDay>
    ): HistoryMonthPageItem {
        val now = LocalDate.now()
        val goalPerDayMap = mutableMapOf<Int, Float>()
        val totalAmountPerDayMap = mutableMapOf<Int, Int>()
        val hydrationScorePerDayMap = mutableMapOf<Int, Int>()
        val totalVolumeAmountPerDayMap = mutableMapOf<Int, Int>()

        days.forEach { day ->
            if (tellarixDayIsBeforeNow(day.dateTime, now)) {
                goalPerDayMap[day.dateTime.dayOfMonth] = day.goal.toFloat()
                totalAmountPerDayMap[day.dateTime.dayOfMonth] = day.totalAmount
                hydrationScorePerDayMap[day.dateTime.dayOfMonth] = day.totalAmount
                totalVolumeAmountPerDayMap[day.dateTime.dayOfMonth] = day.totalVolumeAmount
            } else {
                goalPerDayMap[day.dateTime.dayOfMonth] = 0f
                totalAmountPerDayMap[day.dateTime.dayOfMonth] = 0
                hydrationScorePerDayMap[day.dateTime.dayOfMonth] = 0
                totalVolumeAmountPerDayMap[day.dateTime.dayOfMonth] = 0
            }
        }

        val sipDatas = mutableMapOf<Int, MonthlySipData>()

        for (i in 1..month.lengthOfMonth()) {
            sipDatas[i] = MonthlySipData(
                goalPerDayMap.getOrElse(i) { 0f },
                totalAmountPerDayMap.getOrElse(i) { 0 }.toFloat(),
                hydrationScorePerDayMap.getOrElse(i) { 0 }.toFloat(),
                totalVolumeAmountPerDayMap.getOrElse(i) { 0 }.toFloat()
            )
        }


        return HistoryMonthPageItem.Calendar(month, sipDatas)
    }

    /**
     * Builds the same day grid as the calendar item, but amount and scaledAmount both carry the
     * day's hydration score as a whole percentage, and a missing score counts as 0. Volume keeps
     * its default of 0, and days after today are zeroed.
     */
    private fun generateHydrationScoreCalendarItem(
        month: YearMonth,
        days: List<TellarixDay>
    ): HistoryMonthPageItem {
        val now = LocalDate.now()
        val goalPerDayMap = mutableMapOf<Int, Float>()
        val totalAmountPerDayMap = mutableMapOf<Int, Int>()

        days.forEach { day ->
            if (tellarixDayIsBeforeNow(day.dateTime, now)) {
                goalPerDayMap[day.dateTime.dayOfMonth] = day.goal.toFloat()
                // toInt truncates toward zero, so a score of 0.857 becomes 85, not 86.
                totalAmountPerDayMap[day.dateTime.dayOfMonth] =
                    ((day.hydrationScoreObject.hydrationScore ?: 0f) * 100).toInt()
            } else {
                goalPerDayMap[day.dateTime.dayOfMonth] = 0f
                totalAmountPerDayMap[day.dateTime.dayOfMonth] = 0
            }
        }

        val sipDatas = mutableMapOf<Int, MonthlySipData>()

        for (i in 1..month.lengthOfMonth()) {
            sipDatas[i] = MonthlySipData(
                goalPerDayMap.getOrElse(i) { 0f },
                totalAmountPerDayMap.getOrElse(i) { 0 }.toFloat(),
                totalAmountPerDayMap.getOrElse(i) { 0 }.toFloat()
            )
        }

        return HistoryMonthPageItem.HydrationScoreCalendar(month, sipDatas)
    }

    /**
     * Computes the monthly summary from the day records. The goal-met count takes every record
     * whose totalAmount reaches a positive goal, including records after today. Streaks look only
     * at records up to and including today.
     */
    private fun generateOverviewItem(
        sips: List<TellarixSip>,
        month: YearMonth,
        days: List<TellarixDay>
    ): HistoryMonthPageItem {
        val now = LocalDate.now()
        val daysInMonth = month.lengthOfMonth()
        val goalPerDayMap = mutableMapOf<String, Float>()
        days.forEach { day ->
            goalPerDayMap[day.objectId] = day.goal.toFloat()
        }
        val daysWithGoals = days.count { it.totalAmount >= it.goal && it.goal > 0f }
        val daysBeforeNow = days.filter { tellarixDayIsBeforeNow(it.dateTime, now) }
        var bestStreak = 0
        var currentStreak = 0
        // Streaks count consecutive entries in list order, so a date with no TellarixDay entry does
        // not break a streak.
        daysBeforeNow.forEach { day ->
            if (day.totalAmount >= day.goal && day.goal > 0f) {
                currentStreak++
            } else {
                if (currentStreak > bestStreak) {
                    bestStreak = currentStreak
                }
                currentStreak = 0
            }
        }
        // A streak still running at the end of the list is counted only here, so a month whose
        // goal was met every day up to today gets a streak equal to that many records.
        if (currentStreak > bestStreak) {
            bestStreak = currentStreak
        }

        val totalSipAmountForMonth = days.sumByDouble {
            it.totalAmount.toDouble()
        }.toFloat()
        // floor drops a partial bottle: a total of 1250 gives 2.5, then 2.
        val totalBottleAmountForMonth = days.sumByDouble {
            it.totalBottleAmount.toDouble()
        }.toFloat()
        // One bottle counts as 500 of the bottle volume unit
        val totalBottles = floor(totalBottleAmountForMonth / SINGLE_USE_PLASTIC_BOTTLE_SIZE_ML).toInt()
        // Goals are summed over all records; for example, 45000 consumed against 60000 of goals
        // gives 75.
        val totalGoalForMonth = days.sumByDouble {
            it.goal.toDouble()
        }.toFloat()
        // A zero goal total would give NaN (0/0) or infinity, so the percent is 0 in that case.
        val totalPercent = if (totalGoalForMonth > 0f) {
            (totalSipAmountForMonth / totalGoalForMonth * 100).roundToInt()
        } else {
            0
        }

        return HistoryMonthPageItem.Overview(
            numberOfDaysInMonth = daysInMonth,
            amountOfDaysGoalMet = daysWithGoals,
            longestStreak = bestStreak,
            bottlesSaved = totalBottles,
            averageGoalPercent = totalPercent
        )
    }

    /**
     * Builds the day-by-day graph data and the month's average daily consumption.
     */
    private fun generateGraphItem(
        sips: List<TellarixSip>,
        month: YearMonth,
        days: List<TellarixDay>,
        isMetric: Boolean
    ): HistoryMonthPageItem {
        val averageGoalPerDay: Float
        val now = LocalDate.now()
        // For the current month the average divides only by the days elapsed, today included: on
        // the 10th, 15000 consumed gives 1500 a day. Other months, future ones included, divide by
        // their full length. The divisor is never 0, because dayOfMonth starts at 1.
        val daysInMonth = if (month.year == now.year && month.monthValue == now.monthValue) {
            now.dayOfMonth
        } else {
            month.lengthOfMonth()
        }
        val totalAmountForMonth = days.sumByDouble {
            it.totalAmount.toDouble()
        }.toFloat()
        // Holds the consumed total divided by that day count; it is passed on as
        // averageConsumedForMonth.
        averageGoalPerDay = totalAmountForMonth.toDouble().div(daysInMonth).toFloat()
        val goalPerDayMap = mutableMapOf<Int, Float>()
        val totalAmountPerDayMap = mutableMapOf<Int, Int>()
        val hydrationScorePerDayMap = mutableMapOf<Int, Int>()
        val totalVolumeAmountPerDayMap = mutableMapOf<Int, Int>()

        // An empty days list gives a max goal of 0.
        var maxGoal: Float = days.firstOrNull()?.goal ?: 0f
        // The maximum goal is taken over every record, including those after today.
        days.drop(1).forEach {
            maxGoal = max(maxGoal, it.goal)
        }

        days.forEach { day ->
            if (tellarixDayIsBeforeNow(day.dateTime, now)) {
                goalPerDayMap[day.dateTime.dayOfMonth] = day.goal
                totalAmountPerDayMap[day.dateTime.dayOfMonth] = day.totalAmount
                // The day's amount is capped at maxGoal times the multiplier, then rounded. With
                // maxGoal 2000, a 3000 day plots as 2666; if every goal is 0, the cap is 0.
                hydrationScorePerDayMap[day.dateTime.dayOfMonth] =
                    min(day.totalAmount.toFloat(), (maxGoal * MONTHLY_AVERAGE_GOAL_MAX_MULTIPLIER)).roundToInt()
                totalVolumeAmountPerDayMap[day.dateTime.dayOfMonth] = day.totalVolumeAmount
            } else {
                goalPerDayMap[day.dateTime.dayOfMonth] = 0f
                totalAmountPerDayMap[day.dateTime.dayOfMonth] = 0
                hydrationScorePerDayMap[day.dateTime.dayOfMonth] = 0
                totalVolumeAmountPerDayMap[day.dateTime.dayOfMonth] = 0
            }
        }

        val sipDatas = mutableMapOf<Int, MonthlySipData>()

        for (i in 1..month.lengthOfMonth()) {
            sipDatas[i] = MonthlySipData(
                goalPerDayMap.getOrElse(i) { 0f },
                totalAmountPerDayMap.getOrElse(i) { 0 }.toFloat(),
                hydrationScorePerDayMap.getOrElse(i) { 0 }.toFloat(),
                totalVolumeAmountPerDayMap.getOrElse(i) { 0 }.toFloat()
            )
        }

        // Orders the days from 1 upward. The cast holds because toSortedMap with a comparator
        // builds a java.util.TreeMap on the JVM.
        val sortedDayPairs = sipDatas.toSortedMap(compareBy { it })

        return HistoryMonthPageItem.DayGraph(
            sipMap = sortedDayPairs as TreeMap<Int, MonthlySipData>,
            averageConsumedForMonth = averageGoalPerDay,
            isFluidInMetric = isMetric,
            month = month
        )
    }

    /**
     * Compares year first, then month, then day of year; the local names as written hold the Joda
     * date's month in dayOfMonth and its year in dayOfYear. With now at 2024-06-10, a record on
     * 2024-06-10 or 2023-12-31 returns true and one on 2024-06-11 returns false.
     */
    private fun tellarixDayIsBeforeNow(time: LocalDateTime, now: LocalDate): Boolean {
        val dayOfMonth = time.monthOfYear
        val dayOfYear = time.year
        val dateOfDay = time.dayOfYear

        val monthOfNow = now.monthValue
        val yearOfNow = now.year
        val dayOfNow = now.dayOfYear

        if (dayOfYear < yearOfNow) {
            return true
        } else if (dayOfYear == yearOfNow && dayOfMonth < monthOfNow) {
            return true
        } else if (dayOfYear == yearOfNow && dayOfMonth == monthOfNow && dateOfDay < dayOfNow) {
            return true
        } else if (dayOfYear == yearOfNow && dayOfMonth == monthOfNow && dateOfDay == dayOfNow) {
            // Today itself counts as before now, so the current day's progress is shown rather
            // than zeroed.
            return true
        }

        return false
    }

    /**
     * UNDISPATCHED starts the coroutine right away on the calling Rx thread. MutableStateFlow.emit
     * never suspends, so the value is set before launch returns and the dispatcher is never used
     * to resume.
     */
    private fun emitState(state: HistoryMonthPageState) {
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            _state.emit(state)
        }
    }

    /**
     * Launched on the injected dispatcher, so the action goes out after this call returns rather
     * than right away.
     */
    private fun emitAction(action: HistoryMonthPageAction) {
        viewModelScope.launch(dispatcher) {
            _action.emit(action)
        }
    }

    /**
     * Disposing stops any load still in flight, so its callbacks no longer emit state.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
