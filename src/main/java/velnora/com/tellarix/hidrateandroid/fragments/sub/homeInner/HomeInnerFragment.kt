/*
 * Shows one day's hydration page inside a home pager: a progress ring with goal and watching
 * friends, a week strip, a Compose day-history section and, only when the day is today, a Compose
 * user message queue. The day arrives as a fragment argument and is stored on HomeInnerViewModel.
 * That view model's state flow drives the UI through observeStateChanges and updateContent, which
 * in turn loads the week view and the history screen. EventBus events, received only between
 * onStart and onStop, reload the content when they concern the shown day, show confetti on a
 * streak update, or re-initialize the message queue. Actions emitted by the history and message
 * view models are routed to MainActivity sub-fragments or to system settings screens.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.LiquidRepository
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.adapters.DateAdapter
import velnora.com.tellarix.hidrateandroid.bus.events.DayDataUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.DayGoalUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.LocalUserMessageEvent
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.ShowBottleUpdateRequiredEvent
import velnora.com.tellarix.hidrateandroid.bus.events.SetBottomNavSelectedItemEvent
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddWaterBubbleEvent
import velnora.com.tellarix.hidrateandroid.bus.events.StreakUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.TodayGoalUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.UnitsUpdatedEvent
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.databinding.HomeInnerFragmentBinding
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.fragments.UpdateHydrationScoreUseCase
import velnora.com.tellarix.hidrateandroid.fragments.home.TellarixWeek
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageQueue
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel.UserMessageAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.ProfileBottlesFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.SocialRewardsFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.DetailRefreshListener
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.RefreshFriendsListener
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageAction
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageState
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel
import velnora.com.tellarix.hidrateandroid.history.day.HomeHistoryDayComposeScreen
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthPagerFragment
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.Strings
import velnora.com.tellarix.hidrateandroid.views.BubbleView
import velnora.com.tellarix.hidrateandroid.views.ViewTooltip
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class HomeInnerFragment : Hilt_HomeInnerFragment(), BubbleView.TooltipViewListener, RefreshFriendsListener, DetailRefreshListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while a view
     * exists. This is why several methods check _binding before touching views.
     */
    private var _binding : HomeInnerFragmentBinding? = null
    /**
     * Throws NullPointerException when read outside the view's lifetime. Code that can run after
     * onDestroyView, such as Rx callbacks and event handlers, checks _binding or view first.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var billingRepository: BillingRepository

    @Inject
    lateinit var bottleRepository: BottleRepository

    @Inject
    lateinit var genericConfigCheck: GenericConfigCheck

    @Inject
    lateinit var liquidRepository: LiquidRepository

    @Inject
    lateinit var updateHydrationScoreUseCase: UpdateHydrationScoreUseCase

    private var viewTooltip: ViewTooltip? = null

    /**
     * viewModels() scopes these to this fragment, so each pager page holds its own instances
     * rather than sharing them through the activity.
     */
    private val viewModel: HomeInnerViewModel by viewModels()
    internal val historyViewModel: HistoryDayViewModel by viewModels()
    private val drinkLogViewModel: DrinkLogViewModel by viewModels()
    internal val userMessageViewModel: UserMessageViewModel by viewModels()

    /**
     * Argument keys shared by createInstance and onCreateView. Renaming one side alone would make
     * onCreateView skip the day.
     */
    companion object {
        private const val KEY_DAY = "day"
        private const val KEY_POSITION = "position"

        /**
         * Creates a new instance for the given day
         */
        @JvmStatic
        fun createInstance(day: TellarixDay?, position: Int): HomeInnerFragment {
            // Packs the day and the pager position into the arguments bundle, so they survive the
            // fragment being recreated by the system.
            val bundle = Bundle()
            bundle.putParcelable(KEY_DAY, day)
            bundle.putInt(KEY_POSITION, position)

            val fragment = HomeInnerFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The day is restored from the arguments on every view creation. If the key is absent,
        // viewModel.currentDay keeps whatever value it already had.
        arguments?.let { args ->
            if (args.containsKey(KEY_DAY)) {
                // API 33 and above use the typed getParcelable overload. Older versions use the
                // deprecated untyped call plus a cast, hence the suppression.
                @Suppress("DEPRECATION")
                val day = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(KEY_DAY, TellarixDay::class.java)!!
                } else {
                    args.getParcelable<Parcelable>(KEY_DAY)!! as TellarixDay
                }
                // This must happen before onViewCreated and onResume, since loadContent, the
                // analytics report and the score update all read currentDay.
                viewModel.currentDay = day
            }
        }

        _binding = HomeInnerFragmentBinding.inflate(inflater, container, false)

        // Rotates the root 180 degrees about its vertical axis, so it is drawn mirrored unless a
        // parent applies the same flip.
        binding.root.rotationY = 180f

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collector is tied to viewLifecycleOwner, so it stops when the view is destroyed, not
        // when the fragment is.
        if (this.view != null) {
            try {
                viewLifecycleOwner.lifecycleScope.launch {
                    this@HomeInnerFragment.view?.let {
                        // repeatOnLifecycle starts observeStateChanges each time the view reaches
                        // STARTED and cancels it when the view drops below. A stopped page
                        // therefore does not keep rebinding views.
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            observeStateChanges()
                        }
                    }
                }
            } catch (e: IllegalStateException) {
                // viewLifecycleOwner throws IllegalStateException when no view exists. That case
                // is printed rather than allowed to crash the page.
                e.printStackTrace()
            }
        }
        // Content is requested after the collector is launched. Results land in viewModel.state,
        // which observeStateChanges renders.
        viewModel.loadContent(requireActivity())

        // Reads binding, so it has to run after onCreateView has inflated the layout.
        loadUserMessageQueue()
    }

    override fun onResume() {
        super.onResume()
        // Reports the shown day to analytics as a count of days since its date, computed by
        // DateTimeUtils.
        MainActivity.analyticsHelper.reportHomeDayEvent(DateTimeUtils.getNumberOfDaysSince(viewModel.currentDay.date))
        // Recomputes the hydration score for just this day on every resume. The work is held in
        // the view model's composite disposable, so it is cancelled with the view model's other
        // tasks.
        updateHydrationScoreUseCase.updateDays(viewModel.compositeDisposable, listOf(viewModel.currentDay))
    }

    override fun onPause() {
        super.onPause()

        viewTooltip?.close()
    }

    override fun onStart() {
        // Registering in onStart and unregistering in onStop confines every @Subscribe method to
        // the started window. Sticky events posted while stopped are still delivered on the next
        // registration.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        // Also closed here, so no tooltip remains on screen once the page stops.
        viewTooltip?.close()
        super.onStop()
    }

    override fun onTooltipDismiss() {
        viewTooltip?.close()
    }

    /**
     * Callback from RefreshFriendsListener. It reloads the friends shown on the watching ring.
     */
    override fun refreshFriends() {
        viewModel.getWatchingFriends(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since in a pager the fragment instance can outlive its
        // view.
        _binding = null
    }

    override fun onDestroy() {
        // View model work is cancelled only when the fragment itself is destroyed, not when just
        // its view is.
        viewModel.cancelTasks()
        super.onDestroy()
    }

    private fun loadHistoryFragment() {
        // Replaces the Compose content on each call. The screen shows Loading until the history
        // view model emits, and it sends user actions back to handleAction.
        binding.flCompose.setContent {
            val state by historyViewModel.getState().flowWithLifecycle().collectAsState(HistoryDayPageState.Loading)

            HomeHistoryDayComposeScreen(
                viewState = state,
                actionHandler = ::handleAction,
                drinkLogViewModel = drinkLogViewModel,
                activity = requireActivity(),
                genericConfigCheck = genericConfigCheck,
                billingRepository = billingRepository
            )
        }

        // Converts the day's dateTime fields into a java.time LocalDate. For example, year Y,
        // monthOfYear M and dayOfMonth D become LocalDate.of(Y, M, D), with months counted from 1
        // on both sides.
        val date = LocalDate.of(viewModel.currentDay.dateTime.year, viewModel.currentDay.dateTime.monthOfYear, viewModel.currentDay.dateTime.dayOfMonth)

        historyViewModel.getDataForDay(requireContext(), date, true)

        // Actions from the history view model are collected only while the view is STARTED. Each
        // call of this method launches a further collector.
        view?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    historyViewModel.getAction().collect { handleAction(it) }
                }
            }
        }
    }

    /**
     * Turns history screen actions into navigation on MainActivity. The four view-all actions pass
     * the day's objectId, DayOrMonth.Day for the selected date, and a pager mode. All of them need
     * historyViewModel.currentDate. When that is null, only the breakdown action shows a toast,
     * and the others do nothing.
     */
    internal fun handleAction(action: HistoryDayPageAction) {
        // The trailing .exhaustive makes this when an expression. The compiler then demands a
        // branch for every HistoryDayPageAction subtype, so adding a subtype fails to compile
        // until it is handled here.
        when(action) {
            HistoryDayPageAction.LaunchBreakdownDetail -> {
                val selectedDate = historyViewModel.currentDate
                if (selectedDate != null) {
                    val activity = requireActivity() as MainActivity
                    activity.showSubFragment(
                        DayMonthPagerFragment.newInstance(
                            getString(R.string.history_breakdown), viewModel.currentDay.objectId, DayOrMonth.Day(selectedDate), DateAdapter.DatePagerFragmentMode.BREAKDOWN
                        ),
                        true
                    )
                } else {
                    Toast.makeText(context, R.string.generic_error, Toast.LENGTH_SHORT).show()
                }
            }
            // Opens the manual add screen for the shown day, with no preset sip.
            HistoryDayPageAction.LaunchManualAddFragment -> {
                val day = viewModel.currentDay
                val activity = requireActivity() as MainActivity
                activity.showSubFragment(AddLiquidFragment.newInstance(null, day, null), true)
            }
            HistoryDayPageAction.LaunchViewAllDrinkLog -> {
                val selectedDate = historyViewModel.currentDate
                if (selectedDate != null) {
                    val activity = requireActivity() as MainActivity
                    activity.showSubFragment(
                        DayMonthPagerFragment.newInstance(
                            getString(R.string.history_drink_log), viewModel.currentDay.objectId, DayOrMonth.Day(selectedDate), DateAdapter.DatePagerFragmentMode.DRINK_LOG
                        ),
                        true
                    )
                } else {}
            }
            HistoryDayPageAction.LaunchViewAllGoalHistory -> {
                val selectedDate = historyViewModel.currentDate
                if (selectedDate != null) {
                    val activity = requireActivity() as MainActivity
                    activity.showSubFragment(
                        DayMonthPagerFragment.newInstance(
                            getString(R.string.history_goal_history), viewModel.currentDay.objectId, DayOrMonth.Day(selectedDate), DateAdapter.DatePagerFragmentMode.GOAL_HISTORY
                        ),
                        true
                    )
                } else {}
            }
            HistoryDayPageAction.LaunchViewAllHydrationScore -> {
                val selectedDate = historyViewModel.currentDate
                if (selectedDate != null) {
                    val activity = requireActivity() as MainActivity
                    activity.showSubFragment(
                        DayMonthPagerFragment.newInstance(
                            getString(R.string.hydration_score), viewModel.currentDay.objectId, DayOrMonth.Day(selectedDate), DateAdapter.DatePagerFragmentMode.HYDRATION_SCORE
                        ),
                        true
                    )
                } else {}
            }
            // Trophies are not tied to the selected date, so no date check is made before showing
            // the rewards screen.
            HistoryDayPageAction.LaunchViewAllTrophies -> {
                val activity = requireActivity() as MainActivity
                activity.showSubFragment(SocialRewardsFragment.newInstance(), true)
            }
            is HistoryDayPageAction.SipClicked -> {
                // Opens the add liquid screen for editing the clicked sip.
                val activity = requireActivity() as MainActivity
                activity.showSubFragment(AddLiquidFragment.newInstance(action.sip), true)
            }
            // The home day page has no date header or month link, so these are never sent here.
            HistoryDayPageAction.LaunchCalendarBottomSheet, is HistoryDayPageAction.LoadMonthFragment -> Unit
        }.exhaustive
    }

    /**
     * A sticky subscriber, so an update posted while this page was stopped is delivered when it
     * next registers.
     */
    @Suppress("unused", "UNUSED_PARAMETER")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDayDataUpdatedEvent(event: DayDataUpdatedEvent) {
        // Removing the sticky event consumes it. Pages that register later will not see the same
        // update again.
        EventBus.getDefault().removeStickyEvent(event)

        // Only updates naming a single day are handled, and only when its objectId matches the
        // shown day.
        if (event.singleDay != null) {
            if (event.singleDay.objectId == viewModel.currentDay.objectId) {
                viewModel.loadContent(requireContext())
            }
        }
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDayGoalUpdatedEvent(event: DayGoalUpdatedEvent) {
        // Matches on objectId through Strings.equals. The event's day replaces currentDay before
        // the reload, so the new goal is used in rendering.
        if (event.day != null && event.day?.let { Strings.equals(viewModel.currentDay.objectId, it.objectId) } == true) {
            viewModel.currentDay = event.day!!
            viewModel.loadContent(requireContext())
        }
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowBottleUpdateRequiredEvent(event: ShowBottleUpdateRequiredEvent) {
        // Acts only when the event carries a bottle flagged for update and SharedPreferencesUtil
        // says the user is eligible.
        if (event.bottle != null && event.bottle.isShouldUpdate && SharedPreferencesUtil.isUserEligibleForBottleUpdate(activity)) {
            //Check that they are connected to the bottle that we received the event for
            var isEventBottleConnected = false
            // The match is by substring. A connected bottle whose serial is X1234 counts as
            // connected for an event serial of 1234.
            for (bottle in viewModel.bottleConnectionStatusObserver.getConnectedBottles()) {
                if (bottle.serialNumber.contains(event.bottle.serialNumber)) {
                    isEventBottleConnected = true
                    break
                }
            }

            if (isEventBottleConnected) {
                // The posted LocalUserMessageEvent is received by onLocalUserMessageEvent, which
                // re-initializes the message queue on today's page.
                if (event.isShowUpdate) {
                    //Send user to user message queue
                    EventBus.getDefault().post(LocalUserMessageEvent())
                }
            }

        }
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onStreakUpdatedEvent(event: StreakUpdatedEvent) {
        // Consumed at once so that the confetti and the rating prompt are not replayed when
        // another page registers.
        EventBus.getDefault().removeStickyEvent(event)

        if (event.isFromToday) {
            showConfetti()

            // show the rating dialog if due
            try {
                // requireContext throws if the fragment is detached. That case and any failure
                // inside the rating check are logged rather than crashing.
                if (SharedPreferencesUtil.shouldShowRatingDialog(requireContext())) {
                    val mainActivity = activity as MainActivity?

                    mainActivity?.showRatingDialog()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowAddWaterBubbleEvent(event: ShowAddWaterBubbleEvent) {
        // Hands the shown day and this fragment to HomeInnerModel, which shows the add water
        // bubble.
        HomeInnerModel.showAddWaterBubble(requireContext(), this, viewModel.currentDay)
    }

    private fun showConfetti() {
        // The KonfettiView is looked up in the activity layout, not in this page's binding. When
        // no such view exists, nothing happens.
        val sys = requireActivity().findViewById<KonfettiView>(R.id.goalConfetti)
        if (sys != null) {
            // The emitter position uses the view's width, which is only valid after layout.
            // Unmeasured views wait for the next layout pass instead.
            if (sys.isLaidOut && !sys.isLayoutRequested) {
                // Streams 50 droplet particles per second for 5000 ms, each living 3000 ms, in any
                // direction from 0 to 359 degrees. They start at the top edge at half the width,
                // so a 1080 px wide view emits from x 540, y 0.
                sys.build()
                    .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.WHITE)
                    .setDirection(0.0, 359.0)
                    .setSpeed(1f, 4f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(3000L)
                    .addShapes(*iconShapes.toTypedArray())
                    .addSizes(Size(12))
                    .setPosition(sys.width / 2.0f, null, 0f, null)
                    .streamFor(50, 5000)
            } else {
                // A one-shot listener. It removes itself on the first layout change and then
                // starts the same burst, now with a real width.
                sys.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View?,
                            p1: Int,
                            p2: Int,
                            p3: Int,
                            p4: Int,
                            p5: Int,
                            p6: Int,
                            p7: Int,
                            p8: Int
                        ) {
                            view!!.removeOnLayoutChangeListener(this)
                            sys.build()
                                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.WHITE)
                                .setDirection(0.0, 359.0)
                                .setSpeed(1f, 4f)
                                .setFadeOutEnabled(true)
                                .setTimeToLive(3000L)
                                .addShapes(*iconShapes.toTypedArray())
                                .addSizes(Size(12))
                                .setPosition(sys.width / 2.0f, null, 0f, null)
                                .streamFor(50, 5000)
                        }
                    }
                )
            }
        }
    }

    /**
     * Each read builds a new list holding the droplet drawable as the only confetti shape. It
     * throws if the fragment is detached or the drawable cannot be loaded.
     */
    internal val iconShapes: List<Shape>
        get() {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_droplet)
            return listOf(
                Shape.DrawableShape(drawable!!)
            )
        }

    /**
     * Friends are fetched only for today's page. Other days keep the ring empty after
     * updateContent clears it.
     */
    private fun updateWatching() {
        if (view == null || _binding == null) return

        if (viewModel.currentDay.isToday) {
            viewModel.getWatchingFriends(requireContext())
        }
    }

    /**
     * An empty friend list leaves the ring as updateContent cleared it. The binding check matters
     * because this runs from an Rx callback that can arrive after the view is gone.
     */
    private fun configureWatchingRing(friendsAndTrophies: FriendsAndTrophies) {
        if (friendsAndTrophies.friends.isNotEmpty()) {
            if (_binding != null) {
                binding.mainPieChart.ringWatchingLayout.setWatching(friendsAndTrophies.friends, WatchingRingFriendInteraction(friendsAndTrophies, this@HomeInnerFragment))
            }
        }
    }

    /**
     * Suspends for as long as the caller's scope is active. Emissions are skipped when there is no
     * view, no signed-in user or no binding, so late states cannot touch released views.
     */
    internal suspend fun observeStateChanges() {
        viewModel.state.collect { content ->
            if (view == null || User.getCurrentUser() == null || _binding == null) return@collect

            when (content) {
                is HomeInnerViewModel.HomeHistoryContent.Loading -> {
                    // INVISIBLE keeps the container's layout space while the loading indicator
                    // shows, so the page does not jump when content arrives.
                    binding.container.visibility = View.INVISIBLE
                    binding.innerHomeLoading.visibility = View.VISIBLE
                }
                is HomeInnerViewModel.HomeHistoryContent.HomeHistoryFullContent -> {
                    updateContent(content)
                }
            }
        }
    }

    private fun updateContent(content: HomeInnerViewModel.HomeHistoryContent.HomeHistoryFullContent) {
        // currentDay can be replaced by onDayGoalUpdatedEvent while a load is in flight. Content
        // for any other objectId is therefore stale and ignored.
        if (content.currentDay.objectId != viewModel.currentDay.objectId) {
            //Ignore any content not matching the current day.
            return
        }

        binding.container.visibility = View.VISIBLE
        binding.innerHomeLoading.visibility = View.GONE
        // The ring is cleared before friends are requested again, so markers from an earlier
        // render do not pile up.
        binding.mainPieChart.ringWatchingLayout.clear()
        updateWatching()

        if (content.currentDay.isToday) {
            // Friend data is loaded on the IO scheduler and applied on the main thread. The
            // subscription joins the view model's composite disposable and is cancelled with its
            // tasks. Errors are only logged.
            val disposable = viewModel.friendObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ trophies: FriendsAndTrophies -> configureWatchingRing(trophies) }, { throwable: Throwable -> Timber.e(throwable) })

            viewModel.compositeDisposable += disposable
        }

        binding.bottlesToGoText.text = content.bottlesSaved
        binding.percentageText.text = content.percentOfGoal
        binding.currentRank.text = content.streak
        val goalProgress = content.goalProgress

        // The ring switches to a green gradient once the goal is reached and shows blue otherwise.
        if (content.isGoalReached) {
            binding.mainPieChart.circleProgressBar.setForegroundProgressColorGradient(R.color.historyGreenBase, R.color.historyGreenOverlap)
        } else {
            binding.mainPieChart.circleProgressBar.setForegroundProgressColorGradient(R.color.gradient_blue_start, R.color.gradient_blue_end)
        }

        //Set the blue or green ring data
        binding.mainPieChart.ozNumTextview.text = content.liquidAmount
        // A null amount leaves the previous text in place rather than blanking it.
        content.amountNeededTilGoal?.let {
            binding.mainPieChart.totalOzNeededToday.text = it
        }
        binding.mainPieChart.circleProgressBar.progress = goalProgress.toFloat()

        //Set the hydration/liquid total under the ring
        binding.hydrationAndVolume.setHydrationAndVolume(requireActivity() as MainActivity, content.currentDay.totalAmount.toFloat(), content.currentDay.totalVolumeAmount.toFloat(), content.isFluidMetric)

        //Setup the week view
        loadWeekView(content)

        //Setup the ring watching marker
        if (content.currentDay.isToday) {
            // The goal marker is placed using the progress ring's width, so it waits for layout
            // through the same one-shot listener approach as showConfetti.
            if (binding.mainPieChart.ringWatchingLayout.isLaidOut && !binding.mainPieChart.ringWatchingLayout.isLayoutRequested) {
                binding.mainPieChart.ringWatchingLayout.addGoalTarget(content.currentDay, binding.mainPieChart.circleProgressBar.width)
            } else {
                binding.mainPieChart.ringWatchingLayout.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View?,
                            p1: Int,
                            p2: Int,
                            p3: Int,
                            p4: Int,
                            p5: Int,
                            p6: Int,
                            p7: Int,
                            p8: Int
                        ) {
                            view!!.removeOnLayoutChangeListener(this)
                            binding.mainPieChart.ringWatchingLayout.addGoalTarget(content.currentDay, binding.mainPieChart.circleProgressBar.width)
                        }
                    }
                )
            }
        }

        //Setup the day/month view
        loadHistoryFragment()
    }

    /**
     * Groups the supplied days into weeks and finds the one containing the shown date. That week
     * is replaced by a new TellarixWeek marked with the shown date and loaded into the week pager.
     * When week is null or no week contains the date, the pager is left unchanged.
     */
    private fun loadWeekView(it: HomeInnerViewModel.HomeHistoryContent.HomeHistoryFullContent) {
        it.week?.let { weekDays ->
            TellarixWeek.weeksFromDayList(weekDays).let { weeks ->
                val foundWeek = weeks.find { week -> week.containsDay(viewModel.currentDay.date) }

                foundWeek?.let { week ->
                    val weekSelected = TellarixWeek(week.days, viewModel.currentDay.date)
                    // indexOf finds the matching week so the selected copy can be swapped in at
                    // the same position.
                    val index = weeks.indexOf(week)
                    weeks[index] = weekSelected

                    weeks[index].selectedDate = viewModel.currentDay.date
                    binding.fragmentHomeWeekViewPager.loadWeek(weeks[index])
                }
            }
        }
    }

    /**
     * Only today's page shows the message queue, and other days hide it. Its state is collected by
     * Compose, and its actions come back through the view model's action flow.
     */
    private fun loadUserMessageQueue() {
        if (viewModel.currentDay.isToday) {
            binding.cvUserMessageQueue.visibility = View.VISIBLE
            binding.cvUserMessageQueue.setContent {
                val state by userMessageViewModel.state.flowWithLifecycle().collectAsState(UserMessageViewModel.UserMessageState.Loading)

                UserMessageQueue(state) { userMessageViewModel.setAction(it) }
            }

            view?.let {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Actions are collected while the view is at least CREATED, so they are still
                    // handled while the page is stopped, unlike the STARTED collectors elsewhere.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        userMessageViewModel.action.collect { handleUserMessageAction(it) }
                    }
                }

                // Initialize is sent after the collector is launched, asking the view model to
                // load the queue for this context.
                userMessageViewModel.setAction(UserMessageViewModel.UserMessageAction.Initialize(requireContext()))
            }
        } else {
            binding.cvUserMessageQueue.visibility = View.GONE
        }
    }

    /**
     * Navigation goes through MainActivity. When the host is not a MainActivity, those steps are
     * skipped, while dialogs and settings intents still use the context.
     */
    internal suspend fun handleUserMessageAction(action: UserMessageViewModel.UserMessageAction) {
        val mainActivity = activity as? MainActivity

        when (action) {
            is UserMessageAction.UserMessageBluetooth -> {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // With BLUETOOTH_CONNECT granted, the system dialog to enable Bluetooth is
                // requested. Otherwise the Bluetooth settings screen is opened.
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    mainActivity?.startActivity(intent)
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val settingsIntent = Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS)
                        mainActivity?.startActivity(settingsIntent)
                    } else {
                        val intent = Intent()
                        intent.action = android.provider.Settings.ACTION_BLUETOOTH_SETTINGS
                        mainActivity?.startActivity(intent)
                    }
                }
            }
            is UserMessageAction.UserMessageChallengeJoined -> {
                // The message is marked dismissed before the challenge detail opens, so it does
                // not reappear in the queue.
                userMessageViewModel.setAction(UserMessageAction.UserMessageDismissed(action.id, action.messageId))

                val fragment = ChallengeDetailFragment.newInstance(action.challengeCode)
                mainActivity?.showSubFragment(fragment, true)
            }
            is UserMessageAction.UserMessageDismissed -> {
                // Persists the dismissal of this message through the view model.
                userMessageViewModel.updateMessages(requireContext(), action.id, action.messageId)
            }
            is UserMessageAction.UserMessageFirmwareUpdate -> {
                // Switches the bottom navigation to the profile tab before the bottles screen is
                // shown on top of it.
                val event = SetBottomNavSelectedItemEvent(R.id.action_profile)
                mainActivity?.onSetBottomNavSelectedItemEvent(event)

                mainActivity?.showSubFragment(ProfileBottlesFragment.createInstance(), false)
            }
            is UserMessageAction.UserMessageRecalibrate -> {
                val event = SetBottomNavSelectedItemEvent(R.id.action_profile)
                mainActivity?.onSetBottomNavSelectedItemEvent(event)

                mainActivity?.showSubFragment(ProfileBottlesFragment.createInstance(), false)
            }
            is UserMessageAction.UserMessageLinkClicked -> {
                // Link messages are dismissed once clicked, and the URL is then opened with
                // ACTION_VIEW.
                userMessageViewModel.setAction(UserMessageAction.UserMessageDismissed(action.id, action.messageId))
                val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(action.url))
                mainActivity?.startActivity(intent)
            }
            is UserMessageAction.UserMessageReadMoreClicked -> {
                // Shows the full message text in a dialog with only an OK button.
                requireContext().createAlertDialog(R.string.read_more, null, action.desc, R.string.ok, null, false, {}, {}).show()
            }
            is UserMessageAction.UserMessagePermissionClicked -> {
                // Opens this app's system details page, built from a package URI for the
                // activity's package name, so the user can grant permissions there.
                val intent = Intent().apply {
                    this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                }

                requireActivity().startActivity(intent)
            }
            else -> {}
        }
    }

    /**
     * Non-sticky, so it is handled only while started. It is ignored on pages other than today,
     * which show no message queue.
     */
    @Suppress("UNUSED_PARAMETER", "unused")
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onLocalUserMessageEvent(event: LocalUserMessageEvent) {
        if (viewModel.currentDay.isToday) {
            userMessageViewModel.setAction(UserMessageViewModel.UserMessageAction.Initialize(requireContext()))
        }
    }

    /**
     * Callback from DetailRefreshListener. It has no effect on this page.
     */
    override fun refreshList() {
        //Do nothing
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTodayGoalUpdatedEvent(event: TodayGoalUpdatedEvent) {
        //Do nothing
    }
    @Suppress("unused", "UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnitsUpdatedEvent(event: UnitsUpdatedEvent) {
        //Do nothing
    }
}
