/*
 * Exercises a bottle's glow and sound reminder screens inside a real MainActivity against
 * LocalServer. start signs up a user, saves a Bottle row with a random serial, launches the
 * activity and builds a TellarixBottle that matches that row. Each test must call start first,
 * because it sets screen and activity, which show, soundDialog and openSoundDialog all read.
 * Settings are read back from the row's bottleSettings map on the server, so assertions see what
 * was stored rather than in-memory state.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import java.util.Date
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.await
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.ComposeAlertSoundItemsDialogFragment
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

/** A bottle's glow and sound reminder screens in MainActivity, against the local server stand-in; the app stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class BottleRemindersTest {

    /**
     * Controller of the current MainActivity, kept so a test can recreate the activity; set by
     * start.
     */
    private lateinit var screen: ActivityController<MainActivity>
    /**
     * The activity under test; it is reassigned after a recreation so later lookups use the new
     * instance.
     */
    private lateinit var activity: MainActivity

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    @Test
    fun glowReminderSettingsAreSavedToTheBottleRow() {
        val bottle = start()
        val screen = GlowRemindersFragment.newInstance(bottle)
        show(screen)
        val model = ViewModelProvider(screen)[GlowReminderViewModel::class.java]
        // Waits until the view model has loaded and reports Content before any action is sent.
        await { model.state.value as? GlowReminderViewModel.GlowReminderState.Content }

        // The test expects these two actions to end with glowAlways and glowOnGoal both false in
        // the bottle row.
        model.setAction(GlowReminderViewModel.GlowReminderAction.OnlyWhenBehindClicked)
        model.setAction(GlowReminderViewModel.GlowReminderAction.GlowConfirmationToggled("celebration", false))

        // Polls the server row because the save is asynchronous; both flags must be false in the
        // same read.
        await { savedSettings(bottle)?.takeIf { it["glowAlways"] == false && it["glowOnGoal"] == false } }
    }

    @Test
    fun aPremiumSoundStaysLockedAndOpensThePaywall() {
        val bottle = start()
        LocalServer.online()
        // A random suffix keeps the sound name unique, so indexOfFirst finds this test's row even
        // if earlier runs left other sounds on the server.
        val name = "Chime " + UUID.randomUUID()
        ParseObject.create("Sound").apply {
            put("name", name)
            put("premium", true)
            // Each file's save runs inside also, before put, so the row refers to files that are
            // already uploaded.
            put("json", ParseFile("chime.json", "{}".toByteArray()).also { it.save() })
            put("mp3", ParseFile("chime.mp3", byteArrayOf(1, 2, 3)).also { it.save() })
        }.save()
        openSoundDialog(bottle)
        val dialog = soundDialog()!!
        val index = dialog.items.indexOfFirst { it.name == name }
        assertEquals(true, dialog.items[index].premium)
        // The positive action picks the premium item and the negative action follows; the test
        // then expects the paywall and no saved sound.
        dialog.positiveAction!!(index)
        dialog.negativeAction!!()

        // Waits with a longer limit for SplashPageFragment to replace the reminder screen in the
        // container.
        waitUntil(60) { activity.supportFragmentManager.findFragmentById(R.id.container_layout) is SplashPageFragment }
        assertFalse(activity.billingRepository.ifUserHasPremium)
        // No sound key may have been saved, since the user has no premium.
        assertEquals(null, savedSettings(bottle)?.get("sound"))
    }

    @Test
    fun theSoundDialogClosesWhenTheScreenIsRecreated() {
        openSoundDialog(start())
        // A rotation: the framework recreates the shown dialog, which has lost its title, items and actions.
        activity = screen.recreate().get()
        // Idling the main looper lets the recreated activity finish restoring its fragments before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle()

        // The recreated dialog must be gone, not left open without its actions.
        assertNull(soundDialog())
    }

    /** Opens the bottle's sound reminder screen and its Choose sound dialog. */
    private fun openSoundDialog(bottle: TellarixBottle) {
        val sounds = SoundRemindersFragment.newInstance(bottle)
        show(sounds)
        val model = ViewModelProvider(sounds)[SoundReminderViewModel::class.java]
        // ChooseSoundClicked is sent only after the state is Content.
        waitUntil(60) { model.state.value is SoundReminderViewModel.SoundReminderState.Content }

        model.setAction(SoundReminderViewModel.SoundReminderAction.ChooseSoundClicked)
        waitUntil(60) { soundDialog() != null }
    }

    /**
     * Returns the first sound dialog among the activity's current fragments, or null; it reads the
     * activity field, so it follows a recreation.
     */
    private fun soundDialog() = activity.supportFragmentManager.fragments.filterIsInstance<ComposeAlertSoundItemsDialogFragment>().firstOrNull()

    /**
     * Signs up, saves the Bottle row and sets screen and activity. The TellarixBottle is built by
     * hand with the row's serial and objectId and the current user's id; savedSettings later finds
     * the row by that objectId.
     */
    private fun start(): TellarixBottle {
        LocalServer.signUp("reminders")
        // The first 12 characters of a random UUID, for example "3f2a9c1e-7b4", give each test its
        // own serial.
        val serial = UUID.randomUUID().toString().take(12)
        val row = ParseObject.create("Bottle").apply {
            put("user", ParseUser.getCurrentUser())
            put("serialNumber", serial)
            put("name", "My bottle")
        }
        row.save()
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = screen.get()
        return TellarixBottle(serial, row.objectId, 100, Date(), "My bottle", ParseUser.getCurrentUser().objectId, null, false, 50, 0, null, null, false, false, "{}")
    }

    /**
     * Fetches the Bottle row by objectId on each call and returns its bottleSettings map, or null
     * when no map is stored.
     */
    private fun savedSettings(bottle: TellarixBottle): Map<String, Any?>? =
        ParseQuery.getQuery<ParseObject>("Bottle").get(bottle.objectId).getMap<Any?>("bottleSettings")

    /**
     * Shows the fragment through the activity, then idles the main looper so its transaction has
     * run before the caller reads it.
     */
    private fun show(fragment: androidx.fragment.app.Fragment) {
        activity.showSubFragment(fragment, true)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
