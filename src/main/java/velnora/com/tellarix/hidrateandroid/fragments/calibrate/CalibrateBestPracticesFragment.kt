/*
 * Shows the bottle recalibration best-practices screen in Compose for the bottle passed in the
 * fragment arguments. When the view is created, it logs an analytics event, repairs a bad bottle
 * size and disconnects matching BLE devices. A Next action schedules a one-time sync and pops the
 * add-bottle flow. It then asks where the bottle was bought unless the current user already has a
 * vendor stored for that serial. Rx work is tied to the view and fragment lifecycles, and the
 * activity's navigation chrome is hidden while the fragment is resumed.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.tellarix.persistence.BottleRepository
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration
import velnora.com.tellarix.hidrateandroid.parse.BottleKind
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.Constants
import velnora.com.tellarix.hidrateandroid.utils.Strings
import velnora.com.tellarix.hidrateandroid.views.WhereDidYouBuyDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class CalibrateBestPracticesFragment : Hilt_CalibrateBestPracticesFragment() {

  /**
   * Cleared in onDestroyView so the fragment can reuse it for a new view, and disposed only in
   * onDestroy, after which anything added is disposed at once.
   */
  private val compositeDisposable = CompositeDisposable()
  /**
   * Stays null when the arguments lack KEY_BOTTLE; updateBottleSizes then returns early and next
   * skips the vendor check.
   */
  var bottle: TellarixBottle? = null

  @Inject
  lateinit var rxBLEConnectCoordinator: RxBLEConnectCoordinator

  @Inject
  lateinit var rxBLEBottleConnectionManager: RxBLEBottleConnectionManager

  @Inject
  lateinit var bottleRepository: BottleRepository

  @Inject
  lateinit var bleSyncManager: BleSyncManager

  /**
   * Starts as Content(0) and is exposed read-only through state.
   */
  private val _state: MutableStateFlow<CalibrateState.Content> = MutableStateFlow(
    CalibrateState.Content(0)
  )
  val state: StateFlow<CalibrateState.Content>
    get() = _state

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (arguments != null && requireArguments().containsKey(KEY_BOTTLE)) {
      bottle = requireArguments().getParcelable(KEY_BOTTLE)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    MainActivity.analyticsHelper.reportBottleRecalibrateEvent()
    // Runs on every view creation, so returning to this screen repeats the size repair and the
    // disconnects.
    updateBottleSizes()
            disconnectBottles()

    return ComposeView(requireContext()).apply {
      setContent {
        TellarixTheme {
          // Only Next and Back are handled; any other pair-bottle action is ignored.
          CalibrateBestPracticesScreen(actionHandler = { action ->
            when (action) {
              is PairBottleViewModel.PairBottleAction.Next -> {
                next()
              }
              is PairBottleViewModel.PairBottleAction.Back -> {
                requireActivity().onBackPressed()
              }
              else -> {
              }
            }
          })
        }
      }
    }
  }

  /**
   * Acts only when hasBadSize is true. A known configuration wins over the bottle kind: a V2
   * bottle whose configuration is neither null nor UNKNOWN gets that configuration's sizeMl, not
   * BOTTLE_SIZE_V2_ML.
   */
  private fun updateBottleSizes() {
    if (bottle == null) return
    val bottleKind = bottle!!.bottleKind
    if (bottle!!.hasBadSize()) {
      val bottleConfiguration = bottle!!.bottleConfiguration
      if (bottleConfiguration != null
              && bottleConfiguration != BottleConfiguration.UNKNOWN
      ) {
        bottle!!.bottleSize = Strings.toString(bottleConfiguration.sizeMl)
      } else if (bottleKind === BottleKind.V1) {
        bottle!!.bottleSize = String.format(Locale.getDefault(), "%d", Constants.BOTTLE_SIZE_V1_ML)
      } else if (bottleKind === BottleKind.V2) {
        bottle!!.bottleSize = String.format(Locale.getDefault(), "%d", Constants.BOTTLE_SIZE_V2_ML)
      } else if (bottleKind === BottleKind.V3) {
        bottle!!.bottleSize = String.format(Locale.getDefault(), "%d", Constants.BOTTLE_SIZE_V3_ML)
      } else if (bottleKind === BottleKind.V4) {
        bottle!!.bottleSize = String.format(Locale.getDefault(), "%d", 592)
      } else {
        // Other kinds keep their bad size and are only logged, but the bottle is still saved
        // below.
        Timber.e(Throwable("Bad size on non v1/2/3 bottle"))
      }
      // Saves on the io scheduler, then refreshes the coordinator's bottle list on the main
      // thread; a save error is logged and the refresh is skipped.
      compositeDisposable.add(
        bottleRepository.updateBottle(bottle!!)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ rxBLEConnectCoordinator.getMyBottles() }) { Timber.e(it) })
    }
  }

  // Disconnects every connected device whose name (without "h2o") is part of this bottle's serial number
  private fun disconnectBottles() {
    for (deviceConnection in rxBLEBottleConnectionManager.connectedDevices) {
      when (val name = deviceConnection.device.name) {
        null -> continue
        else -> {
          val serial = bottle!!.serialNumber
          // Every "h2o" is removed before matching, so a device named "h2o1234" matches the serial
          // "AB1234CD".
          if (serial.contains(name.replace("h2o", "")))
            deviceConnection.disconnectDevice()

        }
      }
    }
  }

  fun next() {
    bleSyncManager.scheduleOneTimeSyncWork()
    // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry tagged BOTTLE_FLOW_TAG is popped along with
    // everything above it.
    parentFragmentManager.popBackStack(BOTTLE_FLOW_TAG, 1)
    val bottle = bottle
    if (bottle != null) {
      val user = User.getCurrentUser()
      val vendorMap = user!!.bottleVendors
      if (vendorMap != null) {
        val vendor = vendorMap[bottle.serialNumber]
        // A stored vendor for this serial means the question was already answered, so the dialog
        // is skipped.
        if (vendor != null) {
          return
        }
      }
      WhereDidYouBuyDialog.askWhereDidYouBuy(context, bottle.serialNumber)
    }
  }

  override fun onResume() {
    super.onResume()
    setupMenu()
  }

  override fun onPause() {
    // Undoes setupMenu, which hid the bottom navigation on resume.
    super.onPause()
    (requireActivity() as MainActivity).showBottomNav(true)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    compositeDisposable.clear()
  }

  override fun onDestroy() {
    super.onDestroy()
    compositeDisposable.dispose()
  }

  private fun setupMenu() {
    (requireActivity() as MainActivity).invalidateMenu()
    (requireActivity() as MainActivity).showBottomNav(false)
    (requireActivity() as MainActivity).hideNavBar()
  }

  companion object {
    const val BOTTLE_FLOW_TAG = "ADD_BOTTLE_FLOW"
    private const val KEY_BOTTLE = "bottle"
    /**
     * Use this factory so onCreate can read the bottle back from the arguments under KEY_BOTTLE.
     */
    fun newInstance(bottle: TellarixBottle): CalibrateBestPracticesFragment {
      val args = Bundle()
      args.putParcelable(KEY_BOTTLE, bottle)
      val fragment = CalibrateBestPracticesFragment()
      fragment.arguments = args
      return fragment
    }
  }
}
