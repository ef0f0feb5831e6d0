package velnora.com.tellarix.hidrateandroid.fragments.home

import android.os.Looper
import android.view.View
import com.parse.ParseObject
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
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.parse.User
import java.util.Date
import java.util.UUID

/** Home of a user signed up on the local server stand-in, in the real MainActivity. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private var ad: ParseObject? = null

    @After
    fun cleanUp() {
        ad?.delete()
        ParseUser.logOut()
    }

    @Test
    fun aHomeAdShowsItsButtonAndATapOpensTheAd() {
        User().apply {
            username = "ads${UUID.randomUUID()}"
            setPassword("secret1")
            email = "$username@example.com"
            signUp()
        }
        // Short-lived, so no other run sees it even if the clean-up does not happen.
        ad = ParseObject("Advertisement").apply {
            put("home", true)
            put("stopDate", Date(System.currentTimeMillis() + 120_000))
            save()
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val button = activity.findViewById<View>(R.id.fl_hot)
        for (i in 1..100) {
            if (button.visibility == View.VISIBLE) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, button.visibility)

        assertTrue(button.performClick())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bubbleAdView).visibility)
    }
}
