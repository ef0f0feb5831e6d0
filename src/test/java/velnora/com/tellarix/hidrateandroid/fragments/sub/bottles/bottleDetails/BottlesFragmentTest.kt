/*
 * Checks the bottles screen and its details screen against a user who has one bottle, saved both
 * as a server Bottle row and as a matching TellarixBottle in Room under the same objectId and
 * serial. showTheUsersBottles builds that state, waits for the user's settings, shows
 * BottlesFragment and takes its fragment-scoped view model. Each test sends BottlesActions through
 * that view model, or through the details screen's own one, then polls serverRows and Room until
 * the change lands. found and rename wrap the polling and the rename dialog, and signOut logs the
 * Parse user out after each test.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.app.AlertDialog
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.waitRunning
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.views.LiquidListBottomSheetDialogFragment
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesAction
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User

/** The bottles screen for a user with one bottle (server and Room); no Bluetooth needed. */
@RunWith(RobolectricTestRunner::class)
class BottlesFragmentTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own random serial.
     */
    private val serial = "BT" + UUID.randomUUID().toString().take(8).uppercase()
    private lateinit var activity: MainActivity
    private lateinit var bottle: TellarixBottle
    private lateinit var viewModel: BottlesViewModel

    @Before
    fun showTheUsersBottles() {
        LocalServer.signUp("bottles")
        val row = ParseObject.create("Bottle").apply { put("user", ParseUser.getCurrentUser()); put("serialNumber", serial); put("name", "Mine") }
        row.save()
        bottle = TellarixBottle().apply {
            objectId = row.objectId; serialNumber = serial; userId = User.getCurrentUser()!!.userId
            name = "Mine"; bottleSize = "592"; batteryLevel = 80; lastSynced = java.util.Date(); firmwareBootloaderVersion = 40; firmwareMinorVersion = 5
            latitude = "47.6"; longitude = "-122.3"
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Room copy carries the server row's objectId, so updates and deletes address the same
        // bottle on both sides.
        activity.bottleRepository.insertBottleLocally(bottle)
        // The bottles load needs the user's settings in Room; without them the screen shows its error.
        LocalServer.waitForSettings()
        val fragment = BottlesFragment()
        activity.showSubFragment(fragment, true)
        // Idling runs the pending fragment transaction, so the fragment is attached before its
        // view model is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel = ViewModelProvider(fragment)[BottlesViewModel::class.java]
    }

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    /**
     * find() queries the server synchronously, so it is safe to call inside a polling lambda.
     */
    private fun serverRows() = ParseQuery.getQuery<ParseObject>("Bottle").whereEqualTo("serialNumber", serial).find()

    @Test
    fun unpairingDeletesTheBottleOnTheServerAndInRoom() {
        viewModel.setAction(BottlesAction.UnpairBottle(activity, bottle))

        // Passes only once both the server row and the Room row are gone.
        waitRunning { serverRows().isEmpty() && TellarixDatabase.getAppDatabase(activity).bottleDao().getBottleBySerial(serial) == null }
    }

    /** With the user's settings not (yet) in Room the bottles can't load, and the screen says so. */
    @Test
    fun withoutTheUsersSettingsTheScreenShowsItsError() {
        // blockingGet makes the delete finish before Initialize reloads.
        TellarixDatabase.getAppDatabase(activity).userSettingsDao().deleteUserSettings().blockingGet()
        viewModel.setAction(BottlesAction.Initialize)

        // Reads whatever fragment the container shows, so the check follows the screen even if its
        // instance changed.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!.requireView()
        LocalServer.waitUntil { activity.getString(R.string.generic_error) in LocalServer.texts(screen) }
    }

    /**
     * Polls until value gives non-null and returns the last value read, so callers get a non-null
     * T without a separate lookup.
     */
    private fun <T> found(value: () -> T?): T {
        var result: T? = null
        waitRunning { value().also { result = it } != null }
        return result!!
    }

    /** Rename bottle, the dialog's field set to [name], Save. */
    private fun rename(model: BottlesViewModel, bottle: TellarixBottle, name: String) {
        // Remembering the previous dialog lets the wait ignore it and pick up only the one opened
        // by this rename.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        model.setAction(BottlesAction.ChangeBottleName(bottle))
        val dialog = found { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it !== before } }
        ((shadowOf(dialog).view as FrameLayout).getChildAt(0) as EditText).setText(name)
        // The positive button is the dialog's Save.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aListedBottlesDetailsRenameItAndSetItsDrink() {
        // Waits until the list content holds exactly this bottle.
        val listed = found { (viewModel.state.value as? BottlesViewModel.BottlesState.Content)?.bottles?.singleOrNull { it.bottle.serialNumber == serial } }
        viewModel.setAction(BottlesAction.ViewDetails(listed.bottle))
        val details = found { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? BottlesDetailsFragment }
        // The details fragment has its own BottlesViewModel, separate from the list screen's.
        val detailsModel = ViewModelProvider(details)[BottlesViewModel::class.java]
        // Waits for the details view with liquids loaded, since the drink step below picks from
        // that list.
        val content = found { (detailsModel.state.value as? BottlesViewModel.BottlesState.Content)?.takeIf { it.showDetails && it.liquids.isNotEmpty() } }
        val shown = content.bottles.single().bottle
        // 80 is the battery level set on the Room copy, so the details show the stored bottle.
        assertEquals(80, shown.batteryLevel)

        // a blank name only shows the screen's toast; the name stays
        rename(detailsModel, shown, "   ")
        waitRunning { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.settings_bottles_toast_name) }
        // A blank name changes neither the server row nor Room.
        assertEquals("Mine", serverRows().single().getString("name"))
        assertEquals("Mine", TellarixDatabase.getAppDatabase(activity).bottleDao().getBottleBySerial(serial).name)
        rename(detailsModel, shown, " Desk ")
        // " Desk " is saved trimmed, as "Desk", on both sides.
        waitRunning { serverRows().single().getString("name") == "Desk" && TellarixDatabase.getAppDatabase(activity).bottleDao().getBottleBySerial(serial).name == "Desk" }

        detailsModel.setAction(BottlesAction.ChangeDrinkType(shown))
        val sheet = found { activity.supportFragmentManager.findFragmentByTag(LiquidListBottomSheetDialogFragment.TAG) as? LiquidListBottomSheetDialogFragment }
        // Any listed liquid would do, and the last one is used.
        val drink = content.liquids.last()
        // The sheet's own pick: the bottle gets the liquid and its screen is told.
        (sheet.targetFragment as LiquidListBottomSheetDialogFragment.Listener).onSheetDismissed(shown.apply { liquidId = drink.objectId })
        // The drink is saved as the server row's liquidTypeInfo pointer to the chosen liquid.
        waitRunning { serverRows().single().getParseObject("liquidTypeInfo")?.objectId == drink.objectId }
    }
}
