/*
 * Signs a new user up, saves one Day and two Sips to the server, starts MainActivity and waits for
 * its start-up sync to copy them into the local database. Tests either drive history view models
 * taken from the activity's ViewModelProvider and poll their state, or tap through the screens
 * using LocalServer's text, tap and wait helpers. waitUntil idles the main looper between polls so
 * posted UI work runs, and awaitState reports the last state it saw when it times out. Each test
 * signs the user out afterwards.
 */
package velnora.com.tellarix.hidrateandroid.history

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.YearMonth
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.adapters.HomeFragmentPagerAdapter
import velnora.com.tellarix.hidrateandroid.bus.events.MonthClickedEvent
import velnora.com.tellarix.hidrateandroid.fragments.home.HomeFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerFragment
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.BreakdownDetailDisplay
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailState
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarPageState
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageItem
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageState
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel
import velnora.com.tellarix.hidrateandroid.history.goal.ActivitySteps
import velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel
import velnora.com.tellarix.hidrateandroid.history.goal.state.GoalHistoryState
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthPagerFragment
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel
import velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogState
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthPageItem
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthPageState
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel
import velnora.com.tellarix.hidrateandroid.history.month.HomeHistoryMonthComposeFragment
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.objects.ActivitySource
import velnora.com.tellarix.hidrateandroid.objects.ActivityType
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.utils.fitness.LogActivityUtils

/**
 * The history screens for a user whose today holds 300 ml of water and 200 ml of coffee (impact 0.8) on the
 * server stand-in, which the app's start-up sync brings into its database.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {
    private lateinit var activity: MainActivity
    private lateinit var sips: List<TellarixSip>
    private lateinit var serverDay: ParseObject
    /**
     * Taken once per test instance and used for both the server day's date and the assertions, so
     * every check uses the same day.
     */
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        // A random username keeps every run's sign-up unique on the server.
        val me = User().apply { username = "hist${UUID.randomUUID()}"; setPassword("secret1"); email = "$username@example.com" }
        me.signUp()
        val day = ParseObject.create("Day").apply {
            // The totals agree with the sips below: 300 ml of water at impact 1 plus 200 ml of
            // coffee at impact 0.8 gives 300 + 160 = 460 hydration, and 500 ml of volume.
            put("user", me); put("date", today.toString()); put("goal", 2000); put("totalAmount", 460); put("totalVolumeAmount", 500)
        }
        day.save()
        serverDay = day
        // Index 0 is water at 300 - 0 = 300 ml and index 1 is coffee at 300 - 100 = 200 ml. Each
        // sip points to a LiquidTypeInfo whose objectId is the liquid name and gets its own
        // clientSipId.
        listOf("water" to 1f, "coffee" to 0.8f).forEachIndexed { i, (liquid, impact) ->
            ParseObject.create("Sip").apply {
                put("user", me); put("day", day); put("amount", 300f - 100 * i); put("hydrationImpact", impact)
                put("liquidTypeInfo", ParseObject.createWithoutData("LiquidTypeInfo", liquid)); put("time", Date()); put("clientSipId", "$liquid-${UUID.randomUUID()}")
            }.save()
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The app's start-up sync brings the day and its drinks from the server into the phone's database.
        waitUntil { localSips().size == 2 && TellarixDatabase.getAppDatabase(activity).liquidDao().allLiquids().blockingGet().isNotEmpty() }
        // Sorting by amount fixes the order: sips[0] is the 300 ml water and sips[1] the 200 ml
        // coffee.
        sips = localSips().sortedByDescending { it.amount }
    }

    /**
     * Local sips are looked up by the server day's objectId, which the sync keeps as the local day
     * id.
     */
    private fun localSips() = activity.sipRepo.getSipsForDayForUser(serverDay.objectId).blockingGet()

    @After
    fun signOut() = ParseUser.logOut()

    private fun waitUntil(check: () -> Boolean) {
        // Polls up to 150 times with 100 ms sleeps, about 15 seconds plus idling. Each miss runs
        // the main looper's queued work, because view model updates posted there would otherwise
        // never run under Robolectric.
        repeat(150) {
            if (check()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        fail("timed out")
    }

    private inline fun <reified T : Any> awaitState(crossinline state: () -> Any?): T {
        // The timeout's AssertionError is replaced with one that names the state last seen, which
        // shows whether the screen got stuck loading or in an error.
        try { waitUntil { state() is T } } catch (e: AssertionError) { fail("state: ${state()}") }
        return state() as T
    }

    private fun dayTotal() = activity.dayRepo.getDayForUser(today.toString()).blockingGet().totalAmount

    @Test
    fun theDayAndMonthHistoryAndTheCalendarShowTheLoggedDay() {
        val provider = ViewModelProvider(activity)
        val day = provider[HistoryDayViewModel::class.java]
        // Loads the local data for today and publishes a Content state.
        day.getDataForDay(activity, today, false)
        val dayContent = awaitState<HistoryDayPageState.Content> { day.getState().value }
        // The day's hydration total is the 460 saved on the server day, not the 500 ml volume.
        assertEquals(460f, dayContent.totalHydrationForDay)
        // Both sips are grouped into a single drink log item.
        assertEquals(2, dayContent.content.filterIsInstance<HistoryDayPageItem.DrinkLog>().single().bottleSipList.size)

        val month = provider[HistoryMonthViewModel::class.java]
        month.getDataForMonth(YearMonth.now())
        val monthContent = awaitState<HistoryMonthPageState.Content> { month.state.value }
        // The month calendar's sip map is keyed by day of month, and today's entry carries the
        // same 460.
        assertEquals(460f, monthContent.content.filterIsInstance<HistoryMonthPageItem.Calendar>().single().sipMap[today.dayOfMonth]?.amount)

        val calendar = provider[CalendarViewModel::class.java]
        calendar.getEarliestDateForUser()
        val calendarContent = awaitState<CalendarPageState.Content> { calendar.state.value }
        // Only the one synced day exists, so the calendar lists exactly today.
        assertEquals(listOf(today.toString()), calendarContent.allDays.map { it.date })
    }

    @Test
    fun aBulkDeleteRemovesTheCheckedDrinksAndLowersTheDayTotal() {
        val viewModel = ViewModelProvider(activity)[DrinkLogViewModel::class.java]
        // Runs the fetch on an IO thread and blocks until it returns.
        runBlocking(Dispatchers.IO) { viewModel.fetchDayDrinkLog(today) }
        waitUntil { (viewModel.state.value as? DrinkLogState.Content)?.allSipItems?.size == 2 }

        // Deletes only the coffee.
        viewModel.bulkDeleteSips(listOf(sips[1]))

        // Removing the coffee takes off its 200 × 0.8 = 160 of hydration, leaving 460 - 160 = 300.
        waitUntil { dayTotal() == 300 }
        // The delete must also reach the server, where only the water sip remains.
        assertEquals(listOf(sips[0].objectId), ParseQuery.getQuery<ParseObject>("Sip").whereEqualTo("user", ParseUser.getCurrentUser()).find().map { it.objectId })
    }

    /** Last month holds no day for this user: its page is empty content, not the error state. */
    @Test
    fun aMonthWithNothingLoggedShowsAnEmptyPage() {
        val month = ViewModelProvider(activity)[HistoryMonthViewModel::class.java]
        month.getDataForMonth(YearMonth.now().minusMonths(1))
        val content = awaitState<HistoryMonthPageState.Content> { month.state.value }
        // With no day in the month, the overview averages to 0 instead of failing.
        assertEquals(0, content.content.filterIsInstance<HistoryMonthPageItem.Overview>().single().averageGoalPercent)
    }

    /** A day on the last day of the month two months back: the pager's months reach that month. */
    @Test
    fun theMonthPagesReachTheMonthOfTheOldestDay() {
        // The end of the month is used, so the day still falls inside the oldest month.
        val oldest = YearMonth.now().minusMonths(2).atEndOfMonth()
        // The day is inserted only into the local database, so the pager builds its months from
        // local data.
        activity.dayRepo.insertDaysLocallyNow(listOf(TellarixDay().apply { objectId = "old${UUID.randomUUID()}"; date = oldest.toString(); userId = ParseUser.getCurrentUser().objectId; goal = 2000f }))
        val pager = ViewModelProvider(activity)[DayMonthViewModel::class.java]
        pager.loadDaysAndMonths(activity)
        val months = awaitState<DayMonthViewModel.PagerState.Content> { pager.state.value }.months
        // The list of months ends with the oldest day's month, two months back.
        assertEquals(YearMonth.from(oldest), months?.last())
    }

    @Test
    fun theBreakdownSplitsTheDayByDrinkType() {
        val viewModel = ViewModelProvider(activity)[HistoryBreakdownDetailViewModel::class.java]

        viewModel.fetchDataForDisplay(BreakdownDetailDisplay.Day(today))

        val data = awaitState<HistoryBreakdownDetailState.Content> { viewModel.state.value }.data
        // The breakdown uses the volume total of 300 + 200 = 500 ml and ignores hydration impact.
        assertEquals(500f, data.totalVolumeAmount)
        // Each sip is listed by its absolute amount, so the coffee shows as 200 and not 160.
        assertEquals(listOf(200f, 300f), data.allSipItems.map { it.absoluteAmount }.sorted())
    }

    @Test
    fun aDrinkSavedOnTheServerFromAnotherPhoneIsFetchedIntoTheDayHistory() {
        // This sip exists only on the server and has no liquid, as if another phone had logged it.
        ParseObject.create("Sip").apply {
            put("user", ParseUser.getCurrentUser()); put("day", serverDay); put("amount", 100f); put("time", Date()); put("clientSipId", UUID.randomUUID().toString())
        }.save()
        // Raises the local day's total to 600 before the fetch.
        activity.dayRepo.updateDay(activity.dayRepo.getDayForUser(today.toString()).blockingGet().apply { setTotalAmount(600) }).blockingGet()
        val viewModel = ViewModelProvider(activity)[HistoryDayViewModel::class.java]

        // The test expects this call, with true, to bring the server's third sip into the local
        // database.
        viewModel.getDataForDay(activity, today, true)

        LocalServer.waitUntil { localSips().size == 3 }
        LocalServer.waitUntil { viewModel.getState().value is HistoryDayPageState.Content }
    }

    /** The home day page's goal history and, a tap on its header away, the goal-history detail's current page. */
    @Test
    fun loggedStepsShowInTheHomeGoalHistoryAndItsDetail() {
        // Home is on screen first, so it hears of the goal changes.
        val home = LocalServer.await { activity.supportFragmentManager.findFragmentById(R.id.container_layout)?.childFragmentManager?.fragments?.firstOrNull { it is HomeInnerFragment && it.isResumed } }
        // Logging 6400 manual steps should raise the day's goal and write a goal log.
        LogActivityUtils.logSteps(activity, ActivityType.ACTIVITY_STEPS, ActivitySource.MANUAL, 6400, activity.updateGoalUseCase, activity.tellarixServiceManager, CompositeDisposable())
        LocalServer.waitUntil(40) { activity.dayRepo.getDayForUser(today.toString()).blockingGet().goalLog != null }
        // The goal rises above the 2000 set at setup.
        assertTrue(activity.dayRepo.getDayForUser(today.toString()).blockingGet().goal!! > 2000f)
        // 6400 steps from a second source, the day's second entry.
        LogActivityUtils.logSteps(activity, ActivityType.ACTIVITY_STEPS, ActivitySource.GOOGLE_FIT, 6400, activity.updateGoalUseCase, activity.tellarixServiceManager, CompositeDisposable())
        // Each goal change (6400 steps: +320 ml) shows, in ounces.
        val shown = { view: View -> LocalServer.texts(view).let { it.count { t -> t == "10.8 oz" } == 2 && ActivitySteps.getDescription(6400) in it } }

        // waitRunning keeps polling until the home page shows both changes.
        LocalServer.waitRunning { shown(home.requireView()) }
        // Tapping the goal history header opens the detail pager.
        LocalServer.tap(home.requireView(), activity.getString(R.string.history_goal_history))

        val detail = LocalServer.await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? DayMonthPagerFragment }
        // ViewPager2's adapter tags each page fragment "f" plus its item id, so the current page
        // is found from currentItem.
        val page = { detail.childFragmentManager.findFragmentByTag("f${detail.binding.vpHydrationScorePager.currentItem}")?.view }
        LocalServer.waitRunning { page()?.let(shown) == true }
    }

    /** A breastfeeding change in a day's goal log reads as one, not as an activity change. */
    @Test
    fun aBreastfeedingGoalChangeIsDescribedAsBreastfeeding() {
        val yesterday = today.minusDays(1)
        // The goal log is JSON keyed by change type. Its timestamp uses the Parse date form, and
        // the 500 change matches the step from 2000 to 2500.
        activity.dayRepo.insertDaysLocallyNow(listOf(TellarixDay().apply {
            objectId = "bf${UUID.randomUUID()}"; date = yesterday.toString(); userId = ParseUser.getCurrentUser().objectId; goal = 2500f
            goalLog = """{"BREASTFEEDING":[{"variable":1,"timestamp":{"__type":"Date","iso":"${yesterday}T09:00:00.000Z"},"change":500}]}"""
        }))
        val viewModel = ViewModelProvider(activity)[GoalHistoryLogViewModel::class.java]

        runBlocking(Dispatchers.IO) { viewModel.refreshData(DayOrMonth.Day(yesterday)) }

        waitUntil { (viewModel.state.value as? GoalHistoryState.Content)?.goalHistory?.isNotEmpty() == true }
        // The description names breastfeeding, so the BREASTFEEDING key is not read as an
        // activity.
        assertEquals(listOf("Breastfeeding status changed"), (viewModel.state.value as GoalHistoryState.Content).goalHistory.map { it.activityDescription })
    }

    /** Home's section header [label] → its pager. */
    private fun openFromHome(label: Int): DayMonthPagerFragment {
        // The section headers live on the resumed inner page of the home fragment.
        val home = LocalServer.await { activity.supportFragmentManager.findFragmentById(R.id.container_layout)?.childFragmentManager?.fragments?.firstOrNull { it is HomeInnerFragment && it.isResumed } }
        LocalServer.tap(home.requireView(), activity.getString(label))
        // The header opens the pager as the container's fragment, which is awaited and returned.
        return LocalServer.await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? DayMonthPagerFragment }
    }

    /** Taps where the last [label] on [view] shows, as a finger would: on it, or on the clickable under it. */
    private fun tapLast(view: View, label: String) {
        val nodes = LocalServer.nodes(view)
        // Finds the last node whose text is exactly the label. If that node has no click action,
        // the test invokes the last clickable node whose bounds contain the text's centre, as a
        // finger tapping there would reach.
        val shown = nodes.last { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label) }
        (shown.takeIf { SemanticsActions.OnClick in it.config } ?: nodes.last { SemanticsActions.OnClick in it.config && it.boundsInRoot.contains(shown.boundsInRoot.center) }).config[SemanticsActions.OnClick].action!!()
    }

    /** Drink log → edit → the coffee → Change Liquid → Water → Save: the coffee takes water's impact, and the day total follows. */
    @Test
    fun changeLiquidGivesTheDrinkTheNewLiquidsImpact() {
        val log = openFromHome(R.string.history_drink_log)
        LocalServer.waitRunning { "Coffee" in LocalServer.texts(log.requireView()) }
        // The edit menu item turns the log into selection mode, which shows "0 Selected".
        shadowOf(activity).clickMenuItem(R.id.action_edit)
        LocalServer.waitRunning { "0 Selected" in LocalServer.texts(log.requireView()) }
        // Selects the coffee, the drink to change.
        LocalServer.tap(log.requireView(), "Coffee")
        LocalServer.tap(log.requireView(), "Change Liquid")
        // Water already shows in the log as the other drink, so the last match is tapped rather
        // than the first.
        tapLast(log.requireView(), "Water")
        // The liquid sheet is the log's only child fragment, which gives its view model.
        val sheet = ViewModelProvider(log.childFragmentManager.fragments.single())[DrinkLogBottomSheetViewModel::class.java]
        // Save is tapped only after the sheet has marked Water as selected.
        LocalServer.waitRunning { sheet.items.value.any { it.selected } }
        LocalServer.tap(log.requireView(), "Save")

        // At impact 1 the coffee counts as 200 instead of 160, so the total becomes 300 + 200 =
        // 500, and the old "Hydration: 80%" line is gone.
        LocalServer.waitRunning { dayTotal() == 500 && "Hydration: 80%" !in LocalServer.texts(log.requireView()) }
        // Both server sips now hold impact 1.0.
        assertEquals(listOf(1.0, 1.0), ParseQuery.getQuery<ParseObject>("Sip").whereEqualTo("user", ParseUser.getCurrentUser()).find().map { it.getDouble("hydrationImpact") })
    }

    /** The calendar (the pager's Today tab) opens the user's oldest day. */
    @Test
    fun theCalendarOpensTheOldestDay() {
        val yesterday = today.minusDays(1)
        // Yesterday becomes the oldest of the user's two days.
        activity.dayRepo.insertDaysLocallyNow(listOf(TellarixDay().apply { objectId = "old${UUID.randomUUID()}"; date = yesterday.toString(); userId = ParseUser.getCurrentUser().objectId; goal = 2000f }))
        val log = openFromHome(R.string.history_drink_log)
        // The pager has two tabs; tab 0 opens the calendar sheet.
        LocalServer.waitRunning { log.binding.tlTabs.tabCount == 2 }
        log.binding.tlTabs.getTabAt(0)!!.view.performClick()
        // The calendar sheet is found by its fragment tag.
        val calendar = LocalServer.await { activity.supportFragmentManager.findFragmentByTag("CalendarBottomSheetFragment")?.view }

        LocalServer.waitRunning { "${yesterday.dayOfMonth}" in LocalServer.texts(calendar) }
        // Taps yesterday's day number, the last match for that text in the sheet.
        tapLast(calendar, "${yesterday.dayOfMonth}")
        // After the tap the pager is on page 1.
        LocalServer.waitRunning { log.binding.vpHydrationScorePager.currentItem == 1 }
    }

    /** A day picked for a home month page (the calendar's result) turns home back to its day pages, on that day. */
    @Test
    fun aDayPickedOnAMonthPageOpensThatDay() {
        val home = LocalServer.await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? HomeFragment }
        LocalServer.await { home.childFragmentManager.fragments.firstOrNull { it is HomeInnerFragment && it.isResumed } }
        // The event switches home to its month pages.
        EventBus.getDefault().post(MonthClickedEvent(YearMonth.now()))
        val month = LocalServer.await { home.childFragmentManager.fragments.firstOrNull { it is HomeHistoryMonthComposeFragment && it.isResumed } }

        // Posts the result a calendar would send: today under the request and bundle keys the
        // month page reads.
        month.parentFragmentManager.setFragmentResult("base_calendar_request_key", bundleOf("day_bundle_key" to today))

        val pager = home.binding.homeMainViewPager
        // Passes once the home pager's current page is a day page for today.
        LocalServer.waitUntil { (pager.adapter as HomeFragmentPagerAdapter).getDays().getOrNull(pager.currentItem)?.day?.date == today.toString() }
    }

    /** A user with no days on the phone yet gets a calendar from this month, not a crash. */
    @Test
    fun theCalendarOfAUserWithNoDaysStartsThisMonth() {
        // Empties the local day table, so no earliest day exists.
        activity.dayRepo.deleteTable().blockingAwait()
        val calendar = ViewModelProvider(activity)[CalendarViewModel::class.java]

        calendar.getEarliestDateForUser()

        val content = awaitState<CalendarPageState.Content> { calendar.state.value }
        assertEquals(today, content.earliestDateToAllowSelection)
        // With no days, the calendar allows selection from today and goes back one month.
        assertEquals(1, content.amountOfMonthsToGoBack)
    }
}
