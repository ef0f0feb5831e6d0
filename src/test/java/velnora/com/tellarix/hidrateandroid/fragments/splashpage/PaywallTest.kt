/*
 * Follows the path from the Glow Studio upsell to the paywall in MainActivity and checks that
 * nothing can be bought without a store. The test launches Glow Studio off the main thread, clicks
 * the onboarding buy button, and waits for SplashPageFragment with its subscribe button. It
 * compares the monthly price text with the billing repository's display price. It then records
 * purchaseFlowState, picks monthly and subscribes, and asserts that billing reported a setup
 * problem, that no Purchased state came, and that neither premium nor Glow Studio is unlocked.
 */
package velnora.com.tellarix.hidrateandroid.fragments.splashpage

import android.view.View
import android.widget.TextView
import com.parse.ParseUser
import com.tellarix.iap.BillingRepository
import com.tellarix.iap.PurchaseFlowState
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.R

/** The paywall in MainActivity: reached from the Glow Studio upsell; with no store, no purchase completes and nothing unlocks. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    @Test
    fun theUpsellOpensThePaywallWithItsOffersAndNothingUnlocks() {
        LocalServer.signUp("paywall")
        val activity = LocalServer.startMain()
        // launchGlowStudio yields an Rx stream; it is subscribed on the io scheduler and blocked
        // on for its first item, the fragment that is then shown.
        activity.showSubFragment(activity.glowStudioLauncher.launchGlowStudio().subscribeOn(Schedulers.io()).blockingFirst(), true)
        waitUntil { activity.findViewById<View>(R.id.glowStudioOnBoardingBuyButtonContainer) != null }

        activity.findViewById<View>(R.id.glowStudioOnBoardingBuyButtonContainer).performClick()
        // The offers show once the paywall's layout is in (Remote Config answers from its in-app defaults).
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container_layout) is SplashPageFragment && activity.findViewById<View>(R.id.btn_sub) != null }
        val billing = activity.billingRepository
        val monthly = billing.getDisplayPriceForProductId(BillingRepository.PREMIUM_MONTHLY_ID, BillingRepository.MONTHLY_PLAN)
        // Builds the expected label from the monthly_sub_price string and the display price, so
        // the test fails if the screen shows any other text.
        assertEquals(activity.getString(R.string.monthly_sub_price, monthly), activity.findViewById<TextView>(R.id.tv_month_sub_price).text.toString())
        assertTrue(activity.findViewById<View>(R.id.btn_sub_monthly).isShown && activity.findViewById<View>(R.id.btn_sub_yearly).isShown)

        val states = mutableListOf<PurchaseFlowState>()
        // Subscribing before the clicks collects every state the flow emits during the purchase
        // attempt.
        billing.purchaseFlowState().subscribe { states += it }
        activity.findViewById<View>(R.id.btn_sub_monthly).performClick()
        activity.findViewById<View>(R.id.btn_sub).performClick()
        waitUntil { true }

        // No store here: billing could not be set up, nothing is bought and nothing unlocks.
        assertTrue(billing.problemSettingUpGooglePlayBilling)
        assertFalse(states.contains(PurchaseFlowState.Purchased))
        assertFalse(billing.ifUserHasPremium)
        // Blocks on the io scheduler for the Glow Studio product and requires that it is not
        // purchased.
        assertFalse(billing.glowStudioSingle.subscribeOn(Schedulers.io()).blockingGet().isPurchased)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_layout) is SplashPageFragment)
    }
}
