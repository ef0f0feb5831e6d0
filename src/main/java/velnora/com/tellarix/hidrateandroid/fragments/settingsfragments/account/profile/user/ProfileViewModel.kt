/*
 * Builds and holds the state of the user profile screen, and runs the account, group and unit
 * actions the screen sends. The screen sends a ProfileAction through setAction. A collector
 * started in init passes it to handleAction, which reacts only to Initialize and
 * RefreshIntegrations. initialize zips today's day, every stored day and the user's groups, then
 * turns them into one ProfileState.Content. Group, logout and delete calls are Rx subscriptions
 * kept in compositeDisposable. Their results come back as further actions, or as ProfileEffect
 * values that the screen collects from effect.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.text.format.DateFormat
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.models.awards.ParseTrophy
import com.tellarix.networking.models.group.GetMyGroupResponse
import com.tellarix.networking.models.group.GroupMembershipResponse
import com.tellarix.networking.models.group.TellarixGroupItem
import com.tellarix.networking.models.user.DeleteAccountResponse
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.TellarixDatabase
import com.parse.ParseUser
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.bus.events.UnitsUpdatedEvent
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophyDetailShareGenerator
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.components.IntegrationInfo
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getShortDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils
import velnora.com.tellarix.hidrateandroid.utils.Constants
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.Strings
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils
import velnora.com.tellarix.hidrateandroid.utils.fitness.Withings.WithingsUtils
import velnora.com.tellarix.hidrateandroid.wallpaper.Wallpaper
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ProfileViewModel @Inject constructor(
  private val user: User,
  private val billingRepository: BillingRepository,
  private val dayRepository: DayRepository,
  private val tellarixDatabase: TellarixDatabase,
  private val tellarixServiceManager: TellarixServiceManager,
  @IoDispatcher val dispatcher: CoroutineDispatcher,
  private val application: Application,
  private val fitbitUtils: FitbitUtils,
  private val withingsUtils: WithingsUtils
) : ViewModel() {
  /**
   * Set by field injection after the constructor has run, so reading it before injection throws
   * UninitializedPropertyAccessException.
   */
  @Inject lateinit var trophyDetailShareGenerator: TrophyDetailShareGenerator

  private val _state = MutableStateFlow<ProfileState>(ProfileState.Loading)
  /**
   * Mirrors _state through a coroutine in viewModelScope, so state.value can trail an emit to
   * _state until that coroutine has collected it. It starts in Loading.
   */
  val state: StateFlow<ProfileState> =
    _state.stateIn(viewModelScope, SharingStarted.Eagerly, _state.value)

  /**
   * Has no replay and no buffer, so an effect emitted while nothing collects effect is lost rather
   * than queued.
   */
  private val _effect = MutableSharedFlow<ProfileEffect>()
  val effect: SharedFlow<ProfileEffect> = _effect

  /**
   * Carries actions from the screen and from the callbacks below to collectActions and to any
   * other collector of action. It has no replay, so an action sent before anyone subscribes is
   * dropped.
   */
  private val _action = MutableSharedFlow<ProfileAction>()
  val action: SharedFlow<ProfileAction> = _action

  private val compositeDisposable = CompositeDisposable()

  init {
    collectActions()
  }

  /**
   * Reads the current Parse user rather than the injected user, and answers false when nobody is
   * logged in.
   */
  private fun isFluidInMetric() = User.getCurrentUser()?.isFluidInMetric() ?: false

  val isMetric: Boolean get() = isFluidInMetric()

  suspend fun handleAction(action: ProfileAction) {
    // Two separate ifs: at most one can match, and every other action type falls through with no
    // effect here.
    if (action is ProfileAction.Initialize) initialize()
    if (action is ProfileAction.RefreshIntegrations) refreshIntegrations()
  }

  /**
   * Loads everything the Content state needs in one pass and publishes it, or publishes Error if
   * any source throws.
   */
  suspend fun initialize() {
    try {
      val daySingle = dayRepository.getDayForUser(
        DateTimeUtils.getYYYYMMDDStringFromDate(
          Date(System.currentTimeMillis())
        )
      )
      val dayListSingle = dayRepository.getAllDaysForUserId()
      val groupSingle = tellarixServiceManager.getMyGroups()
      // Singles.zip emits only after all three sources succeed, so an error from any one throws
      // out of await into the catch and the screen shows Error. A failed group request that
      // arrives as Either.Failure still counts as success here.
      val (day: TellarixDay, allDays: List<TellarixDay>, groupResponseWrapper: Either<GetMyGroupResponse, NetworkingError>) = flowOf(
        Singles.zip(
          daySingle, dayListSingle, groupSingle
        )
          .subscribeOn(Schedulers.io())
          .await()
      )
        .first()
      val profileImage = this.user.profileImage?.url
      // Share of today's goal reached, used as the progress value, for example 1500 of 2000 gives
      // 0.75.
      val percentageGoal = day.totalAmount / day.goal
      val name = this.user.name ?: "Unknown"
      val email = this.user.email ?: "Unknown"
      var totalAmount = 0
      var totalBottleAmount = 0
      var goalsMetTotal = 0
      var goalsMetStreak = 0f
      var goalMetStreakRecord = 0f
      // Walks the days in the order the repository returns them. The streak rises on each day that
      // meets its goal and drops to zero on a miss, and the record keeps its highest value. For
      // example met, met, missed, met, met, met gives goalsMetTotal 5 and record 3.
      for (day in allDays) {
        totalAmount += day.totalVolumeAmount
        totalBottleAmount += day.totalBottleAmount
        if (day.totalAmount >= day.goal) {
          goalsMetTotal++
          goalsMetStreak++
        } else goalsMetStreak = 0f
        if (goalsMetStreak > goalMetStreakRecord) goalMetStreakRecord = goalsMetStreak
      }
      // Bottles saved, counting 480.1807 of the summed bottle amount per bottle
      val totalBottles = (totalBottleAmount / Constants.BOTTLE_SIZE_TYPICAL_PLASTIC).toInt().toString()
      // Shown in the user's current unit, so changing units requires this method to run again.
      val totalAmountDisplay =
        totalAmount.toFloat().getShortDisplayStringFromAmountMl(
          isFluidInMetric()
        )
      val goalsMetTotalDisplay = goalsMetTotal.toString()
      val goalMetStreakRecordDisplay = goalMetStreakRecord.toInt().toString()
      val highlights = Highlights(
        goalsMetTotalDisplay, goalMetStreakRecordDisplay, totalBottles, totalAmountDisplay
      )
      val sdf = getTimeFormat()
      // Wake and sleep times are formatted in GMT rather than the device zone, so a stored 07:30
      // GMT appears as 7:30 or 7:30 AM whatever the phone's offset.
      sdf.timeZone = TimeZone.getTimeZone("GMT")
      val wakeTime = sdf.format(this.user.wakeTime)
      val sleepTime = sdf.format(this.user.sleepTime)
      // A positive dailyGoalValue means the user set the goal by hand, and that value is shown.
      // Otherwise today's day goal is shown. Either way the suffix is oz unless the user is
      // metric.
      val manualGoalToggleState = this.user.dailyGoalValue > 0
      val currentGoal = if (manualGoalToggleState)
        this.user.dailyGoalValue.toFloat().getDisplayStringFromAmountMl(
          user.isFluidInMetric()
        ) +
            if (this.user.isFluidInMetric().not()) "oz" else "ml"
      else
        day.goal.getDisplayStringFromAmountMl(user.isFluidInMetric()) +
            if (this.user.isFluidInMetric().not()) "oz" else "ml"
      // Fitbit counts as connected only when stored credentials exist and the user also has a
      // non-empty fitbitId.
      val fitbitConnected =
        fitbitUtils.getFitbitCredentials(application.applicationContext) != null &&
            !TextUtils.isEmpty(this.user.fitbitId)
      val connectedToGoogleFit = this.user.connectedToGoogleFit()
      val garminConnected =
        SharedPreferencesUtil.getIsGarminConnected(application.applicationContext)
      // Withings likewise needs stored credentials and the user's own flag. Garmin rests only on a
      // shared preference, and Google Fit only on the user flag.
      val withingsConnected =
        withingsUtils.getWithingsCredentials(application.applicationContext) != null && this.user.connectedToWithings()

      // Each entry pairs its label and icon with the action the screen sends when the switch is
      // toggled. The order of this list is the order the screen receives.
      val integrations = listOf(
        IntegrationInfo(
          R.string.settings_connect_to_google_fit,
          R.drawable.g_fit,
          connectedToGoogleFit,
          ProfileAction.GFitChecked
        ),
        IntegrationInfo(
          R.string.settings_connect_to_fitbit,
          R.drawable.fitbit,
          fitbitConnected,
          ProfileAction.FitbitChecked
        ),
        IntegrationInfo(
          R.string.garmin,
          R.drawable.gc_app_tile,
          garminConnected,
          ProfileAction.GarminChecked
        ),
        IntegrationInfo(
          R.string.settings_connect_to_withings,
          R.drawable.health_mate,
          withingsConnected,
          ProfileAction.HealthMateChecked
        )
      )

      setState(
        ProfileState.Content(
          profileImage = profileImage,
          name = name,
          email = email,
          currentProgress = percentageGoal,
          wakeTime = wakeTime,
          sleepTime = sleepTime,
          highlights = highlights,
          groups = when (groupResponseWrapper) {
            is Either.Success -> groupResponseWrapper.success.groups
            is Either.Failure -> listOf()
          }.exhaustive,
          isGoalManual = manualGoalToggleState,
          currentGoal = currentGoal,
          isFluidUnitsInMetric = this.user.isFluidInMetric(),
          integrations = integrations,
          isPremium = billingRepository.ifUserHasPremium,
          isUserLocked = this.user.lockedFieldsValue
        )
      )
    } catch (error: Exception) {
      Timber.e(error)
      setState(ProfileState.Error)
    }
  }

  /**
   * Re-reads only the profile fields, integration switches and premium flag. Everything else in
   * the current Content, such as highlights, progress, goal and groups, is kept as it is.
   */
  suspend fun refreshIntegrations() {
    try {
      val state = state.value
      // Does nothing unless initialize has already produced Content, so it cannot replace Loading
      // or Error.
      if (state !is ProfileState.Content) return
      val fitbitConnected =
        fitbitUtils.getFitbitCredentials(application.applicationContext) != null &&
            !TextUtils.isEmpty(user.fitbitId)
      val connectedToGoogleFit = user.connectedToGoogleFit()
      val garminConnected =
        SharedPreferencesUtil.getIsGarminConnected(application.applicationContext)
      val withingsConnected =
        withingsUtils.getWithingsCredentials(application.applicationContext) != null &&
            user.connectedToWithings()

      val integrations = listOf(
        IntegrationInfo(
          R.string.settings_connect_to_google_fit,
          R.drawable.g_fit,
          connectedToGoogleFit,
          ProfileAction.GFitChecked
        ),
        IntegrationInfo(
          R.string.settings_connect_to_fitbit,
          R.drawable.fitbit,
          fitbitConnected,
          ProfileAction.FitbitChecked
        ),
        IntegrationInfo(
          R.string.garmin,
          R.drawable.gc_app_tile,
          garminConnected,
          ProfileAction.GarminChecked
        ),
        IntegrationInfo(
          R.string.settings_connect_to_withings,
          R.drawable.health_mate,
          withingsConnected,
          ProfileAction.HealthMateChecked
        )
      )

      val name = user.name ?: "Unknown"
      val email = user.email ?: "Unknown"
      val profileImage = user.profileImage?.url

      // copy keeps every field not named here, so this does not bring back editMode or any other
      // flag set earlier.
      setState(
        state.copy(
          profileImage = profileImage,
          name = name,
          email = email,
          integrations = integrations,
          isPremium = billingRepository.ifUserHasPremium
        )
      )

    } catch (error: Exception) {
      // Errors are only logged. The screen keeps its previous Content.
      Timber.e(error)
    }
  }

  /**
   * Emits in a new coroutine, so the new state is not yet visible when this returns.
   */
  private fun setState(state: ProfileState) {
    viewModelScope.launch {
      _state.emit(state)
    }
  }

  fun setAction(action: ProfileAction) {
    viewModelScope.launch {
      _action.emit(action)
    }
  }

  fun setEffect(effect: ProfileEffect) {
    viewModelScope.launch {
      _effect.emit(effect)
    }
  }

  private fun collectActions() {
    // UNDISPATCHED runs the coroutine at once up to collect, so the subscription exists before
    // init returns and actions sent right after construction are not dropped. Each action is then
    // handled on dispatcher, one at a time, and the next one waits until handleAction finishes.
    viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
      action.collect { handleAction(it) }
    }
  }

  /**
   * Every value is already formatted as text for display.
   */
  data class Highlights(
    var totalGoalsMet: String,
    var streakRecord: String,
    var totalBottlesSaved: String,
    var totalLiquidVolume: String
  )

  sealed class ProfileAction {
    object Refresh : ProfileAction()
    object Initialize : ProfileAction()
    object RefreshIntegrations : ProfileAction()
    object UpdateProfileImage : ProfileAction()
    data class UpdateName(var name: String) : ProfileAction()
    data class UpdateEmail(var email: String) : ProfileAction()
    object ResetPassword : ProfileAction()
    data class GroupClicked(var groupId: TellarixGroupItem?) : ProfileAction()
    object JoinGroupClicked : ProfileAction()
    object WakeTimeClicked : ProfileAction()
    object SleepTimeClicked : ProfileAction()
    object ManualToggled : ProfileAction()
    object RecommendedToggled : ProfileAction()
    data class ManualSet(var number: Float) : ProfileAction()
    object RecommendedSet : ProfileAction()
    object ManualCanceled : ProfileAction()
    data class UnitsChanged(var isMetric: Boolean) : ProfileAction()
    object TrophiesClicked : ProfileAction()
    data class TrophyClicked(var trophy: ParseTrophy) : ProfileAction()
    object PersonalParametersClicked : ProfileAction()
    object SettingsClicked : ProfileAction()
    object AccountClicked : ProfileAction()
    object DrinkRemindersClicked : ProfileAction()
    object BottleRemindersClicked : ProfileAction()
    object OtherNotificationsClicked : ProfileAction()
    object GFitChecked : ProfileAction()
    object FitbitChecked : ProfileAction()
    object GarminChecked : ProfileAction()
    object HealthMateChecked : ProfileAction()
    data class WallpaperClicked(var wallpaper: Wallpaper?) : ProfileAction()
    object RemindersClicked : ProfileAction()
    object ShowPremium : ProfileAction()
    object Logout : ProfileAction()
    object DeleteAccount : ProfileAction()
  }

  sealed class ProfileState {
    object Loading : ProfileState()
    object Error : ProfileState()
    /**
     * Only this state carries data. Loading and Error hold nothing, so screens must branch on the
     * type before reading fields.
     */
    data class Content(
      val profileImage: String?,
      val name: String,
      val email: String,
      val currentProgress: Float,
      val wakeTime: String,
      val sleepTime: String,
      var highlights: ProfileViewModel.Highlights?,
      var groups: List<TellarixGroupItem>? = null,
      var editMode: Boolean = false,
      var isGoalManual: Boolean = false,
      var currentGoal: String,
      var isFluidUnitsInMetric: Boolean = false,
      var integrations: List<IntegrationInfo> = listOf(),
      var isPremium: Boolean = false,
      var isUserLocked: Boolean = false
    ) : ProfileState()
  }

  sealed class ProfileEffect {
    data class ShowToast(var message: String) : ProfileEffect()
    object Logout : ProfileEffect()
  }

  /**
   * On success it sends Refresh on the action flow and a toast. Both a Failure result and an Rx
   * error show the same failure toast.
   */
  private fun joinGroup(groupId: String) {
    compositeDisposable += tellarixServiceManager.joinGroup(groupId)
      .subscribeOn(Schedulers.io())
      .subscribe(
        { joinGroupResponseWrapper: Either<GroupMembershipResponse, NetworkingError> ->
          when (joinGroupResponseWrapper) {
            is Either.Success -> {
              setAction(ProfileAction.Refresh)
              setEffect(ProfileEffect.ShowToast("Joined group"))
            }
            is Either.Failure -> {
              setEffect(ProfileEffect.ShowToast("Failed to join group"))
            }
          }.exhaustive
        },
        {
          setEffect(ProfileEffect.ShowToast("Failed to join group"))
        })
  }

  /**
   * On success it sends Initialize, which handleAction runs, so the whole profile, group list
   * included, is reloaded.
   */
  private fun leaveGroup(groupId: String) {
    compositeDisposable += tellarixServiceManager.leaveGroup(groupId)
      .subscribeOn(Schedulers.io())
      .subscribe(
        { result: Either<GroupMembershipResponse, NetworkingError> ->
          when (result) {
            is Either.Success -> {
              setAction(ProfileAction.Initialize)
            }
            is Either.Failure -> {
              setEffect(ProfileEffect.ShowToast("Failed to leave group"))
            }
          }.exhaustive
        },
        {
          setEffect(ProfileEffect.ShowToast("Failed to leave group"))
        })
  }

  /**
   * Groups the user manages show only their description and a Leave button behind a second
   * confirmation dialog. Other groups add the admin message and offer only OK.
   */
  fun groupClicked(context: Context, group: TellarixGroupItem) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(group.name)
    builder.setMessage(
      if (group.userManaged == true)
        group.description else "${group.description}${group.groupAdminMessage} ".trimIndent()
    )
    builder.setCancelable(false)
    // The outer dialog cannot be cancelled, so for these groups the only ways out are Leave or OK.
    if (group.userManaged == true) {
      builder.setPositiveButton(R.string.leave_group
      ) { _: DialogInterface?, _: Int ->
        androidx.appcompat.app.AlertDialog.Builder(context)
          .setTitle(R.string.leave_group)
          .setMessage(R.string.are_you_sure)
          .setNegativeButton(R.string.settings_cancel) { _, _ -> }
          .setPositiveButton(
            R.string.leave_group
          ) { _: DialogInterface?, _: Int ->
            leaveGroup(group.id)
            // Analytics are reported when the user confirms, before the server call has finished,
            // so a failed leave is still counted.
            MainActivity.analyticsHelper.reportGroupLeaveEvent()
          }
          .show()
      }
    }
    builder.setNeutralButton(R.string.ok
    ) { _: DialogInterface?, _: Int -> }
    val alertDialog = builder.create()
    // Colours the button red once the dialog is shown, because getButton is only filled in after
    // show or create has built the view.
    alertDialog.setOnShowListener {
      val positiveButton: Button =
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
      positiveButton.setTextColor(
        ContextCompat.getColor(
          context,
          android.R.color.holo_red_light
        )
      )
    }
    alertDialog.show()
  }

  fun joinGroupClicked(activity: Activity) {
    val alert = AlertDialog.Builder(activity)
    val edittext = EditText(activity)
    edittext.setSingleLine()
    // The text field sits inside a FrameLayout so that its side margins are applied inside the
    // dialog's custom view.
    val container = FrameLayout(activity)
    val params =
      FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
      )
    params.leftMargin =
      activity.resources.getDimensionPixelSize(R.dimen.fab_margin)
    params.rightMargin =
      activity.resources.getDimensionPixelSize(R.dimen.fab_margin)
    edittext.layoutParams = params
    container.addView(edittext)
    alert.setTitle(activity.getString(R.string.enter_group_code))
    alert.setView(container)
    alert.setPositiveButton(
      activity.getString(R.string.join_group_new)
    ) { _, _ ->
      val groupCode = Strings.toString(edittext.text)
      // The typed code is sent as is, and an empty field still makes the join request. The join is
      // reported to analytics whatever the server answers.
      joinGroup(groupCode)
      MainActivity.analyticsHelper.reportGroupJoinEvent()
    }
    alert.setNegativeButton(
      activity.getString(R.string.settings_cancel)
    ) { dialog, _ -> dialog.cancel() }
    alert.show()
  }

  /**
   * Saves the new unit before posting the event, so listeners read the updated user. The profile
   * is rebuilt only if Content is showing, so that highlights and goal strings are redone in the
   * new unit.
   */
  suspend fun updateUnit(activity: Activity, isMetric: Boolean) {
    user.setFluidInMetric(isMetric)
    DataService.saveUser(activity.applicationContext, user)
    EventBus
      .getDefault()
      .post(UnitsUpdatedEvent())
    val state = state.value
    if (state is ProfileState.Content) initialize()
  }

  fun logout() {
    // Runs at once and synchronously, before the Rx chain below, so billing data is cleared even
    // if the later steps fail.
    billingRepository.clearTables()
    // Completable.create defers the Parse logout until subscription, so it starts only after
    // clearAllData has completed.
    val completable: Completable = Completable.create { emitter ->
      ParseUser.logOutInBackground { e ->
        if (e == null) {
          emitter.onComplete()
        } else {
          emitter.onError(e)
          Timber.e(e)
        }
      }
    }

    // The Logout effect is sent only if the database clear and the Parse logout both succeed. A
    // failure in either shows the toast instead.
    compositeDisposable += tellarixDatabase.clearAllData()
      .andThen(completable)
      .subscribe(
        {
          setEffect(ProfileEffect.Logout)
        },
        {
          setEffect(ProfileEffect.ShowToast("Logout failed"))
          Timber.e(it)
        }
      )
  }

  fun deleteAccount() {
    compositeDisposable += tellarixServiceManager.deleteAccount()
      .subscribeOn(Schedulers.io())
      .subscribe(
        { deleteAccountResponseWrapper: Either<DeleteAccountResponse, NetworkingError> ->
          when (deleteAccountResponseWrapper) {
            is Either.Success -> {
              // A successful delete goes through the normal logout, so local data is cleared and
              // the Logout effect follows.
              logout()
            }
            is Either.Failure -> {
              setEffect(ProfileEffect.ShowToast("Failed to delete account"))
            }
          }.exhaustive
        },
        {
          setEffect(ProfileEffect.ShowToast("Failed to delete account"))
        }
      )
  }

  /**
   * Clears stored sips, logs the event and opens login in a new task. It then ends the whole
   * process with exit(0), so nothing in memory outlives this call and no code after it runs.
   */
  fun goToLoginScreen(activity: Activity) {
    SharedPreferencesUtil.clearRefreshedSips(activity)
    AnalyticsUtils.trackEvent(AnalyticsEvent.LOGOUT)
    val intent = Intent(activity, LoginSignupActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    activity.startActivity(intent)
    activity.finish()
    Runtime.getRuntime().exit(0)
  }

  private fun getTimeFormat(): SimpleDateFormat {
    val is24HourFormat = DateFormat.is24HourFormat(application.applicationContext)
    // Follows the device's 12 or 24 hour setting. For example 19:05 shows as 19:05 in the first
    // pattern and as 7:05 PM in the second.
    return if (is24HourFormat) SimpleDateFormat("H:mm", Locale.getDefault())
    else SimpleDateFormat("h:mm a", Locale.getDefault())
  }

  /**
   * Returns the raw email, which can be null, unlike the Unknown fallback used in the state.
   */
  val email: String? get() {
    return user.email
  }

  /**
   * Reads the injected user, whereas isMetric reads the current Parse user and falls back to
   * false.
   */
  fun getIsMetric(): Boolean {
    return user.isFluidInMetric()
  }
}
