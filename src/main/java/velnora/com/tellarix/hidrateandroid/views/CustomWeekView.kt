/*
 * Shows seven DayCircleIndicatorView slots labelled with narrow weekday names in the locale's week
 * order and paints them from a TellarixWeek. setupWeek writes the labels once at construction;
 * loadWeek can then run any number of times, mapping each entry of tellarixWeek.days to the slot
 * at the same index through getDayOfWeek.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.GridLayout
import velnora.com.tellarix.hidrateandroid.databinding.FragmentHomeWeekItemBinding
import velnora.com.tellarix.hidrateandroid.fragments.home.TellarixWeek
import velnora.com.tellarix.hidrateandroid.history.calendar.week.rotateRight
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale

class CustomWeekView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes : Int = 0
) : GridLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Declared before init so the binding already exists when setupWeek runs; property
     * initializers and init blocks run top to bottom.
     */
    val binding = FragmentHomeWeekItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupWeek()
    }

    fun loadWeek(tellarixWeek: TellarixWeek) {
        // Any day past index six finds no slot and is skipped.
        for ((index, tellarixDay) in tellarixWeek.days.withIndex()) {

            val dayCircleIndicatorView = getDayOfWeek(binding, index)
            if (dayCircleIndicatorView != null) {
                // A day without a date is drawn as an empty, dimmed future day.
                if (tellarixDay.date == null) {
                    dayCircleIndicatorView.progress = 0f
                    dayCircleIndicatorView.setDay(isToday = false, isAfterToday = true, isGoalMet = false)
                } else {
                    // For example, 1500 of a 2000 goal gives 0.75, shown as 75 percent; 1 or more
                    // counts as the goal met.
                    val completedAmount = tellarixDay.totalAmount / tellarixDay.goal
                    dayCircleIndicatorView.progress = completedAmount
                    // Only the day whose date equals selectedDate is styled as today.
                    dayCircleIndicatorView.setDay(isToday = tellarixDay.date == tellarixWeek.selectedDate, isAfterToday = false, isGoalMet = completedAmount >= 1)
                }
            }
        }
    }

    private fun setupWeek() {
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // Order the day labels so the locale's first day of the week comes first
        val days: List<DayOfWeek> = DayOfWeek.values().rotateRight(7 - firstDayOfWeek.ordinal)

        for ((i, day) in days.withIndex()) {
            val text = day.getDisplayName(TextStyle.NARROW, Locale.getDefault())
            getDayOfWeek(binding, i)?.setText(text)
        }
    }

    /**
     * Positions are fixed, so loadWeek's day at an index lands on the slot that setupWeek labelled
     * at that same index.
     */
    private fun getDayOfWeek(binding: FragmentHomeWeekItemBinding, position: Int): DayCircleIndicatorView? {
        return when(position) {
            0 -> binding.dayCircleMonday
            1 -> binding.dayCircleTuesday
            2 -> binding.dayCircleWednesday
            3 -> binding.dayCircleThursday
            4 -> binding.dayCircleFriday
            5 -> binding.dayCircleSaturday
            6 -> binding.dayCircleSunday
            else -> null
        }
    }
}
