/*
 * Runs the firmware update screen for one bottle. It reads the bottle and file options from the
 * fragment arguments and starts the update through OtaUpdateViewModel when the main button is
 * tapped. It then moves the view between idle, updating, finished and error states. Progress and
 * outcomes arrive two ways: from an Rx stream of view model actions, subscribed in onViewCreated,
 * and from EventBus events, received only between onResume and onPause. The main button's text,
 * the main label's text and laterButtonEnabled act as shared state that later handlers check to
 * decide what a tap, a back press or an event does.
 */
package velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.tellarix.exhaustive
import com.tellarix.persistence.TellarixDatabase
import com.parse.SaveCallback
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.api.TellarixParseService
import velnora.com.tellarix.hidrateandroid.bus.events.BackButtonEvent
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.PhoneDisconnectEvent
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.ProgressUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.RestartReadyEvent
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.UpdateFinishedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.UpdateTimeoutEvent
import velnora.com.tellarix.hidrateandroid.databinding.FragmentOtaUpdateBinding
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.isNordic
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.Strings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class OtaUpdateFragment : Hilt_OtaUpdateFragment() {
    private var _binding: FragmentOtaUpdateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException. The EventBus handlers that use it run only while the fragment is
     * resumed, when the view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: OtaUpdateViewModel by viewModels()


    /**
     * Resolved on first access, which is in onViewCreated. A missing argument, or one of the wrong
     * type, throws IllegalArgumentException there instead of failing later mid-update.
     */
    private val bottle: TellarixBottle by lazy {
        arguments?.get(EXTRA_BOTTLE) as? TellarixBottle
            ?: throw IllegalArgumentException("Required value was null.")
    }
    private var fromLocalFile: Boolean = false
    /**
     * Gates goBack. It is false while progress is shown, so back presses and the disconnect path
     * cannot pop the screen mid-transfer. putInFinishedState and putInErrorState set it true
     * again.
     */
    private var laterButtonEnabled = true
    private val fromResume: Boolean by lazy { arguments?.get(EXTRA_FROM_RESUME) as? Boolean ?: false}
    /**
     * Defaults to an empty string when absent. putInUpdatingState treats a zero length as having
     * no local file for the Cypress path.
     */
    private val localFileName: String by lazy { arguments?.get(EXTRA_FILE_NAME) as? String ?: "" }
    /**
     * Counts calls to retryUpdate. With the cap of 5, the sixth failed attempt reaches the error
     * state instead of another retry.
     */
    private var updateRetries = 0

    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOtaUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set only by the three-argument getInstance. The resume variant leaves it absent, so it
        // falls back to false.
        fromLocalFile = arguments?.get(EXTRA_FROM_LOCAL) as? Boolean ?: false

        (activity as? MainActivity)?.showBottomNav(false)

        val toolbar: Toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // The bootloader version selects one of three artwork sets, and the same thresholds repeat
        // in every state method. Above 50 shows the pro image, 30 to 50 the v3 image, and below 30
        // the older image. For example, version 50 gets the v3 image because 50 is not greater
        // than 50.
        if(bottle.firmwareBootloaderVersion > 50) {
            binding.otaUpdateMainImage.setImageResource(R.drawable.pro_darkmode_recalibrate_pouring_out_water)
        } else if(bottle.firmwareBootloaderVersion >= 30) {
            binding.otaUpdateMainImage.setImageResource(R.drawable.recalibrate_v3_pouring_out_water_lightmode)
        } else {
            binding.otaUpdateMainImage.setImageResource(R.drawable.fill)
        }

        // Only the resume entry relabels the screen; the button's behaviour in updateTapped is
        // unchanged.
        if(fromResume) {
            binding.otaUpdateDetailLabel.setText(R.string.ota_update_restart_detail)
            binding.otaUpdateMainButton.setText(R.string.ota_update_resume_button)
        }

        binding.otaUpdateMainButton.setOnClickListener {
            updateTapped()
        }

        // The stream is subscribed on the io scheduler and observed on the main thread, so handle
        // can touch views directly. Errors are only logged, which ends the subscription without
        // changing the screen.
        compositeDisposable += viewModel.action()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handle) {
                Timber.e(it)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the current subscription but keeps the composite usable, so a recreated
        // view can add a new one in onViewCreated. dispose in onDestroy makes it reject any later
        // additions.
        compositeDisposable.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Registration lasts only while resumed, so bus events posted while paused never reach
        // this fragment. Keeping the screen on during this time stops the device from sleeping
        // mid-transfer.
        EventBus.getDefault().register(this)
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        (activity as? MainActivity)?.setNavBar(true, true, false, getString(R.string.ota_update_title_default))
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (activity as? MainActivity)?.showBottomNav(true)
        // Reported on every pause, whatever state the update is in, including after a success has
        // already been reported.
        MainActivity.analyticsHelper.reportBottleFirmwareEvent(AnalyticsHelper.BOTTLE_RESULT_NAV_AWAY);
    }

    /**
     * Maps view model actions to screen states. Cancelled and failed both lead to the same error
     * state, and a start is only logged because putInUpdatingState already changed the view.
     */
    private fun handle(action: OtaUpdateViewModel.FirmwareUpdateAction) = when(action) {
        OtaUpdateViewModel.FirmwareUpdateAction.UpdateStarted -> Timber.d("Update started")
        is OtaUpdateViewModel.FirmwareUpdateAction.UpdateProgressChanged -> updateProgressView(action)
        OtaUpdateViewModel.FirmwareUpdateAction.UpdateFinished -> putInFinishedState()
        OtaUpdateViewModel.FirmwareUpdateAction.UpdateCancelled -> putInErrorState()
        OtaUpdateViewModel.FirmwareUpdateAction.UpdateFailed -> putInErrorState()
    }.exhaustive

    /**
     * A silent no-op while laterButtonEnabled is false, so callers need no check of their own.
     */
    private fun goBack() {
        if(laterButtonEnabled) {
            parentFragmentManager.popBackStack()
        }
    }

    private fun updateTapped() {
        // The button's label doubles as the state flag. After putInFinishedState sets the finish
        // label, a tap leaves the flow. Any other label, including the error state's restart
        // label, starts a new update.
        if (binding.otaUpdateMainButton.text == getString(R.string.ota_update_finish)) {
            // if the update is done, the button should finish out this firmware update flow.
            goBack()
        } else {
            putInUpdatingState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackButtonEvent(backButtonEvent: BackButtonEvent) {
        // In the error state, while leaving is allowed, back asks for confirmation; only the
        // positive button leaves and the negative one just closes the dialog. Otherwise back works
        // only while the main button is visible, which rules out the updating and progress states
        // that hide it.
        if(binding.otaUpdateMainButton.text == getString(R.string.ota_update_restart) && laterButtonEnabled) {
            //show popup if waiting for firmware reset
            val dialogClickListener = DialogInterface.OnClickListener { _, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        goBack()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {

                    }
                }
            }

            val builder = AlertDialog.Builder(requireContext())
            builder
                .setTitle(R.string.ota_firmware_alert_title)
                .setMessage(R.string.ota_firmware_alert_detail)
                .setPositiveButton(R.string.ota_firmware_alert_positive, dialogClickListener)
                .setNegativeButton(R.string.ota_firmware_alert_negative, dialogClickListener)
                .show()
        } else if (binding.otaUpdateMainButton.visibility != View.GONE) {
            goBack()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFinishedEvent(event: UpdateFinishedEvent) {
        // The per-serial in-progress flag in shared preferences decides the outcome. While it is
        // still set, the finish event is treated as an incomplete transfer and retried. Only a
        // cleared flag counts as success.
        if (SharedPreferencesUtil.getOtaUpdateInProgressForBottle(context, bottle.serialNumber)) {
            // if the update was in progress we need to try again.
            retryUpdate()
        } else {
            putInFinishedState()
            MainActivity.analyticsHelper.reportBottleFirmwareEvent(AnalyticsHelper.BOTTLE_RESULT_SUCCESS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTimeoutEvent(event: UpdateTimeoutEvent) {
        // Only the spinner and detail text change. The button, progress bar and laterButtonEnabled
        // keep whatever state they had.
        binding.progressSpinner.visibility = View.GONE
        binding.otaUpdateDetailLabel.setText(getString(R.string.update_timeout))
        MainActivity.analyticsHelper.reportBottleFirmwareEvent(AnalyticsHelper.BOTTLE_RESULT_TIMEOUT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressUpdatedEvent(event: ProgressUpdatedEvent) {
        // The event carries a fraction, scaled here to a whole percent. 0.42 becomes 42, and
        // because toInt truncates, 0.999 becomes 99.
        val progress: Int = (event.percent * 100).toInt()
        val progressText: String = event.text
        updateProgressView(progress, progressText)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneDisconnectEvent(event: PhoneDisconnectEvent) {
        // The error is reported before the retry decision, so a disconnect that is later retried
        // successfully still records one error.
        MainActivity.analyticsHelper.reportBottleFirmwareEvent(AnalyticsHelper.BOTTLE_RESULT_ERROR);
        if (SharedPreferencesUtil.getOtaUpdateInProgressForBottle(context, bottle.serialNumber)) {
            // if the update was in progress we need to try again.
            retryUpdate()
        } else {
            // When no update is in progress, this leaves the screen only if laterButtonEnabled
            // allows it.
            goBack()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRestartReadyEvent(event: RestartReadyEvent) {
        // Re-enables the restart button only when the main label shows the alert title text; for
        // any other label the event is ignored.
        if(Strings.equals(binding.otaUpdateMainLabel.text, getString(R.string.ota_firmware_alert_title))) {
            binding.otaUpdateMainButton.isEnabled = true
            binding.otaUpdateMainButton.visibility = View.VISIBLE
            binding.progressSpinner.visibility = View.GONE
        }
    }

    private fun putInUpdatingState() {
        binding.otaUpdateMainButton.isEnabled = false
        binding.otaUpdateMainButton.visibility = View.GONE
        binding.progressSpinner.visibility = View.VISIBLE

        // Nordic bottles take their own path with the local file name and flag. Cypress bottles
        // prefer the update file saved in shared preferences, then the local file name. With
        // neither, the whole activity finishes after a toast, not just this fragment.
        if(bottle.isNordic) {
            viewModel.beginUpdateForNordic(requireContext(), localFileName, fromLocalFile, bottle)
        } else {
            if(SharedPreferencesUtil.getOtaUpdateFile(context) != null) {
                viewModel.beginUpdateForCypress(bottle, SharedPreferencesUtil.getOtaUpdateFile(context), fromLocalFile)
            } else if(localFileName.length > 0) {
                viewModel.beginUpdateForCypress(bottle, localFileName, fromLocalFile)
            } else {
                Toast.makeText(context, getString(R.string.unable_to_file), Toast.LENGTH_SHORT).show();
                requireActivity().finish();
            }
        }

        (activity as? MainActivity)?.setNavBar(false, false, false, getString(R.string.ota_update_title_default));
    }


    private fun updateProgressView(action: OtaUpdateViewModel.FirmwareUpdateAction.UpdateProgressChanged) {
        val progress = action.percent
        // The percent is used as given, and the text shows bytes sent out of the image size
        // through a formatted string resource.
        val progressText = requireContext().getString(R.string.ota_update_progress_text, Strings.toString(action.bytesSent), Strings.toString(action.imageSize))
        updateProgressView(progress, progressText)
    }

    private fun updateProgressView(progress: Int, progressText: String) {
        // Once the main label reads restart-required, progress updates are ignored so they cannot
        // overwrite that screen. Otherwise every update hides the button and spinner and blocks
        // leaving.
        if(!Strings.equals(binding.otaUpdateMainLabel.text, getString(R.string.ota_restart_required))) {
            binding.otaUpdateProgressBar.setProgress(progress)
            binding.otaUpdateMainButton.visibility = View.GONE
            binding.progressSpinner.visibility = View.GONE
            laterButtonEnabled = false

            binding.otaUpdateProgressBar.visibility = View.VISIBLE
            binding.otaUpdateProgressText.visibility = View.VISIBLE
            // An empty text keeps the previous progress text; only the bar moves.
            if (Strings.notEmpty(progressText)) {
                binding.otaUpdateProgressText.text = progressText
            }
            (activity as? MainActivity)?.setNavBar(false, false, false, getString(R.string.ota_update_title_updating))
            binding.otaUpdateMainLabel.setText(R.string.ota_update_update_in_progress)
            if(bottle.firmwareBootloaderVersion > 50) {
                binding.otaUpdateMainImage.setImageResource(R.drawable.troubleshooting_select_pro_17oz_bottle_darkmode)
            } else if(bottle.firmwareBootloaderVersion >= 30) {
                binding.otaUpdateMainImage.setImageResource(R.drawable.troubleshooting_v3_bottle)
            } else {
                binding.otaUpdateMainImage.setImageResource(R.drawable.bottle)
            }
            binding.otaUpdateDetailLabel.setText(R.string.ota_update_Update_in_progress_detail)
        }
    }

    private fun putInFinishedState() {
        binding.otaUpdateMainButton.setText(R.string.ota_update_finish)
        binding.otaUpdateMainButton.visibility = View.VISIBLE
        binding.progressSpinner.visibility = View.GONE

        binding.otaUpdateProgressBar.visibility = View.GONE
        binding.otaUpdateProgressText.visibility = View.GONE
        (activity as? MainActivity)?.setNavBar(true, true, false, getString(R.string.ota_update_title_complete))
        binding.otaUpdateMainLabel.setText(R.string.ota_update_update_complete)
        binding.otaUpdateDetailLabel.setText(R.string.ota_update_update_complete_detail)
        if(bottle.firmwareBootloaderVersion > 50) {
            binding.otaUpdateMainImage.setImageResource(R.drawable.pro_darkmode_recalibrate_full_bottle_on_flat_surface)
        } else if(bottle.firmwareBootloaderVersion >= 30) {
            binding.otaUpdateMainImage.setImageResource(R.drawable.recalibrate_v3_full_bottle_lightmode)
        } else {
            binding.otaUpdateMainImage.setImageResource(R.drawable.fill)
        }
        binding.otaUpdateDetailFaqLabel.visibility = View.VISIBLE
        binding.otaUpdateMainButton.isEnabled = true
        laterButtonEnabled = true
        // update it in the db: the row as stored (with the version read after the restart)
        val bottle = TellarixDatabase.getAppDatabase(requireContext()).bottleDao().getBottleBySerial(bottle.serialNumber) ?: bottle
        bottle.isShouldUpdate = false;
        bottle.isDirty = true;
        TellarixDatabase.getAppDatabase(requireContext()).bottleDao().updateBottle(bottle);
        // Pushes every bottle marked dirty, not just this one. The empty callback means the result
        // of the save does not affect this screen.
        DataService.saveDirtyBottles(context, TellarixParseService.retrofit.create(TellarixParseService::class.java), SaveCallback { })

    }

    private fun retryUpdate() {
        // Retries reuse the Cypress path with the update file saved in shared preferences. With
        // updateRetries at 0 through 4 the update restarts, and at 5 the error state is shown.
        if (updateRetries < 5) {
            updateRetries++
            viewModel.beginUpdateForCypress(bottle, SharedPreferencesUtil.getOtaUpdateFile(context), fromLocalFile)
        } else {
            putInErrorState()
        }
    }

    private fun putInErrorState() {
        MainActivity.analyticsHelper.reportBottleFirmwareEvent(AnalyticsHelper.BOTTLE_RESULT_ERROR);
        // Disabled here; onRestartReadyEvent is the only place that re-enables it, and only when
        // the main label matches the alert title.
        binding.otaUpdateMainButton.isEnabled = false
        binding.otaUpdateMainButton.setText(R.string.ota_update_restart);
        binding.otaUpdateMainButton.visibility = View.VISIBLE
        binding.progressSpinner.visibility = View.GONE
        binding.otaUpdateProgressBar.visibility = View.GONE
        binding.otaUpdateProgressText.visibility = View.GONE
        laterButtonEnabled = true

        // Reset so a later attempt starts its bar from zero, not from the failed attempt's last
        // value.
        binding.otaUpdateProgressBar.progress = 0
        (activity as? MainActivity)?.setNavBar(true, true, false, getString(R.string.ota_update_title_error))
        binding.otaUpdateMainLabel.setText(R.string.ota_update_error)
        if(bottle.firmwareBootloaderVersion > 50) {
            binding.otaUpdateMainImage.setImageResource(R.drawable.troubleshooting_pro_step2_rest_lightmode)
        } else if(bottle.firmwareBootloaderVersion >= 30) {
            binding.otaUpdateMainImage.setImageResource(R.drawable.troubleshooting_v3_bottle)
        } else {
            binding.otaUpdateMainImage.setImageResource(R.drawable.reset_sensor_stick)
        }
        binding.otaUpdateDetailLabel.setText(R.string.ota_update_error_detail)
    }



    companion object {

        /**
         * Argument keys shared by the getInstance builders and the lazy readers above.
         */
        private val EXTRA_BOTTLE = "extra_bottle"
        private val EXTRA_FROM_RESUME = "extra_from_resume"
        private val EXTRA_FROM_LOCAL = "extra_from_local"
        private val EXTRA_FILE_NAME = "extra_file_name"

        /**
         * Resume entry: it passes no file name and no local flag, so the update relies on the file
         * saved in shared preferences or on the Nordic path.
         */
        fun getInstance(bottle: TellarixBottle, fromResume: Boolean): OtaUpdateFragment {
            var otaFragment = OtaUpdateFragment()
            otaFragment.arguments = bundleOf(
                EXTRA_BOTTLE to bottle,
                EXTRA_FROM_RESUME to fromResume
            )
            return otaFragment
        }

        /**
         * Entry with an explicit update file. fromLocalFile is passed to the view model unchanged
         * on both the Nordic and Cypress paths.
         */
        fun getInstance(bottle: TellarixBottle, fileName: String, fromLocalFile: Boolean): OtaUpdateFragment {
            var otaFragment = OtaUpdateFragment()
            otaFragment.arguments = bundleOf(
                EXTRA_BOTTLE to bottle,
                EXTRA_FILE_NAME to fileName,
                EXTRA_FROM_LOCAL to fromLocalFile
            )
            return otaFragment
        }
    }
}
