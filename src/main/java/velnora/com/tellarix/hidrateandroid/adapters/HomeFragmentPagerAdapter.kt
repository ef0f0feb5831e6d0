/*
 * Supplies the pages of a ViewPager2 on the home screen, each built from a TellarixDayMonth entry
 * that holds a month or a day. A month entry becomes a month history page, and any other entry
 * becomes a day page. updateList stores the whole list in fullDayList and trims a day list to a
 * window around startIndex. It then diffs that window against initialDayList, so only changed
 * pages are rebuilt. The lookup methods search initialDayList, so the positions they return refer
 * to loaded pages, not to fullDayList.
 */
package velnora.com.tellarix.hidrateandroid.adapters

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

import velnora.com.tellarix.hidrateandroid.fragments.home.TabUtils
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerFragment
import velnora.com.tellarix.hidrateandroid.history.month.HomeHistoryMonthComposeFragment
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

import java.time.LocalDate
import java.time.YearMonth
import kotlin.math.max
import kotlin.math.min

class HomeFragmentPagerAdapter(fm: Fragment, private var initialDayList: List<TellarixDayMonth>) :
    FragmentStateAdapter(fm.childFragmentManager, fm.lifecycle), TabUtils.TabAdapter {
    /**
     * Holds the startIndex last passed to updateList.
     */
    var lastIndex = 0
    var fullDayList = listOf<TellarixDayMonth>()

    override fun createFragment(position: Int): Fragment {
        // The month check comes first, so an entry that holds both a month and a day opens the
        // month page.
        return if (initialDayList[position].month != null) {
            HomeHistoryMonthComposeFragment.newInstance(initialDayList[position].month!!)
        } else {
            if (initialDayList[position].day != null) {
                HomeInnerFragment.createInstance(initialDayList[position].day, position)
            } else {
                HomeInnerFragment.createInstance(null, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return initialDayList.size
    }

    override fun getDays(): List<TellarixDayMonth> = initialDayList

    fun updateList(dayList: List<TellarixDayMonth>, isFullUpdate: Boolean, startIndex: Int) {
        fullDayList = dayList
        val hasMonth = dayList.any { it.month != null }
        lastIndex = startIndex
        // In day mode only a range of days around startIndex is shown
        val limitedDayList = if (hasMonth) dayList else {
            // Worked window for a day list of 100 entries: startIndex 45 keeps subList(15, 75),
            // which is 60 days; startIndex 10 keeps subList(0, 40); startIndex 0 keeps only the
            // first 30.
            if (startIndex == 0)
                dayList.subList(0, min(MAX_DAY_RANGE, dayList.size))
            else
                dayList.subList(
                    max(0, startIndex - MAX_DAY_RANGE),
                    min(startIndex + MAX_DAY_RANGE, dayList.size)
                )
        }
        // MDiffUtils reads the old initialDayList, so the diff is computed before that list is
        // replaced.
        val result = DiffUtil.calculateDiff(MDiffUtils(initialDayList, limitedDayList))
        if (isFullUpdate) initialDayList = limitedDayList
        result.dispatchUpdatesTo(this)
    }

    /**
     * Matches on year and day of year. It returns 0 when nothing matches, which is the same value
     * as a match on the first page. Every loaded entry must carry a day, because a null day
     * throws.
     */
    fun goToDay(date: LocalDate): Int {
        for (i in initialDayList.indices) {
            if (date.dayOfYear == initialDayList[i].day!!.dateTime.dayOfYear && date.year == initialDayList[i].day!!.dateTime.year) {
                return i
            }
        }
        return 0
    }

    /**
     * Runs the same search as goToDay over a list the caller supplies, such as fullDayList.
     */
    fun getIndexOfDay(dayList: List<TellarixDayMonth>, date: LocalDate): Int {
        for (i in dayList.indices) {
            if (date.dayOfYear == dayList[i].day!!.dateTime.dayOfYear && date.year == dayList[i].day!!.dateTime.year) {
                return i
            }
        }
        return 0
    }

    fun isDayLoadedInList(date: LocalDate): Boolean {
        return initialDayList.any {
            date.dayOfYear == it.day!!.dateTime.dayOfYear && date.year == it.day!!.dateTime.year
        }
    }

    /**
     * Month counterpart of goToDay; every loaded entry must carry a month.
     */
    fun goToMonth(date: YearMonth): Int {
        for (i in initialDayList.indices) {
            if (date.month == initialDayList[i].month!!.month && date.year == initialDayList[i].month!!.year) {
                return i
            }
        }
        return 0
    }

    fun isMonthMode(): Boolean {
        return initialDayList.any { it.month != null }
    }

    fun getCurrentDayOrMonth(index: Int): TellarixDayMonth {
        return initialDayList[index]
    }

    class MDiffUtils(
        private val oldList: List<TellarixDayMonth>,
        private val newList: List<TellarixDayMonth>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Identity and content use the same test, equal month and equal day. A changed entry is
         * therefore removed and reinserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areContentsTheSame(oldItemPosition, newItemPosition)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].month == newList[newItemPosition].month && oldList[oldItemPosition].day == newList[newItemPosition].day
        }
    }

    data class TellarixDayMonth(val day: TellarixDay?, val month: YearMonth?)


    companion object {
        const val MAX_DAY_RANGE = 30
    }

}
