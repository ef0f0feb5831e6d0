/*
 * Hosts the login and sign-up flow in a single container view and swaps screens into it as
 * fragments. `onCreate` applies the wallpaper, creates the analytics helper and, on a fresh start
 * only, shows `LoginSignupFragment` as the root screen. `goToFragment` either clears the back
 * stack or pushes the new screen onto it with fade animations. Back presses pop that stack or
 * finish the activity, except on `OnboardIntroFragment`, where two consecutive presses are needed
 * to exit.
 */
package velnora.com.tellarix.hidrateandroid.ui.login

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.databinding.ActivityLoginBinding
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.intro.OnboardIntroFragment
import velnora.com.tellarix.hidrateandroid.ui.login.splash.LoginSignupFragment
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperModel
import timber.log.Timber

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class LoginSignupActivity : Hilt_LoginSignupActivity() {

    lateinit var analyticsHelper: AnalyticsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WallpaperModel.setMode(this, true)
        val binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        WallpaperModel.setWallpaper(this, binding.wholePage)

        // This is `lateinit`, so reading it before `onCreate` reaches this line throws.
        analyticsHelper = AnalyticsHelper(FirebaseAnalytics.getInstance(this), this)

        try {
            // Forces left-to-right layout whatever the device language is; any failure is only
            // logged.
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        } catch (e: Exception) {
            Timber.e(e)
        }

        // After the activity is recreated, the fragment manager restores the current fragment
        // itself, so adding the root here again would duplicate it.
        if (savedInstanceState == null) {
            goToLoginSignupFragment()
        }
    }

    fun goToFragment(fragment: Fragment, addToBackStack: Boolean) {
        // The call silently does nothing if the current layout has no container to place fragments
        // in.
        if (findViewById<View>(R.id.container_layout) == null) {
            return
        }

        val ft = supportFragmentManager.beginTransaction()
        // A screen added without the back stack becomes the new root, so earlier entries are
        // cleared and a later back press finishes the activity.
        if (!addToBackStack)
            clearFragmentStack()
        else {
            ft.setCustomAnimations(
                R.anim.fadein_short,
                R.anim.fadeout_short,
                R.anim.fadein_short,
                R.anim.fadeout_short
            )
            ft.addToBackStack(fragment.tag)
        }
        ft.replace(R.id.container_layout, fragment)
        // The transaction runs even after state is saved, at the cost of possibly being lost if
        // the activity is restored.
        ft.commitAllowingStateLoss()
    }

    private fun goBack() {
        try {
            // An empty back stack means the root screen is showing, so leaving the activity is the
            // only way back.
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            } else {
                supportFragmentManager.popBackStack()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Returns true only while the intro screen is visible, and counts each consecutive press
     * there. A press on any other screen resets the count. If the container is empty, the count is
     * left as it is.
     */
    private fun isBackNotAvailable(): Boolean {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container_layout)
        if (currentFragment != null) {
            if (currentFragment is OnboardIntroFragment) {
                backPressedCounter++
                return true
            } else
                backPressedCounter = 0
        }
        return false
    }

    private fun goToLoginSignupFragment() {
        val f = LoginSignupFragment()
        goToFragment(f, false)
    }

    private fun clearFragmentStack() {
        val fm = supportFragmentManager
        // Once state is saved, `popBackStackImmediate` would throw, so clearing is skipped and
        // existing entries remain.
        if (!fm.isStateSaved) {
            while (fm.backStackEntryCount != 0) {
                fm.popBackStackImmediate()
            }
        }
    }

    private var backPressedCounter = 0

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (isBackNotAvailable()) {
            // On the intro screen, the first press sets the counter to 1 and shows the hint toast.
            // The second press reaches 2 and finishes the activity.
            if (backPressedCounter >= 2) {
                finish()
            } else {
                Toast.makeText(this, getString(R.string.tap_back_again_to_exit), Toast.LENGTH_LONG)
                    .show()
            }
        } else {
            goBack()
        }
    }

}
