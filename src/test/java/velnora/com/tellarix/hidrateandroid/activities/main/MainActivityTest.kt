package velnora.com.tellarix.hidrateandroid.activities.main

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity

/** Through the real Application; the signed-in case signs up a user on the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    @Test
    fun aSignedOutStartLandsOnTheLoginScreen() {
        ParseUser.logOut()
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginSignupActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWidgetManualAddIntentOpensTheAddDrinkScreen() {
        User().apply {
            username = "widget${System.nanoTime()}"
            setPassword("secret1")
            email = "$username@example.com"
        }.signUp()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("widget_action", "manual_add")
            .putExtra("widget_quick_add_ml", "250")
            .putExtra("widget_quick_add_type", "water")

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_layout) is AddLiquidFragment)
    }
}
