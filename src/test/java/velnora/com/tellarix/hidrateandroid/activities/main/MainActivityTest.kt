/*
 * Starts MainActivity under Robolectric with the app's real Application and signs users up on the
 * local server through LocalServer. It checks that a signed-out start redirects to login and that
 * a signed-out save does not block later uploads. It also checks the bottom navigation, a posted
 * ShowFragmentEvent, the copying of server days and bottles into Room and onto screens, the
 * app-open analytics event and the widget add intent. Tests drive the main looper by hand: idle
 * for work already posted, and LocalServer's waits for server replies arriving on other threads.
 * Every test signs out in tearDown.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.parse.SaveCallback
import com.tellarix.persistence.TellarixDatabase
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.bus.events.ShowFragmentEvent
import velnora.com.tellarix.hidrateandroid.fragments.home.HomeFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileComposeFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesFragment
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsFragment
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity
import velnora.com.tellarix.hidrateandroid.utils.DataService

/** Through the real Application; the signed-in cases sign up a user on the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Signing out here means a test that needs a user must sign up its own.
     */
    @After
    fun tearDown() = LocalServer.reset()

    private fun signUp(prefix: String): User = LocalServer.signUp(prefix)

    /**
     * Runs the messages already queued on the paused main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start and resume to visible; idle then runs the
     * work those steps posted.
     */
    private fun start(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    /**
     * The fragment currently in the main container, or null when none is shown.
     */
    private val MainActivity.shown: Fragment? get() = supportFragmentManager.findFragmentById(R.id.container_layout)

    @Test
    fun aSignedOutStartLandsOnTheLoginScreen() {
        ParseUser.logOut()
        // Only create() is called: the assertions show the redirect and finish already happen
        // there.
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginSignupActivity::class.java.name, next.component?.className)
        // The flag is tested as a bitmask; a nonzero result means CLEAR_TASK is set among any
        // other flags.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
    }

    /** A save started while signed out (a bottle sync after sign-out) finishes, so a later save still uploads. */
    @Test
    fun aSaveWhileSignedOutDoesNotBlockLaterSaves() {
        ParseUser.logOut()
        LocalServer.online()
        // This save starts with no signed-in user, before the sign-up below.
        DataService.saveDirtyData(ApplicationProvider.getApplicationContext(), SaveCallback { })
        val userId = signUp("dirty").objectId
        // Changing the weight gives the signed-up user a local change for a later save to upload.
        User.getCurrentUser()!!.setWeight(70.0)

        // Each poll starts another save. The loop ends only once one of them has stored the weight
        // on the server, which a save left marked busy would prevent.
        LocalServer.waitUntil {
            DataService.saveDirtyData(ApplicationProvider.getApplicationContext(), SaveCallback { })
            // optDouble gives NaN for a missing weight, and NaN never equals 70.0, so the wait
            // continues until the field arrives.
            LocalServer.user(userId).optDouble("weight") == 70.0
        }
    }

    @Test
    fun aSignedInStartShowsHomeAndEachBottomNavItemShowsItsTab() {
        signUp("nav")
        val activity = start()
        assertTrue(activity.shown is HomeFragment)

        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The order visits profile and settings and then home, so each selection switches away
        // from the previous tab, including back to home.
        listOf(
            R.id.action_profile to ProfileComposeFragment::class.java,
            R.id.action_settings to SettingsFragment::class.java,
            R.id.action_home to HomeFragment::class.java,
        ).forEach { (item, tab) ->
            nav.selectedItemId = item
            // Runs the work the selection posted before checking which fragment is shown.
            idle()
            assertEquals(tab, activity.shown?.javaClass)
        }
    }

    @Test
    fun aPostedShowFragmentEventShowsThatFragment() {
        signUp("event")
        val activity = start()
        val fragment = AcknowledgementsFragment.newInstance()

        // Posted from the test thread; idle then runs whatever delivery queued on the main looper.
        EventBus.getDefault().post(ShowFragmentEvent(fragment))
        idle()

        // assertSame requires the very instance that was posted, not just a fragment of the same
        // class.
        assertSame(fragment, activity.shown)
    }

    @Test
    fun aSignedInStartCopiesTheUsersDaysFromTheServerIntoTheLocalDatabase() {
        val user = signUp("days")
        // The Day is saved on the server before start, so only the app's start-up sync can put it
        // in Room.
        val day = ParseObject.create("Day").apply {
            put("user", user)
            put("date", "2026-12-01")
            put("goal", 2000)
            save()
        }
        val dayDao = TellarixDatabase.getAppDatabase(ApplicationProvider.getApplicationContext()).dayDao()

        start()

        // The wait polls Room for up to 15 seconds.
        LocalServer.waitUntil(15) { // the server's day is stored locally
            dayDao.getAllForUser(user.objectId).blockingGet().any { it.objectId == day.objectId }
        }
    }

    @Test
    fun aSignedInStartCopiesTheUsersBottlesFromTheServerOntoTheBottlesScreen() {
        val user = signUp("bottles")
        // UUID suffixes keep the names unique, so rows left on the shared server by other runs
        // cannot satisfy containsAll.
        val names = listOf("Desk ${UUID.randomUUID()}", "Gym ${UUID.randomUUID()}")
        names.forEach { name ->
            ParseObject.create("Bottle").apply {
                // Each serial is "BT" plus the first eight characters of a random UUID in upper
                // case.
                put("user", user); put("name", name); put("serialNumber", "BT" + UUID.randomUUID().toString().take(8).uppercase())
                put("firmwareBootloaderVersion", 40); put("firmwareMinorVersion", 5); put("batteryLevel", 80)
            }.save()
        }
        val bottleDao = TellarixDatabase.getAppDatabase(ApplicationProvider.getApplicationContext()).bottleDao()

        val activity = start()

        // The wait on Room comes first, so the Bottles screen is opened only after both bottles
        // are stored locally.
        LocalServer.waitUntil { bottleDao.getAllForUser(user.userId).map { it.name }.containsAll(names) }
        activity.findViewById<View>(R.id.bottle_image).performClick() // home's bottle opens the Bottles screen
        // waitRunning advances the looper clock 100 ms each step, so the screen's delayed work
        // runs until both names appear in its Compose texts.
        LocalServer.waitRunning { (activity.shown as? BottlesFragment)?.view?.let { LocalServer.texts(it).containsAll(names) } == true }
    }

    @Test
    fun aSignedInStartReportsTheAppOpenToTheServer() {
        val user = signUp("open")

        start()

        LocalServer.waitUntil(15) { // an analytics event is recorded for the user
            // Each poll runs a blocking count query against the server for this user's
            // AnalyticsEvent rows.
            ParseQuery.getQuery<ParseObject>("AnalyticsEvent").whereEqualTo("user", user).count() > 0
        }
    }

    @Test
    fun aWidgetManualAddIntentOpensTheAddDrinkScreen() {
        signUp("widget")
        // The extras mark a widget manual add of 250 of water; the amount is a string.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("widget_action", "manual_add")
            .putExtra("widget_quick_add_ml", "250")
            .putExtra("widget_quick_add_type", "water")

        val activity = start(intent)

        // The check runs right after start with no wait, so the intent is handled while the
        // activity starts.
        assertTrue(activity.shown is AddLiquidFragment)
    }
}
