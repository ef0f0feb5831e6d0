/*
 * Drives the settings tab of MainActivity for a freshly signed-up user. The test selects the
 * settings item in the bottom navigation and idles the main looper so SettingsFragment sits in the
 * container, then takes its view model. It sends a background sync toggle and waits for the stored
 * preference. Only after that does it send RegulatoryClicked and wait for
 * SettingsRegulatoryFragment to replace the settings screen.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.parse.ParseUser
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsRegulatoryFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel.SettingAction
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import java.util.UUID

/** The settings tab of the real MainActivity, for a user signed up on the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    @Test
    fun aBackgroundSyncToggleIsStoredAndRegulatoryInfoOpens() {
        // A random username keeps sign-ups from clashing across tests, and signUp makes this user
        // the current Parse user before the activity starts.
        User().apply {
            username = "settings${UUID.randomUUID()}"
            setPassword("secret1")
            email = "$username@example.com"
            signUp()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_settings
        // Idling lets the tab switch's fragment transaction run before the cast below, which would
        // throw if another fragment were still in the container.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container_layout) as SettingsFragment
        val viewModel = ViewModelProvider(fragment)[SettingsViewModel::class.java]

        // An action reaches the fragment once the view model's collector on the io dispatcher has
        // taken the one before it.
        viewModel.setAction(SettingAction.BackgroundSyncToggled(true))
        // Polls the shared preference, because the toggle is stored off the main thread.
        LocalServer.waitUntil { SharedPreferencesUtil.getBackgroundSyncEnabled(activity) }

        viewModel.setAction(SettingAction.RegulatoryClicked)
        // Waiting for the regulatory screen here also proves the second action was delivered after
        // the first.
        LocalServer.waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container_layout) is SettingsRegulatoryFragment }
    }
}
