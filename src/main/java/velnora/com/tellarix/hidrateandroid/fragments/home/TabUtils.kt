/*
 * Links a TabLayout to a ViewPager2 and styles whichever tab is selected. setupTabs labels each
 * tab from the adapter's day-or-month entry at its position. It then routes selection changes to
 * onTabSelected, which gives the active tab a click handler that runs the caller's callback and
 * shows a calendar icon on position 0 only. The last step selects tab 0, so the first tab starts
 * with the selected styling.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.adapters.HomeFragmentPagerAdapter
import java.text.DateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

object TabUtils {

    @SuppressLint("SimpleDateFormat")
    fun setupTabs(context: Context, tabs: TabLayout, pager: ViewPager2, adapter: TabAdapter, onTabSelected: () -> Unit) {
        // Runs once for each position; if getDays() is empty the tab gets no text, and otherwise
        // the list must hold an entry at index i.
        TabLayoutMediator(tabs, pager) { tab, i ->
            val days = adapter.getDays()
            if (days.isNotEmpty()) {
                val day = days[i]
                if (day.day != null) {
                    when {
                        day.day.isToday -> {
                            tab.text = context.getString(R.string.history_today)
                            // Child 1 of the tab view is treated as its text view, and today's tab
                            // gets the active tint.
                            setIcon(context, tab.view.getChildAt(1) as TextView, true)
                        }

                        day.day.isYesterDay -> tab.text = context.getString(R.string.history_yesterday)
                        else -> tab.text = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(day.day.dateTime.toDate())
                    }
                } else {
                    // A month entry is labelled from its position rather than from its own data:
                    // position 2 reads as the month two months before the current one.
                    tab.text = YearMonth.from(LocalDate.now())
                        .minusMonths(i.toLong())
                        .format(DateTimeFormatter.ofPattern("MMM yyyy"))
                }
            }
        }.attach()

        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Lets a reselect of tab 0 apply the selected styling once; later reselects do
            // nothing.
            private val alreadyReselected = AtomicBoolean(false)
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                if (tab.position == 0 && !alreadyReselected.getAndSet(true)) {
                    // Calls the listener's own onTabSelected, which reaches TabUtils.onTabSelected
                    // with isActive true.
                    this.onTabSelected(tab)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                TabUtils.onTabSelected(context, tabs, tab.position, false, onTabSelected)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                TabUtils.onTabSelected(context, tabs, tab.position, true, onTabSelected)
            }
        })

        // If tab 0 is already current, select() reports a reselection, and the first-time branch
        // above turns that into the selected styling.
        tabs.getTabAt(0)?.select()
    }


    private fun setIcon(context: Context, tab: TextView, isActive: Boolean) {
        val date = ContextCompat.getDrawable(context, R.drawable.ic_calendar_small) ?: return
        date.setTint(ContextCompat.getColor(context, if (isActive) R.color.text_color else R.color.text_color_secondary))
        tab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, date, null)
        // Converts 4 dp to pixels for the screen density and truncates the result.
        tab.compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics).toInt()
    }

    /**
     * Expects the first child to be the tab strip and each tab view to be a LinearLayout with its
     * text at index 1. A failed cast or index is caught and printed, and the tab is left
     * unchanged.
     */
    private fun onTabSelected(context: Context, tabs: TabLayout, tabPosition: Int, isActive: Boolean, onTabSelected: () -> Unit) {
        try {
            val tabStrip = tabs.getChildAt(0) as ViewGroup
            val tabView = tabStrip.getChildAt(tabPosition) as LinearLayout
            val textView = tabView.getChildAt(1) as TextView
            if (isActive) {
                // Only the active tab runs the callback when clicked; an unselected tab's listener
                // is removed.
                tabView.setOnClickListener {
                    onTabSelected()
                }
            } else {
                tabView.setOnClickListener(null)
            }
            if (tabPosition == 0) {
                setIcon(context, textView, isActive)
            } else {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface TabAdapter {
        fun getDays(): List<HomeFragmentPagerAdapter.TellarixDayMonth>
    }
}
