/*
 * Home screen fragment that shows a ViewPager2 of day or month pages. The pages are fed by an
 * activity-scoped view model's state flow and steered by EventBus click and update events.
 * setupData runs once the view exists: it installs an empty adapter, starts collecting state while
 * the view is STARTED, and asks the view model to load. Each full-content state is wrapped into
 * TellarixDayMonth items and handed to updateViewData, while day and month click events rebuild
 * the adapter and jump the pager. The binding and the page callback live only between onCreateView
 * and onDestroyView, and EventBus delivery is limited to the resumed period.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.DayRepository
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.adapters.HomeFragmentPagerAdapter
import velnora.com.tellarix.hidrateandroid.adapters.HomeFragmentPagerAdapter.TellarixDayMonth
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver
import velnora.com.tellarix.hidrateandroid.bus.events.DayClickedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.DayDataUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.DayGoalUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.MonthClickedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.SetBottomNavSelectedItemEvent
import velnora.com.tellarix.hidrateandroid.bus.events.ShowHomeAdEvent
import velnora.com.tellarix.hidrateandroid.databinding.FragmentHomeBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerViewModel
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarBottomSheetFragment
import velnora.com.tellarix.hidrateandroid.history.calendar.HistoryCalendarItem
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.views.NoBottleToolTipView
import velnora.com.tellarix.hidrateandroid.views.ViewTooltip
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class HomeFragment : Hilt_HomeFragment(), NoBottleToolTipView.TooltipViewListener {
    /**
     * Holds Rx subscriptions started through HomeModel. onDestroyView only clears it, so the same
     * bag can take subscriptions for a recreated view, and onDestroy disposes it for good.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Non-null only between onCreateView and onDestroyView. Callbacks that can arrive late check
     * this field directly rather than using binding, which throws a NullPointerException when the
     * field is null.
     */
    var _binding: FragmentHomeBinding? = null
    val binding: FragmentHomeBinding get() = _binding!!

    /**
     * Scoped to the activity, so the state survives view recreation and is shared with anything
     * else using the same activity's HomeViewModel.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * Replaced by a new instance on every setupList call and null until the first one, so holders
     * of an older reference see a stale adapter.
     */
    private var adapter: HomeFragmentPagerAdapter? = null

    var myBottles: List<TellarixBottle> = emptyList()

    var noBottleTooltip: ViewTooltip? = null
    var noBottleToolTipView: NoBottleToolTipView? = null

    /**
     * Kept so the previous callback can be unregistered before a new one is added; otherwise each
     * adapter rebuild would stack another listener on the pager.
     */
    private var pageChangeListener: OnPageChangeCallback? = null

    @Inject
    lateinit var rxBLEBottleConnectionManager: RxBLEBottleConnectionManager

    @Inject
    lateinit var bottleConnectionStatusObserver: BottleConnectionStatusObserver

    @Inject
    lateinit var dayRepository: DayRepository

    @Inject
    lateinit var bottleRepository: BottleRepository

    @Inject
    lateinit var tellarixServiceManager: TellarixServiceManager

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)

        binding.btStatusLabel.setOnClickListener {
            goToBottlesPage()
        }

        binding.bottleImage.setOnClickListener {
            goToBottlesPage()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupData()
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so the @Subscribe handlers run only while
        // resumed. EventBus throws if the same subscriber registers twice, so these two calls must
        // stay paired.
        EventBus.getDefault().register(this)
        (activity as MainActivity?)?.setNavBar(false, false, false, "")
        (activity as MainActivity?)!!.supportActionBar!!.hide()
        // Passes the nullable _binding rather than binding.
        HomeModel.checkForAds(requireContext(), _binding, compositeDisposable, tellarixServiceManager)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        (activity as? MainActivity)?.supportActionBar?.show()
        // Closes any open no-bottle tooltip so it does not stay on screen after the fragment
        // pauses.
        onTooltipDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        // Must run before _binding is nulled, because the binding getter would throw afterwards.
        pageChangeListener?.let { binding.homeMainViewPager.unregisterOnPageChangeCallback(it) }

        _binding = null
        pageChangeListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onTooltipDismiss() {
        noBottleTooltip?.close()
    }

    private fun setupData() {
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_HOME)
        // Bottle loading is tied to compositeDisposable, so it is cancelled when the view is
        // destroyed.
        HomeModel.getBottles(requireContext(), this, compositeDisposable, bottleConnectionStatusObserver, bottleRepository)
        binding.flHot.setOnClickListener { EventBus.getDefault().post(ShowHomeAdEvent())}

        // repeatOnLifecycle cancels the collection when the view drops below STARTED and restarts
        // it on return. Using viewLifecycleOwner ties it to the view rather than to the fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeStateChanges()
            }
        }

        // Installs an empty adapter and the tabs before any data arrives. updateViewData does
        // nothing while adapter is null, so without this step the first state would be dropped.
        setupList(emptyList())
        // The result comes back through viewModel.state and is handled in observeStateChanges, not
        // returned here.
        viewModel.loadDaysAndMonths(requireContext())
    }

    private fun setupList(dayList: List<TellarixDayMonth>?) {
        // A null list or a missing view leaves the existing adapter and callbacks untouched.
        if (dayList == null || view == null) return

        adapter = HomeFragmentPagerAdapter(this, dayList)
        // fullDayList is what updateViewData compares against incoming lists to decide whether to
        // rebuild.
        adapter?.fullDayList = dayList
        binding.homeMainViewPager.adapter = adapter
        // Keeps one page on each side of the current one alive.
        binding.homeMainViewPager.offscreenPageLimit = 1

        pageChangeListener?.let { binding.homeMainViewPager.unregisterOnPageChangeCallback(it) }
        pageChangeListener = object : OnPageChangeCallback() {
            @SuppressLint("SimpleDateFormat")
            override fun onPageSelected(position: Int) {
                if (adapter != null) {
                    // Stores the selected item's day in a static field on HomeInnerViewModel. This
                    // value is null when the item holds only a month.
                    val dayMonth = adapter?.getDays()?.get(position)
                    HomeInnerViewModel.lastKnownDay = dayMonth?.day
                }
                if (position > -1) {
                    super.onPageSelected(position)
                }
            }
        }
        binding.homeMainViewPager.registerOnPageChangeCallback(pageChangeListener!!)

        // Selecting a tab opens the calendar bottom sheet for the current page.
        TabUtils.setupTabs(
            context = requireContext(),
            tabs = binding.tlTabs,
            pager = binding.homeMainViewPager,
            adapter = adapter!!,
            onTabSelected = {
                val isMonthMode = adapter!!.isMonthMode()
                val dayOrMonth = adapter!!.getCurrentDayOrMonth(binding.homeMainViewPager.currentItem)

                val date: LocalDate?
                val month: YearMonth?


                if (dayOrMonth.day != null) {
                    // LocalDate.parse expects ISO yyyy-MM-dd text and throws
                    // DateTimeParseException on anything else.
                    date = LocalDate.parse(dayOrMonth.day!!.date)
                } else {
                    // Falls back to today when the current item carries no day.
                    date = LocalDate.now()
                }

                if (dayOrMonth.month != null) {
                    month = dayOrMonth.month!!
                } else {
                    month = YearMonth.now()
                }

                var dateToUse: LocalDate? = date
                var monthToUse: YearMonth? = month

                if (isMonthMode) {
                    // Exactly one of date and month reaches the sheet. In month mode the date
                    // becomes null, and the sheet gets the first day of the month plus the month.
                    // In day mode it gets the date and a null month. month is never null before
                    // this branch, so monthToUse!! below cannot throw.
                    dateToUse = null
                } else {
                    monthToUse = null
                }

                CalendarBottomSheetFragment.newInstance(
                    if (adapter!!.isMonthMode()) HistoryCalendarItem.MONTH else HistoryCalendarItem.DAY,
                    dateToUse ?: monthToUse!!.atDay(1),
                    monthToUse
                ).show(parentFragmentManager, "CalendarBottomSheetFragment")
            }
        )
    }

    private fun updateViewData(dayList: List<TellarixDayMonth>?) {
        // Empty or null lists are ignored, so an empty update never clears a pager that already
        // shows data.
        if (dayList.isNullOrEmpty() || view == null || _binding == null) return
        if (adapter != null) {
            // When the size differs, a fresh empty adapter is installed and then filled. lastIndex
            // is read from that new adapter, since setupList has just replaced it.
            if (adapter!!.fullDayList.size != dayList.size) {
                setupList(emptyList())

                adapter!!.updateList(dayList, true, adapter!!.lastIndex)
                adapter!!.notifyDataSetChanged()

                // Reselects the tab that is already selected. jumpDrawablesToCurrentState skips
                // any pending state animations on the tab strip.
                val tabIndex = binding.tlTabs.selectedTabPosition
                val tab = binding.tlTabs.getTabAt(tabIndex)
                tab?.select()
                binding.tlTabs.jumpDrawablesToCurrentState()
            } else {
                val tabIndex = binding.tlTabs.selectedTabPosition
                val tab = binding.tlTabs.getTabAt(tabIndex)

                tab?.select()
                binding.tlTabs.jumpDrawablesToCurrentState()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDayClickedEvent(event: DayClickedEvent?) {
        // In month mode, a day click switches the pager to the day list built from the current
        // state and starts it at the clicked date.
        if (adapter?.isMonthMode() == true) {
            when (val content = viewModel.state.value) {
                is HomeViewModel.HomeContent.HomeFullContent -> {
                    val days = content.days
                    val wrapped = days!!.map { d -> TellarixDayMonth(day = d, month = null) }

                    setupList(emptyList())
                    val twi = adapter!!.getIndexOfDay(wrapped, event!!.localDate)
                    adapter!!.updateList(wrapped, true, twi)
                    adapter!!.notifyDataSetChanged()

                    // Deferred with post so the pager has processed the new adapter before
                    // setCurrentItem picks a position in it.
                    binding.homeMainViewPager.post {
                        binding.homeMainViewPager.setCurrentItem(
                            adapter!!.goToDay(event.localDate),
                            false
                        )
                        val tabIndex = binding.tlTabs.selectedTabPosition
                        val tab = binding.tlTabs.getTabAt(tabIndex)

                        tab?.select()
                        binding.tlTabs.jumpDrawablesToCurrentState()

                    }
                }

                else -> {
                }
            }
        } else {
            when (val content = viewModel.state.value) {
                is HomeViewModel.HomeContent.HomeFullContent -> {
                    // In day mode the list is rebuilt only when the clicked date is not already
                    // loaded. Otherwise the pager just jumps to it.
                    if (!adapter!!.isDayLoadedInList(event!!.localDate)) {
                        val days = content.days
                        val wrapped = days!!.map { d -> TellarixDayMonth(day = d, month = null) }

                        setupList(emptyList())
                        val twi = adapter!!.getIndexOfDay(wrapped, event.localDate)
                        adapter!!.updateList(wrapped, true, twi)
                        adapter!!.notifyDataSetChanged()
                    }
                    binding.homeMainViewPager.post {
                        binding.homeMainViewPager.setCurrentItem(
                            adapter!!.goToDay(event!!.localDate),
                            false
                        )
                        val tabIndex = binding.tlTabs.selectedTabPosition
                        val tab = binding.tlTabs.getTabAt(tabIndex)

                        tab?.select()
                        binding.tlTabs.jumpDrawablesToCurrentState()
                    }
                }
                else -> {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthClickedEvent(event: MonthClickedEvent?) {
        if (adapter?.isMonthMode() == true) {
            // Already in month mode, so it only scrolls to the month, with animation.
            binding.homeMainViewPager.setCurrentItem(adapter!!.goToMonth(event!!.localDate), true)
        } else {
            when (val content = viewModel.state.value) {
                is HomeViewModel.HomeContent.HomeFullContent -> {
                    val months = content.months
                    val wrapped = months!!.map { d ->
                        HomeFragmentPagerAdapter.TellarixDayMonth(
                            day = null,
                            month = d
                        )
                    }
                    // Replaces the adapter with a month-only list, and the jump happens after
                    // layout through post.
                    setupList(wrapped)
                    binding.homeMainViewPager.post {
                        binding.homeMainViewPager.setCurrentItem(
                            adapter!!.goToMonth(event!!.localDate),
                            false
                        )
                    }
                }

                else -> {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDayDataUpdatedEvent(event: DayDataUpdatedEvent) {
        val dayList = event.dayList
        if (dayList != null) {
            // The event's list contents are not used. A non-null list only triggers a fresh load,
            // whose result arrives through the state flow.
            viewModel.loadDaysAndMonths(requireContext())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDayGoalUpdatedEvent(event: DayGoalUpdatedEvent) {
        val day = event.day
    }

    private suspend fun observeStateChanges() {
        viewModel.state.collect { state ->
            if (view == null || User.getCurrentUser() == null || _binding == null) {
                return@collect
            }

            when (state) {
                is HomeViewModel.HomeContent.HomeFullContent -> {
                    // The spinner shows only when both lists are non-null and empty. For example,
                    // days null with months empty hides the spinner, and updateViewData then
                    // returns early on the null list.
                    if (state.days?.isEmpty() == true && state.months?.isEmpty() == true) {
                        binding.homeLoading.visibility = View.VISIBLE
                    } else {
                        binding.homeLoading.visibility = View.GONE

                        // The list shown follows the adapter's current mode, so a state update
                        // never switches between days and months.
                        if (adapter?.isMonthMode() == true) {
                            val months = state.months
                            val wrapped = months?.map { m ->
                                HomeFragmentPagerAdapter.TellarixDayMonth(
                                    null,
                                    m
                                )
                            }
                            updateViewData(wrapped)
                        } else {
                            val days = state.days
                            val wrapped = days?.map { d ->
                                HomeFragmentPagerAdapter.TellarixDayMonth(
                                    d,
                                    null
                                )
                            }
                            updateViewData(wrapped)
                        }
                    }
                }

                is HomeViewModel.HomeContent.Loading -> {
                    binding.homeLoading.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }

    private fun goToBottlesPage() {
        // Highlights the profile bottom-nav item first, then opens BottlesFragment. The cast below
        // throws if the host is not a MainActivity.
        if (activity is MainActivity) {
            (activity as MainActivity).onSetBottomNavSelectedItemEvent(
                SetBottomNavSelectedItemEvent(
                    R.id.action_profile
                )
            )
        }

        (requireActivity() as MainActivity).showSubFragment(BottlesFragment.newInstance(), false)
    }
}
