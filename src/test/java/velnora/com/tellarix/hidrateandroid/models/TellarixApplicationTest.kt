/*
 * Boots the manifest's Application under Robolectric and checks two Hilt paths. In the first,
 * MainActivity's profile tab yields a ProfileComposeFragment whose @Inject fields are filled and
 * whose ProfileViewModel can be built. In the second, the Application's WorkManager configuration
 * supplies a HiltWorkerFactory that constructs BleSyncWorker. LocalServer is reset after each
 * test.
 */
package velnora.com.tellarix.hidrateandroid.models

import android.os.Looper
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.ble.BleSyncWorker
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileComposeFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import javax.inject.Inject

/** The Hilt graph rooted in the real TellarixApplication (the manifest's Application). */
@RunWith(RobolectricTestRunner::class)
class TellarixApplicationTest {

    @After
    fun tearDown() = LocalServer.reset()

    @Test
    fun theGraphInjectsAnEntryPointFragmentAndGivesItsHiltViewModel() {
        LocalServer.signUp("graph")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_profile
        // Selecting the tab only queues the fragment change, and idling the main looper runs it so
        // that container_layout holds the profile fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container_layout) as ProfileComposeFragment

        val injected = ProfileComposeFragment::class.java.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }
        // Without this check, a fragment with no @Inject fields would pass the loop below
        // vacuously.
        assertTrue(injected.isNotEmpty())
        injected.forEach { field ->
            field.isAccessible = true
            assertNotNull(field.name, field.get(fragment))
        }
        // ViewModelProvider with only the owner uses the fragment's default factory, so this
        // throws if that factory cannot build ProfileViewModel.
        assertNotNull(ViewModelProvider(fragment)[ProfileViewModel::class.java])
    }

    @Test
    fun workManagersFactoryCreatesAHiltWorker() {
        val app = ApplicationProvider.getApplicationContext<TellarixApplication>()
        // Reads the worker factory that the Application hands to WorkManager in its configuration.
        val factory = app.workManagerConfiguration.workerFactory
        assertTrue(factory is HiltWorkerFactory)

        // BleSyncWorker takes an injected coordinator, so no fallback could construct it.
        val worker = TestListenableWorkerBuilder<BleSyncWorker>(app).setWorkerFactory(factory).build()

        assertTrue(worker is BleSyncWorker)
    }
}
