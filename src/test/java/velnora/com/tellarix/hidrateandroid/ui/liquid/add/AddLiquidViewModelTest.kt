/*
 * Drives AddLiquidViewModel on a running MainActivity for a freshly signed-up user. That user's
 * today Day exists both on LocalServer and in the local store under one objectId. Most tests open
 * the screen with an Initialize action, wait for Content, and then send save, edit, delete or
 * quick-add actions, polling the day total and sips from the repositories. The last test uses the
 * real long press and pop-up instead.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseObject
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

/**
 * The add-drink screen's and the quick-add pop-up's actions on MainActivity's
 * AddLiquidViewModel, for a new user with today's Day on the local server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AddLiquidViewModelTest {
    private lateinit var activity: MainActivity
    private lateinit var viewModel: AddLiquidViewModel
    /**
     * LocalDate's toString gives ISO yyyy-MM-dd, the same string used for the server Day's date
     * and for local lookups.
     */
    private val today = LocalDate.now().toString()

    @Before
    fun setUp() {
        LocalServer.signUp("add")
        val day = ParseObject.create("Day").apply { put("user", ParseUser.getCurrentUser()); put("date", today); put("goal", 2000) }
        day.save()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The local Day reuses the server's objectId, so both stores describe one Day with the
        // same 2000 goal.
        activity.dayRepo.insertDaysLocallyNow(listOf(TellarixDay().apply {
            objectId = day.objectId; date = today; userId = ParseUser.getCurrentUser().objectId; goal = 2000f
        }))
        // Keyed to the activity, so this is the activity-scoped AddLiquidViewModel instance.
        viewModel = ViewModelProvider(activity)[AddLiquidViewModel::class.java]
    }

    @After
    fun tearDown() = LocalServer.reset()

    private fun dayTotal() = activity.dayRepo.getDayForUser(today).blockingGet().totalAmount

    /** Opens the screen (liquids and settings arrive from the server at the app's start). */
    private fun open(action: AddLiquidAction.Initialize): AddLiquidState.Content {
        val db = TellarixDatabase.getAppDatabase(activity)
        // Both the liquids and the user settings must be in Room before Initialize, because they
        // arrive from the server after the activity starts.
        waitUntil { db.liquidDao().allLiquids().blockingGet().isNotEmpty() && db.userSettingsDao().getUserSettings().blockingGet().isNotEmpty() }
        viewModel.setAction(action)
        waitUntil { viewModel.state.value is AddLiquidState.Content }
        return viewModel.state.value as AddLiquidState.Content
    }

    @Test
    fun aDrinkLoggedByHandRaisesTheDayTotalAndEditingAndDeletingChangeIt() {
        val water = open(AddLiquidAction.Initialize(null, null, null)).elements.first { it.type == "WATER" }
        // Water is expected to count one to one, so saving 300 ml raises the total to 300.
        viewModel.setAction(AddLiquidAction.SaveClicked(300f, water))
        waitUntil { dayTotal() == 300 }

        val sip = activity.sipRepo.getSipsForDayForUser(activity.dayRepo.getDayForUser(today).blockingGet().objectId).blockingGet().single()
        assertEquals(water.objectId, sip.liquidId)
        // Initialize with the sip edits it, so saving 450 is expected to replace 300 and give 450
        // rather than 750.
        open(AddLiquidAction.Initialize(sip, null, null))
        viewModel.setAction(AddLiquidAction.SaveClicked(450f, water))
        waitUntil { dayTotal() == 450 }

        open(AddLiquidAction.Initialize(sip, null, null))
        viewModel.setAction(AddLiquidAction.DeleteClicked)
        waitUntil { dayTotal() == 0 }
    }

    @Test
    fun theQuickAddPopUpLogsAPreset() {
        val preset = open(AddLiquidAction.Initialize(null, null, null)).quickAdds.first()

        viewModel.setAction(AddLiquidAction.QuickAddClicked(preset))

        // The expected total is the amount times the hydration impact, truncated by toInt; for
        // example, 250 ml at 0.9 would add 225.
        waitUntil { dayTotal() == (preset.amountMl * preset.liquid.hydrationImpact).toInt() }
        assertEquals(preset.liquid.objectId, activity.sipRepo.getSipsForDayForUser(activity.dayRepo.getDayForUser(today).blockingGet().objectId).blockingGet().single().liquidId)
    }

    /** Three long presses on the centre "+": each opens the pop-up, whose preset logs a drink, and it stays closed after. */
    @Test
    fun eachLongPressOpensTheQuickAddPopUp() {
        val preset = open(AddLiquidAction.Initialize(null, null, null)).quickAdds.first()
        repeat(3) {
            // performLongClick returns true only if a long-click listener consumed the press.
            assertTrue(activity.findViewById<View>(R.id.btn_add_drink).performLongClick())
            // await returns the latest dialog once it is showing.
            val popUp = LocalServer.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            LocalServer.tap(popUp.window!!.decorView, preset.liquid.name)
            // Each round waits for the pop-up to close, so the next long press must open a new
            // one.
            waitUntil { !popUp.isShowing }
        }
        val dayId = activity.dayRepo.getDayForUser(today).blockingGet().objectId
        // Three rounds must leave three sips on today's Day.
        waitUntil { activity.sipRepo.getSipsForDayForUser(dayId).blockingGet().size == 3 }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
