/*
 * Checks that turning marketing notifications off on the other-notifications screen reaches the
 * server and survives a new session. The toggle goes through the view model. The test polls the
 * user's server row until suppressedNotificationTypes holds exactly ["marketing"], then logs out,
 * logs back in with the shared password, and reads the list from the fresh current user.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other

import androidx.lifecycle.ViewModelProvider
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel.NotificationAction
import velnora.com.tellarix.hidrateandroid.parse.User

@RunWith(RobolectricTestRunner::class)
class OtherNotificationsFragmentTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    @Test
    fun turningMarketingOffIsSavedToTheServerAndReadBack() {
        val user = LocalServer.signUp("other")
        val fragment = LocalServer.startMain().open(OtherNotificationsFragment())
        val viewModel = ViewModelProvider(fragment)[OtherNotificationsViewModel::class.java]

        viewModel.setAction(NotificationAction.NotificationToggled("marketing", false))
        // Compares the whole JSON array as text, so an extra or duplicated entry also fails; it
        // polls because the save is asynchronous.
        waitUntil(30) { LocalServer.user(user.objectId).optJSONArray("suppressedNotificationTypes")?.toString() == "[\"marketing\"]" }

        // Read back in a new session: the server's row is what the app gets.
        ParseUser.logOut()
        ParseUser.logIn(user.username, LocalServer.PASSWORD)
        // The list comes from the user object fetched at login, so it reflects the server row
        // rather than the earlier session's copy.
        assertEquals(listOf("marketing"), User.getCurrentUser()!!.suppressedNotificationTypes)
    }
}
