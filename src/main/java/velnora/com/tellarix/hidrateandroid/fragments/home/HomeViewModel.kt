/*
 * Turns the repository's stream of days into screen state for the home screen. loadDaysAndMonths
 * subscribes on an io thread and drops days from tomorrow on. It then counts how many months back
 * the list reaches, stores a streak through saveStreak and passes a HomeFullContent to emitState,
 * which pushes it into the state flow. If the stream fails, the error is only logged and the state
 * stays at Loading.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.persistence.DayRepository
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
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
import org.joda.time.LocalDateTime
import timber.log.Timber

/**
 * View model for the home fragment. Loads the user's days and the months to show,
 * and emits them through a StateFlow.
 */
class HomeViewModel @Inject constructor(
    private var dayRepository: DayRepository,
    @IoDispatcher val dispatcher: CoroutineDispatcher
) : ViewModel() {
    private val _state = MutableStateFlow<HomeContent>(HomeContent.Loading)
    val state: MutableStateFlow<HomeContent>
        get() = _state

    private val compositeDisposable = CompositeDisposable()

    fun loadDaysAndMonths(context: Context) {
        // Each call adds one more subscription to the composite, and all of them stay live until
        // onCleared.
        compositeDisposable += dayRepository.getAllDaysForUserId()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ allDays ->
                val tomorrow: LocalDateTime = LocalDate().plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.getDefault()).toLocalDateTime()
                // Keeps only days that begin before local midnight at the start of tomorrow, so
                // today stays in the list and future days are dropped.
                val allDaysBeforeTomorrow = allDays.filter { it.dateTime.isBefore(tomorrow) }
                val numMonths = if (allDaysBeforeTomorrow.isNotEmpty()) {
                    // Takes the last element as the earliest day, so the month count reaches back
                    // only as far as that element's month.
                    val firstDate = java.time.LocalDate.parse(allDaysBeforeTomorrow.last().date)
                    val lastDate = java.time.LocalDate.now()

                    val firstDateFirstOfMonth = java.time.LocalDate.of(firstDate.year, firstDate.month, 1)

                    // This is the last day of the current month. Example: if the earliest day is
                    // the 20th of the month three months back, then from the 1st of that month to
                    // this day is 3 whole months.
                    val lastDateFirstOfMonth = java.time.LocalDate.of(lastDate.year, lastDate.month, lastDate.lengthOfMonth())

                    val firstLast = ChronoUnit.MONTHS.between(
                        firstDateFirstOfMonth,
                        lastDateFirstOfMonth
                    )
                    max(firstLast, 0L)
                } else {
                    0L
                }
                val months = arrayListOf<YearMonth>()

                // The range is inclusive, so the list gets numMonths + 1 entries, newest first: 3
                // gives the current month and the three before it, and no days gives only the
                // current month.
                for (i in 0..numMonths.toInt()) {
                    months.add(
                        YearMonth.from(java.time.LocalDate.now())
                            .minusMonths(i.toLong())
                    )
                }

                val content = HomeContent.HomeFullContent(allDaysBeforeTomorrow, months)
                saveStreak(context, allDaysBeforeTomorrow)
                emitState(content)
            }, { error -> Timber.e(error) })
    }

    /**
     * Counts in list order the days whose total meets a positive goal and stops at the first miss,
     * except that a missed day flagged as today is passed over. Example: today unmet, two met
     * days, then an unmet day gives 2.
     */
    private fun calculateStreak(allDaysBeforeTomorrow: List<TellarixDay>): Int {
        var streak = 0

        for (day in allDaysBeforeTomorrow) {
            if (day.totalAmount >= day.goal && day.goal > 0) {
                streak++
            } else if (!day.isToday) {
                break
            }
        }
        return streak
    }

    private fun saveStreak(
        context: Context,
        allDaysBeforeTomorrow: List<TellarixDay>
    ) {
        val streak = calculateStreak(allDaysBeforeTomorrow)
        SharedPreferencesUtil.setStreak(context, streak)
        DataService.saveStreak(streak)
    }

    sealed class HomeContent {
        object Loading : HomeContent()
        data class HomeFullContent(val days: List<TellarixDay>, val months: List<YearMonth>) :
            HomeContent()
    }

    private fun emitState(state: HomeContent) {
        // The Rx callback runs on an io thread; the emit runs there at once, in viewModelScope, so
        // the states keep their order.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            _state.emit(state)
        }
    }

    /**
     * Disposing ends the subscriptions from loadDaysAndMonths, so their callbacks no longer save
     * streaks or emit.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
