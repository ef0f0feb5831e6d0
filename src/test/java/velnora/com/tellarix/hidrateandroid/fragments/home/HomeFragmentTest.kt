/*
 * Tests three things on the real MainActivity against LocalServer: a home advertisement, a watched
 * friend's ring, and a drink that reaches the day's goal. Each test signs up a new user and seeds
 * server rows. today() also puts today's Day into the Room database, so the app has it without
 * waiting for a sync. Checks poll with sleeps and main-looper idling because server calls and
 * syncs finish on other threads. cleanUp deletes the ad and logs out so the next test starts
 * signed out.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseCloud
import com.parse.ParseObject
import com.tellarix.persistence.TellarixDatabase
import java.time.LocalDate
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidAction
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidState
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.parse.User
import java.util.Date
import java.util.UUID

/** Home of a user signed up on the local server stand-in, in the real MainActivity. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private companion object {
        /** A one-pixel PNG, as the ad's image. */
        const val PIXEL = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }

    /**
     * The ad is kept in a field so that cleanUp can delete it even when an assertion fails. It
     * stays null in tests that create no ad.
     */
    private var ad: ParseObject? = null

    @After
    fun cleanUp() {
        // ?. skips the deletion in tests that made no ad.
        ad?.delete()
        ParseUser.logOut()
    }

    @Test
    fun aHomeAdShowsItsButtonAndATapOpensTheAd() {
        User().apply {
            // A random username keeps reruns from colliding with users already on the server. The
            // email is derived from it.
            username = "ads${UUID.randomUUID()}"
            setPassword("secret1")
            email = "$username@example.com"
            signUp()
        }
        // Short-lived, so no other run sees it even if the clean-up does not happen.
        val url = "https://example.com/offer/${UUID.randomUUID()}"
        ad = ParseObject("Advertisement").apply {
            put("home", true)
            put("image", PIXEL)
            put("destinationURL", url)
            // stopDate is set 120_000 ms, two minutes, ahead.
            put("stopDate", Date(System.currentTimeMillis() + 120_000))
            save()
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val button = activity.findViewById<View>(R.id.fl_hot)
        // The loop makes up to 100 polls of 100 ms each, about 10 s, idling the main looper on
        // every pass. It stops early once the button is visible, and the assertion after it
        // reports a timeout.
        for (i in 1..100) {
            if (button.visibility == View.VISIBLE) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, button.visibility)

        // performClick returns true only when a click listener ran.
        assertTrue(button.performClick())
        val bubble = activity.findViewById<View>(R.id.bubbleAdView)
        val image = bubble.findViewById<ImageView>(R.id.ad_image)
        // The test waits for the image to be loaded into the ImageView before it checks the
        // bubble.
        LocalServer.waitUntil { image.drawable != null }
        assertEquals(View.VISIBLE, bubble.visibility)

        assertTrue(image.performClick())
        // The loop drains the started activities until nextStartedActivity returns null. any stops
        // at the first ACTION_VIEW intent whose data is the ad's URL.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.any { it.action == Intent.ACTION_VIEW && it.dataString == url })
        assertTrue(bubble.findViewById<View>(R.id.close).performClick())
        assertEquals(View.GONE, bubble.visibility)
    }

    /** Today's Day with this goal, on the server and as the app's day sync stores it. */
    private fun today(goal: Int): TellarixDatabase {
        // The ISO form (year-month-day) is the date string used for both the server row and the
        // local row.
        val today = LocalDate.now().toString()
        val day = ParseObject.create("Day").apply { put("user", ParseUser.getCurrentUser()); put("date", today); put("goal", goal) }
        day.save()
        val database = TellarixDatabase.getAppDatabase(ApplicationProvider.getApplicationContext())
        // blockingGet waits for the Room insert to finish. The goal is a Float locally and an Int
        // on the server.
        database.dayDao().insertDays(listOf(TellarixDay().apply { objectId = day.objectId; date = today; userId = ParseUser.getCurrentUser().objectId; this.goal = goal.toFloat() })).blockingGet()
        return database
    }

    @Test
    fun aWatchedFriendsRingIsOnHomeAndATapOpensTheFriendWithHerProgress() {
        val friend = LocalServer.signUp("ring-friend")
        // The friend's Day is today with 1500 of a 2000 goal.
        ParseObject.create("Day").apply { put("user", friend); put("date", LocalDate.now().toString()); put("goal", 2000); put("totalAmount", 1500) }.save()
        ParseUser.logOut()
        val me = LocalServer.signUp("ring")
        ParseCloud.callFunction<Any>("sendfriendrequest", mapOf("username" to friend.username))
        ParseUser.logIn(friend.username, LocalServer.PASSWORD)
        ParseCloud.callFunction<Any>("friend", mapOf("user" to me.username, "friend" to true))
        ParseUser.logIn(me.username, LocalServer.PASSWORD)
        ParseCloud.callFunction<Any>("watch", mapOf("user" to friend.objectId))
        today(2000)

        val activity = LocalServer.startMain()
        var ring: View? = null
        // The ring is looked up by a tag equal to the friend's objectId. also keeps the found view
        // for the click.
        LocalServer.waitUntil(30) { activity.findViewById<View>(R.id.container_layout).findViewWithTag<View>(friend.objectId).also { ring = it } != null }
        assertTrue(ring!!.performClick())

        val screen = LocalServer.await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? FriendFragment }
        // Her ring on the friend's screen: 1500 of 2000 is three quarters of it.
        val shown = LocalServer.await { ViewModelProvider(screen)[FriendViewModel::class.java].state.value as? FriendViewModel.ParametersState.Content }
        assertEquals(0.75f, shown.currentProgress, 0.001f)
    }

    /**
     * The celebration counts the day toward the streak. The confetti itself needs the device clock
     * to read today (DateUtils.isToday); Robolectric's reads 1970, and moving it on upsets Compose's
     * frame clock for the tests after this one, so the confetti is not asserted here.
     */
    @Test
    fun aDrinkThatReachesTheGoalIsCelebrated() {
        LocalServer.signUp("goal")
        // A goal of 300 makes the 400 drink below go past it.
        val database = today(300)
        val activity = LocalServer.startMain()
        val addDrink = ViewModelProvider(activity)[AddLiquidViewModel::class.java]
        // Initialize is sent only after liquid types and user settings have reached the local
        // database.
        LocalServer.waitUntil { database.liquidDao().allLiquids().blockingGet().isNotEmpty() && database.userSettingsDao().getUserSettings().blockingGet().isNotEmpty() }
        addDrink.setAction(AddLiquidAction.Initialize(null, null, null))
        LocalServer.waitUntil { addDrink.state.value is AddLiquidState.Content }
        // The streak is checked to be 0 before the drink, so the later 1 comes from this drink.
        assertEquals(0, SharedPreferencesUtil.getStreak(activity))

        // The test saves 400 of the first WATER element of the loaded content.
        addDrink.setAction(AddLiquidAction.SaveClicked(400f, (addDrink.state.value as AddLiquidState.Content).elements.first { it.type == "WATER" }))

        LocalServer.waitUntil(30) { SharedPreferencesUtil.getStreak(activity) == 1 && SharedPreferencesUtil.getCelebrated(activity) }
    }
}
