/*
 * Checks the home day page's content for today. The test saves a Day with a 2000 goal and a 500
 * total both on the server and in Room under the same objectId. It then sets that day on an
 * activity-scoped HomeInnerViewModel and calls loadContent. Once the state leaves Loading, it
 * checks the amount with its unit, the percent of goal and the week's dates.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import androidx.lifecycle.ViewModelProvider
import com.parse.ParseObject
import com.parse.ParseUser
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

/** The home day page's content for today, as HomeInnerFragment loads it. */
@RunWith(RobolectricTestRunner::class)
class HomeInnerViewModelTest {

    @After
    fun tearDown() = LocalServer.reset()

    @Test
    fun theHomeDayShowsTodaysTotalAgainstTheGoal() {
        LocalServer.signUp("home")
        // LocalDate.toString gives the ISO yyyy-MM-dd form, the same string stored on both copies.
        val today = LocalDate.now().toString()
        val serverDay = ParseObject.create("Day").apply {
            put("user", ParseUser.getCurrentUser()); put("date", today); put("goal", 2000); put("totalAmount", 500); put("totalVolumeAmount", 500)
        }
        serverDay.save()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val day = TellarixDay().apply {
            objectId = serverDay.objectId; date = today; userId = ParseUser.getCurrentUser().objectId; goal = 2000f
            setTotalAmount(500); setTotalVolumeAmount(500)
        }
        // The Room day carries the server day's objectId, so both describe the same record.
        activity.dayRepo.insertDaysLocallyNow(listOf(day))
        val viewModel = ViewModelProvider(activity)[HomeInnerViewModel::class.java]

        viewModel.currentDay = day
        viewModel.loadContent(activity)
        // Any state other than Loading ends the wait, so the cast below decides whether content
        // actually loaded.
        LocalServer.waitUntil(10) { viewModel.state.value !is HomeInnerViewModel.HomeHistoryContent.Loading }

        // fail throws, and the cast to Nothing lets the elvis branch type-check, so content is
        // non-null from here on.
        val content = viewModel.state.value as? HomeInnerViewModel.HomeHistoryContent.HomeHistoryFullContent ?: fail("no content") as Nothing
        // A new user measures in ounces: 500 ml is 16.9 oz.
        assertEquals("16.9 oz", "${content.liquidAmount} ${content.unit}")
        // 500 of a 2000 goal is 500 / 2000 = 25%.
        assertEquals("25%", content.percentOfGoal.toString())
        // Only today has a Day, so the week holds just one date.
        assertEquals(listOf(today), content.week?.map { it.date })
    }
}
