/*
 * Opens the profile tab of MainActivity for a new user and drives it through ProfileViewModel
 * actions and the dialogs those actions show. openProfile puts today's Day with goal 2000 on the
 * server and starts the activity. It then waits until the day is in Room, switches the bottom
 * navigation to profile, and waits for ProfileState.Content. The tests check both the view model's
 * state and the rows on LocalServer.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseObject
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.bus.events.SetBottomNavSelectedItemEvent
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileState

/** The profile tab of the main screen for a user signed up on the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileComposeFragmentTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    /** The profile of a user whose today (a Day on the server) has a 2 l goal. */
    private fun openProfile(): ProfileViewModel {
        // Locale.US keeps the digits ASCII whatever the default locale is, so the string matches
        // the stored date.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        ParseObject.create("Day").apply {
            put("user", ParseUser.getCurrentUser())
            put("date", today)
            put("goal", 2000)
        }.save()
        val activity = LocalServer.startMain()
        // The main screen brings the user's days from the server into the local database.
        val days = TellarixDatabase.getAppDatabase(activity).dayDao()
        // A found day maps to true and an error (no row yet) to false. The query is subscribed on
        // the io scheduler because Room refuses queries on the main thread.
        waitUntil { days.getDayForDateForUser(ParseUser.getCurrentUser().objectId, today).map { true }.onErrorReturnItem(false).subscribeOn(Schedulers.io()).blockingGet() }
        // The activity's event handler is called directly, as the event bus would call it.
        activity.onSetBottomNavSelectedItemEvent(SetBottomNavSelectedItemEvent(R.id.action_profile))
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container_layout) is ProfileComposeFragment }
        val profile = activity.supportFragmentManager.findFragmentById(R.id.container_layout) as ProfileComposeFragment
        val viewModel = ViewModelProvider(profile)[ProfileViewModel::class.java]
        waitUntil { viewModel.state.value is ProfileState.Content }
        return viewModel
    }

    /**
     * This is null while the state is anything other than Content, so waits can test it safely.
     */
    private val ProfileViewModel.content get() = state.value as? ProfileState.Content

    @Test
    fun theProfileShowsTheGoalInTheUsersUnitsAndUnitsCanBeChanged() {
        val userId = LocalServer.signUp("profile").objectId
        val viewModel = openProfile()
        assertEquals(false, viewModel.content!!.isFluidUnitsInMetric)
        // A new user gets imperial units, so the goal text ends in "oz". After UnitsChanged(true)
        // it ends in "ml".
        assertTrue(viewModel.content!!.currentGoal.endsWith("oz"))

        viewModel.setAction(ProfileAction.UnitsChanged(true))
        waitUntil { viewModel.content?.isFluidUnitsInMetric == true }
        assertTrue(viewModel.content!!.currentGoal.endsWith("ml"))
        assertTrue(User.getCurrentUser()!!.isFluidInMetric)
        // The server's row gets the new units too.
        waitUntil(30) { LocalServer.user(userId).optBoolean("fluidInMetric") }
    }

    @Test
    fun aGroupIsJoinedByItsCodeAndLeft() {
        val userId = LocalServer.signUp("group").objectId
        // A random code per run makes the join, and the name match below, find only this group.
        val code = "join-" + UUID.randomUUID()
        ParseObject("Group").apply {
            put("name", "Walkers $code")
            put("joinCode", code)
            put("userManaged", true)
            put("description", "A walking group")
        }.save()
        val viewModel = openProfile()

        viewModel.setAction(ProfileAction.JoinGroupClicked)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val join = ShadowAlertDialog.getLatestAlertDialog()
        ((shadowOf(join).view as ViewGroup).getChildAt(0) as EditText).setText(code)
        join.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { viewModel.content?.groups?.any { it.name == "Walkers $code" } == true }
        // This JSON where-clause matches GroupMember rows whose user pointer is this user.
        // rows(...).length() counts them.
        val memberOf = "{\"user\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"$userId\"}}"
        assertEquals(1, LocalServer.rows("GroupMember", memberOf).length())

        viewModel.setAction(ProfileAction.GroupClicked(viewModel.content!!.groups!!.single()))
        // The wait is for a dialog other than the join dialog, which is the leave confirmation.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() !== join }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The second confirmation is an appcompat AlertDialog. That class does not extend the
        // framework AlertDialog that ShadowAlertDialog tracks, so it is found through
        // ShadowDialog.
        waitUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { viewModel.content?.groups?.isEmpty() == true }
        // Leaving must remove the membership row on the server as well as the group from the
        // state.
        assertEquals(0, LocalServer.rows("GroupMember", memberOf).length())
    }
}
