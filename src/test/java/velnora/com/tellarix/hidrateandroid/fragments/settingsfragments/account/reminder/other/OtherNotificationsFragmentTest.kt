package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other

import androidx.lifecycle.ViewModelProvider
import com.parse.ParseQuery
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
    fun turningMarketingOffSavesItAsSuppressed() {
        val userId = LocalServer.signUp("other").objectId
        val fragment = LocalServer.startMain().open(OtherNotificationsFragment())
        val viewModel = ViewModelProvider(fragment)[OtherNotificationsViewModel::class.java]

        viewModel.setAction(NotificationAction.NotificationToggled("marketing", false))
        waitUntil { User.getCurrentUser()?.suppressedNotificationTypes == listOf("marketing") }

        val saved = ParseQuery.getQuery(User::class.java).fromLocalDatastore().get(userId)
        assertEquals(listOf("marketing"), saved.suppressedNotificationTypes)
    }
}
