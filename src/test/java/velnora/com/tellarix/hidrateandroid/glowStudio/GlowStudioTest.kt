/*
 * Drives Glow Studio through MainActivity's launcher, for a user signed up on LocalServer. The
 * paid cases insert an entitlement into LocalBillingDb, and the teardown deletes it. Glows are
 * saved through the editor's seek bars or directly with the saveglow cloud function, then read
 * back with getglows and from the list view model's state. Each screen is shown with
 * showSubFragment and the main looper is idled, so views exist before the test reads them.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseCloud
import com.tellarix.iap.localdb.GlowStudioEntitlement
import com.tellarix.iap.localdb.LocalBillingDb
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.await
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel
import velnora.com.tellarix.hidrateandroid.glowStudio.list.recyclerview.GlowCellElement
import velnora.com.tellarix.hidrateandroid.glowStudio.onboarding.GlowStudioOnBoardingFragment

/**
 * Glow Studio behind its purchase check, in MainActivity against the local server stand-in. The
 * app stays unpaid; the paid cases write the Glow Studio entitlement into the billing cache here.
 */
@RunWith(RobolectricTestRunner::class)
class GlowStudioTest {

    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        // The guard skips the cleanup when start() never ran. Removing the entitlement keeps a
        // paid state from carrying over into the next test; the delete runs on the io scheduler
        // and blocks until it completes.
        if (::activity.isInitialized) LocalBillingDb.getInstance(activity).entitlementsDao().delete().subscribeOn(Schedulers.io()).blockingGet()
        LocalServer.reset()
    }

    @Test
    fun unpaidGlowStudioOpensItsUpsell() {
        start()

        // The launcher answers with a stream, and the first screen it emits is the one under test.
        val screen = activity.glowStudioLauncher.launchGlowStudio().subscribeOn(Schedulers.io()).blockingFirst()
        show(screen)

        assertTrue(screen is GlowStudioOnBoardingFragment)
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.glowStudioOnBoardingBuyButtonContainer).visibility)
    }

    @Test
    fun paidGlowStudioSavesCustomGlowsInThePickedColoursThatAreListed() {
        start()
        pay()
        val name = "Sunset " + UUID.randomUUID().toString().take(6)

        // Hue and lightness of each glow's two colours, saved as RGB565: hsl(0, 100%, 50%) is red
        // 0xF800, hsl(240, 100%, 40%) blue 204 (25); hsl(120, 100%, 20%) green 102 (800), hsl(60, 100%, 50%) yellow 0xFFE0.
        assertEquals(listOf(63488, 25), saveGlow(name, 0, 50, 240, 40))
        // Here the second colour is yellow, which packs to 65504 (0xFFE0).
        assertEquals(listOf(800, 65504), saveGlow("$name 2", 120, 20, 60, 50))

        val list = GlowStudioListFragment.newInstance()
        show(list)
        await { customGlows(list).firstOrNull { it.name.getText(activity) == name } }
        // The row's swatch draws the saved colours opaque: red and blue.
        val row = await { shadowOf(Looper.getMainLooper()).idle(); ArrayList<View>().also { list.requireView().findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { (it as TextView).text == name } }
        // The colour swatch is a sibling of the name view, found through the row's parent.
        val swatch = (row.parent as View).findViewById<ImageView>(R.id.iv_color).drawable as GradientDrawable
        // The swatch colours are opaque ARGB with FF alpha, read back from the saved RGB565
        // values.
        assertEquals(listOf(0xFFFF0000.toInt(), 0xFF0000C9.toInt()), swatch.colors!!.toList())
    }

    /** Picks both colours on the editor's hue and lightness bars, names the glow and saves it; gives the saved colours. */
    private fun saveGlow(name: String, hueOne: Int, lightnessOne: Int, hueTwo: Int, lightnessTwo: Int): List<Int> {
        // With the entitlement cached, the launcher gives the colour editor instead of the
        // onboarding upsell.
        val editor = activity.glowStudioLauncher.launchGlowStudio().subscribeOn(Schedulers.io()).blockingFirst()
        assertTrue(editor is GlowStudioFragment)
        show(editor)
        val view = editor.requireView()
        mapOf(R.id.colorOneHueSeekBar to hueOne, R.id.colorOneLightnessSeekBar to lightnessOne,
            R.id.colorTwoHueSeekBar to hueTwo, R.id.colorTwoLightnessSeekBar to lightnessTwo)
            .forEach { (bar, value) -> view.findViewById<SeekBar>(bar).progress = value }
        view.findViewById<TextView>(R.id.mergedColorNameHeader).text = name
        // Clicking the purchased-state button saves the glow to the server.
        view.findViewById<View>(R.id.glowStudioPurchasedButtonLayout).performClick()
        val glow = await { myGlows().firstOrNull { it["name"] == name } }
        // Waits until the editor has left the container, so the next launch does not run while the
        // editor is still on top.
        await { activity.supportFragmentManager.findFragmentById(R.id.container_layout).takeIf { it !is GlowStudioFragment } }
        val content = glow["content"] as Map<*, *>
        // The values are cast to Number before toInt because the decoded numeric type of a cloud
        // function result is not fixed.
        return listOf(content["colorA"], content["colorB"]).map { (it as Number).toInt() }
    }

    @Test
    fun aGlowDeletedFromTheLibraryIsGone() {
        start()
        pay()
        // Seeds the glow on the server directly and skips the editor; the returned map carries the
        // new glow's id.
        val saved = ParseCloud.callFunction<Map<String, Any?>>(
            "saveglow",
            mapOf("glow" to mapOf("name" to "Ocean", "content" to mapOf("version" to 1, "colorA" to 31, "colorB" to 2016))),
        )
        val list = GlowStudioListFragment.newInstance()
        show(list)
        val glow = await { customGlows(list).firstOrNull { it.id == saved["id"] } }

        // Deleting through the view model's action takes the same path as the list screen's own
        // delete.
        ViewModelProvider(list)[GlowStudioListViewModel::class.java].setAction(GlowStudioListViewModel.Action.DeleteGlow(glow.id))

        // The user is new and owns only this glow, so an empty server list means it was deleted.
        await { myGlows().takeIf { it.isEmpty() } }
        await { customGlows(list).takeIf { glows -> glows.none { it.id == glow.id } } }
    }

    private fun start() {
        LocalServer.signUp("glow")
        // The sign-up comes first, so the activity is built with a user already signed in.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The paid state, set by the test only: the entitlement a verified purchase would leave in the billing cache. */
    private fun pay() {
        LocalBillingDb.getInstance(activity).entitlementsDao().insert(GlowStudioEntitlement(entitled = true)).subscribeOn(Schedulers.io()).blockingGet()
    }

    private fun show(fragment: androidx.fragment.app.Fragment) {
        activity.showSubFragment(fragment, true)
        // Runs the pending fragment transaction and view creation before the caller uses
        // requireView.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * While the state is not Content this gives an empty list, so callers polling with await keep
     * waiting.
     */
    private fun customGlows(list: GlowStudioListFragment): List<GlowCellElement.Glow> =
        ((ViewModelProvider(list)[GlowStudioListViewModel::class.java].viewState.value as? GlowStudioListViewModel.ViewState.Content)
            ?.customGlows ?: emptyList()).filterIsInstance<GlowCellElement.Glow>()

    @Suppress("UNCHECKED_CAST")
    private fun myGlows(): List<Map<String, Any?>> =
        ParseCloud.callFunction<List<Map<String, Any?>>>("getglows", emptyMap<String, Any>())
}
