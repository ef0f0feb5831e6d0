package velnora.com.tellarix.hidrateandroid.history.day

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseUser
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User

/** The home day page's hydration score is premium; unpaid users see the upsell instead. */
@RunWith(RobolectricTestRunner::class)
class HomeHistoryDayComposeScreenTest {

    @After
    fun signOut() = ParseUser.logOut()

    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    @Test
    fun theHydrationScoreStaysLockedUntilPaid() {
        User().apply { username = "score${UUID.randomUUID()}"; setPassword("secret1"); email = "$username@example.com" }.signUp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val day = TellarixDay().apply { objectId = "d1"; date = LocalDate.now().toString(); goal = 2000f }
        val state = HistoryDayPageState.Content(LocalDate.now(), emptyList(), 0f, 0f, 87f, day, true)
        val drinkLog = ViewModelProvider(activity)[DrinkLogViewModel::class.java]
        val shown = { state: HistoryDayPageState.Content ->
            activity.setContent { HomeHistoryDayComposeScreen(state, {}, drinkLog, activity, activity.genericConfigCheck, activity.billingRepository) }
            shadowOf(Looper.getMainLooper()).idle()
            texts(activity.window.decorView)
        }
        val upsell = activity.getString(R.string.upsell_cta_hydration_score)

        assertTrue(shown(state).contains(upsell))

        // Paid, as a purchase would set it; the app's own purchase query at start (no store here:
        // it finds none) can still answer afterwards and set it back, so it is set again each try,
        // with a new score so that the screen is composed again (equal arguments skip it).
        var score = 88f
        LocalServer.waitRunning(10) {
            activity.billingRepository.isSubscribed = true
            !shown(state.copy(hydrationScoreForDay = score++)).contains(upsell)
        }
        // The day card's score is titled as a day's.
        assertEquals(activity.getString(R.string.daily_hydration_score), activity.findViewById<TextView>(R.id.tv_widget_title).text.toString())
    }
}
