/*
 * Opens two legacy settings fragments inside MainActivity for newly signed-up users. It checks
 * what their unit changes do to the shown text, to the local user and to the user's row on
 * LocalServer. Each test logs out afterwards.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments

import android.view.View
import android.widget.TextView
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.User

/** The legacy units screen (no menu opens it) hosted in the main screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsUnitsFragmentTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    @Test
    fun tappingTheWeightRowSavesMetricWeightToTheServer() {
        val user = LocalServer.signUp("units")
        val view = LocalServer.startMain().open(SettingsUnitsFragment()).requireView()
        val weight = view.findViewById<TextView>(R.id.settings_units_weight_value)
        // A new user starts with imperial weight.
        assertEquals(view.context.getString(R.string.settings_units_weight_imperial), weight.text.toString())

        view.findViewById<View>(R.id.settings_units_weight_layout).performClick()
        // The label and the local user change right after the click. Only the server save is
        // asynchronous, so it gets the 30 s wait.
        assertEquals(view.context.getString(R.string.settings_units_weight_metric), weight.text.toString())
        assertTrue(User.getCurrentUser()!!.isWeightInMetric)
        waitUntil(30) { LocalServer.user(user.objectId).optBoolean("weightInMetric") }
        // optBoolean returns false when the field is missing, so this checks that fluid units were
        // not switched to metric along with weight.
        assertEquals(false, LocalServer.user(user.objectId).optBoolean("fluidInMetric"))
    }

    /** The legacy goal screen: switching to ounces in manual mode, then leaving, keeps the goal's amount. */
    @Test
    fun switchingToOuncesKeepsTheManualGoal() {
        // Metric fluid and a goal of 2000.0 are saved before the main screen starts, so the goal
        // screen reads them.
        LocalServer.signUp("goalunits").apply { setFluidInMetric(true); setDailyGoalValue(2000.0); save() }
        val activity = LocalServer.startMain()
        val goal = activity.open(SettingsGoalFragment())

        // The dialog's result handler is called directly instead of going through the dialog.
        goal.onFluidUnitsDialogFinished(0)
        // popBackStackImmediate leaves the screen synchronously before the assertion.
        activity.supportFragmentManager.popBackStackImmediate()

        // The 10.0 tolerance allows for rounding when the goal is converted between units.
        assertEquals(2000.0, User.getCurrentUser()!!.dailyGoalValue, 10.0)
    }
}
