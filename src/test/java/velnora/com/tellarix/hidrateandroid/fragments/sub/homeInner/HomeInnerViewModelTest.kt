package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseObject
import com.parse.ParseUser
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User

/** Job 8: the home day page's content for today, as HomeInnerFragment loads it. */
@RunWith(RobolectricTestRunner::class)
class HomeInnerViewModelTest {

    @After
    fun signOut() = ParseUser.logOut()

    @Test
    fun theHomeDayShowsTodaysTotalAgainstTheGoal() {
        User().apply { username = "home${UUID.randomUUID()}"; setPassword("secret1"); email = "$username@example.com" }.signUp()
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
        activity.dayRepo.insertDaysLocallyNow(listOf(day))
        val viewModel = ViewModelProvider(activity)[HomeInnerViewModel::class.java]

        viewModel.currentDay = day
        viewModel.loadContent(activity)
        repeat(100) {
            if (viewModel.state.value !is HomeInnerViewModel.HomeHistoryContent.Loading) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }

        val content = viewModel.state.value as? HomeInnerViewModel.HomeHistoryContent.HomeHistoryFullContent ?: fail("no content") as Nothing
        // A new user measures in ounces: 500 ml is 16.9 oz.
        assertEquals("16.9 oz", "${content.liquidAmount} ${content.unit}")
        assertEquals("25%", content.percentOfGoal.toString())
        assertEquals(listOf(today), content.week?.map { it.date })
    }
}
