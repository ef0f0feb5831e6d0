/*
 * Loads a user's goal-change log for one day or one month from DayRepository and turns each day's
 * goal log into GoalHistoryItem rows. It publishes the result as GoalHistoryState through a
 * StateFlow, and as a Compose state that holds only the first three rows. refreshData records the
 * selection and routes to fetchDayGoalHistory or fetchMonthGoalHistory. Each of those emits
 * Loading, fetches data, rebuilds goalHistory and then emits Content or Error. currentDay caches
 * the day fetched last, so the day path can skip the repository for a repeated day, and choosing a
 * month clears it.
 */
package velnora.com.tellarix.hidrateandroid.history.goal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tellarix.persistence.DayRepository

import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.history.goal.state.GoalHistoryAction
import velnora.com.tellarix.hidrateandroid.history.goal.state.GoalHistoryState
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.models.GoalHistoryItem
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

import io.reactivex.disposables.CompositeDisposable

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

import timber.log.Timber

class GoalHistoryLogViewModel @Inject constructor(
    @IoDispatcher val dispatcher: CoroutineDispatcher,
    private val dayRepository: DayRepository
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Written by fetchDay and cleared for month selections. fetchDayGoalHistory reads it both to
     * decide whether to skip the fetch and as the source of the rows it builds.
     */
    var currentDay: TellarixDay? = null
    /**
     * Holds the last selection, which refreshData replays when it is called with no argument.
     * While it is still null, such a call ends in Error.
     */
    private var currentDayOrMonth: DayOrMonth? = null

    /**
     * Starts as Content with today's date selected, so collectors have a selection before any
     * fetch has run.
     */
    private val _state = MutableStateFlow<GoalHistoryState>(GoalHistoryState.Content(currentlySelectedDayOrMonth = DayOrMonth.Day(java.time.LocalDate.now())))
    val state: MutableStateFlow<GoalHistoryState> get() = _state

    /**
     * A default MutableSharedFlow has no replay and no buffer. emit therefore suspends until
     * current collectors take the action, and an action is lost when there are none.
     */
    private val _action: MutableSharedFlow<GoalHistoryAction> = MutableSharedFlow()
    val action: SharedFlow<GoalHistoryAction> get() = _action

    /**
     * Holds every row from the last build, while chunkedGoalHistoryToDisplay exposes only its
     * first three.
     */
    private var goalHistory: List<GoalHistoryItem> = listOf()
    val chunkedGoalHistoryToDisplay: MutableState<List<GoalHistoryItem>> = mutableStateOf(listOf())

    // Grab goal history items for day or month
    fun getGoalHistoryItemsForDay(day: TellarixDay) {
        val list = getGoalHistoryFromDay(day)
        setGoalHistoryList(list)
    }

    /**
     * Concatenates the rows of each day in the order the days arrive. Within each day the
     * categories keep their fixed order. An empty day list clears the display.
     */
    private fun getGoalHistoryItemsForMonth(days: List<TellarixDay>) {
        val list = mutableListOf<GoalHistoryItem>()

        days.forEach { day ->
            list.addAll(getGoalHistoryFromDay(day = day))
        }

        setGoalHistoryList(list)
    }

    private fun getGoalHistoryFromDay(day: TellarixDay): List<GoalHistoryItem> {
        val goalLogObject = day.getGoalLogObject(day.goalLog)
        val goalHistory = mutableListOf<GoalHistoryItem>()

        // A day whose goal log does not parse to an object contributes no rows.
        if (goalLogObject == null) return goalHistory

        // Categories are appended in this fixed order, not sorted by time. A missing iso timestamp
        // becomes an empty string, and a null change throws.
        goalLogObject.ACTIVITY_STEPS?.let {
            goalHistory += it.map { activity ->
                GoalHistoryItem(
                    activityDescription = ActivitySteps.getDescription(activity.change!!.toInt()),
                    time = activity.timestamp.iso ?: "",
                    goalChange = activity.change!!
                )
            }
        }

        goalLogObject.BREASTFEEDING?.let {
            goalHistory += it.map { breastfeeding ->
                GoalHistoryItem(
                    activityDescription = Breastfeeding.getDescription(breastfeeding.change!!.toInt()),
                    time = breastfeeding.timestamp.iso ?: "",
                    goalChange = breastfeeding.change!!
                )
            }
        }

        goalLogObject.ELEVATION_INCREASE?.let {
            goalHistory += it.map { elevation ->
                GoalHistoryItem(
                    activityDescription = ElevationIncrease.getDescription(elevation.change!!.toInt()),
                    time = elevation.timestamp.iso ?: "",
                    goalChange = elevation.change!!
                )
            }
        }

        goalLogObject.HUMIDITY_CHANGE?.let {
            goalHistory += it.map { humidity ->
                GoalHistoryItem(
                    activityDescription = HumidityChange.getDescription(humidity.change!!.toInt()),
                    time = humidity.timestamp.iso ?: "",
                    goalChange = humidity.change!!
                )
            }
        }

        goalLogObject.PREGNANT?.let {
            goalHistory += it.map { pregnant ->
                GoalHistoryItem(
                    activityDescription = Pregnant.getDescription(pregnant.change!!.toInt()),
                    time = pregnant.timestamp.iso ?: "",
                    goalChange = pregnant.change!!
                )
            }
        }

        goalLogObject.TEMP_INCREASE?.let {
            goalHistory += it.map { temp ->
                GoalHistoryItem(
                    activityDescription = TempIncrease.getDescription(temp.change!!.toInt()),
                    time = temp.timestamp.iso ?: "",
                    goalChange = temp.change!!
                )
            }
        }

        return goalHistory
    }

    /**
     * The extra launch only delays the emit until this coroutine runs on viewModelScope's
     * dispatcher, because emitState starts its own coroutine anyway.
     */
    fun showErrorState() {
        viewModelScope.launch {
            emitState(GoalHistoryState.Error)
        }
    }

    /**
     * True only when a second chunk of three exists. For example, four rows give true and three
     * rows give false.
     */
    fun shouldDisplayViewMoreDownButton(): Boolean {
        return goalHistory.size > 3
    }

    /**
     * Both holders are replaced together, so the button check and the shown rows always describe
     * the same list.
     */
    private fun setGoalHistoryList(list: List<GoalHistoryItem>) {
        goalHistory = list
        if (list.isNotEmpty()) {
            // With seven rows, chunked(3) gives sizes 3, 3 and 1, and only the first chunk is
            // shown. The empty branch is needed because an empty list has no chunk at index 0.
            val chunkedList = goalHistory.chunked(3)
            chunkedGoalHistoryToDisplay.value = chunkedList[0]
        } else {
            chunkedGoalHistoryToDisplay.value = listOf()
        }
    }

    suspend fun refreshData(dayOrMonth: DayOrMonth? = null) {
        // The selection is stored before fetching, so a later refresh with no argument repeats it
        // even if this fetch fails.
        if (dayOrMonth != null) {
            currentDayOrMonth = dayOrMonth
        }

        when (dayOrMonth) {
            is DayOrMonth.Day -> {
                fetchDayGoalHistory(dayOrMonth.value)
            }
            is DayOrMonth.Month -> {
                // Clearing the cache means the next Day selection always goes back to the
                // repository.
                currentDay = null
                fetchMonthGoalHistory(dayOrMonth.value)
            }
            else -> {

                currentDayOrMonth?.let {
                    when (it) {
                        is DayOrMonth.Day -> {
                            fetchDayGoalHistory(it.value)
                        }
                        is DayOrMonth.Month -> {
                            fetchMonthGoalHistory(it.value)
                        }
                    }
                } ?: run {
                    // No previous selection exists to replay.
                    emitState(GoalHistoryState.Error)
                }
            }
        }
    }

    private suspend fun fetchDayGoalHistory(date: LocalDate) {
        try {
            emitState(GoalHistoryState.Loading)

            // currentDay is reused only when its dateTime has the same dayOfYear as date. A null
            // currentDay or a null dateTime forces a fetch.
            val skipFetch = currentDay != null && currentDay!!.dateTime?.dayOfYear == date.dayOfYear

            if (!skipFetch) {
                fetchDay(date)
            }

            // fetchDay logs and absorbs its own errors. If no day has ever loaded, currentDay is
            // still null here, the !! throws, and the catch below emits Error.
            getGoalHistoryItemsForDay(currentDay!!)
            // Content carries the full row list, not just the first chunk, together with the
            // requested date.
            emitState(GoalHistoryState.Content(goalHistory = goalHistory, currentlySelectedDayOrMonth = DayOrMonth.Day(date)))
        } catch (exception: Exception) {
            Timber.e(exception)
            emitState(GoalHistoryState.Error)
        }
    }

    suspend fun fetchMonthGoalHistory(month: YearMonth) {
        try {
            emitState(GoalHistoryState.Loading)

            fetchMonth(month)
            // goalHistory was replaced by fetchMonth when the repository call succeeded.
            emitState(GoalHistoryState.Content(goalHistory = goalHistory, currentlySelectedDayOrMonth = DayOrMonth.Month(month)))
        } catch (exception: Exception) {
            Timber.e(exception)
            emitState(GoalHistoryState.Error)
        }
    }

    /**
     * When dayId is given, the day is looked up by id and the first emission of that flow is
     * taken. Otherwise the day is looked up by the date, formatted as a four-digit year, two-digit
     * month and two-digit day joined by dashes.
     */
    suspend fun fetchDay(date: LocalDate, dayId: String? = null) {
        try {
            val pattern = "yyyy-MM-dd"
            val formatter = DateTimeFormatter.ofPattern(pattern)

            val selectedDay = if (dayId != null) {
                dayRepository.getDayByIdFlow(id = dayId).first()
            } else {
                // Wrapping the awaited value in flowOf and taking first() simply yields that same
                // value.
                flowOf(dayRepository.getDayForUser(date = date.format(formatter)).await()).first()
            }

            // The cache and the selection change together, and only on success. A failure leaves
            // both untouched and is only logged.
            currentDay = selectedDay
            currentDayOrMonth = DayOrMonth.Day(date)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    private suspend fun fetchMonth(date: YearMonth) {
        try {
            // await suspends until the Rx single delivers the month's days or fails into the
            // catch.
            val days = dayRepository.getDaysForUserForMonth(month = date).await()
            getGoalHistoryItemsForMonth(days)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * Each emit runs at once on the caller's thread, in its own coroutine, so Loading cannot land
     * after the Content that follows it.
     */
    private fun emitState(state: GoalHistoryState) {
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            _state.emit(state)
        }
    }

    private fun emitAction(action: GoalHistoryAction) {
        // Unlike emitState this launch is dispatched, so its emit may run after code that follows
        // the call.
        viewModelScope.launch(dispatcher) {
            _action.emit(action)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases any Rx subscriptions held in compositeDisposable once the ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
