/*
 * Shows a bottom sheet where the user picks a past day or month from a scrolling history calendar,
 * then reports the choice to the rest of the app. The starting tab, selected day and selected
 * month come from the arguments that newInstance writes and are read lazily by the properties.
 * onViewCreated starts the view model and renders its state: a spinner while loading, otherwise a
 * tab control over either a one-month-per-row day list or a two-months-per-row month list. Both
 * lists run from the oldest allowed month down to the current one, shading each day from
 * getGoalProgressForMonth. A click posts an EventBus event, sets the same result under four
 * request keys and dismisses the sheet.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.tellarix.exhaustive
import com.tellarix.persistence.DayRepository
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.appFontFamily
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.bus.events.DayClickedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.MonthClickedEvent
import velnora.com.tellarix.hidrateandroid.databinding.HistoryCalendarBottomSheetBinding
import velnora.com.tellarix.hidrateandroid.extensions.putEnum
import velnora.com.tellarix.hidrateandroid.history.month.MonthlySipData
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.util.Locale
import javax.inject.Inject
import kotlin.math.absoluteValue
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTimeFieldType

/**
 * The annotation names the real superclass and the class extends the Hilt-generated Hilt_ base,
 * which is Hilt's form for declaring that base explicitly.
 */
@AndroidEntryPoint(com.google.android.material.bottomsheet.BottomSheetDialogFragment::class)
internal class CalendarBottomSheetFragment : Hilt_CalendarBottomSheetFragment() {

    /**
     * Filled in by Hilt when the fragment attaches; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dayRepository: DayRepository

    /**
     * Captured once per fragment instance; the month selector uses it to keep future months out of
     * the grid and to bold the current month's name.
     */
    private val today = LocalDate.now()

    /**
     * Null when newInstance got no month or the fragment has no arguments; a null value matches no
     * month, so no mini-calendar is highlighted.
     */
    private val currentlySelectedMonth: YearMonth? by lazy {
        arguments?.getSerializable(ARG_CURRENT_MONTH) as? YearMonth
    }

    /**
     * Null when newInstance got no date; the calendars then fall back to the current date as their
     * selected day.
     */
    private val currentlySelectedDay: LocalDate? by lazy {
        arguments?.getSerializable(ARG_CURRENT_DAY) as? LocalDate
    }

    /**
     * Null only when there is no arguments bundle, and ContentState then starts on DAY.
     */
    private val currentlySelectedItem: HistoryCalendarItem? by lazy {
        arguments?.let {
            // Reads the value putEnum stored; a missing key yields getInt's default 0, the first
            // constant.
            val index = arguments?.getInt(ARG_STARTING_ITEM) ?: 0
            // The value is treated as a position in values(); a negative index falls back to DAY
            // instead of being looked up.
            return@let if (index >= 0) HistoryCalendarItem.values()[index] else HistoryCalendarItem.DAY
        }
    }

    /**
     * Scoped to this fragment, so the state survives configuration changes while the sheet stays
     * open.
     */
    private val viewModel: CalendarViewModel by viewModels()
    /**
     * Inflates the layout that hosts the Compose view and stores it in _binding, which the binding
     * getter then returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The navigation bar takes the sheet's background colour while the sheet is shown;
        // onDestroy sets it back.
        _binding = HistoryCalendarBottomSheetBinding.inflate(inflater, container, false).apply {
            requireActivity().window.navigationBarColor =
                ContextCompat.getColor(requireContext(), R.color.text_color_inverse)

        }
        return binding.root
    }

    /**
     * Sets the bar to card_background before super runs, while requireActivity and requireContext
     * can still reach the host.
     */
    override fun onDestroy() {
        requireActivity().window.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.card_background)
        super.onDestroy()
    }

    /**
     * Starts the view model before setting content; the composable reads viewModel.state, so it
     * shows whatever the view model publishes there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getEarliestDateForUser()

        binding.historyCalendarComposeView.apply {
            setContent {
                TellarixTheme {
                    // The Scaffold background matches the sheet colour, and the top bar slot is
                    // left empty.
                    Scaffold(
                        backgroundColor = colorResource(
                            id = R.color.text_color_inverse
                        ),
                        topBar = {

                        }
                    ) { paddingValues ->
                        val calendarState = viewModel.state.collectAsState()
                        // collectAsState recomposes this call each time the state flow emits, so
                        // the switch from Loading to Content needs no extra wiring.
                        CalendarScreen(
                            state = calendarState.value,
                            paddingValues = paddingValues
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun CalendarScreen(
        state: CalendarPageState,
        paddingValues: PaddingValues
    ) {
        // The when is an expression whose result feeds exhaustive, so Kotlin rejects the code
        // until every CalendarPageState subtype has a branch here.
        when (state) {
            is CalendarPageState.Content -> ContentState(paddingValues, state)
            CalendarPageState.Loading -> LoadingState(paddingValues)
        }.exhaustive
    }

    /**
     * Draws the rounded card, the DAY/MONTH tab control and the matching selector, which gets its
     * range and data from pageState.
     */
    @Composable
    private fun ContentState(
        paddingValues: PaddingValues,
        pageState: CalendarPageState.Content
    ) {
        val shape = RoundedCornerShape(
            topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp
        )
        // Modifier order matters: the background and clip come before the inner padding, so the
        // colour fills the whole width and the 16dp and 20dp insets apply only to the content.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .background(color = colorResource(id = R.color.text_color_inverse), shape = shape)
                .clip(shape = shape)
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val options = remember { listOf(HistoryCalendarItem.DAY, HistoryCalendarItem.MONTH) }
            val initialOption = currentlySelectedItem ?: options.first()
            // The initial option is used only on first composition, and later tab switches live
            // only in this state; if the content leaves composition (for example back to Loading),
            // the tab resets to initialOption.
            var selectedItem = remember { mutableStateOf(initialOption) }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .height(36.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The callback is remembered against the state holder, so its identity stays
                // stable across recompositions; the selected segment's label uses the inverse text
                // colour.
                GradientSegmentControl<HistoryCalendarItem>(
                    segments = options,
                    selectedSegment = selectedItem.value,
                    onSegmentSelected = remember(selectedItem) {
                        { item: HistoryCalendarItem -> selectedItem.value = item }
                    },
                    content = { segment ->
                        Text(
                            text = segment.name,
                            color = if (segment == selectedItem.value) colorResource(id = R.color.text_color_inverse)
                            else colorResource(id = R.color.text_color),
                            fontFamily = appFontFamily
                        )
                    }
                )
            }

            // Only MONTH shows the month grid; any other value, including DAY, shows the day list.
            if (selectedItem.value == HistoryCalendarItem.MONTH) {
                HistoryMonthSelector(
                    monthOnClick = ::monthOnClick,
                    amountOfMonthsToGoBack = pageState.amountOfMonthsToGoBack,
                    allDays = pageState.allDays
                )
            } else {
                HistoryDaySelector(
                    onDayClick = ::dayOnClick,
                    amountOfMonthsToGoBack = pageState.amountOfMonthsToGoBack,
                    earliestDateToAllowSelection = pageState.earliestDateToAllowSelection,
                    currentlySelectedDay = currentlySelectedDay,
                    allDays = pageState.allDays
                )
            }
        }
    }

    /**
     * Uses the same rounded card as ContentState but centres a spinner in it.
     */
    @Composable
    private fun LoadingState(
        paddingValues: PaddingValues
    ) {
        val shape = RoundedCornerShape(
            topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp
        )
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .background(color = colorResource(id = R.color.text_color_inverse), shape = shape)
                .clip(shape = shape)
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(
                color = colorResource(id = R.color.water),
                strokeWidth = 3.dp
            )
        }
    }

    companion object {
        private const val ARG_CURRENT_MONTH = "arg_current_month"
        private const val ARG_CURRENT_DAY = "arg_current_day"
        private const val ARG_STARTING_ITEM = "arg_starting_item"

        /**
         * With no arguments it opens on DAY with no preselected day or month, so both lazy
         * properties read null.
         */
        fun newInstance(
            historyCalendarItem: HistoryCalendarItem = HistoryCalendarItem.DAY,
            date: LocalDate? = null,
            month: YearMonth? = null
        ) = CalendarBottomSheetFragment().apply {
            val arguments = bundleOf()
            arguments.putEnum(ARG_STARTING_ITEM, historyCalendarItem)
            // Keys are written only for non-null values, so the lazy getters cast a missing entry
            // to null rather than reading a stored null.
            if(date != null) {
                arguments.putSerializable(ARG_CURRENT_DAY, date)
            }
            if(month != null) {
                arguments.putSerializable(ARG_CURRENT_MONTH, month)
            }

            // Goes through Fragment.setArguments so the bundle is saved and restored with the
            // fragment.
            setArguments(arguments)
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; it is non-null only while the view exists.
     */
    private var _binding: HistoryCalendarBottomSheetBinding? = null
    /**
     * Throws if accessed outside onCreateView through onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Listeners can be registered under any of the four request keys and will receive the day. The
     * Fragment Result API keeps one pending result per key until a listener reads it, so a later
     * click replaces an unread one. Results are set before dismiss so they are in place when the
     * sheet closes.
     */
    private fun dayOnClick(date: LocalDate){
        EventBus.getDefault().post(DayClickedEvent(date))
        setFragmentResult("base_calendar_request_key", bundleOf("day_bundle_key" to date))
        setFragmentResult("drink_log_calendar_request_key", bundleOf("day_bundle_key" to  date))
        setFragmentResult("breakdown_calendar_request_key", bundleOf("day_bundle_key" to  date))
        setFragmentResult("pager_calendar_request_key", bundleOf("day_bundle_key" to  date))
        dismiss()
    }

    /**
     * Same fan-out as dayOnClick, but the bundle key is month_bundle_key, so a listener on a
     * shared request key must check which key is present.
     */
    private fun monthOnClick(month: YearMonth){
        EventBus.getDefault().post(MonthClickedEvent(month))
        setFragmentResult("base_calendar_request_key", bundleOf("month_bundle_key" to month))
        setFragmentResult("drink_log_calendar_request_key", bundleOf("month_bundle_key" to  month))
        setFragmentResult("breakdown_calendar_request_key", bundleOf("month_bundle_key" to  month))
        setFragmentResult("pager_calendar_request_key", bundleOf("month_bundle_key" to  month))
        dismiss()
    }

    /**
     * Builds a vertical list with one full month calendar per item, oldest first, for picking a
     * single day.
     */
    @Composable
    private fun HistoryDaySelector(
    onDayClick: (LocalDate) -> Unit,
    amountOfMonthsToGoBack: Int,
    earliestDateToAllowSelection: LocalDate,
    currentlySelectedDay: LocalDate?,
    allDays: List<TellarixDay>
) {
        // Inclusive range, so N yields N+1 months; for example 2 gives months 2, 1 and 0 back.
        val currentMonths: IntRange = 0..amountOfMonthsToGoBack
        val scrollState = rememberCalendarState()
        var monthToScroll = Int.MAX_VALUE
        val now = LocalDate.now()
        LazyColumn(
        ) {
            // Reversing puts the oldest month at index 0 and the current month last.
            currentMonths.reversed().forEachIndexed { index, monthsAgo ->
                val currentDate = now.minusMonths(monthsAgo.toLong())
                val currentMonth = YearMonth.from(currentDate)
                if (YearMonth.from(currentDate) == currentlySelectedDay?.let { YearMonth.from(it) }) {
                    monthToScroll = index
                }
                // The key includes the unique index, so no two items share a key, which LazyColumn
                // requires.
                item("$index $currentDate") {
                    Column {
                        // The ColumnScope overload of AnimatedVisibility is used; the year header
                        // shows on each January and on the oldest month, so the first item always
                        // carries its year.
                        this@Column.AnimatedVisibility(
                            visible = currentMonth.month == Month.JANUARY || monthsAgo == amountOfMonthsToGoBack
                        ) {
                            MonthlyYearText(currentYear = currentMonth.year)
                        }
                        // rightNow keeps the date from first composition until allDays changes;
                        // sipMap is rebuilt for this month on each composition.
                        MonthlyCalendar(
                            rightNow = remember(allDays) { now },
                            currentlySelectedLocalDate = currentlySelectedDay ?: now,
                            earliestSelectableDate = earliestDateToAllowSelection,
                            sipMap = getGoalProgressForMonth(allDays, YearMonth.from(currentDate)),
                            historyCalendarItem = HistoryCalendarItem.DAY,
                            dayOnClick = onDayClick,
                            monthOnClick = null,
                            currentMonth = YearMonth.from(currentDate),
                            isSelector = true,
                            isMonthCurrentlySelectedMonth = false
                        )
                        // Shows a gap after December only when the month before it is on or after
                        // oldestDateMonth. oldestDateMonth is never earlier than January of the
                        // current year. Example: if the earliest date is in an earlier year, the
                        // current year's December passes because November is at least January, but
                        // last year's December fails.
                        this@Column.AnimatedVisibility(
                            visible = currentMonth.month == Month.DECEMBER
                        ) {
                            val oldestDate = remember(now) {
                                maxOf(earliestDateToAllowSelection, now.withDayOfYear(1))
                            }
                            val oldestDateMonth = remember(oldestDate) {
                                YearMonth.from(oldestDate)
                            }
                            if (currentMonth.minusMonths(1) >= oldestDateMonth) {
                                CalendarSpacer()
                            }
                        }
                    }
                }
            }
            // A 280dp trailing gap after the last month.
            item {
                CalendarSpacer()
            }
        }
    }



    /**
     * Builds a list where each item holds two consecutive months side by side, each with a small
     * month calendar to tap.
     */
    @Composable
    fun HistoryMonthSelector(
    monthOnClick: (YearMonth) -> Unit,
    amountOfMonthsToGoBack: Int,
    allDays: List<TellarixDay>
    ) {
        val scrollState = rememberCalendarState()
        var monthToScroll = Int.MAX_VALUE
        LazyColumn(
        ) {
            val currentMonths: IntRange = 0..amountOfMonthsToGoBack
            val now = LocalDate.now()
            // Index 0 is the oldest month and index N the current one; for N=3 the months are 3,
            // 2, 1 and 0 back.
            currentMonths.reversed().forEachIndexed { index, _ ->
                val currentDate = now.minusMonths((currentMonths.last - index).toLong())

                if (YearMonth.from(currentDate) == currentlySelectedMonth) {
                    monthToScroll = index
                }
                // Only even indexes emit an item, each pairing its month with the following one.
                // For N=3 the pairs are (3,2) and (1,0) months back. For N=2 the last pair is the
                // current month with next month, which the checks below leave blank.
                if ((index) % 2 == 0) {
                    val currentMonth = YearMonth.from(currentDate)
                    val nextMonth = currentMonth.plusMonths(1)

                    // Has no explicit key, so items are identified by position.
                    item {
                        Column {

                            // The year header depends only on the left-hand month of a pair.
                            // Because pairing follows index parity, a January can land in the
                            // right column; it is then shown on its own after the December gap.
                            this@Column.AnimatedVisibility(
                                visible = currentMonth.month == Month.JANUARY
                            ) {
                                MonthlyYearText(currentYear = currentMonth.year)
                            }

                            Row(
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.Top
                            ){
                                MonthlyMonthNameView(
                                    modifier = Modifier
                                        .weight(1f, true)
                                        .padding(start = 4.dp),
                                    month = currentMonth
                                )

                                // The right column holds nextMonth only if it is not in the future
                                // and is not January; otherwise the spacer keeps the left month at
                                // half width.
                                if(nextMonth <= YearMonth.from(today) && nextMonth.month != Month.JANUARY) {
                                    MonthlyMonthNameView(
                                        modifier = Modifier
                                            .weight(1f, true)
                                            .padding(start = 4.dp),
                                        month = nextMonth
                                    )
                                }else {
                                    Spacer(modifier = Modifier.weight(weight = 1f, fill = true))
                                }
                            }
                            Row(
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.Top
                            ) {
                                MonthlyCalendarView(
                                        modifier = Modifier.weight(1f, true),
                                        month = currentMonth,
                                        onMonthClick = monthOnClick,
                                        isMonthCurrentlySelectedMonth = currentMonth == currentlySelectedMonth,
                                        allDays = allDays
                                    )
                                // Must stay the same condition as the name row above, so each name
                                // sits over its own calendar.
                                if (nextMonth <= YearMonth.from(today) && nextMonth.month != Month.JANUARY) {
                                    MonthlyCalendarView(
                                        modifier = Modifier.weight(1f, true),
                                        month = nextMonth,
                                        onMonthClick = monthOnClick,
                                        isMonthCurrentlySelectedMonth = nextMonth == currentlySelectedMonth,
                                        allDays = allDays
                                    )
                                } else {
                                    Spacer(modifier = Modifier.weight(weight = 1f, fill = true))
                                }

                            }
                            // A 280dp gap follows a December in the left column.
                            this@Column.AnimatedVisibility(
                                visible = currentMonth.month == Month.DECEMBER
                            ) {
                                CalendarSpacer()
                            }
                            // A January skipped from the right column is shown here with its own
                            // year header; the next pair then starts at February, so it is not
                            // shown twice.
                            if (nextMonth.month == Month.JANUARY && nextMonth <= YearMonth.from(today)) {
                                MonthlyYearText(currentYear = nextMonth.year)
                                OneMonthInYear(month = nextMonth, monthOnClick = monthOnClick, allDays = allDays)
                            }
                        }
                    }
                }
            }
            item {
                CalendarSpacer()
            }
        }
    }

    /**
     * Puts one month's name and calendar in the left half, with spacers filling the right half so
     * widths match the paired rows.
     */
    @Composable
    private fun OneMonthInYear(
        month: YearMonth,
        monthOnClick: (YearMonth) -> Unit,
        allDays: List<TellarixDay>
    ) {
        Column {

            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ){
                MonthlyMonthNameView(
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .padding(start = 4.dp),
                    month = month
                )
                Spacer(modifier = Modifier.weight(weight = 1f, fill = true))

            }
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                MonthlyCalendarView(
                    modifier = Modifier.weight(1f, true),
                    month = month,
                    onMonthClick = monthOnClick,
                    isMonthCurrentlySelectedMonth =  month == currentlySelectedMonth,
                    allDays = allDays
                )
                Spacer(modifier = Modifier.weight(weight = 1f, fill = true))

            }
        }
    }

    /**
     * Lays out two months side by side, names above calendars, and highlights whichever one equals
     * currentlySelectedMonth.
     */
    @Composable
    private fun TwoMonthsInYear(
        monthOne: YearMonth,
        monthTwo: YearMonth,
        allDays: List<TellarixDay>,
        monthOnClick: (YearMonth) -> Unit
    ) {
        Column {

            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ){
                MonthlyMonthNameView(
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .padding(start = 4.dp),
                    month = monthOne
                )

                MonthlyMonthNameView(
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .padding(start = 4.dp),
                    month = monthTwo
                )

            }
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                MonthlyCalendarView(
                    modifier = Modifier.weight(1f, true),
                    month = monthOne,
                    onMonthClick = monthOnClick,
                    isMonthCurrentlySelectedMonth =  monthOne == currentlySelectedMonth,
                    allDays = allDays
                )
                MonthlyCalendarView(
                    modifier = Modifier.weight(1f, true),
                    month = monthTwo,
                    onMonthClick = monthOnClick,
                    isMonthCurrentlySelectedMonth =  monthTwo == currentlySelectedMonth,
                    allDays = allDays
                )

            }
        }
    }

    /**
     * Shows the year in 30sp text over a 1dp divider, used as a header above each year's months.
     */
    @Composable
    private fun MonthlyYearText(
        currentYear: Int
    ) {
        Column {
            Text(
                currentYear.toString(),
                modifier = Modifier.padding(start = 8.dp, top = 16.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.text_color),
                    fontSize = 30.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = appFontFamily
                )
            )
            Divider(
                modifier = Modifier.padding(horizontal = 8.dp),
                color = colorResource(id = R.color.text_color),
                thickness = 1.dp,

                )
        }
    }

    /**
     * Shows the full month name in the device locale, weight 600 when its month and year match
     * today and normal otherwise.
     */
    @Composable
    private fun MonthlyMonthNameView(
        modifier: Modifier = Modifier,
        month: YearMonth
    ) {
        Text(
            text = month.month.getDisplayName(
                java.time.format.TextStyle.FULL,
                Locale.getDefault()
            ),
            modifier = modifier,
            color = colorResource(id = R.color.text_color),
            fontSize = 16.sp,
            fontWeight = if (month.month.value == today.monthValue && month.year.absoluteValue == today.year.absoluteValue) FontWeight(
                600
            ) else FontWeight.Normal,
            fontFamily = appFontFamily
        )
    }

    /**
     * Wraps MonthlyCalendar in MONTH mode; the month click is passed through, no day callback is
     * given, and the selected date falls back to the current date.
     */
    @Composable
    private fun MonthlyCalendarView(
        modifier: Modifier = Modifier,
        month: YearMonth,
        onMonthClick: (YearMonth) -> Unit,
        isMonthCurrentlySelectedMonth: Boolean,
        allDays: List<TellarixDay>
    ) {
        MonthlyCalendar(
            modifier = modifier,
            currentlySelectedLocalDate = currentlySelectedDay ?: LocalDate.now(),
            sipMap = getGoalProgressForMonth(allDays, month),
            historyCalendarItem = HistoryCalendarItem.MONTH,
            monthOnClick = onMonthClick,
            currentMonth = month,
            isSelector = true,
            isMonthCurrentlySelectedMonth = isMonthCurrentlySelectedMonth
        )
    }

    /**
     * A fixed 280dp blank block used as the gap after a December and at the end of each list.
     */
    @Composable
    private fun CalendarSpacer() {
        return Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(280.dp)
            )
        }
    }

    /**
     * Builds a map from day of month to goal and amount for one month, used to shade each day
     * cell.
     */
    private fun getGoalProgressForMonth(
        allDays: List<TellarixDay>,
        month: YearMonth
    ): Map<Int, MonthlySipData> {
        return mutableMapOf<Int, MonthlySipData>().apply {
            val currentYear = month.year
            val currentMonth = month.monthValue
            // Matches on Joda year and monthOfYear, so each call scans the whole of allDays; every
            // composed month repeats that scan.
            val thisMonthsDays =
                allDays.filter {
                    it.dateTime.get(DateTimeFieldType.year()) == currentYear &&
                        it.dateTime.get(DateTimeFieldType.monthOfYear()) == currentMonth
                }
            // Keys are day-of-month numbers, so two entries for the same date leave only the later
            // one. Example: an entry on the 14th with goal 2000 and total 1500 becomes map[14] =
            // MonthlySipData(2000f, 1500f). An empty match yields an empty map.
            thisMonthsDays.forEach { tellarixDay ->
                this[tellarixDay.dateTime.dayOfMonth] = MonthlySipData(
                    goal = tellarixDay.goal.toFloat(),
                    amount = tellarixDay.totalAmount.toFloat()
                )
            }
        }
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not held; binding throws from here on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
