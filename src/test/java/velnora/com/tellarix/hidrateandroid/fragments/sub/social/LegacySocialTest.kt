package velnora.com.tellarix.hidrateandroid.fragments.sub.social

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.parse.ParseCloud
import com.parse.ParseUser
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsFragment

/** The legacy all-friends screen (no longer opened by the app's menus), hosted in MainActivity, against the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegacySocialTest {

    @After
    fun tearDown() = LocalServer.reset()

    @Test
    fun theAToZTabListsTheUserAndTheirFriendsByName() {
        val me = signUp("Max")
        // Two users ask to be friends and the user accepts both (as SocialHubTest makes friends).
        val friends = listOf("Zoe", "Amy").map { name ->
            signUp(name).also { ParseCloud.callFunction<Any>("sendfriendrequest", mapOf("username" to me)) }
        }
        ParseUser.logOut()
        ParseUser.logIn(me, LocalServer.PASSWORD)
        friends.forEach { ParseCloud.callFunction<Any>("friend", mapOf("user" to it, "friend" to true)) }

        val activity = LocalServer.startMain()
        activity.open(AllFriendsFragment()).requireView().findViewById<TabLayout>(R.id.allFriendsTabLayout).getTabAt(1)!!.select()

        // The A-Z page ("f1", the pager's tag for its second page) shows about two rows at a time:
        // the names in the order they come up as it scrolls.
        val seen = linkedSetOf<String>()
        LocalServer.waitRunning {
            activity.supportFragmentManager.findFragmentByTag("f1")?.view?.findViewById<RecyclerView>(R.id.sortedFriendsRecyclerView)?.let { list ->
                (0 until list.childCount).mapNotNullTo(seen) { list.getChildAt(it).findViewById<TextView>(R.id.socialFriendName)?.text?.toString() }
                list.scrollBy(0, 200)
            }
            seen.toList() == listOf("Amy", "Max", "Zoe")
        }
    }

    private fun signUp(name: String): String {
        ParseUser.logOut()
        return LocalServer.signUp("legacy-social").apply { setName(name); save() }.username
    }
}
