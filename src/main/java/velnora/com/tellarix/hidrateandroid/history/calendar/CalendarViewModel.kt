package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tellarix.persistence.DayRepository

import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.time.LocalDate
import java.time.temporal.ChronoUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CalendarViewModel
@Inject
constructor(
    private val dayRepository: DayRepository,
    @IoDispatcher val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val _state = MutableStateFlow<CalendarPageState>(CalendarPageState.Loading)
    val state: StateFlow<CalendarPageState> = _state

    private val compositeDisposable = CompositeDisposable()
    /**
     * Loads all of the user's days and emits how many months back the calendar can go,
     * starting from the month of the oldest day. Falls back to a fixed range if loading fails.
     */
    fun getEarliestDateForUser() {
        // Set at once, so a quick result can't be overwritten by a later Loading.
        _state.value = CalendarPageState.Loading

        // Each call adds another subscription; all are disposed together in onCleared.
        compositeDisposable += dayRepository.getAllDaysForUserId()
            .subscribeOn(Schedulers.io())
            .subscribe({ tellarixDays ->
                val todayDate = LocalDate.now()

                // Treats the last day as the oldest, so days must be ordered newest first; with no
                // days, today is used.
                val oldestTellarixDayDate = tellarixDays.lastOrNull()?.let { LocalDate.parse(it.date) } ?: todayDate
                val oldestDateMonthStart = LocalDate.of(
                    oldestTellarixDayDate.year,
                    oldestTellarixDayDate.month,
                    1
                )

                // Last day of the current month, so the whole month counts toward the delta.
                val currentMonthDate = LocalDate.of(
                    todayDate.year,
                    todayDate.month,
                    todayDate.lengthOfMonth()
                )
                // Oldest day in March, today in June: March 1 to June 30 gives 3. Within one month
                // the result is 0, raised to 1.
                val monthDelta = ChronoUnit.MONTHS.between(oldestDateMonthStart, currentMonthDate).coerceAtLeast(1)

                viewModelScope.launch(dispatcher) {
                    _state.emit(
                        CalendarPageState.Content(
                            amountOfMonthsToGoBack = monthDelta.toInt(),
                            earliestDateToAllowSelection = oldestTellarixDayDate,
                            allDays = tellarixDays
                        )
                    )
                }
            }, {
                // On failure, show a fixed wide range with no day data.
                viewModelScope.launch(dispatcher) {
                    _state.emit(
                        CalendarPageState.Content(
                            amountOfMonthsToGoBack = 500,
                            earliestDateToAllowSelection = LocalDate.of(2020, 1, 1),
                            allDays = emptyList()
                        )
                    )
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Stops pending loads so they never emit after the ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
