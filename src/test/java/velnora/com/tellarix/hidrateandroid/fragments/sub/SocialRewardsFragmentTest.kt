/*
 * Walks from the profile tab into the trophy case and a trophy's details, then checks the link
 * that is shared. For a signed-up user, an appOpen analytics call earns a trophy; the profile view
 * model opens the case, and the grid must hold as many items as getmyawards returns. Clicking the
 * first item opens TrophyDetailsFragment, whose claim button starts an ACTION_VIEW intent. The
 * test rebuilds the expected link from the server config's trophyShareUrl and trophySign and
 * compares the two.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.parse.ParseCloud
import com.parse.ParseConfig
import com.parse.ParseUser
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.databinding.FragmentTrophyDetailsBinding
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
    fun theProfileOpensTheTrophyCaseAndAnEarnedTrophySharesItsSignedLink() {
        val userId = LocalServer.signUp("trophies").objectId
        // An earlier app open earned the Welcome trophy (the case lists earned trophies first).
        ParseCloud.callFunction<Any>("sendanalytics", mapOf("event" to "appOpen"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_profile
        // await returns the fragment once the tab switch has put it in the container.
        val profile = await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? ProfileComposeFragment }

        ViewModelProvider(profile)[ProfileViewModel::class.java].setAction(ProfileViewModel.ProfileAction.TrophiesClicked)
        val case = await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? SocialRewardsFragment }
        val grid = case.requireView().findViewById<RecyclerView>(R.id.my_awards_grid)
        val awards = ParseCloud.callFunction<List<Any>>("getmyawards", emptyMap<String, Any>())
        // Waits for the adapter count to match the server's list and for at least one child to be
        // laid out, since getChildAt(0) needs a real view.
        await { grid.takeIf { it.adapter!!.itemCount == awards.size && it.childCount > 0 } }

        grid.getChildAt(0).performClick()
        val detail = await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? TrophyDetailsFragment }

        FragmentTrophyDetailsBinding.bind(detail.requireView()).claimReward.performClick()
        // Drains every started activity and keeps the one ACTION_VIEW intent; single fails if
        // there is none or more than one.
        val link = generateSequence { shadowOf(activity).nextStartedActivity }.single { it.action == Intent.ACTION_VIEW }.data.toString()
        // One line: the payload and its HMAC-SHA256 with the config's trophySign, each base64url without wrapping.
        val payload = "v1.$userId.appOpen".toByteArray()
        // The key is the config's trophySign text as bytes, for HMAC-SHA256.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(ParseConfig.getCurrentConfig().getString("trophySign").toByteArray(), "HmacSHA256")) }
        // Without NO_WRAP, Base64 ends each encoding with a newline, which trim drops; padding
        // stays, so the 32-byte MAC becomes 44 characters ending in "=". The parts are joined as
        // payload.mac.
        val signed = listOf(payload, mac.doFinal(payload)).joinToString(".") { Base64.encodeToString(it, Base64.URL_SAFE).trim() }
        // The link is passed as the message so a failure prints it.
        assertFalse(link, '\n' in link)
        // The expected link is trophyShareUrl followed directly by the signed payload.mac text.
        assertEquals(ParseConfig.getCurrentConfig().getString("trophyShareUrl") + signed, link)
    }
}
