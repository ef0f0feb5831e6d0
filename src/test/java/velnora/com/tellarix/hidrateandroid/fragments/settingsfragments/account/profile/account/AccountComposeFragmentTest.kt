/*
 * Covers the account screens in MainActivity against LocalServer, each test with a new user and a
 * log-out afterwards. The log-out test installs a SecurityManager that records and blocks
 * System.exit, then idles the main looper until an exit appears. The other tests open a fragment,
 * call its result handlers directly, and poll the user's server row.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseUser
import java.io.File
import java.security.Permission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsPersonalInfoFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.GALLERY_INTENT_REQUEST_CODE
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity

@RunWith(RobolectricTestRunner::class)
class AccountComposeFragmentTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    /** Log-out ends the process after opening the login screen; the exit is caught here instead. */
    @Test
    fun loggingOutEndsTheSessionAndReturnsToTheLoginScreen() {
        LocalServer.signUp("logout")
        val activity = LocalServer.startMain()
        val account = activity.open(AccountComposeFragment())
        val exits = mutableListOf<Int>()
        System.setSecurityManager(object : SecurityManager() {
            // Both checkPermission overrides allow everything, so only exit is intercepted.
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            // The status is recorded and then an exception is thrown, which stops the JVM from
            // exiting.
            override fun checkExit(status: Int) {
                exits += status
                throw SecurityException("exit $status")
            }
        })
        try {
            ViewModelProvider(account)[ProfileViewModel::class.java].setAction(ProfileViewModel.ProfileAction.Logout)
            val end = System.currentTimeMillis() + 20_000
            // The loop runs for up to 20 s. An exit reached on the main thread throws its
            // SecurityException out of idle(), so the exception is swallowed and the loop checks
            // exits again.
            while (exits.isEmpty() && System.currentTimeMillis() < end) {
                try {
                    shadowOf(Looper.getMainLooper()).idle()
                } catch (e: SecurityException) {
                }
                Thread.sleep(50)
            }
        } finally {
            // The manager is removed in finally, even when the test fails.
            System.setSecurityManager(null)
        }

        // first() throws if no exit was recorded within the 20 s.
        assertEquals(0, exits.first()) // later exits come from threads the caught exit ends
        assertNull(ParseUser.getCurrentUser())
        assertEquals(LoginSignupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** Back on the account screen returns to the screen below it. */
    @Test
    fun backLeavesTheAccountScreen() {
        LocalServer.signUp("accountback")
        val activity = LocalServer.startMain()
        val account = activity.open(AccountComposeFragment())

        activity.onBackPressedDispatcher.onBackPressed()

        // The check uses identity (!==), so it passes as soon as any other fragment is in the
        // container.
        LocalServer.waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container_layout) !== account }
    }

    /** The older account screen: a picked profile photo still saves when the user leaves during its upload. */
    @Test
    fun aPhotoUploadFinishingAfterTheAccountScreenLeftIsSaved() {
        val me = LocalServer.signUp("photo")
        val activity = LocalServer.startMain()
        val account = activity.open(SettingsAccountFragment())
        val photo = File(activity.filesDir, "photo.png")
        // An 8 by 8 PNG is written to filesDir, so the picked photo is a real file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The handler is called as if the gallery had returned this file.
        account.onActivityResult(GALLERY_INTENT_REQUEST_CODE, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        activity.showSubFragment(SettingsPersonalInfoFragment(), true)
        // executePendingTransactions swaps the screen right away, while the upload is still
        // running.
        activity.supportFragmentManager.executePendingTransactions()

        LocalServer.waitUntil(30) { LocalServer.user(me.objectId).has("profileImage") }
    }

    /** The personal details screen the account menu opens: saving a new weight keeps the stored breastfeeding flag. */
    @Test
    fun changingTheWeightKeepsTheBreastfeedingFlag() {
        // The female gender and the breastfeeding flag are saved on the server before the main
        // screen starts.
        val me = LocalServer.signUp("details").apply { setGender("female"); setBreastfeeding(true); save() }
        val details = LocalServer.startMain().open(SettingsPersonalInfoFragment())

        details.onWeightDialogFinished(70.0, true)

        // The test waits for the new weight to reach the server. Only then does it read the flag
        // from the same row.
        LocalServer.waitUntil(30) { LocalServer.user(me.objectId).optDouble("weight") == 70.0 }
        assertEquals(true, LocalServer.user(me.objectId).optBoolean("breastfeeding"))
    }
}
