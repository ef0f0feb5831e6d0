package velnora.com.tellarix.hidrateandroid.history.log.detail

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.persistence.DayRepository
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import timber.log.Timber

class DayMonthViewModel @Inject constructor(
    private var dayRepository : DayRepository,
    @IoDispatcher val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _state = MutableStateFlow<PagerState>(PagerState.Loading)
    val state: MutableStateFlow<PagerState> get() = _state

    sealed class PagerState {
        object Loading : PagerState()
        data class Content(var days: List<TellarixDay>?, val months: List<YearMonth>?) : PagerState()
    }

    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun loadDaysAndMonths(context: Context) {
        // Runs off the main thread. Any exception goes to the error callback, which only logs it,
        // so no new state is emitted.
        compositeDisposable += dayRepository.getAllDaysForUserId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({ days ->
            val tomorrow = LocalDate().plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.getDefault()).toLocalDateTime()
            // The cutoff is the start of tomorrow in the default zone, so only days up to and
            // including today are kept.
            val pastOrToday = days.filter{ it.dateTime.isBefore(tomorrow) }

            // Get the difference between our minDate and the max month
            val oldestDate = pastOrToday.lastOrNull()?.date
            val diff = if (oldestDate == null) 0L else ChronoUnit.MONTHS.between(YearMonth.from(java.time.LocalDate.parse(oldestDate)), YearMonth.now())

            // Make sure that we get at least two pages (the current month and the one before)
            val months = ArrayList<YearMonth>()
            // Clamping to 1, with the inclusive loop below, always yields at least two months. For
            // example, diff 3 gives four entries.
            val monthRange = max(diff, 1L)

            // Fill the months in the index
            for (i in 0..monthRange.toInt()) {
                // Index 0 is the current month, followed by each earlier month in descending
                // order.
                val month = YearMonth.from(java.time.LocalDate.now()).minusMonths(i.toLong())
                months.add(month)
            }

            emitState(PagerState.Content(pastOrToday, months))
        }, { e -> Timber.e(e) })
    }

    private fun emitState(state: PagerState) {
        // Emitted at once on the caller's thread, in viewModelScope, so the states keep their order
        // and none is emitted once the ViewModel is cleared.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            _state.emit(state)
        }
    }
}
