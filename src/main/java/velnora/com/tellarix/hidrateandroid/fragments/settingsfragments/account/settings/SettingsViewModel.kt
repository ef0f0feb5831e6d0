/*
 * Drives the settings screen by turning actions into a published state. setAction pushes actions
 * into a shared flow, and collectActions reads them on the IO dispatcher. Initialize reads two
 * preferences and the background-location permission, then publishes Content, or Error if anything
 * throws. Callers observe state and effect. The remaining methods open the store page, the support
 * screens and the permission dialog for the activity they are given.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings

import android.Manifest
import android.app.Application
import android.content.ActivityNotFoundException
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaredrummler.android.device.DeviceName

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil

import javax.inject.Inject

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity

class SettingsViewModel @Inject constructor(
    private val user: User,
    private val application: Application
) : ViewModel() {

  /**
   * Starts as Loading and changes only through setState.
   */
  sealed class SettingState {
    object Loading : SettingState()
    object Error : SettingState()

    data class Content(
        val version: String,
        val build: String,
        val isBackgroundSyncEnabled: Boolean,
        val isFindMyBottleEnabled: Boolean,
        val needsBackgroundLocationPermission: Boolean = false
    ) : SettingState()
  }

  sealed class SettingEffect {
    object GoBack : SettingEffect()
  }

  sealed class SettingAction {
    object Initialize : SettingAction()
    object WallpaperClicked : SettingAction()
    object QuickAddsClicked : SettingAction()
    object DrinkListClicked : SettingAction()
    object GiveFeedbackClicked : SettingAction()
    object HelpClicked : SettingAction()
    object RegulatoryClicked : SettingAction()
    object AcknowledgementsClicked : SettingAction()
    object RateAppClicked : SettingAction()
    data class BackgroundSyncToggled(val enabled: Boolean) : SettingAction()
    data class FindMyBottleToggled(val enabled: Boolean) : SettingAction()
    object BackgroundLocationPermissionRequired : SettingAction()
  }

  private val _state = MutableStateFlow<SettingState>(SettingState.Loading)
  /**
   * With no replay and no buffer, a value emitted here while nothing collects is dropped.
   */
  private val _effect = MutableSharedFlow<SettingEffect>()
  /**
   * With no replay and no buffer, emit suspends until the collector in collectActions has taken
   * the value. An action emitted before that collector subscribes is lost.
   */
  private val _action = MutableSharedFlow<SettingAction>()

  /**
   * Eager sharing in viewModelScope starts at once, seeded with the current value (Loading), so
   * state mirrors _state for as long as the view model lives.
   */
  val state: StateFlow<SettingState> =
    _state.stateIn(viewModelScope, started = SharingStarted.Eagerly, _state.value)
  val effect: SharedFlow<SettingEffect> = _effect
  val action: SharedFlow<SettingAction> = _action

  init {
    collectActions()
  }

  fun initialize() {
    try {
      // On API 29 and 30 this holds whether the permission is granted; on every other level it is
      // true. For example, on API 30 without the grant it is false, so the Content below gets
      // needsBackgroundLocationPermission = true. On API 33 it is true, so the flag is false.
      val needsLocationPermission = if ((Build.VERSION.SDK_INT >= 29) && (Build.VERSION.SDK_INT < 31)) {
        isLocationPermissionGranted(this.application.applicationContext)
      } else {
        true
      }
      val bgSync = SharedPreferencesUtil.getBackgroundSyncEnabled(this.application.applicationContext)
      val findBottle = SharedPreferencesUtil.getFindBottleEnabled(this.application.applicationContext)
      val content = SettingState.Content(
          "4.0.15",
          170612970.toString(),
          bgSync,
          findBottle,
          !needsLocationPermission,
      )
      setState(content)
    } catch (e: Exception) {
      Timber.e(e)
      setState(SettingState.Error)
    }
  }

  private suspend fun handleAction(action: SettingAction) {
    // Only Initialize is acted on here; every other action is collected and ignored.
    when (action) {
      SettingAction.Initialize -> initialize()
      else -> {}
    }
  }

  fun showRateAppDialog(activity: Activity) {
    val appPackageName = activity.packageName
    // Tries the market scheme first. If no app can handle it, the catch opens the web listing
    // instead; an exception from that second start is not caught.
    try {
      activity.startActivity(
          Intent(
              Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
    } catch (anfe: ActivityNotFoundException) {
      activity.startActivity(
          Intent(
              Intent.ACTION_VIEW,
              Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
    }
  }

  fun showHelpDialog(activity: Activity) {
    // Tags the request with the platform, the version string, the SDK level and the device name
    // with spaces turned into underscores, e.g. "Pixel 7" becomes "Pixel_7".
    val requestConfiguration = RequestActivity.builder()
        .withRequestSubject("App ticket")
        .withTags("Android",
            "4.0.15", Build.VERSION.SDK_INT.toString(), DeviceName.getDeviceName().replace(" ", "_"))
        .config()
    val helpCenterIntent = HelpCenterActivity.builder()
    helpCenterIntent.show(activity, requestConfiguration)
    // Both analytics events are reported right after the help center is shown.
    MainActivity.analyticsHelper.reportEmailSupportEvent()
    MainActivity.analyticsHelper.reportSettingsHelpEvent()
  }

  fun showFeedbackDialog(activity: Activity) {
    val requestConfiguration = RequestActivity.builder()
        .withRequestSubject("App ticket")
        .withTags("Android",
            "4.0.15", Build.VERSION.SDK_INT.toString(), DeviceName.getDeviceName().replace(" ", "_"))
        .config()
    val requestActivityIntent = RequestActivity.builder()
    requestActivityIntent.show(activity, requestConfiguration)
  }

  fun checkPermissions(context: Context) {
    // Below API 29 or from API 31 the state is left unchanged.
    if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 31) {
      val isPermissionGranted = isLocationPermissionGranted(context)
      // Only a Content state is updated, so a call while Loading or in Error has no effect.
      if (state.value is SettingState.Content) {
        val currentState = state.value as SettingState.Content
        setState(currentState.copy(needsBackgroundLocationPermission = !isPermissionGranted))
      }
    }
  }

  fun isLocationPermissionGranted(context: Context): Boolean {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      return true
    }
    return false
  }

  fun requestBackgroundLocationPermission(activity: Activity) {
    val builder = activity.createAlertDialog(
        R.string.settings_location_permission_title,
        R.string.settings_location_permission_message,
        positiveButtonText = R.string.ok,
        negativeButtonText = R.string.settings_cancel,
        positiveAction = {
          ActivityCompat.requestPermissions(activity, arrayOf(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            42
          )
        },
        negativeAction = {})
    builder.show()
  }

  private fun setState(state: SettingState) {
    // The emit runs in a launched coroutine, so the new value appears after this call returns.
    // StateFlow skips a value equal to the current one.
    viewModelScope.launch { _state.emit(state) }
  }

  fun setAction(action: SettingAction) {
    viewModelScope.launch { _action.emit(action) }
  }

  fun setEffect(effect: SettingEffect) {
    // Nothing is buffered, so an effect emitted while no one collects is dropped.
    viewModelScope.launch { _effect.emit(effect) }
  }

  private fun collectActions() {
    viewModelScope
        .launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED){
          // The collector subscribes before launch returns, so the fragment's first Initialize is
          // not lost; handleAction, and therefore initialize and its preference reads, runs on the
          // IO dispatcher.
          action.collect { handleAction(it) }
        }
  }
}
