package velnora.com.tellarix.hidrateandroid.fragments.sub.social

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.parse.ParseCloud
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.SortedFriendsFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialFragment

/** The bottom nav's Social tab (the social root of fragments/sub/social/root) and its all-friends list, against the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegacySocialTest {

    @After
    fun tearDown() = LocalServer.reset()

    @Test
    fun theSocialTabListsAFriendAndOpensTheAllFriendsListWhoseAToZTabListsThemByName() {
        val me = signUp("Max")
        // Four users ask to be friends and the user accepts them all (as SocialHubTest makes friends):
        // with the user that is five rows, the most the root shows before its see-all row.
        val friends = listOf("Zoe", "Amy", "Eve", "Bob").map { name ->
            signUp(name).also { ParseCloud.callFunction<Any>("sendfriendrequest", mapOf("username" to me)) }
        }
        ParseUser.logOut()
        ParseUser.logIn(me, LocalServer.PASSWORD)
        friends.forEach { ParseCloud.callFunction<Any>("friend", mapOf("user" to it, "friend" to true)) }

        val activity = socialTab()

        // The root's rows as they come up while it scrolls: a friend, then the see-all row.
        val seenOnRoot = mutableSetOf<String>()
        var seeAll: View? = null
        LocalServer.waitRunning {
            val list = (activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? SocialFragment)?.view?.findViewById<RecyclerView>(R.id.socialRecyclerView)
            val rows = list?.let { (0 until it.childCount).map(it::getChildAt) }.orEmpty()
            rows.mapNotNullTo(seenOnRoot) { it.findViewById<TextView>(R.id.socialFriendName)?.text?.toString() }
            seeAll = rows.firstOrNull { it.id == R.id.socialSeeAllFriendsBaseLayout }
            if (seeAll == null) list?.scrollBy(0, 200)
            "Zoe" in seenOnRoot && seeAll != null
        }
        seeAll!!.performClick()
        val allFriends = LocalServer.await { (activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? AllFriendsFragment)?.takeIf { it.view != null } }
        allFriends.requireView().findViewById<TabLayout>(R.id.allFriendsTabLayout).getTabAt(1)!!.select()

        // The A-Z page ("f1", the pager's tag for its second page) shows about two rows at a time:
        // the names in the order they come up as it scrolls.
        val seen = linkedSetOf<String>()
        LocalServer.waitRunning {
            allFriends.childFragmentManager.findFragmentByTag("f1")?.view?.findViewById<RecyclerView>(R.id.sortedFriendsRecyclerView)?.let { list ->
                (0 until list.childCount).mapNotNullTo(seen) { list.getChildAt(it).findViewById<TextView>(R.id.socialFriendName)?.text?.toString() }
                list.scrollBy(0, 200)
            }
            seen.toList() == listOf("Amy", "Bob", "Eve", "Max", "Zoe")
        }
    }

    @Test
    fun theAllFriendsPagesStayOutOfTheActivityAfterTheUserLeavesAndComesBack() {
        signUp("Max")
        val activity = socialTab()
        val allFriends = activity.open(AllFriendsFragment())
        LocalServer.waitUntil { allFriends.view?.findViewById<RecyclerView>(R.id.sortedFriendsRecyclerView) != null }
        // Away to Settings and back: the all-friends view is destroyed and built again, with a new pager adapter.
        activity.open(SettingsFragment())
        activity.onBackPressedDispatcher.onBackPressed()
        LocalServer.waitUntil { allFriends.view?.findViewById<RecyclerView>(R.id.sortedFriendsRecyclerView) != null }

        assertEquals(emptyList<SortedFriendsFragment>(), activity.supportFragmentManager.fragments.filterIsInstance<SortedFriendsFragment>())
    }

    @Test
    fun aUserAddedByEMailFromTheSocialTabSeesTheRequestOnTheirSocialTabAndAcceptsIt() {
        val friend = signUp("Ann")
        signUp("Max")
        val request = "{\"fromUser\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"${ParseUser.getCurrentUser().objectId}\"}}"
        var activity = socialTab()
        shadowOf(activity).clickMenuItem(R.id.action_add)
        LocalServer.await { activity.findViewById<EditText>(R.id.add_friends_target_email) }.setText(friend)
        activity.findViewById<View>(R.id.add_friends_send_email_button).performClick()
        LocalServer.waitUntil { LocalServer.rows("Friendship", request).length() == 1 }

        ParseUser.logOut()
        ParseUser.logIn(friend, LocalServer.PASSWORD)
        activity = socialTab()
        var accept: View? = null
        LocalServer.waitRunning { accept = activity.findViewById(R.id.socialConfirmButton); accept != null }
        accept!!.performClick()
        LocalServer.waitUntil { LocalServer.rows("Friendship", request).getJSONObject(0).getString("status") == "Accepted" }
    }

    @Test
    fun aFriendRequestAnsweredAfterTheUserWentOnToAnotherScreenIsStillConfirmed() {
        val friend = signUp("Ann")
        signUp("Max")
        val activity = socialTab()
        shadowOf(activity).clickMenuItem(R.id.action_add)
        LocalServer.await { activity.findViewById<EditText>(R.id.add_friends_target_email) }.setText(friend)
        activity.findViewById<View>(R.id.add_friends_send_email_button).performClick()
        // The user goes on to Settings before the server answers, so the add-friends view is gone.
        activity.showSubFragment(SettingsFragment(), true)
        activity.supportFragmentManager.executePendingTransactions()

        LocalServer.waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.friend_request_toast) }
    }

    private fun socialTab() = LocalServer.startMain().apply {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById<View>(R.id.action_social).performClick()
        LocalServer.waitUntil { supportFragmentManager.findFragmentById(R.id.container_layout) is SocialFragment }
    }

    private fun signUp(name: String): String {
        ParseUser.logOut()
        return LocalServer.signUp("legacy-social").apply { setName(name); save() }.username
    }
}
