/*
 * Loads drink logs for one day or one month, turns them into donut chart data for the user, and
 * publishes the result as a state flow. fetchDataForDisplay drops any earlier load, emits Loading,
 * subscribes to the repository on an Rx io thread, and then emits Content or Error.
 * updateSelectedIndex changes only a Content state. Every emission goes through emitState, and the
 * Rx subscriptions are disposed when the ViewModel is cleared.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tellarix.exhaustive
import com.tellarix.persistence.DrinkLogRepository

import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.history.breakdown.generateChartData
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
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

class HistoryBreakdownDetailViewModel @Inject constructor(
    val drinkLogRepository: DrinkLogRepository,
    val user: User,
    @IoDispatcher val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    private val _state: MutableStateFlow<HistoryBreakdownDetailState> =
        MutableStateFlow(HistoryBreakdownDetailState.Loading)
    val state: MutableStateFlow<HistoryBreakdownDetailState>
        get() = _state

    fun fetchDataForDisplay(display: BreakdownDetailDisplay) {
        // Clearing first disposes the previous subscription, so a slower earlier load cannot
        // overwrite the state of the newer display.
        compositeDisposable.clear()
        emitState(HistoryBreakdownDetailState.Loading)
        val single = when (display) {
            is BreakdownDetailDisplay.Month -> drinkLogRepository.getDrinkLogForMonth(display.yearMonth)
            is BreakdownDetailDisplay.Day -> drinkLogRepository.getDrinkLogForDate(display.localDate)
        }.exhaustive
        // The subscription joins the disposable set so the next fetch or onCleared can stop it.
        // Both callbacks run on the io thread.
        compositeDisposable += single.subscribeOn(Schedulers.io()).subscribe(
            { drinkLogData ->
                val chartData = drinkLogData.generateChartData(user)
                val month = when (display) {
                    is BreakdownDetailDisplay.Month -> DayOrMonth.Month(display.yearMonth)
                    is BreakdownDetailDisplay.Day -> DayOrMonth.Day(display.localDate)
                }
                // Content is built with the default selectedIndex of -1, so any earlier selection
                // is dropped on every reload.
                emitState(HistoryBreakdownDetailState.Content(chartData, month))
            },
            { error ->
                Timber.e(error)
                emitState(HistoryBreakdownDetailState.Error)
            }
        )
    }

    fun updateSelectedIndex(index: Int) {
        when (val value = state.value) {
            is HistoryBreakdownDetailState.Content -> {
                // While the state is Loading or Error, the index is ignored, so a selection made
                // before data arrives is lost.
                emitState(value.copy(selectedIndex = index))
            }
            else -> Unit
        }
    }

    /**
     * Each emission runs at once on the caller's thread (the Rx io thread too), in viewModelScope,
     * so the states keep their order.
     */
    private fun emitState(state: HistoryBreakdownDetailState) {
        val scope = this@HistoryBreakdownDetailViewModel.viewModelScope
        scope.launch(dispatcher, CoroutineStart.UNDISPATCHED) { _state.emit(state) }
    }

    override fun onCleared() {
        super.onCleared()
        // Unlike clear, dispose also immediately disposes any subscription added afterwards.
        compositeDisposable.dispose()
    }
}
