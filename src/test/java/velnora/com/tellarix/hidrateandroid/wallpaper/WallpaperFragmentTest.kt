/*
 * Saves a free and a premium Background row on the server for a new user and picks each one on the
 * wallpaper screen. The premium one shows Unlock, and its button leads to SplashPageFragment with
 * no wallpaper stored. The free one shows Save, and its button stores its id. choose opens
 * WallpaperFragment and taps an item through the adapter, and texts gathers every label under a
 * view.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.parse.ParseObject
import com.parse.ParseUser
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSettingsWallpaperBinding
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil

/** Wallpapers listed by the local server stand-in (listbackgrounds); the app stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class WallpaperFragmentTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    private fun background(name: String, premium: Boolean, order: Int) = ParseObject("Background").apply {
        put("name", name)
        put("order", order)
        put("mode", "DARK")
        put("premium", premium)
        put("localeNames", mapOf("en_US" to name))
        put("type", "image")
        put("url", "http://127.0.0.1:1337/none.png")
    }

    /** Taps a wallpaper of the list, as the user does, and returns the screen's views. */
    private fun choose(activity: MainActivity, name: String): FragmentSettingsWallpaperBinding {
        val binding = FragmentSettingsWallpaperBinding.bind(activity.open(WallpaperFragment.newInstance()).requireView())
        val adapter = binding.rvWallpaper.adapter as WallpaperAdapter
        waitUntil { adapter.currentList.any { it.name == name } }
        // The holder is created and bound by hand rather than taken from laid-out children, so the
        // item can be tapped wherever it sits in the list.
        val holder = adapter.onCreateViewHolder(binding.rvWallpaper, 0)
        adapter.onBindViewHolder(holder, adapter.currentList.indexOfFirst { it.name == name })
        holder.itemView.performClick()
        return binding
    }

    /**
     * Walks the tree depth first, because a button's label may be in a child TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aFreeWallpaperIsSavedWhileAPremiumOneStaysLocked() {
        LocalServer.signUp("wallpaper")
        // A random tag makes both names unique, so choose finds this run's rows and no others.
        val tag = UUID.randomUUID().toString()
        // The negative of the current epoch seconds, for example -1700000000, gives each run a
        // lower order than earlier runs, with the premium row one lower still.
        val order = -(System.currentTimeMillis() / 1000).toInt()
        val free = background("Free $tag", false, order)
        val premium = background("Premium $tag", true, order - 1)
        ParseObject.saveAll(listOf(free, premium))
        val activity = LocalServer.startMain()

        val locked = choose(activity, "Premium $tag")
        assertTrue(texts(locked.btnSave).contains(activity.getString(R.string.unlock)))
        locked.btnSave.performClick()
        // An unpaid user's Unlock tap opens the splash page instead of saving anything.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container_layout) is SplashPageFragment }
        assertNull(SharedPreferencesUtil.getCurrentWallpaper(activity))

        val open = choose(activity, "Free $tag")
        assertTrue(texts(open.btnSave).contains(activity.getString(R.string.save)))
        open.btnSave.performClick()
        // The stored wallpaper's id must be the free row's objectId.
        assertEquals(free.objectId, SharedPreferencesUtil.getCurrentWallpaper(activity)?.id)
    }
}
