/*
 * Shows a hydration score detail screen, either for one day with a week grid of day scores or for
 * a whole month with a calendar and averaged scores. newInstance packs a mode flag, an optional
 * day, an optional month and a day list into the arguments. onCreate reads the list, and
 * onCreateView hands that list to the update use case under a CompositeDisposable that
 * onDestroyView clears. onViewCreated reads the day and month and passes them to bindView, which
 * picks the sections to fill from the mode flag. setProgress colours each contributor bar by fixed
 * percentage bands.
 */
package velnora.com.tellarix.hidrateandroid.fragments.hydrationScore

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.FragmentHydrationScoreBinding
import velnora.com.tellarix.hidrateandroid.fragments.DayAdapter
import velnora.com.tellarix.hidrateandroid.fragments.UpdateHydrationScoreUseCase
import velnora.com.tellarix.hidrateandroid.history.calendar.HistoryCalendarItem
import velnora.com.tellarix.hidrateandroid.history.calendar.MonthlyCalendarView
import velnora.com.tellarix.hidrateandroid.history.month.MonthlySipData
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import io.reactivex.disposables.CompositeDisposable
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class HydrationScoreDetailFragment : Hilt_HydrationScoreDetailFragment() {

    /**
     * Read lazily from the arguments; false when there are no arguments or the stored value is not
     * a Boolean, so day mode is the default.
     */
    private val isMonthSelector by lazy {
        arguments?.get(ARG_MODE) as? Boolean ?: false
    }
    lateinit var binding: FragmentHydrationScoreBinding

    @Inject
    lateinit var updateHydrationScoreUseCase: UpdateHydrationScoreUseCase

    private val viewModel: HydrationScoreViewModel by viewModels()
    /**
     * Replaced in onCreate by the argument list, or by an empty list when none was passed. Both
     * updateDays and the calendar filters read it, so it must be set before onCreateView.
     */
    var list = ArrayList<TellarixDay>()
    /**
     * Holds the subscriptions started by updateDays. It is cleared rather than disposed in
     * onDestroyView, so it can take new subscriptions when the view is recreated.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Parcelable sealed type with two variants: Day wraps a LocalDate and Month wraps a YearMonth.
     */
    sealed class HydrationScoreDisplay : Parcelable {
        @Parcelize
        data class Day(
            val localDate: LocalDate
        ): HydrationScoreDisplay(), Parcelable

        @Parcelize
        data class Month(
            val yearMonth: YearMonth
        ): HydrationScoreDisplay(), Parcelable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = arguments?.getParcelableArrayList(ARG_LIST) ?: arrayListOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHydrationScoreBinding.inflate(LayoutInflater.from(context), container, false)
        // Flips the whole inflated layout around its vertical axis.
        binding.root.rotationY = 180f
        updateHydrationScoreUseCase.updateDays(compositeDisposable, list)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The casts give null when the key is absent or holds another type, and bindView handles
        // both null cases.
        val day = arguments?.get(ARG_DAY) as? TellarixDay
        val month = arguments?.get(ARG_MONTH) as? DayOrMonth
        viewModel.currentDay = day

        // Wraps the fragment's binding in a ViewHolder so that every bind helper takes the same
        // parameter.
        bindView((ViewHolder(binding)), viewModel.currentDay, month)
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Order matters here. bindHydrationScore runs first, and in month mode bindCalendar then
     * overwrites the score with the monthly average. bindMonthView runs last to switch the score
     * view and headings after the values are set.
     */
    private fun bindView(viewHolder: ViewHolder, day: TellarixDay?, month: DayOrMonth?) {
        //Page Scroll
        viewHolder.binding.svHydrationScore.pageScroll(View.FOCUS_UP)

        day?.let { day -> bindHydrationScore(viewHolder, day) }

        bindCalendar(viewHolder, day, month)

        if (!isMonthSelector) {
            day?.let { bindProgressBars(viewHolder, day) }
        }

        if (isMonthSelector) {
            bindMonthView(viewHolder)
        }
    }

    private fun bindHydrationScore(
        viewHolder: ViewHolder,
        day: TellarixDay
    ) {
        // When there is no score object, the score view is left as it is.
        val hydrationScoreObject = day.hydrationScoreObject ?: return
        // Converts the score fraction to a percentage and truncates it, so 0.837 shows as 83. A
        // null score shows as 0.
        viewHolder.binding.hydrationScore.setScore(((hydrationScoreObject.hydrationScore ?: 0f) * 100).toInt())
    }

    private fun bindCalendar(holder: ViewHolder, currentDay: TellarixDay?, month: DayOrMonth?) {

        val items = arrayListOf<DayAdapter.DayItem>()

        // Month mode needs a month argument, expected to be the Month variant. Without one, the
        // else branch runs instead.
        if (isMonthSelector && month != null) {
            val month = (month as DayOrMonth.Month).value
            // Keeps only the days whose year and month match the selected YearMonth.
            val monthlyList = list.filter { it.dateTime.year == month.year && it.dateTime.monthOfYear == month.monthValue }

            val sortedList = monthlyList.sortedBy { it.dateTime.dayOfMonth }
            val dailyList = mutableListOf<TellarixDay?>()

            // Builds one slot per calendar day, for example 29 slots for February 2024. Each slot
            // holds the first entry for that day, or null when there is no data.
            for (i in 1..month.lengthOfMonth()) {
                dailyList.add(sortedList.firstOrNull { it.dateTime.dayOfMonth == i })
            }
            // Days without data are left out of the averages
            val presentDays = dailyList.filterNotNull()
            // Keys a MonthlySipData by day of month, with 0 as the first argument and the score
            // percentage as the second. For example, a score of 0.6 on day 12 gives 12 mapped to
            // (0, 60).
            val res = presentDays.map { it.dateTime.dayOfMonth to MonthlySipData(0f, (it.hydrationScoreObject.hydrationScore ?: 0.0f) * 100) }.toMap()
            val scoresMap = presentDays.map { it.dateTime.dayOfMonth to it.hydrationScoreObject }.toMap()

            val hourGoalMap = presentDays.map {
                val hourlyGoals = it.getHourlyGoalsObject(it.hourlyGoals)
                (hourlyGoals.hourCount?.toFloat() to hourlyGoals.hourMetCount?.toFloat())
            }
            val shape = RoundedCornerShape(16.dp)
            holder.binding.cvCalendar.setContent {
                val modifier = Modifier.clip(shape)
                MonthlyCalendarView(
                    modifier = modifier,
                    month = month,
                    sipMap = res,
                    mode = HistoryCalendarItem.HYDRATION_SCORE_DAY
                )
            }

            // In month mode the week grid container is hidden and the Compose calendar is shown.
            // Day mode does the reverse at the cvCalendar line below.
            holder.binding.rlCalendar.visibility = View.GONE
            // Each average divides by the number of days that have data, so three days scoring 80,
            // 60 and 70 give 70. With no data in the month the division is 0f / 0, which gives
            // NaN, and toInt() turns that into 0.
            val dailyGoals = res.values.map { it.amount }.sum() / res.size
            // Despite the names, hourlyGoals averages the daily contributor, beverageGoals the
            // hourly one and leftLiteralGoals the beverage one. That matches the bar order used in
            // bindProgressBars.
            val hourlyGoals = scoresMap.values.map { it.contributors?.daily?.times(100f) ?: 0f }.sum() / res.size
            val beverageGoals = scoresMap.values.map { it.contributors?.hourly?.times(100f) ?: 0f }.sum() / res.size
            val leftLiteralGoals = scoresMap.values.map { it.contributors?.beverage?.times(100f) ?: 0f }.sum() / res.size

            // Replaces any score set by bindHydrationScore with the monthly average percentage.
            holder.binding.hydrationScore.setScore(dailyGoals.toInt())


            val progressBar1 = holder.binding.pbHydrationScore1
            val tvProgress1 = holder.binding.tvHydrationScore1

            setProgress(progressBar1, tvProgress1,hourlyGoals.toInt())

            val progressBar2 = holder.binding.pbHydrationScore2
            val tvProgress2 = holder.binding.tvHydrationScore2

            setProgress(progressBar2, tvProgress2,beverageGoals.toInt())


            val progressBar3 = holder.binding.pbHydrationScore3
            val tvProgress3 = holder.binding.tvHydrationScore3

            setProgress(progressBar3, tvProgress3,leftLiteralGoals.toInt())
        } else {

            // Without a current day, nothing is bound in week mode.
            currentDay?.let {
                holder.binding.cvCalendar.visibility = View.GONE
                //get the days of the current week
                var weeklyList = list.filter { it.dateTime.year == currentDay.dateTime.year && it.dateTime.weekOfWeekyear == currentDay.dateTime.weekOfWeekyear }
                // Sorts by the day-of-week number so the grid follows weekday order.
                weeklyList = weeklyList.sortedBy { it.dateTime.dayOfWeek }

                // HashSet.add returns false for a weekday already seen, so only the first entry
                // for each weekday is kept.
                val temp = HashSet<Int>()
                val dailyList = mutableListOf<TellarixDay>()
                weeklyList.forEach { day ->
                    if (temp.add(day.dateTime.dayOfWeek)) {
                        dailyList.add(day)
                    }
                }

                dailyList.forEach { day ->
                    val item = DayAdapter.DayItem
                        .Score(false, day)
                    items.add(item)
                }
                // Pads the list to seven cells with empty Score placeholders. For example, four
                // days with data get three placeholders. With seven days, 1..0 is an empty range
                // and nothing is added. Placeholders go after the real days rather than at their
                // own weekday positions.
                val remaining = 7 - dailyList.size
                for (i in 1..remaining) {
                    val emptyItem = DayAdapter.DayItem
                        .Score(true, TellarixDay())
                    items.add(emptyItem)
                }

                setupGrid(holder.binding, items, isMonthSelector)
            }
        }
    }

    /**
     * Fills the three bars from the day's daily, hourly and beverage contributors. Each fraction
     * is turned into a truncated percentage, so 0.456 becomes 45, and a missing contributor
     * becomes 0.
     */
    private fun bindProgressBars(viewHolder: ViewHolder, day: TellarixDay) {

        val binding = viewHolder.binding

        day.hydrationScoreObject?.let { hydrationScoreObject ->


            val dailyGoals = ((hydrationScoreObject.contributors?.daily ?: 0.0f) * 100f).toInt()
            val hourlyGoals = ((hydrationScoreObject.contributors?.hourly ?: 0.0f) * 100f).toInt()
            val beverageGoals =  ((hydrationScoreObject.contributors?.beverage ?: 0.0f) * 100f).toInt()

            val hourlyGoalsObject = day.getHourlyGoalsObject(day.hourlyGoals)
            val fromCount = (hourlyGoalsObject.hourCount?.toFloat() ?: 0f)
            val toCount = (hourlyGoalsObject.hourMetCount?.toFloat() ?: 0f)

            val progressBar1 = binding.pbHydrationScore1
            val tvProgress1 = binding.tvHydrationScore1

            setProgress(progressBar1, tvProgress1,dailyGoals)

            val progressBar2 = binding.pbHydrationScore2
            val tvProgress2 = binding.tvHydrationScore2

            setProgress(progressBar2, tvProgress2,hourlyGoals)


            val progressBar3 = binding.pbHydrationScore3
            val tvProgress3 = binding.tvHydrationScore3

            setProgress(progressBar3, tvProgress3,beverageGoals)
        }

    }

    /**
     * Only the calendar heading and the first two bar titles are changed for month mode. The third
     * bar title keeps its layout text.
     */
    private fun bindMonthView(holder: ViewHolder) {
        holder.binding.tvHydrationCalendar.text = requireContext().getString(R.string.month_scores)
        holder.binding.tvPb1Title.text = requireContext().getString(R.string.daily_goals_met_header)
        holder.binding.tvPb2Title.text = requireContext().getString(R.string.hourly_goals)
        holder.binding.hydrationScore.setMonthMode()
    }

    /**
     * Seven columns put the at most seven week items on a single row. The adapter gets a mutable
     * copy of the items.
     */
    private fun setupGrid(
        binding: FragmentHydrationScoreBinding,
        list: List<DayAdapter.DayItem>,
        isMonth: Boolean
    ) {

        val adapterDayList = binding.rvHydrationCalendar
        val adapter = DayAdapter(requireContext(), isMonth, list.toMutableList())
        adapterDayList.layoutManager = GridLayoutManager(context, 7)
        adapterDayList.adapter = adapter
        adapterDayList.setHasFixedSize(false)

    }

    companion object {
        private const val ARG_DAY = "arg_day"
        private const val ARG_MONTH = "arg_month"
        private const val ARG_LIST = "arg_list"
        private const val ARG_MODE = "arg_mode"
        /**
         * Always stores the mode. Day, month and list are stored only when non-null, so the
         * readers fall back to null or an empty list. The list is copied into an ArrayList because
         * putParcelableArrayList takes that type.
         */
        fun newInstance(
            day: TellarixDay?,
            list: List<TellarixDay>?,
            month: DayOrMonth?,
            isMonthSelector: Boolean
        ): HydrationScoreDetailFragment {
            val fragment = HydrationScoreDetailFragment()
            val args = Bundle()
            args.putBoolean(ARG_MODE, isMonthSelector)
            day?.let { d ->
                args.putParcelable(ARG_DAY, d)
            }
            month?.let { m ->
                args.putParcelable(ARG_MONTH, m)
            }
            list?.let {
                val list = ArrayList<TellarixDay>()
                list.addAll(it)
                args.putParcelableArrayList(ARG_LIST, list)
            }

            fragment.arguments = args
            return fragment
        }

        data class HydrationScoreDisplay(
            val dayList: List<TellarixDay>
        )
    }

    /**
     * Created directly in onViewCreated to carry the binding into the bind helpers.
     */
    class ViewHolder(val binding: FragmentHydrationScoreBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * Bands: 75 and above is green, 50–74 yellow, 25–49 orange, 0–24 red. A negative value leaves
     * the colour unchanged. For example, 62 gives a yellow bar with the text "62%".
     */
    fun setProgress(progressBar: LinearProgressIndicator, tvProgressValue: TextView, value: Int) {
        when {
            value >= 75 -> progressBar.setIndicatorColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.progress_green
                )
            )
            value >= 50 -> progressBar.setIndicatorColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.progress_yellow
                )
            )
            value >= 25 -> progressBar.setIndicatorColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.progress_orange
                )
            )
            value >= 0 -> progressBar.setIndicatorColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.progress_red
                )
            )
        }
        tvProgressValue.text = "$value%"
        progressBar.setProgress(value)
    }


}
