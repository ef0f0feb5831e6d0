/*
 * Under Robolectric, builds the billing repository with the test application, starts its
 * connections and runs the queued main-looper tasks. It then checks that neither premium nor the
 * glow studio single purchase is reported.
 */
package com.tellarix.iap

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingRepositoryTest {

    @Test
    fun withoutAStoreNothingIsPurchased() {
        val repository = BillingRepository(ApplicationProvider.getApplicationContext())
        repository.startDataSourceConnections()
        // Runs tasks posted to the main looper, so the connection attempts finish before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(repository.ifUserHasPremium)
        assertFalse(repository.glowStudioSingle.blockingGet().isPurchased)
    }
}
