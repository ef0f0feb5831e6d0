/*
 * Signs up a new user and places a DailyGoalWidget. It then writes today's Day, with 300 of a 2000
 * ml goal, straight into Room and broadcasts the widget refresh. Finally it polls the widget's
 * view until it shows the total and the goal in ounces. The user is logged out after the test.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.extensions.broadcastWidgetIntent
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

/** The refresh the app broadcasts after each drink redraws a placed daily-goal widget. */
@RunWith(RobolectricTestRunner::class)
class DailyGoalWidgetTest {

    @After
    fun signOut() = ParseUser.logOut()

    @Test
    fun aWidgetUpdateShowsTodaysTotal() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val me = LocalServer.signUp("widget")
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // createWidget binds a new id to the provider with the given layout, so getViewFor can
        // read what the provider draws.
        val id = widgets.createWidget(DailyGoalWidget::class.java, R.layout.daily_goal_widget_normal)
        TellarixDatabase.getAppDatabase(context).dayDao().insertDays(listOf(TellarixDay().apply {
            objectId = "d${UUID.randomUUID()}"; date = LocalDate.now().toString(); userId = me.objectId; goal = 2000f; setTotalAmount(300); setTotalVolumeAmount(300)
        })).blockingGet()

        context.broadcastWidgetIntent()

        // Polls up to 100 times with 100 ms sleeps, about ten seconds, idling the main looper each
        // round so the update can land.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val view = widgets.getViewFor(id)
            // 300 ml is 10.1 oz and 2000 ml is 67.6 oz, so whole ounces read 10 and 68oz.
            if (view.findViewById<TextView>(R.id.total)?.text?.toString() == "10" &&
                view.findViewById<TextView>(R.id.goal_total_text)?.text?.toString() == "68oz") return
            Thread.sleep(100)
        }
        fail("the widget does not show today's 300 of 2000 ml in the new user's ounces")
    }
}
