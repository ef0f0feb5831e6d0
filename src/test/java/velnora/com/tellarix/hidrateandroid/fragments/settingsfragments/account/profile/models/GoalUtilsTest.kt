/*
 * Calls GoalUtils.saveManualGoal with the MainActivity's own service manager and day repo. Before
 * that, today's Day with goal 2000 is made to exist both on the server and locally. The test then
 * checks that the local day and the user's goal on the server both become 2500. Its waitUntil
 * polls up to 150 times, idling the main looper and sleeping 100 ms each time, about 15 s, and
 * names the step that timed out.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models

import android.os.Looper
import com.parse.ParseObject
import com.parse.ParseUser
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

/** The profile's manual goal, as ProfileComposeFragment saves it. */
@RunWith(RobolectricTestRunner::class)
class GoalUtilsTest {

    @After
    fun signOut() = ParseUser.logOut()

    private fun waitUntil(what: String, check: () -> Boolean) {
        repeat(150) {
            if (check()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        fail("timed out: $what")
    }

    @Test
    fun aManualGoalIsSavedForTheUserAndToday() {
        val me = LocalServer.signUp("goal")
        val today = LocalDate.now().toString()
        val day = ParseObject.create("Day").apply { put("user", me); put("date", today); put("goal", 2000) }
        day.save()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Today's day is inserted through the repo, so it exists locally without waiting for the
        // app's sync.
        activity.dayRepo.insertDaysLocallyNow(listOf(TellarixDay().apply { objectId = day.objectId; date = today; userId = me.objectId; goal = 2000f }))

        // The callback is empty; the results are observed by polling.
        GoalUtils.saveManualGoal(activity, CompositeDisposable(), activity.tellarixServiceManager, activity.dayRepo, 2500f) {}

        waitUntil("today's goal") { activity.dayRepo.getDayForUser(today).blockingGet().goal == 2500f }
        // getNumber may return null, which fails the comparison and keeps the wait going. toInt()
        // compares 2500 whatever numeric type the server returns.
        waitUntil("the user's goal on the server") { ParseUser.getQuery().get(me.objectId).getNumber("goal")?.toInt() == 2500 }
    }
}
