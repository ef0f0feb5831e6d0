/*
 * Checks that picking a colour on the change-colour screen reaches the bottle's settings in Room.
 * The test saves a server Bottle row and a Room copy with the same objectId and serial. It then
 * opens ChangeBottleColorFragment for that bottle, waits for the view model's Content state and
 * sends ColorSelected. It polls Room until the stored bottle's settings, as
 * GlowReminderViewModel.getBottleSettings reads them, carry the colour. LocalServer is reset after
 * the test.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor

import androidx.lifecycle.ViewModelProvider
import com.parse.ParseObject
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import java.util.UUID
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorViewModel.ChangeColorAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorViewModel.ChangeColorState
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User

@RunWith(RobolectricTestRunner::class)
class ChangeBottleColorFragmentTest {

    @After
    fun tearDown() = LocalServer.reset()

    @Test
    fun aChosenColourIsStoredInTheBottlesSettings() {
        LocalServer.signUp("color")
        val serial = "PRO" + UUID.randomUUID().toString().take(8).uppercase()
        val row = ParseObject.create("Bottle").apply { put("user", ParseUser.getCurrentUser()); put("serialNumber", serial) }
        row.save()
        val bottle = TellarixBottle().apply {
            // The Room copy shares the server row's objectId and serial, so the colour change can
            // address both.
            objectId = row.objectId; serialNumber = serial; userId = User.getCurrentUser()!!.userId
            name = "Pro"; bottleSize = "621"; firmwareBootloaderVersion = 85; firmwareMinorVersion = 5
        }
        val activity = LocalServer.startMain()
        activity.bottleRepository.insertBottleLocally(bottle)
        val fragment = activity.open(ChangeBottleColorFragment.newInstance(bottle))
        val viewModel = ViewModelProvider(fragment)[ChangeBottleColorViewModel::class.java]
        // The limit of 30 allows a longer wait than the default for this screen's first load.
        LocalServer.waitUntil(30) { viewModel.state.value is ChangeColorState.Content }

        // The colour is passed as its name, "blue".
        viewModel.setAction(ChangeColorAction.ColorSelected("blue"))

        // A lambda, so each poll reads Room afresh rather than checking a snapshot taken before
        // the write.
        val stored = { TellarixDatabase.getAppDatabase(activity).bottleDao().getBottleBySerial(serial) }
        LocalServer.waitUntil(30) { GlowReminderViewModel.getBottleSettings(stored()).bottleColor == "blue" }
    }
}
