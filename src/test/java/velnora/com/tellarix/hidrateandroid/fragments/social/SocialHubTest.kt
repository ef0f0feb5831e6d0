/*
 * Drives the social hub inside MainActivity against LocalServer; each test signs up fresh users
 * and switches between them by logging in. hub() starts a new activity, shows SocialFragment and
 * returns the activity-scoped SocialViewModel. Actions go in through setAction, and results are
 * read either from the view model's Content state via awaitContent or straight from the server's
 * cloud functions. signUp also writes today's TellarixDay into the local database for each new
 * user. Every helper that builds an activity resets the activity field, so dialog and fragment
 * lookups follow the latest one.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseCloud
import com.parse.ParseObject
import com.parse.ParseUser
import androidx.test.core.app.ApplicationProvider
import com.tellarix.persistence.TellarixDatabase
import java.time.LocalDate
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.await
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.ComposeAlertDialogFragment
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.ComposeAlertInputDialogFragment
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.DialogUtils
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel.SocialState
import velnora.com.tellarix.hidrateandroid.fragments.social.shared.SocialFragment
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

/** The Compose social hub in MainActivity, against the local server stand-in; each test signs up its own users. */
@RunWith(RobolectricTestRunner::class)
class SocialHubTest {

    /**
     * Resets LocalServer after each test, since the tests here sign up several users and switch
     * sessions between them.
     */
    @After
    fun tearDown() = LocalServer.reset()

    @Test
    fun aFriendRequestByUsernameIsAcceptedOnTheOtherAccount() {
        val friend = signUp()
        val me = signUp()

        // The username is padded with spaces, yet the server must list the bare name, so the
        // request only matches if the hub trims it.
        hub().setAction(SocialAction.SendFriendRequestWithUsername(" $friend "))
        // Polls the server's getfriendrequests until the outgoingPending list contains the friend,
        // since the request is sent asynchronously.
        await { (ParseCloud.callFunction<Map<String, List<Map<String, Any?>>>>("getfriendrequests", mapOf("date" to "2000-1-1"))["outgoingPending"])?.takeIf { it.any { r -> r["username"] == friend } } }

        // Switches to the friend's account; a new hub is built so its view model loads as that
        // user.
        logIn(friend)
        val hub = hub()
        // single() also fails if the request shows up more than once.
        val request = awaitContent(hub) { it.friendRequests.isNotEmpty() }.friendRequests.single()
        assertEquals(me, request.username)

        hub.setAction(SocialAction.AcceptFR(request.pendingRequest, request.username))
        // Accepting must both add me to the friend's list and leave no pending requests.
        val content = awaitContent(hub) { c -> c.friends.any { it.username == me } }
        assertTrue(content.friendRequests.isEmpty())
    }

    @Test
    fun theFriendRequestSentAlertClosesWhenTheScreenIsRecreated() {
        val friend = signUp()
        signUp()
        // After the activity is recreated, no dialog may remain under DialogUtils.tag.
        assertNull(dialogAfterRecreation(SocialAction.SendFriendRequestWithUsername(friend)) { it is ComposeAlertDialogFragment })
    }

    @Test
    fun theJoinByCodeInputClosesWhenTheScreenIsRecreated() {
        signUp()
        assertNull(dialogAfterRecreation(SocialAction.JoinPrivateChallenge) { it is ComposeAlertInputDialogFragment })
    }

    @Test
    fun theJoinByCodeInputOpensOnTheHubAfterASecondMainScreenHasClosed() {
        signUp()
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = first.get()
        activity.showSubFragment(SocialFragment(), true)
        shadowOf(Looper.getMainLooper()).idle()
        // A second main screen opens on top (as the Fitbit sign-in's return does) and is closed.
        first.pause().stop()
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        // Brings the first activity back to the foreground; the action below must open its dialog
        // on this activity, not on the destroyed second one.
        first.restart().resume()

        // The view model is scoped to the activity, so this is the same instance the hub fragment
        // uses.
        ViewModelProvider(activity)[SocialViewModel::class.java].setAction(SocialAction.JoinPrivateChallenge)
        await { activity.supportFragmentManager.findFragmentByTag(DialogUtils.tag) as? ComposeAlertInputDialogFragment }
    }

    @Test
    fun aFriendOpenedFromTheHubIsShownOnHome() {
        val friend = signUp()
        val me = signUp()
        // Builds the friendship through the cloud functions instead of the UI, so the test only
        // covers the hub's details path.
        ParseCloud.callFunction<Any>("sendfriendrequest", mapOf("username" to friend))
        logIn(friend)
        ParseCloud.callFunction<Any>("friend", mapOf("user" to me, "friend" to true))
        val hub = hub()
        val row = awaitContent(hub) { c -> c.friends.any { it.username == me } }.friends.first { it.username == me }

        hub.setAction(SocialAction.ShowFriendDetails(row))
        // The hub action is expected to replace the container's fragment with FriendFragment.
        val screen = await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? FriendFragment }
        val friendModel = ViewModelProvider(screen)[FriendViewModel::class.java]
        await { friendModel.state.value as? FriendViewModel.ParametersState.Content }
        friendModel.setAction(FriendViewModel.FriendAction.ShowOnHomeClicked(true))

        // Polls getfriendslist until my row carries youAreWatching true, which is what Show on
        // home is expected to save.
        await { friendsList().firstOrNull { it["username"] == me && it["youAreWatching"] == true } }
    }

    @Test
    fun aChallengeJoinedByCodeIsInMyChallenges() {
        signUp()
        // Eight characters of a random UUID, for example "9b1c4e7a", give a join code that no
        // other test reuses.
        val code = UUID.randomUUID().toString().take(8)
        val name = "Challenge $code"
        ParseObject.create("Challenge").apply {
            put("name", name)
            put("description", "Drink together")
            put("type", mapOf("structure" to "TEAM", "metric" to "POINT", "goal" to "DATE", "privacy" to "PRIVATE"))
            // Started one DAY ago and ending 7 × DAY from now, so the challenge is running while
            // the test joins it.
            put("startDate", Date(System.currentTimeMillis() - DAY))
            put("endDate", Date(System.currentTimeMillis() + 7 * DAY))
            put("joinCode", code)
        }.save()
        val hub = hub()
        // Waits for the first Content so the hub has loaded before the join.
        awaitContent(hub) { true }

        // joinChallengeByCode is called directly and runBlocking waits for it; the spaces around
        // the code require the hub to trim it.
        runBlocking { hub.joinChallengeByCode(" $code ") }
        // Initialize reloads the hub so the joined challenge can show isUserInChallenge.
        hub.setAction(SocialAction.Initialize)

        awaitContent(hub) { c -> c.challenges.any { it.name == name && it.isUserInChallenge } }
    }

    @Test
    fun aClosedChallengeJoinedByCodeShowsAnErrorToast() {
        signUp()
        val code = UUID.randomUUID().toString().take(8)
        ParseObject.create("Challenge").apply {
            put("name", "Challenge $code")
            put("description", "Drink together")
            put("type", mapOf("structure" to "TEAM", "metric" to "POINT", "goal" to "DATE", "privacy" to "PRIVATE"))
            // Started 8 × DAY ago and ended one DAY ago, so the challenge is already over.
            put("startDate", Date(System.currentTimeMillis() - 8 * DAY))
            put("endDate", Date(System.currentTimeMillis() - DAY))
            put("joinCode", code)
        }.save()
        val hub = hub()
        awaitContent(hub) { true }

        // The server refuses the join (teamJoinFailureCode 2), so the user is told instead of the challenge opening.
        runBlocking { hub.joinChallengeByCode(code) }

        // Polls for the latest toast until its text is the generic error string.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.generic_error) } }
    }

    /**
     * Set by hub, dialogAfterRecreation and the recreation test; helpers and assertions read it,
     * so one of those must run first.
     */
    private lateinit var activity: MainActivity

    /**
     * Each call starts a new MainActivity and replaces activity, so calling it after logIn gives a
     * view model that loads as the new user.
     */
    private fun hub(): SocialViewModel {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showSubFragment(SocialFragment(), true)
        shadowOf(Looper.getMainLooper()).idle()
        return ViewModelProvider(activity)[SocialViewModel::class.java]
    }

    /**
     * Sends [action] on the hub and, once the dialog it opens is [shown], recreates the activity as
     * a rotation does; the framework recreates the dialog, which has lost its actions. Gives the
     * dialog the recreated activity holds.
     */
    private fun dialogAfterRecreation(action: SocialAction, shown: (Fragment) -> Boolean): Fragment? {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = screen.get()
        activity.showSubFragment(SocialFragment(), true)
        shadowOf(Looper.getMainLooper()).idle()
        ViewModelProvider(activity)[SocialViewModel::class.java].setAction(action)
        await { activity.supportFragmentManager.findFragmentByTag(DialogUtils.tag)?.takeIf(shown) }
        // Reassigns activity so the lookup below reads the recreated activity's fragment manager.
        activity = screen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(DialogUtils.tag)
    }

    /**
     * Polls until the state is Content and done accepts it, then returns that Content; done = {
     * true } just waits for the first load.
     */
    private fun awaitContent(hub: SocialViewModel, done: (SocialState.Content) -> Boolean): SocialState.Content =
        await { (hub.state.value as? SocialState.Content)?.takeIf(done) }

    /**
     * Calls getfriendslist as the current user and casts its friends entry without a check.
     */
    @Suppress("UNCHECKED_CAST")
    private fun friendsList(): List<Map<String, Any?>> =
        ParseCloud.callFunction<Map<String, Any?>>("getfriendslist", emptyMap<String, Any>())["friends"] as List<Map<String, Any?>>

    /**
     * Logs out first so LocalServer.signUp starts with no session, and returns the new username,
     * which the tests use to log in and to match rows.
     */
    private fun signUp(): String {
        ParseUser.logOut()
        val name = LocalServer.signUp("social").username
        // Today's day as the app's day sync stores it; the hub reads the user's own figures from it.
        TellarixDatabase.getAppDatabase(ApplicationProvider.getApplicationContext()).dayDao().insertDays(listOf(TellarixDay().apply {
            // Each day row gets a random objectId and a goal of 2000, dated with LocalDate's ISO
            // year-month-day text.
            objectId = "d${UUID.randomUUID()}"; date = LocalDate.now().toString(); userId = ParseUser.getCurrentUser().objectId; goal = 2000f
        })).blockingGet()
        return name
    }

    /**
     * Replaces the session with the named user, using LocalServer.PASSWORD.
     */
    private fun logIn(name: String) {
        ParseUser.logOut()
        ParseUser.logIn(name, LocalServer.PASSWORD)
    }

    private companion object {
        /**
         * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
