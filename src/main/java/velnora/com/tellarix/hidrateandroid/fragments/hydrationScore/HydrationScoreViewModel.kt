/*
 * Loads drink logs for a single day or a whole month, turns them into chart data and publishes the
 * result as a loading, content or error state on a state flow. fetchDataForDisplay first emits
 * Loading, runs the repository query on the RxJava IO scheduler, and then emits either Content or
 * Error. updateSelectedIndex changes only the selected bar of a Content state that is already
 * shown. Every query subscription is held in one CompositeDisposable, which is disposed when the
 * ViewModel is cleared.
 */
package velnora.com.tellarix.hidrateandroid.fragments.hydrationScore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tellarix.exhaustive
import com.tellarix.persistence.DrinkLogRepository

import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.history.breakdown.generateChartData
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.BreakdownDetailDisplay
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailState
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import timber.log.Timber

class HydrationScoreViewModel @Inject constructor(
    val drinkLogRepository: DrinkLogRepository,
    val user: User,
    @IoDispatcher val dispatcher: CoroutineDispatcher
): ViewModel() {

    var list : List<TellarixDay> = emptyList()
    var currentDay : TellarixDay? = null

    private val compositeDisposable = CompositeDisposable()
    private val _state = MutableStateFlow<HistoryBreakdownDetailState>(HistoryBreakdownDetailState.Loading)
    val state = _state

    fun setTheList(day: TellarixDay, list : List<TellarixDay>) {
        this.list = list
        this.currentDay = day
    }

    fun fetchDataForDisplay(breakdownDetailDisplay: BreakdownDetailDisplay) {
        emitState(HistoryBreakdownDetailState.Loading)
        // The display type picks the query: a YearMonth for Month, or a LocalDate for Day.
        val singleRequestingDrinkLogs = when (breakdownDetailDisplay) {
            is BreakdownDetailDisplay.Month -> drinkLogRepository.getDrinkLogForMonth(breakdownDetailDisplay.yearMonth)
            is BreakdownDetailDisplay.Day -> drinkLogRepository.getDrinkLogForDate(breakdownDetailDisplay.localDate)
        }.exhaustive
        // There is no observeOn, so the callbacks run on an IO thread, and the undispatched launch
        // in emitState starts emitting on that same thread.
        compositeDisposable += singleRequestingDrinkLogs.subscribeOn(Schedulers.io())
            .subscribe({ drinkLog ->
                val chartData = drinkLog.generateChartData(user)
                // The period is rebuilt from the same display, so the Content names the span its
                // chart covers.
                val dayOrMonth = when (breakdownDetailDisplay) {
                    is BreakdownDetailDisplay.Month -> DayOrMonth.Month(breakdownDetailDisplay.yearMonth)
                    is BreakdownDetailDisplay.Day -> DayOrMonth.Day(breakdownDetailDisplay.localDate)
                }
                val state = HistoryBreakdownDetailState.Content(
                    data = chartData,
                    dayOrMonth = dayOrMonth
                )
                emitState(state)
            }, {
                // On failure the error is logged, and Error takes the place of the Loading state
                // emitted at the start.
                Timber.e(it)
                emitState(HistoryBreakdownDetailState.Error)
            })
    }

    fun updateSelectedIndex(newAmountIndex: Int) {
        val currentState = _state.value
        // A selection applies only to a loaded chart. For example, index 3 sent while Loading or
        // Error is shown is dropped.
        if (currentState !is HistoryBreakdownDetailState.Content) return
        val newState = currentState.copy(selectedIndex = newAmountIndex)
        emitState(newState)
    }

    private fun emitState(state: HistoryBreakdownDetailState) {
        // Emitted at once on the caller's thread, in viewModelScope, so the states keep their order
        // and none is emitted once the ViewModel is cleared.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            this@HydrationScoreViewModel._state.emit(state)
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops any query still running, so its callbacks cannot emit after the
        // ViewModel is gone.
        compositeDisposable.dispose()
    }
}
