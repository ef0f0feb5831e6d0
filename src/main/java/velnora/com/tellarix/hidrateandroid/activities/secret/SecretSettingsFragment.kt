/*
 * Shows a hidden settings screen for one bottle, which comes in through the fragment arguments and
 * is read in onCreate before any view exists. onViewCreated fills in the bottle details and
 * subscribes to two view model streams: one fills the firmware list, the other delivers actions.
 * List clicks and view model actions both go through handleAction. That method either opens the
 * OTA update screen or writes a downloaded file first. The demo, sip glow and size controls send
 * BLE commands for the bottle, and demo and size choices are also stored locally.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BuildCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.util.Base64Utils
import com.google.android.material.snackbar.Snackbar
import com.tellarix.persistence.TellarixDatabase
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.bus.events.DarkModeToggleEvent
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSecretSettingsBinding
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateFragment
import velnora.com.tellarix.hidrateandroid.models.Lights
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.Strings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class SecretSettingsFragment : Hilt_SecretSettingsFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if it is read outside that window.
     */
    private var _binding: FragmentSecretSettingsBinding? = null
    private val binding get() = _binding!!

    @Inject lateinit var rxBLEBottleConnectionManager: RxBLEBottleConnectionManager
    @Inject lateinit var rxBLEConnectCoordinator: RxBLEConnectCoordinator

    /**
     * Set in onCreate only when the "bottle" argument exists; otherwise any later read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottle: TellarixBottle

    private val viewModel by viewModels<SecretSettingsViewModel>()
    /**
     * Holds both stream subscriptions; it is cleared with each view and disposed only in
     * onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    private lateinit var adapter: SecretSettingsFirmwareAdapter

    companion object {
        /**
         * Stores the bottle under the "bottle" key, which onCreate reads back.
         */
        @JvmStatic
        fun getInstance(bottle: TellarixBottle): SecretSettingsFragment {
            val bundle = Bundle().apply {
                putParcelable("bottle", bottle)
            }

            return SecretSettingsFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("bottle")) {
                // The !! throws if the key exists but holds null.
                bottle = it.getParcelable("bottle")!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSecretSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.setNavBar(true, true, false, bottle.name)
        requireActivity().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }

        // Starts loading firmware for this bottle; the results arrive through the
        // firmwareVersions() subscription below.
        viewModel.getFirmwareVersions(bottle)
        binding.apply {
            serial.text = getString(R.string.settings_personal_bottle_serial_number, bottle.serialNumber)
            battery.text = getString(R.string.battery_percentage, bottle.batteryLevel)
            firmwareVersion.text = getString(R.string.firmware_version, bottle.firmwareBootloaderVersion, bottle.firmwareMinorVersion)

            recyclerView.layoutManager = LinearLayoutManager(activity)
            // Passing handleAction makes list clicks use the same dispatcher as the view model's
            // action stream.
            adapter = SecretSettingsFirmwareAdapter(::handleAction, bottle)
            recyclerView.adapter = adapter
        }

        // Work runs on the io scheduler, but results are observed on the main thread, so the
        // adapter is only touched on the UI thread.
        viewModel.firmwareVersions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter.updateData(it)
            }, {
                Timber.e(it)
            }).addTo(compositeDisposable)

        viewModel.action()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleAction(it)
            }, {
                Timber.e(it)
            }).addTo(compositeDisposable)

        // The size change button appears only from bootloader version 50 up; for example, 49 hides
        // it.
        if (bottle.firmwareBootloaderVersion >= 50) {
            binding.changeSize.visibility = View.VISIBLE
        } else {
            binding.changeSize.visibility = View.GONE
        }

        // The stored index matches the one each demo handler saves (0 off through 4 celebrate);
        // any other value leaves no option checked.
        when (SharedPreferencesUtil.getDemoMode(context)) {
            0 -> binding.demoOff.isChecked = true
            1 -> binding.demoLow.isChecked = true
            2 -> binding.demoMedium.isChecked = true
            3 -> binding.demoHigh.isChecked = true
            4 -> binding.demoCelebrate.isChecked = true
        }

        // On Q and later the switch is hidden, but its state and listener are still set below.
        if (BuildCompat.isAtLeastQ()) {
            binding.darkModeSwitch.visibility = View.GONE
        }

        // The switch shows as checked only when the default night mode is exactly MODE_NIGHT_YES;
        // follow-system and other modes show it unchecked.
        binding.darkModeSwitch.isChecked = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        binding.darkModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            // Tells other EventBus subscribers about the new dark mode state.
            EventBus.getDefault().post(DarkModeToggleEvent(isChecked))
        }
        binding.disableSipGlow.setOnClickListener {
            onDisableSipGlowPressed()
        }

        binding.enableSipGlow.setOnClickListener {
            onEnableSipGlowPressed()
        }

        binding.changeSize.setOnClickListener {
            onChangeBottleSizePressed()
        }

        binding.demoCelebrate.setOnClickListener {
            onDemoCelebratePressed()
        }

        binding.demoHigh.setOnClickListener {
            onDemoHighPressed()
        }

        binding.demoMedium.setOnClickListener {
            onDemoMediumPressed()
        }

        binding.demoLow.setOnClickListener {
            onDemoLowPressed()
        }

        binding.demoOff.setOnClickListener {
            onDemoOffPressed()
        }
    }

    private fun handleAction(action: SecretSettingsFirmwareAction) {
        when (action) {
            is SecretSettingsFirmwareAction.FirmwareClicked -> {
                // A firmware built for a different bootloader is refused. For example, a bottle on
                // 50 and firmware for 49 only shows the snackbar.
                if (bottle.firmwareBootloaderVersion != action.firmware.bootloaderVersion) {
                    Snackbar.make(binding.secretSettingsRoot, "Firmware does not match bottle type", Snackbar.LENGTH_SHORT).show()
                    return
                }

                // For a local file, the OTA screen opens at once with the flag set to true. For a
                // remote file, this only asks the view model to fetch it by fileId.
                when(val firmware = action.firmware) {
                    is SecretSettingsFirmwareItem.Body.Local -> {
                        (activity as MainActivity).showSubFragment(OtaUpdateFragment.getInstance(bottle, firmware.localFileName, true), true)
                    }
                    is SecretSettingsFirmwareItem.Body.Remote -> {
                        viewModel.getFirmware(firmware.firmwareResult.fileId)
                    }
                }
            }
            is SecretSettingsFirmwareAction.WriteFileToStorage -> {
                writeFileToStorage(action)
            }
            is SecretSettingsFirmwareAction.Error -> {
                Snackbar.make(binding.secretSettingsRoot, action.message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Decodes the Base64 data and writes it to an app-private file named after the download,
     * replacing any file of that name. It then opens the OTA screen with that name and the flag
     * set to false.
     */
    private fun writeFileToStorage(action: SecretSettingsFirmwareAction.WriteFileToStorage) {
        val name = action.firmwareDownloadResult.firmwareDownloadFile.name
        val bytes = Base64Utils.decode(action.firmwareDownloadResult.firmwareDownloadFile.data)
        // use closes the stream even when the write throws.
        requireContext().openFileOutput(name, Context.MODE_PRIVATE).use {
            it.write(bytes)
        }

        (activity as MainActivity).showSubFragment(OtaUpdateFragment.getInstance(bottle, name, false), true)
    }

    private fun onDemoOffPressed() {
        // Turning demo off only leaves demo mode; no light pattern is sent.
        rxBLEBottleConnectionManager.exitDemoMode(bottle)
        SharedPreferencesUtil.setDemoMode(context, 0)
    }

    private fun onDemoLowPressed() {
        // Each demo level first leaves any current demo mode and then enters the new one with its
        // own light pattern. It then saves the index that onViewCreated maps back to a checked
        // option.
        rxBLEBottleConnectionManager.exitDemoMode(bottle)
        rxBLEBottleConnectionManager.enterDemoMode(bottle, Lights.ThreePulseAll)
        SharedPreferencesUtil.setDemoMode(context, 1)
    }

    private fun onDemoMediumPressed() {
        rxBLEBottleConnectionManager.exitDemoMode(bottle)
        rxBLEBottleConnectionManager.enterDemoMode(bottle, Lights.FiveStrobeAll)
        SharedPreferencesUtil.setDemoMode(context, 2)
    }

    private fun onDemoHighPressed() {
        rxBLEBottleConnectionManager.exitDemoMode(bottle)
        rxBLEBottleConnectionManager.enterDemoMode(bottle, Lights.FastStrobeAll)
        SharedPreferencesUtil.setDemoMode(context, 3)
    }

    private fun onDemoCelebratePressed() {
        rxBLEBottleConnectionManager.exitDemoMode(bottle)
        rxBLEBottleConnectionManager.enterDemoMode(bottle, Lights.FastStrobeAlternating)
        SharedPreferencesUtil.setDemoMode(context, 4)
    }

    /**
     * The tapped index picks a size from bottle_size_ints, so that array must match the order of
     * the bottle_sizes labels. The size is sent to the bottle, stored as a string on the bottle
     * object, and written through the Room bottle DAO.
     */
    private fun onChangeBottleSizePressed() {
        val typedArray = resources.getIntArray(R.array.bottle_size_ints)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.choose_bottle_size))
            .setItems(R.array.bottle_sizes) { dialog: DialogInterface?, which: Int ->
                rxBLEConnectCoordinator.sendBottleSizeToBottle(bottle, typedArray[which])

                // Update bottle size locally
                bottle.bottleSize = Strings.toString(typedArray[which])
                val roomDb = TellarixDatabase.getAppDatabase(requireContext())
                val bottleDao = roomDb.bottleDao()
                bottleDao.updateBottle(bottle)
            }
        builder.create().setCancelable(false)
        builder.show()
    }

    private fun onEnableSipGlowPressed() {
        // Sip glow is switched on, followed by a blinkLight with OneShortPulseWhite.
        rxBLEBottleConnectionManager.toggleSipGLow(bottle, true)
        rxBLEBottleConnectionManager.blinkLight(bottle, Lights.OneShortPulseWhite)
    }

    private fun onDisableSipGlowPressed() {
        // Mirrors the enable handler, with the glow flag set to false and the same blink.
        rxBLEBottleConnectionManager.toggleSipGLow(bottle, false)
        rxBLEBottleConnectionManager.blinkLight(bottle, Lights.OneShortPulseWhite)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear ends the current subscriptions but keeps the container usable, so the next
        // onViewCreated can add new ones.
        compositeDisposable.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose is final and happens only once the fragment itself is destroyed.
        compositeDisposable.dispose()
    }
}
