package velnora.com.tellarix.hidrateandroid.history

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import java.time.LocalDate
import java.time.YearMonth
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.BreakdownDetailDisplay
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailState
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarPageState
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageItem
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageState
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogState
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthPageItem
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthPageState
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User

/**
 * Jobs 18-21 for a user whose today holds 300 ml of water and 200 ml of coffee (impact 0.8) on the
 * server stand-in and in the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {
    private lateinit var activity: MainActivity
    private lateinit var sips: List<TellarixSip>
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        val me = User().apply { username = "hist${UUID.randomUUID()}"; setPassword("secret1"); email = "$username@example.com" }
        me.signUp()
        val day = ParseObject.create("Day").apply {
            put("user", me); put("date", today.toString()); put("goal", 2000); put("totalAmount", 460); put("totalVolumeAmount", 500)
        }
        day.save()
        sips = listOf("water" to 1f, "coffee" to 0.8f).mapIndexed { i, (liquid, impact) ->
            val amount = 300f - 100 * i
            val sip = ParseObject.create("Sip").apply {
                put("user", me); put("day", day); put("amount", amount); put("hydrationImpact", impact); put("liquidId", liquid); put("time", Date())
            }
            sip.save()
            TellarixSip(sip.objectId, amount, me.objectId, day.objectId, liquid, UUID.randomUUID().toString(), Date(), 0, 0, 0, 0, null, null, null, null, impact, TimeZone.getDefault().id)
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.dayRepo.insertDaysLocallyNow(listOf(TellarixDay().apply {
            objectId = day.objectId; date = today.toString(); userId = me.objectId; goal = 2000f; setTotalAmount(460); setTotalVolumeAmount(500)
        }))
        sips.forEach { activity.sipRepo.insertSipLocally(it) }
        waitUntil { TellarixDatabase.getAppDatabase(activity).liquidDao().allLiquids().blockingGet().isNotEmpty() }
    }

    @After
    fun signOut() = ParseUser.logOut()

    private fun waitUntil(check: () -> Boolean) {
        repeat(150) {
            if (check()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        fail("timed out")
    }

    private inline fun <reified T : Any> awaitState(crossinline state: () -> Any?): T {
        try { waitUntil { state() is T } } catch (e: AssertionError) { fail("state: ${state()}") }
        return state() as T
    }

    private fun dayTotal() = activity.dayRepo.getDayForUser(today.toString()).blockingGet().totalAmount

    @Test
    fun theDayAndMonthHistoryAndTheCalendarShowTheLoggedDay() {
        val provider = ViewModelProvider(activity)
        val day = provider[HistoryDayViewModel::class.java]
        day.getDataForDay(activity, today, false)
        val dayContent = awaitState<HistoryDayPageState.Content> { day.getState().value }
        assertEquals(460f, dayContent.totalHydrationForDay)
        assertEquals(2, dayContent.content.filterIsInstance<HistoryDayPageItem.DrinkLog>().single().bottleSipList.size)

        val month = provider[HistoryMonthViewModel::class.java]
        month.getDataForMonth(YearMonth.now())
        val monthContent = awaitState<HistoryMonthPageState.Content> { month.state.value }
        assertEquals(460f, monthContent.content.filterIsInstance<HistoryMonthPageItem.Calendar>().single().sipMap[today.dayOfMonth]?.amount)

        val calendar = provider[CalendarViewModel::class.java]
        calendar.getEarliestDateForUser()
        val calendarContent = awaitState<CalendarPageState.Content> { calendar.state.value }
        assertEquals(listOf(today.toString()), calendarContent.allDays.map { it.date })
    }

    @Test
    fun aBulkDeleteRemovesTheCheckedDrinksAndLowersTheDayTotal() {
        val viewModel = ViewModelProvider(activity)[DrinkLogViewModel::class.java]
        runBlocking(Dispatchers.IO) { viewModel.fetchDayDrinkLog(today) }
        waitUntil { (viewModel.state.value as? DrinkLogState.Content)?.allSipItems?.size == 2 }

        viewModel.bulkDeleteSips(listOf(sips[1]))

        waitUntil { dayTotal() == 300 }
        assertEquals(listOf(sips[0].objectId), ParseQuery.getQuery<ParseObject>("Sip").whereEqualTo("user", ParseUser.getCurrentUser()).find().map { it.objectId })
    }

    @Test
    fun theBreakdownSplitsTheDayByDrinkType() {
        val viewModel = ViewModelProvider(activity)[HistoryBreakdownDetailViewModel::class.java]

        viewModel.fetchDataForDisplay(BreakdownDetailDisplay.Day(today))

        val data = awaitState<HistoryBreakdownDetailState.Content> { viewModel.state.value }.data
        assertEquals(500f, data.totalVolumeAmount)
        assertEquals(listOf(200f, 300f), data.allSipItems.map { it.absoluteAmount }.sorted())
    }
}
