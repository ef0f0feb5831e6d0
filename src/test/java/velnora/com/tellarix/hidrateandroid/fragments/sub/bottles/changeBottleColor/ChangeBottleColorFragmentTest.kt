package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseObject
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorViewModel.ChangeColorAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorViewModel.ChangeColorState
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User

@RunWith(RobolectricTestRunner::class)
class ChangeBottleColorFragmentTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    private fun until(seconds: Int = 30, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("timed out", done())
    }

    @Test
    fun aChosenColourIsStoredInTheBottlesSettings() {
        User().apply {
            username = "color-" + UUID.randomUUID()
            setPassword("secret1")
            email = "$username@example.com"
        }.signUp()
        val serial = "PRO" + UUID.randomUUID().toString().take(8).uppercase()
        val row = ParseObject.create("Bottle").apply { put("user", ParseUser.getCurrentUser()); put("serialNumber", serial) }
        row.save()
        val bottle = TellarixBottle().apply {
            objectId = row.objectId; serialNumber = serial; userId = User.getCurrentUser()!!.userId
            name = "Pro"; bottleSize = "621"; firmwareBootloaderVersion = 85; firmwareMinorVersion = 5
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.bottleRepository.insertBottleLocally(bottle)
        val fragment = ChangeBottleColorFragment.newInstance(bottle)
        activity.showSubFragment(fragment, true)
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = ViewModelProvider(fragment)[ChangeBottleColorViewModel::class.java]
        until { viewModel.state.value is ChangeColorState.Content }

        viewModel.setAction(ChangeColorAction.ColorSelected("blue"))

        val stored = { TellarixDatabase.getAppDatabase(activity).bottleDao().getBottleBySerial(serial) }
        until { GlowReminderViewModel.getBottleSettings(stored()).bottleColor == "blue" }
    }
}
