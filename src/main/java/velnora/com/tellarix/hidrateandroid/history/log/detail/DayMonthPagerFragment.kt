/*
 * Shows a tabbed ViewPager of day or month pages inside MainActivity, in drink log or hydration
 * score mode as set by the arguments. Creating the view asks the view model to load days and
 * months. Each Content state it then emits rebuilds a DateAdapter from those lists and moves the
 * pager to the day or month named in the arguments. The tabs open a calendar bottom sheet, and a
 * fragment result from it rewrites the DayOrMonth argument, then either moves the pager or swaps
 * in an adapter of the other calendar mode. Pager and tab updates are posted to the main looper,
 * so they run after the current message.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.adapters.DateAdapter
import velnora.com.tellarix.hidrateandroid.adapters.DateAdapter.DatePagerCalendarMode
import velnora.com.tellarix.hidrateandroid.adapters.DateAdapter.DatePagerFragmentMode
import velnora.com.tellarix.hidrateandroid.adapters.DateAdapter.DatePagerState
import velnora.com.tellarix.hidrateandroid.adapters.HomeFragmentPagerAdapter.TellarixDayMonth
import velnora.com.tellarix.hidrateandroid.bus.events.EditSipsClicked
import velnora.com.tellarix.hidrateandroid.databinding.FragmentHydrationScorePagerBinding
import velnora.com.tellarix.hidrateandroid.fragments.home.TabUtils
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarBottomSheetFragment
import velnora.com.tellarix.hidrateandroid.history.calendar.HistoryCalendarItem
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel.PagerState
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.parse.User
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The adapter field holds the current DateAdapter and is replaced on every rebuild or mode switch.
 * It stays null until the first Content state arrives, so calendar results received before then
 * only update the arguments.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class DayMonthPagerFragment : Hilt_DayMonthPagerFragment() {

    companion object {
        /**
         * newInstance is the only place these keys are written, apart from the result listener,
         * which overwrites ARG_DAY_OR_MONTH when a day or month is picked.
         */
        private const val ARG_NAME = "arg_name"
        private const val ARG_DAY_ID = "arg_day_id"
        private const val ARG_DAY_OR_MONTH = "arg_day_or_month"
        private const val ARG_FRAGMENT_MODE = "arg_fragment_mode"

        /**
         * dayId may be null, in which case only dayOrMonth decides the starting page. The mode is
         * stored as Serializable, and extra reads it back through a type check.
         */
        fun newInstance(
            title: String,
            dayId: String?,
            dayOrMonth: DayOrMonth,
            mode: DateAdapter.DatePagerFragmentMode
        ): DayMonthPagerFragment {
            val fragment = DayMonthPagerFragment()
            val args = Bundle()
            args.putString(ARG_NAME, title)
            args.putString(ARG_DAY_ID, dayId)
            args.putParcelable(ARG_DAY_OR_MONTH, dayOrMonth)
            args.putSerializable(ARG_FRAGMENT_MODE, mode)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHydrationScorePagerBinding
    private val viewModel: DayMonthViewModel by viewModels()
    private var adapter: DateAdapter? = null

    // Reads an argument of type T, falling back to the default when it is missing or of another type
    private inline fun <reified T : Any> extra(key: String, default: T? = null): T? {
        val value = arguments?.get(key)
        return if (value is T) value else default
    }

    /**
     * Unlike extra, requireNotNull throws IllegalArgumentException when neither the stored value
     * nor the default is a T, for example when the title argument is missing.
     */
    private inline fun <reified T : Any> extraNotNull(key: String, default: T? = null): T {
        val value = arguments?.get(key)
        return requireNotNull(if (value is T) value else default)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate with the fragment as lifecycle owner rather than the view, so
        // results are accepted even while the view is being recreated.
        setFragmentResultListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHydrationScorePagerBinding.inflate(inflater, container, false)

        // Runs on every view creation, and its result arrives only through viewModel.state,
        // collected in onViewCreated.
        viewModel.loadDaysAndMonths(requireContext())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed, so a recreated view starts a fresh collector that rebuilds
            // the adapter again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeStateChanges()
            }
        }

        // The lazy delegates read the arguments on first access, and any missing value throws at
        // that point.
        val title: String by lazy { extraNotNull<String>(ARG_NAME) }
        val fragmentMode: DateAdapter.DatePagerFragmentMode by lazy { extraNotNull<DateAdapter.DatePagerFragmentMode>(ARG_FRAGMENT_MODE) }

        //set the toolbar title
        (requireActivity() as? MainActivity)?.setNavBar(
            true,
            true,
            false,
            title
        )

        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            // The provider is tied to the view lifecycle at RESUMED, so its item appears only
            // while this view is resumed and is removed when the view is destroyed. Clearing first
            // means only the edit item inflated here remains, and only in DRINK_LOG mode, so
            // HYDRATION_SCORE shows no items.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                if (fragmentMode == DatePagerFragmentMode.DRINK_LOG) {
                    menuInflater.inflate(R.menu.edit_sips_menu, menu)
                }

                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)
                    if (menuItem.icon != null) {
                        menuItem.icon?.let {
                            DrawableCompat.setTint(
                                it,
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.text_color
                                )
                            )
                        }
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Sends the pager's current position on the default EventBus, so a subscriber to
                // EditSipsClicked can tell which page to edit. Returning false leaves every other
                // item to other handlers.
                return if (menuItem.itemId == R.id.action_edit) {
                    val currentTabPosition =
                        binding.vpHydrationScorePager.currentItem
                    EventBus.getDefault().post(EditSipsClicked(currentTabPosition))
                    true
                } else {
                    false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // The toolbar belongs to the activity layout, and its navigation click is routed to
        // MainActivity.onBackPressed when the activity is a MainActivity.
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar);
        toolbar.setNavigationOnClickListener {
            (requireActivity() as? MainActivity)?.onBackPressed()
        }
    }

    /**
     * startIndex -1 means the caller gave no position. For a Day argument with a dayId, the index
     * of that dayId in state.days is then used when it is nonzero. For example, with startIndex -1
     * and the dayId at index 5, updateList gets 5. If the dayId is at index 0, updateList gets -1.
     */
    private fun setupAdapter(state: PagerState.Content, startIndex: Int) {
        val dayId: String? by lazy { extra<String>(ARG_DAY_ID) }
        val dayOrMonth: DayOrMonth by lazy { extraNotNull<DayOrMonth>(ARG_DAY_OR_MONTH) }
        val fragmentMode: DateAdapter.DatePagerFragmentMode by lazy { extraNotNull<DateAdapter.DatePagerFragmentMode>(ARG_FRAGMENT_MODE) }

        adapter = when (dayOrMonth) {
            is DayOrMonth.Day -> {
                // The `!!` means both lists must be present in every Content state; a null list
                // throws NullPointerException.
                var days = state.days!!.map { TellarixDayMonth(it, null) }
                var months = state.months!!.map { TellarixDayMonth(null, it) }

                if (fragmentMode == DateAdapter.DatePagerFragmentMode.HYDRATION_SCORE) {
                    //Hydration score can't be viewed for dates prior to 2023
                    days = days.filter { (it.day?.dateTime?.year ?: 2023) >= 2023 }
                    months = months.filter { (it.month?.year ?: 2023) >= 2023 }
                }

                val datesState = DatePagerState(
                    days,
                    months, DatePagerCalendarMode.DAY, fragmentMode
                )
                val newAdapter = DateAdapter(this, datesState)

                if (dayId != null) {
                    val index = newAdapter.getIndexOfDate(state.days ?: emptyList(), dayId)
                    if (startIndex == -1 && index != 0) {
                        newAdapter.updateList(state, index)
                    } else {
                        newAdapter.updateList(state, startIndex)
                    }
                } else {
                    newAdapter.updateList(state, startIndex)
                }

                newAdapter
            }
            is DayOrMonth.Month -> {
                // This branch gives the adapter no position. The month page is chosen only by
                // getIndexOfDate in the posted block below.
                var days = state.days!!.map { TellarixDayMonth(it, null) }
                var months = state.months!!.map { TellarixDayMonth(null, it) }

                if (fragmentMode == DateAdapter.DatePagerFragmentMode.HYDRATION_SCORE) {
                    //Hydration score can't be viewed for dates prior to 2023
                    days = days.filter { (it.day?.dateTime?.year ?: 2023) >= 2023 }
                    months = months.filter { (it.month?.year ?: 2023) >= 2023 }
                }

                val datePagerState = DatePagerState(
                    days,
                    months,
                    DatePagerCalendarMode.MONTH, fragmentMode
                )
                val newAdapter = DateAdapter(this, datePagerState)
                newAdapter
            }
        }

        // Posting defers the attach until the current callback returns. offscreenPageLimit 1 keeps
        // one page built on each side. getIndexOfDate receives the possibly null dayId along with
        // dayOrMonth. setCurrentItem with false jumps without animation, and
        // jumpDrawablesToCurrentState snaps the tab drawables to their final state.
        val handlerObj = Handler(Looper.getMainLooper())
        handlerObj.post {
            binding.vpHydrationScorePager.offscreenPageLimit = 1
            binding.vpHydrationScorePager.adapter = adapter
            setupTabs()
            val index = adapter!!.getIndexOfDate(dayId, dayOrMonth)
            binding.vpHydrationScorePager.setCurrentItem(index, false)
            binding.tlTabs.jumpDrawablesToCurrentState()
        }
    }

    /**
     * The lambda runs when TabUtils invokes it and opens the calendar sheet as MONTH or DAY to
     * match the adapter's mode. The sheet starts from the current page's date, or from today when
     * getDate returns null.
     */
    private fun setupTabs() {
        // Now hook up the view pager to the tabs layout
        TabUtils.setupTabs(
            requireContext(),
            binding.tlTabs,
            binding.vpHydrationScorePager,
            adapter!!
        ) {
            // Show the calendar dialog
            val item =
                if (adapter!!.state.calendarMode == DatePagerCalendarMode.MONTH)
                    HistoryCalendarItem.MONTH else HistoryCalendarItem.DAY
            //Get the day we populate the calendar from
            val date = adapter!!.getDate(binding.vpHydrationScorePager.currentItem)

            CalendarBottomSheetFragment.newInstance(
                item,
                date ?: LocalDate.now()
            ).show(parentFragmentManager, "CalendarBottomSheetFragment")
        }
    }

    /**
     * Only calendarMode changes, so the new adapter keeps the same filtered day and month lists.
     * The spinner covers the content until the second delay below finishes.
     */
    private fun switchCalendarMode(dayOrMonth: DayOrMonth) {
        //Hide views which show the old state
        binding.pbLoading.visibility = View.VISIBLE
        binding.rlContent.visibility = View.GONE

        //Create a new adapter with the correct calendar mode
        val mode =
            if (dayOrMonth is DayOrMonth.Day) DatePagerCalendarMode.DAY else DatePagerCalendarMode.MONTH
        val adapterState = adapter!!.state.copy(calendarMode = mode)
        adapter = DateAdapter(this@DayMonthPagerFragment, adapterState)

        // recreate view pager and tabs on main thread
        val handlerObj = Handler(Looper.getMainLooper())
        handlerObj.post {
            //Update the adapter
            binding.vpHydrationScorePager.adapter = adapter

            setupTabs()
        }

        // The first 500 ms wait lets the posted adapter swap and tab setup run before positioning.
        // The second wait leaves time for transitions before the content is shown again. This uses
        // the fragment's lifecycleScope, so the coroutine is not cancelled when only the view is
        // destroyed.
        lifecycleScope.launch {
            //Wait for pager adapter to recreate
            delay(500)

            val index = adapter!!.getIndexOfDate(null, dayOrMonth)
            binding.vpHydrationScorePager.setCurrentItem(index, false)
            binding.tlTabs.jumpDrawablesToCurrentState()

            //Wait for all the transitions
            delay(500)

            binding.pbLoading.visibility = View.GONE
            binding.rlContent.visibility = View.VISIBLE
        }
    }

    /**
     * States that arrive with no view, no current user or a non-Content value are skipped. Each
     * Content state rebuilds the adapter with -1, so the starting page comes from the arguments as
     * they stand at that moment.
     */
    private suspend fun observeStateChanges() {
        viewModel.state.collect {
            //Ensure the view hasn't been destroyed and that the user is logged in
            view ?: return@collect
            User.getCurrentUser() ?: return@collect
            if (it !is PagerState.Content) return@collect

            setupAdapter(it, -1)
        }
    }

    private fun setFragmentResultListener() {
        // The bundle carries either a LocalDate under "day_bundle_key" or a YearMonth under
        // "month_bundle_key"; the day key is checked first.
        parentFragmentManager.setFragmentResultListener("pager_calendar_request_key", this) { _, bundle ->
            if (bundle.containsKey("day_bundle_key")) {
                val date =
                    bundle.getSerializable("day_bundle_key") as LocalDate

                //Need to update the DayOrMonth arg
                requireArguments().putParcelable(ARG_DAY_OR_MONTH, DayOrMonth.Day(date))

                if (adapter != null) {
                    //Need to see if we are in the correct calendar mode
                    if (adapter!!.state.calendarMode == DatePagerCalendarMode.DAY) {
                        //Need to see if the day is in the adapter state
                        val isLoaded = adapter!!.isDayLoadedInList(date)
                        // If the date is not in the adapter's lists, the adapter is rebuilt from
                        // the view model's state with the index getIndexOfDay finds in the
                        // unfiltered day list. The cast assumes the state is Content and throws
                        // ClassCastException otherwise.
                        if (!isLoaded) {
                            val state = (viewModel.state.value as PagerState.Content)
                            var days =
                                state.days!!.map { dayMonth -> TellarixDayMonth(dayMonth, null) }
                            //Set the pager to the correct position
                            val index = adapter!!.getIndexOfDay(days, date)

                            //Need to update the days to the new view model state
                            setupAdapter((viewModel.state.value as PagerState.Content), index)
                        }

                        // The main looper runs posts in order, so when a rebuild just happened,
                        // this runs after setupAdapter's posted attach and positions the new
                        // adapter.
                        val handlerObj = Handler(Looper.getMainLooper())
                        handlerObj.post {
                            //Set the pager to the correct position
                            val index =
                                adapter!!.getIndexOfDate(null, DayOrMonth.Day(date))
                            binding.vpHydrationScorePager.setCurrentItem(index, false)
                            binding.tlTabs.jumpDrawablesToCurrentState()
                        }

                        // Runs immediately, before the posted setCurrentItem above has moved the
                        // pager.
                        binding.tlTabs.jumpDrawablesToCurrentState()
                    } else {
                        //Need to switch to DAY mode
                        switchCalendarMode(DayOrMonth.Day(date))
                    }
                }
            } else if (bundle.containsKey("month_bundle_key")) {
                // Like the day branch, the month result updates ARG_DAY_OR_MONTH, so a later
                // rebuild positions from the picked month.
                val month =
                    bundle.getSerializable("month_bundle_key") as YearMonth

                //Need to update the DayOrMonth arg
                requireArguments().putParcelable(ARG_DAY_OR_MONTH, DayOrMonth.Month(month))

                // A switch from DAY mode positions on the month through switchCalendarMode's
                // delayed coroutine. Otherwise the pager is moved in a post, with no check that
                // the month is loaded, unlike the day branch.
                if (adapter != null) {
                    //Need to see if we are in the correct calendar mode
                    if (adapter!!.state.calendarMode == DatePagerCalendarMode.DAY) {
                        //Need to switch to MONTH mode
                        switchCalendarMode(DayOrMonth.Month(month))
                    } else {
                        val handlerObj = Handler(Looper.getMainLooper())
                        handlerObj.post {
                            //Set the pager to the correct position
                            val index =
                                adapter!!.getIndexOfDate(null, DayOrMonth.Month(month))
                            binding.vpHydrationScorePager.setCurrentItem(index, false)
                        }

                        // Runs before the posted setCurrentItem, so it snaps the tab drawables of
                        // the page that was showing before the move.
                        binding.tlTabs.jumpDrawablesToCurrentState()
                    }
                }
            }
        }
    }
}
