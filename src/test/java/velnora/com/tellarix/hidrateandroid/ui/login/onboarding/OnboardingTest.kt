/*
 * Walks a freshly signed-up user through the onboarding fragments of LoginSignupActivity by
 * sending actions straight to each fragment's view model, then reads the saved user row from
 * LocalServer. show() places a fragment with goToFragment and waits until that very instance is in
 * container_layout with its view built, and only then is its view model taken. Every action is
 * followed by a wait on the state or the server field it should change, which keeps the steps in
 * order: the Content state is reached before any action, and a value is on the server before the
 * next step builds on it. Each test signs out afterwards.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.await
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.SexDialogFragment
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.WeightDialogFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.components.UnitToggle
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalFragment
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalViewModel
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalViewModel.OnboardGoalAction
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterFragment
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterAction
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepFragment
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel.OnboardReminderAction

/** The sex, wake/sleep and goal steps of onboarding, for a user just signed up on the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Runs after each test so the user from signUp is not the current user of the next test.
     */
    @After
    fun signOut() {
        ParseUser.logOut()
    }

    private fun LoginSignupActivity.show(fragment: Fragment): Fragment {
        goToFragment(fragment, true)
        // === checks that this very instance is shown, not just one of its class, and view != null
        // waits until its layout has been built.
        waitUntil { supportFragmentManager.findFragmentById(R.id.container_layout) === fragment && fragment.view != null }
        return fragment
    }

    @Test
    fun onboardingSavesTheSexTheWakeTimeAndTheGoalThenOpensTheApp() {
        val userId = LocalServer.signUp("onboard").objectId
        // Unlike the log-in tests, nothing signs out before the activity is built, and the saves
        // below are expected on the row of the user from signUp.
        val activity = Robolectric.buildActivity(LoginSignupActivity::class.java).setup().get()

        // The sex is stored as the value User.getGender() defaults to and the app compares with.
        val parameters = ViewModelProvider(activity.show(OnboardParameterFragment()))[OnboardParameterViewModel::class.java]
        // Actions are sent only once the state is Content, and the steps below read and wait on
        // that state.
        waitUntil { parameters.state.value is OnboardParameterViewModel.ParameterState.Content }
        parameters.setAction(ParameterAction.SexClicked)
        // await repeats until the dialog fragment tagged fragment_sex is found with its view
        // built, then returns that view.
        val sex = await { (activity.supportFragmentManager.findFragmentByTag("fragment_sex") as? SexDialogFragment)?.view }
        // The test expects picker index 1 to be saved as female, as the wait below checks.
        sex.findViewById<NumberPicker>(R.id.sex).value = 1
        sex.findViewById<Button>(R.id.ok).performClick()
        // Continue comes after OK, so the picked sex is part of what is saved.
        parameters.setAction(ParameterAction.Continue)
        waitUntil { LocalServer.user(userId).optString("gender") == "female" }

        val wakeSleep = activity.show(OnboardWakeSleepFragment())
        ViewModelProvider(wakeSleep)[OnboardWakeSleepViewModel::class.java].setAction(OnboardReminderAction.WakeTimeClicked)
        // The wake-time action opens a platform TimePickerDialog rather than a fragment, so it is
        // found through ShadowDialog.
        waitUntil { ShadowDialog.getLatestDialog() is TimePickerDialog }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(6, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // 6:30 is expected back as an instant on 1970-01-01 in UTC.
        waitUntil { LocalServer.user(userId).optJSONObject("wakeUp")?.getString("iso") == "1970-01-01T06:30:00.000Z" }

        val goal = activity.show(OnboardGoalFragment())
        val goalViewModel = ViewModelProvider(goal)[OnboardGoalViewModel::class.java]
        waitUntil { goalViewModel.state.value is OnboardGoalViewModel.OnboardGoalState.Content }
        // The unit is switched to metric and confirmed in the state before the goal is set, so the
        // 2500 below is entered with metric units on.
        goalViewModel.setAction(OnboardGoalAction.UnitToggled(UnitToggle.METRIC))
        waitUntil { (goalViewModel.state.value as OnboardGoalViewModel.OnboardGoalState.Content).isFluidInMetric }
        goalViewModel.setAction(OnboardGoalAction.ManualSet(2500f))
        // The goal has to be on the server before Continue is sent.
        waitUntil { LocalServer.user(userId).optDouble("goal") == 2500.0 }

        goalViewModel.setAction(OnboardGoalAction.Continue)
        // Waiting with peek keeps the intent, so nextStartedActivity on the next line can still
        // take it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** A lone decimal point, which the weight field lets through, is no weight: OK keeps the dialog open. */
    @Test
    fun okWithALoneDecimalPointKeepsTheWeightDialogOpen() {
        LocalServer.signUp("onboard-weight")
        val activity = Robolectric.buildActivity(LoginSignupActivity::class.java).setup().get()
        val parameters = ViewModelProvider(activity.show(OnboardParameterFragment()))[OnboardParameterViewModel::class.java]
        waitUntil { parameters.state.value is OnboardParameterViewModel.ParameterState.Content }
        parameters.setAction(ParameterAction.WeightClicked)
        val weight = await { (activity.supportFragmentManager.findFragmentByTag("fragment_weight") as? WeightDialogFragment)?.view }
        // A lone "." is typed into the pounds field.
        weight.findViewById<EditText>(R.id.pounds).setText(".")
        weight.findViewById<Button>(R.id.ok).performClick()
        // findFragmentByTag gives null once the dialog is removed, and == true turns that null
        // into false.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("fragment_weight")?.isAdded == true)
    }

    /** A due date picked, then pregnancy turned off: the saved parameters carry no due date. */
    @Test
    fun aDueDateIsNotSentOncePregnancyIsTurnedOff() {
        val userId = LocalServer.signUp("duedate").objectId
        val activity = Robolectric.buildActivity(LoginSignupActivity::class.java).setup().get()
        val parameters = ViewModelProvider(activity.show(OnboardParameterFragment()))[OnboardParameterViewModel::class.java]
        // Null while the state is anything but Content, so the waits below keep polling.
        fun content() = parameters.state.value as? OnboardParameterViewModel.ParameterState.Content
        waitUntil { content() != null }

        // Pregnancy is turned on first, and the due date is set while it is on.
        parameters.setAction(ParameterAction.IsPregnantChanged(true))
        waitUntil { content()?.isPregnant == true }
        // 90 days ahead in milliseconds: 90 × 24 × 3600 × 1000 = 7,776,000,000, which is past
        // Int's limit, so the first factor is a Long.
        parameters.setAction(ParameterAction.DueDateChanged(Date(System.currentTimeMillis() + 90L * 24 * 3600 * 1000)))
        waitUntil { content()?.dueDate != null }
        // Pregnancy is turned off with the due date still set in the state, and the test checks
        // only what is sent to the server.
        parameters.setAction(ParameterAction.IsPregnantChanged(false))
        waitUntil { content()?.isPregnant == false }
        // A weight is set so the save can be seen: once 70.0 is on the row, the save has happened
        // and a missing due date means something.
        parameters.setAction(ParameterAction.WeightChanged(70.0, true))
        waitUntil { content()?.weight == 70.0 }
        parameters.setAction(ParameterAction.Continue)

        waitUntil { LocalServer.user(userId).optDouble("weight") == 70.0 }
        // Checked only after the weight has shown that the save went through.
        assertFalse(LocalServer.user(userId).has("pregnancyDueDate"))
    }
}
