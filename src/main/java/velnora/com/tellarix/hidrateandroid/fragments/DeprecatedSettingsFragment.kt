/*
 * Builds the older settings screen as a vertical list of rows inserted into settingsLayout, each
 * opening a sub-screen or running an action, plus two switches stored in shared preferences. The
 * view is inflated in onCreateView, filled in onViewCreated through initLayout, and refreshed on
 * every onResume, which shows or hides the background-location area. A Trophies row is added
 * later, once the award stream emits on the main thread. The binding and the Rx subscription live
 * only between onCreateView and onDestroyView, which releases both.
 */
package velnora.com.tellarix.hidrateandroid.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.tellarix.iap.BillingRepository
import com.jaredrummler.android.device.DeviceName

import dagger.hilt.android.AndroidEntryPoint

import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSettingsBinding
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsGoalFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsMoreFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsRemindersFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.SocialRewardsFragment
import velnora.com.tellarix.hidrateandroid.liquid.LiquidLifecycleOwner
import velnora.com.tellarix.hidrateandroid.objects.SettingsItemLayoutGenerator
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListFragment
import velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd.QuickAddFragment
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity

@Deprecated("replaced by compose fragment")
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class DeprecatedSettingsFragment : Hilt_DeprecatedSettingsFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment keeps no views once
     * its view is destroyed.
     */
    private var _binding: FragmentSettingsBinding? = null

    /**
     * Throws if read outside that window, for example from a callback that arrives after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var awardRepository: AwardRepository

    @Inject
    lateinit var liquidLifecycleOwner: LiquidLifecycleOwner

    @Inject
    lateinit var billingRepository: BillingRepository

    @Inject
    lateinit var genericConfigCheck: GenericConfigCheck

    /**
     * Collects the award subscription so onDestroyView can cancel it. Using clear rather than
     * dispose keeps the container usable when the view is created again.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initLayout restores both switch states before the listeners below are attached, so that
        // restore does not write the same values back to preferences.
        initLayout()

        // The toolbar belongs to the host activity. Its back arrow goes through MainActivity's
        // back handling and does nothing under another host.
        requireActivity().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_SETTINGS)
        // Each toggle is written straight to preferences. onResume may disable this switch when
        // background location is not granted.
        binding.backgroundSyncBox.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferencesUtil.setBackgroundSyncEnabled(requireActivity().applicationContext, isChecked)
        }

        binding.findMyBottleSwitch.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferencesUtil.setFindBottleEnabled(requireActivity().applicationContext, isChecked)
        }
    }

    /**
     * Every row is inserted at index 0, so rows appear in reverse order of the calls: account
     * first, then goal, drink list, reminders, quick adds, wallpaper, help, more, and reset
     * tutorial last.
     */
    private fun initLayout() {
        // Throws ClassCastException if the host is any activity other than MainActivity.
        val mainActivity: MainActivity = activity as MainActivity
        val generator = SettingsItemLayoutGenerator(mainActivity, binding.settingsLayout)

        binding.settingsLayout.addView(generator.makeMeALayout(context,
                resources.getString(R.string.settings_main_reset_tutorial),
                View.OnClickListener {
                    // Only resets the stored tutorial bubble flags and confirms with a toast. No
                    // screen is opened.
                    SharedPreferencesUtil.resetTutorialBubbles(context)
                    Toast.makeText(requireActivity(), getString(R.string.tutorial_was_reset), Toast.LENGTH_SHORT).show()
                },
                true,
                false), 0)

        binding.settingsLayout.addView(generator.makeMeALayout(context,
                resources.getString(R.string.settings_main_go_to_other),
                SettingsMoreFragment(), true, true), 0)

        //region help settings
        binding.settingsLayout.addView(generator.makeMeALayout(
            context,
            resources.getString(R.string.settings_advanced_go_to_help),
            View.OnClickListener {
                // Help opens only for a signed-in user while the fragment is attached. Otherwise
                // the tap does nothing.
                if (User.getCurrentUser() != null && context != null) {
                    val requestBuilder = RequestActivity.builder().withRequestSubject("App ticket")
                    // The tags carry the platform, a fixed app version string, the SDK level and
                    // the device name with spaces turned into underscores. For example, API 30
                    // gives the tag "30".
                    val config = requestBuilder
                        .withTags("Android", "4.0.15", Build.VERSION.SDK_INT.toString(), DeviceName.getDeviceName().replace(" ", "_"))
                        .config()
                    // The help center receives the request config, so a request started from it
                    // carries the subject and tags above. Two analytics events follow.
                    HelpCenterActivity.builder().show(requireActivity(), config)
                    MainActivity.analyticsHelper.reportEmailSupportEvent()
                    MainActivity.analyticsHelper.reportSettingsHelpEvent()
                }
            },
            true), 0)
        //endregion help settings

        //region wallpaper
        binding.settingsLayout.addView(
                generator.makeMeALayout(context, getString(R.string.wallpaper), WallpaperFragment(), true, true), 0)
        //endregion wallpaper

        // region quick add settings
        binding.settingsLayout.addView(
                generator.makeMeALayout(context, getString(R.string.quick_adds), QuickAddFragment.newInstance(), true, true), 0)
        // end region quick add settings

        //region reminder settings
        binding.settingsLayout.addView(generator.makeMeALayout(context, getString(R.string.nav_bar_title_reminders_notifications), SettingsRemindersFragment(), true, true), 0)
        //endregion

        //region edit drinks
        binding.settingsLayout.addView(generator.makeMeALayout(context, getString(R.string.drink_list), DrinkListFragment.newInstance(), true, true), 0)
        //endregion

        binding.settingsLayout.addView(generator.makeMeALayout(context,
                resources.getString(R.string.settings_main_go_to_goal),
                SettingsGoalFragment(),
                true,
                true), 0)
        //region account settings
        binding.settingsLayout.addView(generator.makeMeALayout(
            context,
            resources.getString(R.string.settings_account_title),
            SettingsAccountFragment(),
            true,
            true), 0)
        //endregion account settings

        // Trophies entry is inserted once the awards have loaded
        compositeDisposable.add(awardRepository.awards().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { awardsList ->
                run {

                    // Inserted at index 3 once the award list arrives. With only the nine rows
                    // above present, it lands after account, goal and drink list. The list itself
                    // is not read, and errors are only logged.
                    binding.settingsLayout.addView(
                            generator.makeMeALayout(context, getString(R.string.trophies),
                                    SocialRewardsFragment(), true, true), 3)

                }
            },
            { e -> Timber.e(e) }
        ))

        // Restored from preferences each time the view is built, before onViewCreated attaches the
        // listeners.
        binding.backgroundSyncBox.isChecked = SharedPreferencesUtil.getBackgroundSyncEnabled(requireActivity().applicationContext)
        binding.findMyBottleSwitch.isChecked = SharedPreferencesUtil.getFindBottleEnabled(requireActivity().applicationContext)
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.setNavBar(false, false, false,
                getString(R.string.nav_bar_title_settings))

        // The background-location row is handled only on API 29 and 30. The check repeats on every
        // resume, so a grant made in system settings or the permission dialog is picked up on
        // return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (checkBackgroundLocationPermission()) {
                binding.settingsLocationContainer.visibility = View.GONE
                binding.settingsBackgroundLocationPermissionContainer.visibility = View.GONE
                binding.backgroundSyncBox.isEnabled = true
            } else {
                // Without the permission, background sync cannot be toggled. The row shows a red
                // info icon and a message to prompt a tap.
                binding.settingsLocationContainer.visibility = View.VISIBLE
                binding.backgroundSyncBox.isEnabled = false
                binding.settingsBackgroundLocationPermissionImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_info_red_24))
                binding.settingsBackgroundLocationPermissionText.setText(R.string.settings_no_background_location)
            }

            // On tap, if the permission has been granted meanwhile, the row is hidden and sync
            // enabled. If the system advises a rationale, a dialog explains first. Otherwise the
            // permission is requested directly.
            binding.settingsLocationContainer.setOnClickListener {
                if (ContextCompat.checkSelfPermission(requireContext(),
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    binding.settingsLocationContainer.visibility = View.GONE
                    binding.settingsBackgroundLocationPermissionContainer.visibility = View.GONE
                    binding.backgroundSyncBox.isEnabled = true
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    showBackgroundLocationDialog()
                } else {
                    // Requested through the activity, so the result goes to the activity's
                    // callback with BACKGROUND_LOCATION_PERMISSION_CODE, not to this fragment.
                    ActivityCompat.requestPermissions(requireActivity(),
                            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                            BACKGROUND_LOCATION_PERMISSION_CODE)
                }
            }
        } else {
            // Outside API 29–30 the row stays hidden, and the sync switch keeps whatever enabled
            // state the layout gives it.
            binding.settingsLocationContainer.visibility = View.GONE
            binding.settingsBackgroundLocationPermissionContainer.visibility = View.GONE
        }
    }

    /**
     * Cancel only dismisses the dialog. OK makes the same request as the direct path in onResume.
     */
    private fun showBackgroundLocationDialog() {
        requireContext().createAlertDialog(R.string.settings_location_permission_title, R.string.settings_location_permission_message,
                positiveButtonText = R.string.ok,
                negativeButtonText = R.string.settings_cancel, positiveAction = {
            ActivityCompat.requestPermissions(requireActivity(),
                    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                    BACKGROUND_LOCATION_PERMISSION_CODE)
        }, negativeAction = {}).show()
    }

    /**
     * True only if ACCESS_BACKGROUND_LOCATION is granted. Needs an attached fragment because of
     * requireContext.
     */
    private fun checkBackgroundLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clearing cancels the award subscription so it cannot add a row to a destroyed view,
        // while leaving the container reusable for the next view.
        compositeDisposable.clear()
    }
}
