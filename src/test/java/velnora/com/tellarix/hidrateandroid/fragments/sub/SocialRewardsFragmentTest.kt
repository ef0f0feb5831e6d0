package velnora.com.tellarix.hidrateandroid.fragments.sub

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.parse.ParseCloud
import com.parse.ParseUser
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileComposeFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophyDetailsFragment
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.await

/** The trophy case, opened from the profile tab, against the local server stand-in's trophies. */
@RunWith(RobolectricTestRunner::class)
class SocialRewardsFragmentTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    @Test
    fun theProfileOpensTheTrophyCaseAndATrophyOpensItsDetail() {
        LocalServer.signUp("trophies")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_profile
        val profile = await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? ProfileComposeFragment }

        ViewModelProvider(profile)[ProfileViewModel::class.java].setAction(ProfileViewModel.ProfileAction.TrophiesClicked)
        val case = await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? SocialRewardsFragment }
        val grid = case.requireView().findViewById<RecyclerView>(R.id.my_awards_grid)
        val awards = ParseCloud.callFunction<List<Any>>("getmyawards", emptyMap<String, Any>())
        await { grid.takeIf { it.adapter!!.itemCount == awards.size && it.childCount > 0 } }

        grid.getChildAt(0).performClick()
        await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? TrophyDetailsFragment }
    }
}
