/*
 * Checks that the Find action on a bottle starts a map view at the bottle's stored coordinates.
 * The test puts a bottle with latitude and longitude into Room and registers an activity that
 * takes https VIEW intents. It sends FindMyBottle through BottlesFragment's view model, then reads
 * the intent of the activity that was started. LocalServer is reset after the test.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesAction
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User

/** "Find bottle" on a bottle's card, with a maps app installed. */
@RunWith(RobolectricTestRunner::class)
class FindMyBottleTest {
    @After
    fun tearDown() = LocalServer.reset()

    @Test
    fun findMyBottleOpensTheMapAtTheBottlesLastPlace() {
        LocalServer.signUp("find")
        val bottle = TellarixBottle().apply {
            // Only a Room copy is made here, so the objectId is random and the serial comes from
            // its first eight characters.
            objectId = UUID.randomUUID().toString(); serialNumber = "BT" + objectId.take(8); userId = User.getCurrentUser()!!.userId
            name = "Mine"; bottleSize = "592"; firmwareBootloaderVersion = 40; firmwareMinorVersion = 5; latitude = "47.6"; longitude = "-122.3"
        }
        val activity = LocalServer.startMain()
        activity.bottleRepository.insertBottleLocally(bottle)
        val maps = ComponentName("com.example.maps", "com.example.maps.Map")
        shadowOf(activity.packageManager).addActivityIfNotPresent(maps)
        // With this filter, an ACTION_VIEW intent for an https URI resolves to an installed
        // activity, as a real maps app would.
        shadowOf(activity.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val fragment = activity.open(BottlesFragment.newInstance())

        ViewModelProvider(fragment)[BottlesViewModel::class.java].setAction(BottlesAction.FindMyBottle(bottle))

        // peek leaves the intent queued, so the next line can still take it.
        LocalServer.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The query is the bottle's latitude and longitude strings joined by a comma,
        // "47.6,-122.3".
        assertEquals(Uri.parse("https://www.google.com/maps/search/?api=1&query=47.6,-122.3"), shadowOf(activity).nextStartedActivity.data)
    }
}
