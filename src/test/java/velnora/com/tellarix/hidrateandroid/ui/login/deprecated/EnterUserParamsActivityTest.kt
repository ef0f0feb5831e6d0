package velnora.com.tellarix.hidrateandroid.ui.login.deprecated

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.databinding.WelcomeBinding
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.TOSDialogFragment
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil

/** The legacy details screen saves an incomplete profile on the local server stand-in, opens each row's dialog at a touch, shows no login field, and stops an empty form. */
@RunWith(RobolectricTestRunner::class)
class EnterUserParamsActivityTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    @Test
    fun theEnteredDetailsAreSavedThenTheAppOpens() {
        val userId = LocalServer.signUp("details").objectId
        val activity = Robolectric.buildActivity(EnterUserParamsActivity::class.java).setup().get()
        val metrics = WelcomeBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).metricsContainer

        metrics.birthday.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(1990, 4, 17)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitUntil { true }
        // The answers of the sex, height, weight and activity dialogs
        activity.onSexDialogFinished(1)
        activity.onHeightDialogFinished(170.0, true)
        activity.onWeightDialogFinished(65.0, true)
        activity.onActivityLevelDialogFinished(2)
        metrics.continueButton.performClick()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        waitUntil { LocalServer.user(userId).has("activityLevel") }
        val row = LocalServer.user(userId)
        assertEquals(170.0, row.getDouble("height"), 0.0)
        assertEquals(65.0, row.getDouble("weight"), 0.0)
        assertEquals(2, row.getInt("activityLevel"))
        assertEquals("1990-05-17", row.getJSONObject("birthday").getString("iso").take(10))
    }

    @Test
    fun eachRowHoldsItsTitleAndATouchOnItOpensItsDialog() {
        LocalServer.signUp("rows")
        val activity = Robolectric.buildActivity(EnterUserParamsActivity::class.java).setup().get()
        val welcome = WelcomeBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val metrics = welcome.metricsContainer
        // The welcome layout's login and sign-up views stay hidden, and so does the pregnancy group until female is picked.
        assertFalse(listOf(welcome.email, welcome.emailButton, welcome.fbLogin, welcome.fullName, welcome.next, welcome.marketingBox, welcome.tvSupport, welcome.tvTos, metrics.femaleSpecific).any { it.isShown })
        val rows = listOf(metrics.birthday to R.string.birthday, metrics.sex to R.string.gender, metrics.height to R.string.height,
            metrics.weight to R.string.weight, metrics.activityLevel to R.string.activity_level)
        val dialogs = listOf(null, "fragment_sex", "fragment_height", "fragment_weight", "fragment_activity_level")

        rows.zip(dialogs).forEach { (row, tag) ->
            assertEquals(activity.getString(row.second), (row.first.getChildAt(0) as TextView).text.toString())
            touch(row.first)
            if (tag == null) {
                ShadowDialog.getLatestDialog().apply { assertTrue(this is DatePickerDialog && isShowing) }.dismiss()
            } else {
                (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).apply { assertTrue(requireDialog().isShowing) }.dismiss()
            }
        }
        // Female shows the pregnancy group, its switches titled by their rows alone; the pregnancy
        // switch shows the due date row, and a touch on it opens its date picker.
        activity.onSexDialogFinished(1)
        waitUntil { metrics.femaleSpecific.isShown }
        assertEquals(listOf("", ""), listOf(metrics.sPregnant.text.toString(), metrics.sBreastfeeding.text.toString()))
        SharedPreferencesUtil.setPregnancyTOSAccepted(activity, true)
        metrics.sPregnant.isChecked = true
        touch(metrics.dueContainer)
        assertTrue(ShadowDialog.getLatestDialog().let { it is DatePickerDialog && it.isShowing })
    }

    @Test
    fun longTermsKeepAcceptOffUntilTheyAreScrolledToTheEnd() {
        LocalServer.signUp("terms")
        val activity = Robolectric.buildActivity(EnterUserParamsActivity::class.java).setup().get()
        val terms = (1..200).joinToString("\n") { "Term $it applies." }

        TOSDialogFragment.newInstance("Terms", terms).show(activity.supportFragmentManager, "fragment_tos")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("fragment_tos")!!.requireView()
        val accept = dialog.findViewById<View>(R.id.accept)
        assertFalse(accept.isEnabled)

        val scrollView = dialog.findViewById<ScrollView>(R.id.scrollView)
        scrollView.fullScroll(View.FOCUS_DOWN)
        // Robolectric draws no frame, so the scroll is reported as the next drawn frame reports it.
        ReflectionHelpers.callInstanceMethod<Unit>(scrollView.viewTreeObserver, "dispatchOnScrollChanged")
        assertTrue(accept.isEnabled)
    }

    /** A finger's tap at the centre of [view], scrolled into sight first: down and up through the window's root, where a touch comes in. */
    private fun touch(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun continueOnTheEmptyFormAsksForTheBirthdayAndStays() {
        LocalServer.signUp("no-details")
        val activity = Robolectric.buildActivity(EnterUserParamsActivity::class.java).setup().get()

        WelcomeBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).metricsContainer.continueButton.performClick()

        assertEquals(activity.getString(R.string.please_enter_birthday), ShadowToast.getTextOfLatestToast())
        // Nothing is saved: the save and the app's start come only after the checks.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
