package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import androidx.test.core.app.ApplicationProvider
import com.tellarix.persistence.TellarixDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.models.QuickAddPreference
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidState
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel
import velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoFragment
import java.time.Duration

/** Quick-add presets and the drink-type list, saved and read back by a new screen. */
@RunWith(RobolectricTestRunner::class)
class DrinkListViewModelTest {
    private lateinit var activity: MainActivity
    private lateinit var addDrink: AddLiquidFragment

    @Before
    fun setUp() {
        LocalServer.signUp("list")
        // A new user's device: nothing stored yet (Room outlives a test: all tests share one JVM).
        TellarixDatabase.getAppDatabase(ApplicationProvider.getApplicationContext()).clearAllTables()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val db = TellarixDatabase.getAppDatabase(activity)
        waitUntil { db.liquidDao().allLiquids().blockingGet().isNotEmpty() && db.userSettingsDao().getUserSettings().blockingGet().isNotEmpty() }
    }

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
        LocalServer.reset()
    }

    /** A new screen's view model, showing what is stored. */
    private fun open(): Pair<DrinkListViewModel, DrinkListState.Content> {
        val viewModel = ViewModelProvider(ViewModelStore(), activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)[DrinkListViewModel::class.java]
        viewModel.setAction(DrinkListAction.Initialize(LocaleListCompat.getDefault(), true))
        waitUntil { viewModel.state.value is DrinkListState.Content }
        return viewModel to viewModel.state.value as DrinkListState.Content
    }

    private fun DrinkListViewModel.settled() = (state.value as? DrinkListState.Content)?.let { c -> c.drinkTypes.none { it.isLoading } && c.quickAdds.none { it.isLoading } } == true

    @Test
    fun aChangedQuickAddPresetIsSaved() {
        val (viewModel, content) = open()
        val coffee = content.liquids.first { it.type == "COFFEE" }

        viewModel.setAction(DrinkListAction.UpdateQuickAdd(QuickAdd(coffee, 250f), 0))
        waitUntil { viewModel.settled() && (viewModel.state.value as DrinkListState.Content).quickAdds[0].amountMl == 250f }

        val saved = open().second.quickAdds[0]
        assertEquals("COFFEE", saved.liquid.type)
        assertEquals(250f, saved.amountMl)
    }

    /** Two new users in a row (a log-out clears the app's data and ends its process): each reads back only their own presets. */
    @Test
    fun twoNewUsersInARowEachReadBackOnlyTheirOwnQuickAddPreset() {
        // A settings save without a signed-in user is refused (its row was read by every later user; a
        // server that keeps it gets it deleted again).
        ParseUser.logOut()
        assertThrows(ParseException::class.java) { ParseObject.create("UserSettings").apply { save(); delete() } }
        for ((type, size) in listOf("COFFEE" to 250f, "WATER" to 300f)) {
            setUp()
            val (viewModel, content) = open()
            assertEquals(QuickAddPreference.defaults[0].sizeMl, content.quickAdds[0].amountMl)
            viewModel.setAction(DrinkListAction.UpdateQuickAdd(QuickAdd(content.liquids.first { it.type == type }, size), 0))
            waitUntil { viewModel.settled() && (viewModel.state.value as DrinkListState.Content).quickAdds[0].amountMl == size }
            assertEquals(type to size, open().second.quickAdds[0].let { it.liquid.type to it.amountMl })
        }
    }

    @Test
    fun aReorderedAndHiddenDrinkTypeIsSaved() {
        val (viewModel, content) = open()
        val reordered = content.drinkTypes.reversed().map { if (it.liquid.type == "COFFEE") it.copy(visible = false) else it }

        val settings = TellarixDatabase.getAppDatabase(activity).userSettingsDao()
        val before = settings.getUserSettings().blockingGet().first().liquidPreferencesJsonString

        viewModel.setAction(DrinkListAction.ReorderDrinkType(reordered))
        waitUntil { settings.getUserSettings().blockingGet().first().liquidPreferencesJsonString != before }

        val saved = open().second.drinkTypes
        assertEquals(reordered.map { it.liquid.type }, saved.map { it.liquid.type })
        assertEquals(false, saved.first { it.liquid.type == "COFFEE" }.visible)
    }

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.container_layout)
    private fun choices() = (ViewModelProvider(addDrink)[AddLiquidViewModel::class.java].state.value as? AddLiquidState.Content)?.elements?.map { it.type }
    private fun serverPrefs() = LocalServer.rows("UserSettings", "{\"user\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"${User.getCurrentUser()!!.userId}\"}}").getJSONObject(0).getJSONObject("liquidPreferences")
    private fun serverPrefList() = serverPrefs().getJSONArray("prefs").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
    private fun serverTypes() = serverPrefList().map { it.getString("type") }
    private fun serverPref(type: String) = serverPrefList().firstOrNull { it.getString("type") == type }

    /** Home's "+", then the add-drink screen's "All drinks" and "Drink list": the drink list's view. */
    private fun openDrinkList(): View {
        // The add-drink screen's waves (a bitmap shader: native graphics) move for good, so frames
        // run only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        assertTrue(activity.findViewById<View>(R.id.btn_add_drink).performClick())
        addDrink = LocalServer.await { shown() as? AddLiquidFragment }
        waitUntil { choices() != null }
        LocalServer.tap(addDrink.requireView(), activity.getString(R.string.all_drinks))
        LocalServer.tap(addDrink.requireView(), activity.getString(R.string.drink_list))
        return LocalServer.await { (shown() as? DrinkListFragment)?.view }
    }

    /** The drink list's alcohol switch, which a user turns off. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAlcoholSwitchSavesHideAlcoholAndBringsTheAlcoholDrinks() {
        // Paid, as a purchase would set it: beer is premium, so only a paid user's drink choices hold it.
        activity.billingRepository.isSubscribed = true
        val drinkList = openDrinkList()
        assertFalse("BEER" in choices()!!)
        LocalServer.tap(drinkList, activity.getString(R.string.hide_alcohol))

        waitUntil { serverPrefs().optBoolean("hideAlcohol") }
        activity.onBackPressed()
        waitUntil { choices()?.contains("BEER") == true }
    }

    /** A new user (no drink preference saved) hides Coffee in the drink list's visibility mode; opened again, the list keeps its order. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aHiddenDrinkIsSavedShownHiddenAndLeavesTheChoices() {
        val drinkList = openDrinkList()
        assertTrue("COFFEE" in choices()!!)
        val order = { view: View -> LocalServer.texts(view).filter { it in listOf("Water", "Coffee", "Beer") } }
        LocalServer.tap(drinkList, activity.getString(R.string.edit_visibility))
        val before = order(drinkList)
        LocalServer.tap(drinkList, "Coffee")

        waitUntil { serverPref("COFFEE")?.getBoolean("visible") == false }
        LocalServer.waitRunning { LocalServer.texts(drinkList).zipWithNext().contains("Coffee" to activity.getString(R.string.invisible)) }
        activity.onBackPressed()
        waitUntil { choices()?.contains("COFFEE") == false }

        LocalServer.tap(addDrink.requireView(), activity.getString(R.string.all_drinks))
        LocalServer.tap(addDrink.requireView(), activity.getString(R.string.drink_list))
        val reopened = LocalServer.await { (shown() as? DrinkListFragment)?.view?.takeIf { it !== drinkList } }
        LocalServer.waitRunning { order(reopened) == before }
        val saved = serverTypes()
        assertEquals(before.map { it.uppercase() }, saved)
        assertEquals(saved, open().second.drinkTypes.map { it.liquid.type })
    }

    /** Where the row showing [text] is in [drinkList]. */
    private fun row(drinkList: View, text: String) = LocalServer.nodes(drinkList).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot

    /**
     * A finger's long press on the row showing [label] in [drinkList] (a ComposeView), then a drag
     * that lifts it to where the row showing [above] is, and a lift.
     */
    private fun drag(drinkList: View, label: String, above: String) {
        val from = row(drinkList, label)
        val x = from.center.x
        var y = from.center.y
        val down = SystemClock.uptimeMillis()
        fun send(action: Int) {
            drinkList.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN)
        // The long press ends on a coroutine timeout, in real time: a second passes on both clocks.
        LocalServer.waitRunning(2) { SystemClock.uptimeMillis() - down > 1000 }
        val to = from.top - row(drinkList, above).top + 8
        repeat(20) { y -= to / 20; send(MotionEvent.ACTION_MOVE) }
        send(MotionEvent.ACTION_UP)
    }

    /** A new user hides Coffee, then drags it above Water in reorder mode: the new order is saved, Coffee still hidden. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aReorderKeepsAHideMadeJustBefore() {
        val drinkList = openDrinkList()
        LocalServer.tap(drinkList, activity.getString(R.string.edit_visibility))
        LocalServer.tap(drinkList, "Coffee")
        waitUntil { serverPref("COFFEE")?.getBoolean("visible") == false }
        LocalServer.waitRunning { LocalServer.texts(drinkList).zipWithNext().contains("Coffee" to activity.getString(R.string.invisible)) }
        LocalServer.tap(drinkList, activity.getString(R.string.close))
        LocalServer.tap(drinkList, activity.getString(R.string.reorder_list))

        drag(drinkList, "Coffee", "Water")
        waitUntil { serverTypes().let { it.indexOf("COFFEE") == it.indexOf("WATER") - 1 } }

        val prefs = serverTypes()
        assertEquals(false, serverPref("COFFEE")!!.getBoolean("visible"))
        val saved = open().second.drinkTypes
        assertEquals(prefs, saved.map { it.liquid.type })
        assertEquals(false, saved.first { it.liquid.type == "COFFEE" }.visible)
        LocalServer.tap(drinkList, activity.getString(R.string.close))
        LocalServer.tap(drinkList, activity.getString(R.string.edit_visibility))
        LocalServer.waitRunning { LocalServer.texts(drinkList).zipWithNext().contains("Coffee" to activity.getString(R.string.invisible)) }
        assertTrue(row(drinkList, "Coffee").top < row(drinkList, "Water").top)
    }

    /** A drink's info from the drink list stays open, and its count-toward-goal switch saves. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDrinksInfoOpensAndSavesItsCountTowardsGoal() {
        LocalServer.tap(openDrinkList(), "Water")
        LocalServer.tap(LocalServer.await { (shown() as? LiquidInfoFragment)?.view }, activity.getString(R.string.count_towards_goal))

        waitUntil { serverPref("WATER")?.getDouble("hydrationImpact") == 0.0 }
        assertTrue(shown() is LiquidInfoFragment)
    }
}
