/*
 * Drives MainActivity through the add-bottle flow under Robolectric, with each test signing up its
 * own LocalServer user and resetting the server afterwards. The tests reach screens by opening
 * fragments, sending view-model actions or firing an NFC intent. They then check where the flow
 * lands, what it offers and what ends up in the server's Bottle rows and in Room. The helper shown
 * polls the activity's container until a fragment of the wanted type sits there. The helper
 * content polls that fragment's view model until its state is Content, so tests chain steps
 * without racing asynchronous loading and screen transactions.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle

import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.parse.ParseObject
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MAIN_FRAGMENT_RESULT_REQUEST_KEY
import velnora.com.tellarix.hidrateandroid.activities.main.MAIN_RESULT_ACTION_FRAGMENT_KEY
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.activities.main.MainResultActionFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsAddBottleFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel.AddBottleAction.BottleClicked
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel.AddBottleState
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addTapBottle.AddTapBottleFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleFragment
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.tapToTrack.BestPracticesTapToTrackFragment
import velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionFragment

/** The add-bottle wizard in MainActivity: the bottle list, and a new tap-to-track bottle's size and name (and a saved one's new size). */
@RunWith(RobolectricTestRunner::class)
class AddBottleTest {
    @After
    fun tearDown() = LocalServer.reset()

    /**
     * Polls until container_layout holds a fragment of type F. Because F is reified, the as? F
     * check is real at run time, so a different fragment still in the container just keeps the
     * wait going instead of failing a cast. The match is captured in the lambda because waitUntil
     * only sees the true or false result.
     */
    private inline fun <reified F : Fragment> MainActivity.shown(): F {
        var fragment: F? = null
        LocalServer.waitUntil { (supportFragmentManager.findFragmentById(R.id.container_layout) as? F).also { fragment = it } != null }
        // fragment was set by the poll that met the condition, so after waitUntil returns it holds
        // the shown fragment.
        return fragment!!
    }

    /**
     * ViewModelProvider(this) returns the fragment-scoped instance the screen itself uses, so
     * actions set on it drive the visible screen. The wait keeps the cast below from meeting a
     * state that is not yet Content.
     */
    private fun AddBottleFragment.content(): Pair<AddBottleViewModel, AddBottleState.Content> {
        val model = ViewModelProvider(this)[AddBottleViewModel::class.java]
        LocalServer.waitUntil { model.state.value is AddBottleState.Content }
        return model to model.state.value as AddBottleState.Content
    }

    @Test
    fun addingABottleOffersEachTypeAndLeadsToPairingOrTapSetup() {
        LocalServer.signUp("addbottle")
        val activity = LocalServer.startMain()
        // Sends AddBottle through the list screen's own view model, the route that switches the
        // container to AddBottleFragment.
        ViewModelProvider(activity.open(BottlesFragment()))[BottlesViewModel::class.java].setAction(BottlesViewModel.BottlesAction.AddBottle)

        val (model, offered) = activity.shown<AddBottleFragment>().content()
        // The general list offers both current and older types, here checked by one member of
        // each.
        assertTrue(BottleConfiguration.PRO_24 in offered.proBottles && BottleConfiguration.LEGACY_V3 in offered.legacyBottles)
        model.setAction(BottleClicked(BottleConfiguration.TAP_24))
        // A tap-to-track choice opens tap setup carrying the chosen configuration.
        assertEquals(BottleConfiguration.TAP_24, activity.shown<AddTapBottleFragment>().bottleConfig)

        activity.onBackPressedDispatcher.onBackPressed()
        // Back returns to the list, and shown and content are called again, so this works whether
        // the fragment is the same instance or a new one. A pro bottle leads to pairing instead.
        activity.shown<AddBottleFragment>().content().first.setAction(BottleClicked(BottleConfiguration.PRO_24))
        // The pairing screen's title reads light on its dark toolbar.
        val pairing = activity.shown<PairBottleFragment>().requireView()
        // Searches the view's Compose semantics tree for the node whose text is exactly the
        // pair_bottle string. await keeps polling until a node is found and returns it.
        val title = LocalServer.await { LocalServer.nodes(pairing).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } == listOf(activity.getString(R.string.pair_bottle)) } }
        // The GetTextLayoutResult action fills the given list with the node's text layout, whose
        // input style holds the colour actually drawn.
        val layout = mutableListOf<TextLayoutResult>().also { title.config[SemanticsActions.GetTextLayoutResult].action!!(it) }
        // Luminance runs from 0 (black) to 1 (white), so above 0.5 means a light colour.
        assertTrue(layout.single().layoutInput.style.color.luminance() > 0.5f)
    }

    /** The older add-bottle screen, left within two seconds: its delayed search start does not run behind the next screen. */
    @Test
    fun leavingTheOlderAddBottleScreenAtOnceStartsNoSearchLater() {
        LocalServer.signUp("addleave")
        val activity = LocalServer.startMain()
        // Opening BottlesFragment right after leaves the older screen well inside its two-second
        // window.
        activity.open(SettingsAddBottleFragment())
        activity.open(BottlesFragment())

        // Advances the main looper's clock by three seconds, past the two-second delay, so any
        // task still posted by the older screen would run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // no location prompt of the search over the bottle list
        assertNotEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
    }

    @Test
    fun aNewTapToTrackBottleIsSavedWithTheChosenSizeAndNamedAfterIt() {
        LocalServer.signUp("tapsetup")
        // A random serial keeps this test's rows apart from any others on the server.
        val serial = "NFC" + UUID.randomUUID().toString().take(8).uppercase()
        // The first tap of a bottle the account does not know yet.
        val tap = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(NfcAdapter.ACTION_NDEF_DISCOVERED).setData(Uri.parse("https://bottles.example/t/$serial"))
        // setup() runs the activity through create, start and resume with the tap intent, as a
        // cold start from the tag would.
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()

        val (model, sizes) = activity.shown<AddBottleFragment>().content()
        // A tap start offers only the three tap sizes, in this order, and no pro bottles.
        assertEquals(listOf(BottleConfiguration.TAP_20, BottleConfiguration.TAP_24, BottleConfiguration.TAP_32), sizes.tapBottles)
        assertTrue(sizes.proBottles.isEmpty())
        model.setAction(BottleClicked(BottleConfiguration.TAP_24))

        // The best-practices screen is where the flow goes once a size is picked.
        activity.shown<BestPracticesTapToTrackFragment>()
        // The JSON is a Parse where clause, and the wait ends once exactly one row has this
        // serial.
        LocalServer.waitUntil { LocalServer.rows("Bottle", "{\"serialNumber\":\"$serial\"}").length() == 1 }
        val row = LocalServer.rows("Bottle", "{\"serialNumber\":\"$serial\"}").getJSONObject(0)
        // TAP_24's expected capacity: 24 fl oz × 29.57 ml ≈ 709.8, stored as 710.
        assertEquals(710, row.getInt("capacity"))
        // named after its model and size
        assertEquals("Tap 24 oz", row.getString("name"))
        // Room keeps the size as the string "710", not a number.
        assertEquals("710", TellarixDatabase.getAppDatabase(activity).bottleDao().getBottleBySerial(serial).bottleSize)
    }

    @Test
    fun aSavedTapToTrackBottlesSizeChangeUpdatesItsOwnRow() {
        LocalServer.signUp("tapsize")
        val serial = "NFC" + UUID.randomUUID().toString().take(8).uppercase()
        // Capacity 592 is the ml of 20 oz (20 × 29.57 ≈ 591.4), so the change to 24 oz is visible
        // on the row.
        val row = ParseObject.create("Bottle").apply { put("user", ParseUser.getCurrentUser()); put("serialNumber", serial); put("capacity", 592) }
        row.save()
        // The Room copy shares the server row's objectId and serial, which the size change needs
        // to find that row.
        val bottle = TellarixBottle().apply { objectId = row.objectId; serialNumber = serial; userId = User.getCurrentUser()!!.userId; bottleSize = "592"; name = "Mine"; lastSynced = java.util.Date() }
        val activity = LocalServer.startMain()
        TellarixDatabase.getAppDatabase(activity).bottleDao().insertBottle(bottle)

        // The saved bottle's "change size", as ProfileBottlesFragment.onChangeSizeSelected sends it to MainActivity.
        val selection = MainResultActionFragment.BottleSelection(bottle, true)
        // Posting under MAIN_FRAGMENT_RESULT_REQUEST_KEY is what MainActivity listens for, and the
        // bundle carries the selection under MAIN_RESULT_ACTION_FRAGMENT_KEY.
        activity.supportFragmentManager.setFragmentResult(MAIN_FRAGMENT_RESULT_REQUEST_KEY, bundleOf(MAIN_RESULT_ACTION_FRAGMENT_KEY to selection))
        // Picks 24 oz on the size screen by clicking its container view.
        activity.shown<TapToTrackSizeSelectionFragment>().requireView().findViewById<View>(R.id.tapToTrackAdd24OzContainer).performClick()

        // Reads the first row of the serial each poll until its capacity turns to 710.
        LocalServer.waitUntil { LocalServer.rows("Bottle", "{\"serialNumber\":\"$serial\"}").getJSONObject(0).getInt("capacity") == 710 }
        val rows = LocalServer.rows("Bottle", "{\"serialNumber\":\"$serial\"}")
        assertEquals(1, rows.length())
        // Still one row, with the original objectId, so the change edited the saved bottle's row
        // rather than adding a new one.
        assertEquals(row.objectId, rows.getJSONObject(0).getString("objectId"))
    }
}
