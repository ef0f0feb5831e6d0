package velnora.com.tellarix.hidrateandroid.fragments.splashpage

import android.os.Looper
import android.view.View
import com.parse.ParseUser
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.parse.User

/** The paywall in MainActivity: reached from the Glow Studio upsell; with no store, no purchase completes and nothing unlocks. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    @Test
    fun theUpsellOpensThePaywallAndNothingUnlocks() {
        User().apply {
            username = "paywall" + UUID.randomUUID().toString().take(12)
            setPassword("secret1")
            email = "$username@example.com"
        }.signUp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showSubFragment(activity.glowStudioLauncher.launchGlowStudio().subscribeOn(Schedulers.io()).blockingFirst(), true)
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.glowStudioOnBoardingBuyButtonContainer).performClick()
        await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? SplashPageFragment }
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.billingRepository.ifUserHasPremium)
        assertFalse(activity.billingRepository.glowStudioSingle.subscribeOn(Schedulers.io()).blockingGet().isPurchased)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_layout) is SplashPageFragment)
    }

    private fun <T> await(found: () -> T?): T {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("not reached within 15 s")
    }
}
