/*
 * Drives LoginSignupActivity under Robolectric against LocalServer, moving from the welcome
 * fragment to the log-in and sign-up fragments by clicking their buttons. The helpers work as a
 * chain: start() signs out, brings the server online and builds the activity; shown() reads
 * whatever fragment sits in container_layout; welcome() and openLogin() bind that fragment's
 * layout once the expected fragment class is there. Every wait goes through waitUntil, because
 * fragment changes, server replies, dialogs and toasts arrive after the click rather than during
 * it. Each test ends with a sign-out so no session carries into the next.
 */
package velnora.com.tellarix.hidrateandroid.ui.login

import android.app.AlarmManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.parse.ParseInstallation
import com.parse.ParseUser
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.FragmentLoginBinding
import velnora.com.tellarix.hidrateandroid.databinding.FragmentLoginSignupBinding
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSignupBinding
import velnora.com.tellarix.hidrateandroid.ui.login.deprecated.EnterUserParamsActivity
import velnora.com.tellarix.hidrateandroid.ui.login.login.LoginFragment
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.intro.OnboardIntroFragment
import velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupFragment
import velnora.com.tellarix.hidrateandroid.ui.login.splash.LoginSignupFragment

/** The welcome, log-in and sign-up screens of LoginSignupActivity against the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginSignupActivityTest {

    /**
     * Runs after every test, pass or fail, so a user signed in by one test is never the current
     * user of the next.
     */
    @After
    fun signOut() {
        ParseUser.logOut()
    }

    /**
     * Must come before the other helpers, which all assume a fragment is already attached to the
     * activity.
     */
    private fun start(): LoginSignupActivity {
        // Signing out here, after any LocalServer.signUp the test did first, means the activity is
        // always built with no current user.
        ParseUser.logOut()
        LocalServer.online()
        // setup() takes the activity through create, start and resume, and the wait then covers
        // the first fragment being placed in the container.
        return Robolectric.buildActivity(LoginSignupActivity::class.java).setup().get().also { waitUntil { shown(it) != null } }
    }

    /**
     * Returns null until a fragment is placed, which is what the waits in start() and openLogin()
     * test against.
     */
    private fun shown(activity: LoginSignupActivity) = activity.supportFragmentManager.findFragmentById(R.id.container_layout)

    /**
     * Valid only while the welcome fragment is shown: with no fragment the !! throws, and with
     * another fragment the binding is of the wrong layout.
     */
    private fun welcome(activity: LoginSignupActivity) = FragmentLoginSignupBinding.bind(shown(activity)!!.requireView())

    private fun openLogin(activity: LoginSignupActivity): FragmentLoginBinding {
        welcome(activity).btnLogin.performClick()
        // The click only asks for the change, so the binding is made only once the shown fragment
        // is a LoginFragment.
        waitUntil { shown(activity) is LoginFragment }
        return FragmentLoginBinding.bind(shown(activity)!!.requireView())
    }

    @Test
    fun theWelcomeScreenOpensLogInOrSignUp() {
        val activity = start()
        // A button shows its loading bar only while it waits (Login, below).
        assertEquals(View.GONE, welcome(activity).btnLogin.findViewById<View>(R.id.pb_loading).visibility)
        openLogin(activity)
        // Getting the welcome fragment back on Back holds only if the log-in fragment was put on
        // top of it rather than replacing it for good.
        activity.onBackPressed()
        waitUntil { shown(activity) is LoginSignupFragment }
        welcome(activity).btnSignUp.performClick()
        waitUntil { shown(activity) is SignupFragment }
    }

    @Test
    fun signingUpCreatesTheUserOnTheServerAndStartsOnboarding() {
        val activity = start()
        welcome(activity).btnSignUp.performClick()
        waitUntil { shown(activity) is SignupFragment }
        // A random address keeps each run's username new on the server, so the sign-up cannot fail
        // as a duplicate of an earlier run.
        val address = "signup-${UUID.randomUUID()}@example.com"
        FragmentSignupBinding.bind(shown(activity)!!.requireView()).apply {
            name.setText("Sam")
            email.setText(address)
            password.setText(LocalServer.PASSWORD)
            // The terms box is ticked before the click, with name, email and password already
            // filled in.
            cbTos.isChecked = true
            btnSignup.performClick()
        }

        waitUntil { shown(activity) is OnboardIntroFragment }
        // Reading the row by the current user's objectId also shows the sign-up left that user
        // signed in.
        val row = LocalServer.user(ParseUser.getCurrentUser().objectId)
        assertEquals(address, row.getString("username"))
        assertEquals(8, row.getInt("appNotificationCount"))
        // Times of day are kept as instants on 1970-01-01 in UTC, so this pins 07:00 for waking
        // and, on the next line, 22:00 for sleep.
        assertEquals("1970-01-01T07:00:00.000Z", row.getJSONObject("wakeUp").getString("iso"))
        assertEquals("1970-01-01T22:00:00.000Z", row.getJSONObject("goToSleep").getString("iso"))
        val alarms = ApplicationProvider.getApplicationContext<Context>().getSystemService(AlarmManager::class.java)
        // The scheduled alarm count matches the appNotificationCount of 8 saved on the row.
        assertEquals(8, shadowOf(alarms).scheduledAlarms.size)
    }

    @Test
    fun logInRejectsAWrongPasswordThenOpensTheApp() {
        // The account exists on the server before the activity starts, and its username is the
        // email typed below.
        val email = LocalServer.signUp("login").username
        // A phone the device-names library's database knows, which names it by its market name.
        ShadowBuild.setDevice("starlte")
        ShadowBuild.setModel("SM-G960F")
        val activity = start()
        val login = openLogin(activity)
        login.email.setText(email)
        login.password.setText("wrong-password")
        login.btnLogin.performClick()
        // Checked straight after the click, before any reply has come, while the button still
        // waits.
        assertEquals(View.VISIBLE, login.btnLogin.findViewById<View>(R.id.pb_loading).visibility)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertNull(ParseUser.getCurrentUser())
        // A rejected password starts no other activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        // The error dialog is closed before the retry with the right password.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        login.password.setText(LocalServer.PASSWORD)
        login.btnLogin.performClick()
        // peek leaves the started intent in place, so the last assertion can still take it with
        // nextStartedActivity.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(email, ParseUser.getCurrentUser().username)
        val installation = ParseInstallation.getCurrentInstallation().installationId
        // await keeps polling while the query finds no installation row (optJSONObject gives null)
        // or the row has no deviceName yet (takeIf gives null), since the name is saved after the
        // sign-in.
        val saved = LocalServer.await { LocalServer.rows("_Installation", "{\"installationId\":\"$installation\"}").optJSONObject(0)?.takeIf { it.has("deviceName") } }
        assertEquals("Galaxy S9", saved.getString("deviceName"))
        // A new account has no personal parameters yet, so they are asked for first.
        assertEquals(EnterUserParamsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun logInWithNoActiveNetworkSaysSoAndSignsNoOneIn() {
        val email = LocalServer.signUp("offline").username
        val activity = start()
        // The network is removed after the activity starts, so only the log-in attempt sees it
        // gone.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val login = openLogin(activity)
        login.email.setText(email)
        login.password.setText(LocalServer.PASSWORD)
        login.btnLogin.performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Pins the dialog's message, not only that some dialog appeared.
        assertEquals(activity.getString(R.string.login_no_internet_connection), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertNull(ParseUser.getCurrentUser())
    }

    @Test
    fun aForgottenPasswordSendsAResetEmail() {
        val email = LocalServer.signUp("reset").username
        val activity = start()
        val login = openLogin(activity)
        login.email.setText(email)
        // The reset uses the address already typed in the email field, and no password is entered.
        login.tvForgotPassword.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.reset_pw_email_sent), ShadowToast.getTextOfLatestToast())
        // Asking for a reset signs no one in.
        assertTrue(ParseUser.getCurrentUser() == null)
    }
}
