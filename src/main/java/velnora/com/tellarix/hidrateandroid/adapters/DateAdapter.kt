/*
 * Supplies the pages of a ViewPager2 in which each page is a history detail fragment for one day
 * or one month. The page type is chosen by the calendar mode and fragment mode held in a
 * DatePagerState. In DAY mode the pages come from state.days, which updateList rebuilds as a
 * window of at most 60 days around a start index and then announces to the pager; in MONTH mode
 * they come from state.months, which is fixed at construction. createFragment, getItemCount,
 * getDays and getDate all switch on calendarMode, so they always read the same list. The index
 * helpers turn a date or object id into a page position so a caller can scroll the pager to it.
 */
package velnora.com.tellarix.hidrateandroid.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import velnora.com.tellarix.hidrateandroid.adapters.HomeFragmentPagerAdapter.TellarixDayMonth
import velnora.com.tellarix.hidrateandroid.fragments.home.TabUtils
import velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreDetailFragment
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.BreakdownDetailDisplay
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailFragment
import velnora.com.tellarix.hidrateandroid.history.goal.detail.GoalHistoryViewAllFragment
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel
import velnora.com.tellarix.hidrateandroid.history.log.detail.DrinkLogViewAllFragment
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

import java.time.LocalDate
import java.time.YearMonth
import kotlin.math.max
import kotlin.math.min

/**
 * Fragments are hosted in the given fragment's child fragment manager and follow its lifecycle, so
 * pages are torn down with that parent.
 */
class DateAdapter(
    fm: Fragment,
    val state: DatePagerState
) : FragmentStateAdapter(fm.childFragmentManager,fm.lifecycle),TabUtils.TabAdapter {
    enum class DatePagerCalendarMode {
        DAY, MONTH
    }

    enum class DatePagerFragmentMode {
        BREAKDOWN, DRINK_LOG, GOAL_HISTORY, HYDRATION_SCORE
    }

    /**
     * days is a var so updateList can swap in a new window; months and both modes stay fixed for
     * the adapter's life.
     */
    data class DatePagerState(
        var days: List<TellarixDayMonth>,
        val months: List<TellarixDayMonth>,
        val calendarMode: DatePagerCalendarMode,
        val fragmentMode: DatePagerFragmentMode
    )

    /**
     * Keeps the complete day list from the last updateList call; state.days only holds a slice of
     * it.
     */
    private var fullDayList: List<TellarixDay>? = emptyList()
    private var lastIndex = 0
    /**
     * Throws when the entry at this position has no day (DAY mode) or no month (MONTH mode), so
     * every list entry must carry the field for the current mode.
     */
    override fun createFragment(position: Int): Fragment {
        return when (state.calendarMode) {
            DatePagerCalendarMode.DAY -> {
                val day = state.days[position]
                if(day.day != null){
                    getFragmentForDay(day, position)
                }
                else
                    throw Exception("Invalid date")
            }
            DatePagerCalendarMode.MONTH -> {
                val month = state.months[position]
                if(month.month != null){
                    getFragmentForMonth(month, position)
                }
                else
                    throw Exception("Invalid date")
            }
        }
    }

    override fun getItemCount(): Int {
        return when(state.calendarMode) {
            DatePagerCalendarMode.DAY -> {
                state.days.size
            }
            DatePagerCalendarMode.MONTH -> {
                state.months.size
            }
        }
    }

    /**
     * The window keeps the start day and up to 30 days on each side, e.g. startIndex 50 in a
     * 100-day list gives subList(20, 80), i.e. 60 pages, and startIndex 0 gives the first 30. Once
     * startIndex exceeds 30, the start day's page position becomes startIndex - 30, so callers
     * must look up its new index.
     */
    fun updateList(startState: DayMonthViewModel.PagerState.Content,startIndex: Int){
        fullDayList = startState.days
        lastIndex = startIndex
        // Only load up to 30 days on each side of the start index
        val list = when{
            startIndex <= 0 -> fullDayList?.subList(0,min(30,fullDayList?.size ?: 0))
            else -> {
                fullDayList?.subList(max(0,startIndex -30),min(startIndex +30,fullDayList?.size ?: 0))
            }
        }
        // Each day is wrapped with a null month, so these entries are only usable in DAY mode.
        state.days = list?.map { day ->
            TellarixDayMonth(day,null)
        } ?: listOf()
        // Forces the pager to re-read the item count and rebuild its pages for the new window.
        notifyDataSetChanged()
    }

    override fun getDays(): List<TellarixDayMonth> {
        return when(state.calendarMode) {
            DatePagerCalendarMode.DAY -> state.days
            DatePagerCalendarMode.MONTH -> state.months
        }
    }

    /**
     * Only the drink log page receives the pager index. The hydration score page gets the whole
     * current window, and its !! requires every entry in state.days to have a day.
     */
    private fun getFragmentForDay(dayOrMonth: TellarixDayMonth, index: Int): Fragment {
        return when (state.fragmentMode) {
            DatePagerFragmentMode.DRINK_LOG ->
                DrinkLogViewAllFragment.newInstance(
                    dayOrMonth.day!!.objectId,
                    DayOrMonth.Day(LocalDate.parse(dayOrMonth.day!!.date)),
                    index
                )
            DatePagerFragmentMode.BREAKDOWN ->
                HistoryBreakdownDetailFragment.newInstance(
                    BreakdownDetailDisplay.Day(LocalDate.parse(dayOrMonth.day!!.date))
                )
            DatePagerFragmentMode.GOAL_HISTORY ->
                GoalHistoryViewAllFragment.newInstance(
                    dayOrMonth.day!!.objectId,
                    DayOrMonth.Day(LocalDate.parse(dayOrMonth.day!!.date)),
                )
            DatePagerFragmentMode.HYDRATION_SCORE ->
                HydrationScoreDetailFragment.newInstance(
                    dayOrMonth.day!!,
                    state.days.map { it.day!! },
                    null,
                    false
                )
            else ->  DrinkLogViewAllFragment.newInstance(
                dayOrMonth.day!!.objectId,
                DayOrMonth.Day(LocalDate.parse(dayOrMonth.day!!.date)),
                index
            )
        }
    }

    /**
     * In HYDRATION_SCORE mode the month's own day, which may be null, is passed along with
     * state.days, and the final flag marks the month view.
     */
    private fun getFragmentForMonth(dayOrMonth: TellarixDayMonth, index: Int): Fragment =
        when (state.fragmentMode) {
            DatePagerFragmentMode.DRINK_LOG ->
                DrinkLogViewAllFragment.newInstance(
                    null,
                    DayOrMonth.Month(dayOrMonth.month!!),
                    index
                )
            DatePagerFragmentMode.BREAKDOWN ->
                HistoryBreakdownDetailFragment.newInstance(
                    BreakdownDetailDisplay.Month(dayOrMonth.month!!)
                )
            DatePagerFragmentMode.GOAL_HISTORY ->
                GoalHistoryViewAllFragment.newInstance(
                    null,
                    DayOrMonth.Month(dayOrMonth.month!!)
                )
            DatePagerFragmentMode.HYDRATION_SCORE ->
                HydrationScoreDetailFragment.newInstance(
                    dayOrMonth.day,
                    state.days.map { it.day!! },
                    DayOrMonth.Month(dayOrMonth.month!!),
                    true
                )
            else -> DrinkLogViewAllFragment.newInstance(
                null,
                DayOrMonth.Month(dayOrMonth.month!!),
                0
            )
        }

    /**
     * A month maps to its first day; a DAY entry without a day yields null instead of throwing.
     */
    fun getDate(position: Int): LocalDate? {
        return when (state.calendarMode) {
            DatePagerCalendarMode.DAY -> {
                state.days[position].day?.localDateTime
            }
            DatePagerCalendarMode.MONTH -> {
                state.months[position].month?.atDay(1)
            }
        }
    }

    /**
     * Matches on year plus day-of-year, so the time of day is ignored; every entry must have a day
     * or the !! throws.
     */
    fun isDayLoadedInList(date: LocalDate):Boolean{
        if(state.days.isNotEmpty()){
            return state.days.any { item ->
                date.dayOfYear == item.day!!.dateTime.dayOfYear && date.year == item.day!!.dateTime.year
            }
        }
        else
            return false
    }

    /**
     * Returns 0 when nothing matches, which a caller cannot tell apart from a match on the first
     * page.
     */
    fun getIndexOfDay(dayList: List<TellarixDayMonth>, date: LocalDate): Int{
        for((index, item) in dayList.withIndex()){
            if(date.dayOfYear == item.day!!.dateTime.dayOfYear && date.year == item.day!!.dateTime.year)
                return index
        }
        return 0
    }
    /**
     * Because && binds tighter than ||, a non-null id is compared by objectId only, and the date
     * is compared only when id is null. The method returns -1 when a non-empty list has no match.
     * It returns 0 when the list is empty or when the mode and dayMonth type disagree.
     */
    fun getIndexOfDate(id: String?, dayMonth: DayOrMonth): Int {
        if(state.calendarMode == DatePagerCalendarMode.DAY && dayMonth is DayOrMonth.Day) {
            if(state.days.isNotEmpty()) {
                state.days.forEachIndexed { index, tellarixDayMonth ->
                    if(id != null &&
                        tellarixDayMonth.day!!.objectId == id ||
                            id == null &&
                        tellarixDayMonth.day!!.dateTime.dayOfYear == dayMonth.value.dayOfYear &&
                        tellarixDayMonth.day!!.dateTime.year == dayMonth.value.year
                        )
                        return index

                }
                return -1
            }
        }
        else if(state.calendarMode == DatePagerCalendarMode.MONTH && dayMonth is DayOrMonth.Month) {
            if(state.months.isNotEmpty()) {
                state.months.forEachIndexed { index, tellarixDayMonth ->
                    if(tellarixDayMonth.month!!.month == dayMonth.value.month &&
                        tellarixDayMonth.month!!.year == dayMonth.value.year)
                        return index
                }
                return -1
            }
        }

        return 0
    }

    /**
     * With a null id no entry can match, so any non-empty list returns -1, while an empty list
     * returns 0.
     */
    fun getIndexOfDate(dayList: List<TellarixDay>, id: String?): Int {
        if(dayList.isNotEmpty()) {
            dayList.forEachIndexed { index, tellarixDay ->
                if(id != null && tellarixDay.objectId == id)
                    return index

            }
            return -1
        }
        return 0
    }
}
