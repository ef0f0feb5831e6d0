/*
 * Runs the signed-in main screen. onCreate sends anyone without a Parse session to the login;
 * otherwise it sets up the toolbar, bottom navigation, add-drink button and lifecycle observers,
 * and starts billing, awards and local data refresh. Screens are requested four ways: a bottom
 * tab, an EventBus event, a fragment result or a MainViewModel action. Most of them end in
 * showSubFragment, which replaces container_layout. Every Rx subscription joins
 * compositeDisposable, which onDestroy disposes, and EventBus registration follows onStart and
 * onStop. Launch intents from widgets, fitness sign-in redirects and NFC tags go through
 * handleIntent, on first creation and on each onNewIntent.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.parse.ParseException
import com.parse.ParseUser
import com.tellarix.iap.BillingRepository
import com.tellarix.location.LocationRepository
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.SipRepository
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.GroupManagerLifecycleOwner
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.api.TellarixParseService
import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver
import velnora.com.tellarix.hidrateandroid.bus.events.AddDrinkClosedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.BottleNoSizeEvent
import velnora.com.tellarix.hidrateandroid.bus.events.CelebrationGlowEvent
import velnora.com.tellarix.hidrateandroid.bus.events.DaysDidPinEvent
import velnora.com.tellarix.hidrateandroid.bus.events.InitializeGarminEvent
import velnora.com.tellarix.hidrateandroid.bus.events.LinkFacebookEvent
import velnora.com.tellarix.hidrateandroid.bus.events.SetBottomNavSelectedItemEvent
import velnora.com.tellarix.hidrateandroid.bus.events.ShareToFaceBookEvent
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent
import velnora.com.tellarix.hidrateandroid.bus.events.ShowFragmentEvent
import velnora.com.tellarix.hidrateandroid.bus.events.ShowHomeAdEvent
import velnora.com.tellarix.hidrateandroid.bus.events.SipDataUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.UpdateBottleLocationEvent
import velnora.com.tellarix.hidrateandroid.bus.events.UpdateSnoozeStatusForAllBottles
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.ForceBottleUpdateResumeEvent
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.ShowOtaUpdateEvent
import velnora.com.tellarix.hidrateandroid.databinding.ActivityMainBinding
import velnora.com.tellarix.hidrateandroid.extensions.broadcastWidgetIntent
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.DialogUtils
import velnora.com.tellarix.hidrateandroid.fragments.UpdateDaysUseCase
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase
import velnora.com.tellarix.hidrateandroid.fragments.UpdateHydrationScoreUseCase
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateBestPracticesFragment
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateFragment
import velnora.com.tellarix.hidrateandroid.fragments.home.HomeFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileComposeFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.GlowStudioLauncher
import velnora.com.tellarix.hidrateandroid.liquid.LiquidLifecycleOwner
import velnora.com.tellarix.hidrateandroid.models.Lights
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandler
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository
import velnora.com.tellarix.hidrateandroid.settings.UserSettingsLifecycleOwner
import velnora.com.tellarix.hidrateandroid.tapToTrack.AddTapToTrackBottleFragment
import velnora.com.tellarix.hidrateandroid.tapToTrack.BestPracticesTapToTrackFragment
import velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionFragment
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment.Companion.QuickAddReference
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.RefreshStorageUsecase
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitnessUtils
import velnora.com.tellarix.hidrateandroid.utils.fitness.GarminHelper
import velnora.com.tellarix.hidrateandroid.utils.fitness.ThirdPartyIntegrationIntegrityCheckUseCase
import velnora.com.tellarix.hidrateandroid.views.ViewTooltip
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperModel
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * The launcher and the app's navigation hub: the bottom navigation tabs, every sub-screen shown in
 * container_layout, the events and fragment results that ask for a screen, and the start-up sync.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Set by Hilt field injection; each is lateinit, so a read before injection throws.
     */
    @Inject lateinit var garminHelper: GarminHelper
    @Inject lateinit var fitbitUtils: FitbitUtils
    @Inject lateinit var fitnessUtils: FitnessUtils
    @Inject lateinit var awardRepository: AwardRepository
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var bottleRepository: BottleRepository
    @Inject lateinit var billingRepository: BillingRepository
    @Inject lateinit var trophyAnalyticsManager: TrophyAnalyticsManager
    @Inject lateinit var glowStudioLauncher: GlowStudioLauncher
    @Inject lateinit var bleSyncManager: BleSyncManager
    @Inject lateinit var rxBLEConnectCoordinator: RxBLEConnectCoordinator
    @Inject lateinit var currentUser: User
    @Inject lateinit var rxBLEBottleConnectionManager: RxBLEBottleConnectionManager
    @Inject lateinit var thirdPartyIntegrationIntegrityCheckUseCase: ThirdPartyIntegrationIntegrityCheckUseCase
    @Inject lateinit var genericConfigCheck: GenericConfigCheck
    @Inject lateinit var liquidLifecycleOwner: LiquidLifecycleOwner
    @Inject lateinit var userSettingsLifecycleOwner: UserSettingsLifecycleOwner
    @Inject lateinit var groupManagerLifecycleOwner: GroupManagerLifecycleOwner
    @Inject lateinit var firmwareLifecycleOwner: FirmwareLifecycleOwner
    @Inject lateinit var bottleConnectionStatusObserver: BottleConnectionStatusObserver
    @Inject lateinit var tellarixServiceManager: TellarixServiceManager
    @Inject lateinit var updateGoalUseCase: UpdateGoalUseCase
    @Inject lateinit var updateHydrationScoreUseCase: UpdateHydrationScoreUseCase
    @Inject lateinit var updateDaysUseCase: UpdateDaysUseCase
    @Inject lateinit var dayRepo: DayRepository
    @Inject lateinit var sipRepo: SipRepository

    /**
     * Built in onCreate only after the sign-in check, so it stays unset when a signed-out user is
     * sent to the login.
     */
    lateinit var tellarixParseService: TellarixParseService
    /**
     * After onDestroy disposes it, any disposable still added, e.g. by a late event, is disposed
     * at once.
     */
    val compositeDisposable = CompositeDisposable()

    private lateinit var binding: ActivityMainBinding
    /**
     * Its action stream is subscribed in onCreate and feeds handleMainAction.
     */
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Held as the Lazy itself so showAddDrinkPopUp can hand the Lazy on to AddLiquidContent; the
     * view model is created on the first read of value.
     */
    private val addLiquidViewModel: Lazy<AddLiquidViewModel> = viewModels()
    private val bluetoothStateReceiver = BluetoothStateReceiver()
    /**
     * Becomes true only once onCreate has passed the sign-in check and registered the receiver;
     * onDestroy uses it to decide whether the receiver, billing, award and Garmin teardown is
     * owed.
     */
    private var receiverRegistered = false
    /**
     * Read by onPrepareOptionsMenu; setNavBar changes it and invalidates the menu so the change
     * shows.
     */
    private var displayMenu = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a signed-in Parse user gets the main screen; everyone else starts at the login.
        if (ParseUser.getCurrentUser() == null) {
            startActivity(Intent(this, LoginSignupActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK empties the current task before the login starts, so
                // back from the login cannot return to this screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
            // Returns before binding and the receiver exist; onStop and onDestroy check for
            // exactly that.
            return
        }
        WallpaperModel.setMode(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setWallpaper needs binding.wholePage, so it must follow inflation.
        WallpaperModel.setWallpaper(this, binding.wholePage)
        setSupportActionBar(binding.toolbar)
        // The navigation icon, shown when setNavBar is called with displayAsBack, behaves like the
        // system back.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // analyticsHelper lives in the companion, so each new MainActivity replaces it;
        // showRatingDialog reads it from there.
        analyticsHelper = AnalyticsHelper(FirebaseAnalytics.getInstance(this), this)
        DialogUtils.init(this)
        tellarixParseService = TellarixParseService.retrofit.create(TellarixParseService::class.java)

        // These observers follow this activity's lifecycle from here on, including the start and
        // resume still to come.
        lifecycle.addObserver(liquidLifecycleOwner)
        lifecycle.addObserver(userSettingsLifecycleOwner)
        lifecycle.addObserver(groupManagerLifecycleOwner)
        lifecycle.addObserver(firmwareLifecycleOwner)
        lifecycle.addObserver(bottleConnectionStatusObserver)

        // showTab returns false for an unknown id, which leaves that item unselected.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
        }
        binding.btnAddDrink.setOnClickListener {
            showSubFragment(AddLiquidFragment.newInstance(), true)
        }
        // A long press opens the compact add-drink pop-up instead of the full add screen;
        // returning true consumes the press so no click follows.
        binding.btnAddDrink.setOnLongClickListener {
            showAddDrinkPopUp()
            true
        }

        // A fragment posts a MainResultActionFragment under MAIN_RESULT_ACTION_FRAGMENT_KEY;
        // screens opened this way always go on the back stack, and a bundle without that key is
        // ignored.
        supportFragmentManager.setFragmentResultListener(MAIN_FRAGMENT_RESULT_REQUEST_KEY, this) { _, bundle ->
            bundle.getParcelable<MainResultActionFragment>(MAIN_RESULT_ACTION_FRAGMENT_KEY)?.let {
                handleMainResultAction(it, true)
            }
        }
        // Actions are moved to the main thread because handleMainAction touches views and
        // fragments; errors go to CreateErrorLogger instead of ending the stream with a crash.
        compositeDisposable += mainViewModel.action()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleMainAction, CreateErrorLogger)

        // Not exported: other apps cannot send to this receiver, while system broadcasts such as
        // the Bluetooth state change still arrive.
        ContextCompat.registerReceiver(
            this, bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        receiverRegistered = true

        billingRepository.startDataSourceConnections()
        trophyAnalyticsManager.trackAppOpenEvent()
        awardRepository.getAwards()
        // The refreshed days come back through DataSyncDaysCallback, which is given this activity.
        RefreshStorageUsecase.refreshLocalStorage(this, DataSyncDaysCallback(this), dayRepo, updateDaysUseCase)
        DataService.getAvailableFeatures(AvailableFeaturesCallback())
        // A non-null message opens a dialog whose OK goes to the profile tab through
        // goToConnectApps; a null result shows nothing.
        thirdPartyIntegrationIntegrityCheckUseCase.checkAppIntegrity()?.let { message ->
            createAlertDialog(
                title = null,
                stringMessage = message,
                positiveButtonText = android.R.string.ok,
                negativeButtonText = android.R.string.cancel,
                positiveAction = { goToConnectApps() },
            ).show()
        }

        // Only on first creation. After recreation the FragmentManager restores the screens
        // itself, and reading the launch intent again would repeat a widget or NFC action.
        if (savedInstanceState == null) {
            // Setting the id goes through the item-selected listener, so showTab puts a
            // HomeFragment in place.
            binding.bottomNavigation.selectedItemId = R.id.action_home
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current for any later read, not just for this call.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // A static flag other code can read; it is true between this activity's onResume and
        // onPause.
        mIsInForegroundMode = true
    }

    override fun onPause() {
        super.onPause()
        mIsInForegroundMode = false
    }

    override fun onStop() {
        super.onStop()
        // Plain events posted while stopped never reach this activity; sticky ones such as
        // CelebrationGlowEvent arrive on the next register.
        EventBus.getDefault().unregister(this)
        // binding is set only when onCreate got past the sign-in check, so award teardown runs
        // only for activities that started it.
        if (::binding.isInitialized) {
            awardRepository.onStop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed in every case; the receiver and data-source teardown below is skipped when
        // onCreate returned early.
        compositeDisposable.dispose()
        if (receiverRegistered) {
            unregisterReceiver(bluetoothStateReceiver)
            billingRepository.endDataSourceConnections()
            awardRepository.dispose()
            garminHelper.dispose()
        }
    }

    /**
     * Widget taps, the Fitbit and Withings sign-in redirects and a tapped tap-to-track bottle.
     */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        // A null or unknown widget action opens no add screen, but the fitness and NFC checks
        // below still run.
        when (intent.getStringExtra(WIDGET_ACTION)) {
            WIDGET_MANUAL_ADD_BUTTON -> showSubFragment(AddLiquidFragment.newInstance(), true)
            WIDGET_MANUAL_ADD -> {
                // The amount arrives as a string. For "250" and a type "water" the screen opens
                // with QuickAddReference("water", 250f); a missing or non-numeric amount such as
                // "abc" opens it with no quick add.
                val amount = intent.getStringExtra(WIDGET_QUICK_ADD_ML)?.toFloatOrNull()
                val liquidId = intent.getStringExtra(WIDGET_QUICK_ADD_TYPE)
                val quickAdd = if (amount != null && liquidId != null) QuickAddReference(liquidId, amount) else null
                showSubFragment(AddLiquidFragment.newInstance(quickAdd = quickAdd), true)
            }
        }
        // For an NFC tag intent the data is the tag's URI, not a sign-in redirect, so it is kept
        // from the Fitbit and Withings checks.
        val data = if (intent.action == NfcAdapter.ACTION_NDEF_DISCOVERED) null else intent.data
        fitnessUtils.checkIfCameFromFitbitLogin(this, data)
        fitnessUtils.checkIfCameFromWithings(this, data)
        fitnessUtils.checkGoogleFit(this, this)
        // Only an NFC intent yields a serial number; any other intent gives null here.
        tapToTrackSerialNumber(intent)?.let {
            mainViewModel.handleIncomingTapToTrackIntent(it, true)
        }
    }

    /**
     * Takes the first record of the first NDEF message, falling back to the intent's data URI. The
     * serial is the last path segment: a URI whose path ends in /t/ABC123 gives ABC123.
     */
    private fun tapToTrackSerialNumber(intent: Intent): String? {
        if (intent.action != NfcAdapter.ACTION_NDEF_DISCOVERED) return null
        // An empty or missing array gives null; the cast is to a nullable type, so null passes
        // through it.
        val message = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            ?.firstOrNull() as NdefMessage?
        val uri: Uri? = message?.records?.firstOrNull()?.toUri() ?: intent.data
        return uri?.lastPathSegment
    }

    /**
     * Each tab switch builds a new fragment and clears the back stack, so sub-screens opened from
     * the previous tab are dropped.
     */
    private fun showTab(itemId: Int): Boolean {
        val fragment: Fragment = when (itemId) {
            R.id.action_home -> HomeFragment()
            R.id.action_social -> SocialFragment.newInstance()
            R.id.action_profile -> ProfileComposeFragment()
            R.id.action_settings -> SettingsFragment()
            else -> return false
        }
        // Popping throws once state is saved; the stack then stays and the tab goes on top of it.
        if (!supportFragmentManager.isStateSaved) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        showBottomNav(true)
        // Tabs are not put on the back stack, so back from a tab root does not return to the
        // previous tab.
        showSubFragment(fragment, false)
        return true
    }

    @JvmOverloads
    fun showSubFragment(fragment: Fragment?, addToBackStack: Boolean, name: String? = null) {
        // A null fragment is ignored and nothing changes.
        fragment ?: return
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.container_layout, fragment)
        if (addToBackStack) {
            // The name lets a later pop target this entry, as onShowAddBottleFragmentEvent does
            // with BOTTLE_FLOW_TAG.
            transaction.addToBackStack(name)
        }
        // commitAllowingStateLoss lets events that arrive after state is saved still switch
        // screens; the change may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Shows the top bar again after hideNavBar; isFragmentView hides the elevation decoration, and
     * displayMenu takes effect through invalidateMenu and onPrepareOptionsMenu.
     */
    fun setNavBar(displayMenu: Boolean, displayAsBack: Boolean, isFragmentView: Boolean, title: String?) {
        binding.topAppBar.visibility = View.VISIBLE
        binding.decorationElevation.visibility = if (isFragmentView) View.GONE else View.VISIBLE
        supportActionBar?.show()
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(displayAsBack)
        this.displayMenu = displayMenu
        invalidateMenu()
    }

    fun hideNavBar() {
        binding.topAppBar.visibility = View.GONE
    }

    fun showBottomNav(show: Boolean) {
        binding.bottomNavBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Every item is shown or hidden together; no single item is kept.
        menu.forEach { it.isVisible = displayMenu }
        return super.onPrepareOptionsMenu(menu)
    }

    fun goBack() {
        // An empty back stack means a tab root is showing. Selecting home then rebuilds
        // HomeFragment through showTab instead of leaving the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            binding.bottomNavigation.selectedItemId = R.id.action_home
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetBottomNavSelectedItemEvent(event: SetBottomNavSelectedItemEvent) {
        // Goes through the item-selected listener, so an id showTab does not handle is rejected.
        binding.bottomNavigation.selectedItemId = event.itemId
    }

    fun showRatingDialog() {
        createAlertDialog(
            title = R.string.settings_advanced_go_to_rate_app,
            positiveButtonText = android.R.string.ok,
            negativeButtonText = android.R.string.cancel,
            positiveAction = {
                analyticsHelper.reportSettingsRateAppEvent()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            },
        ).show()
    }

    /**
     * Either fine or coarse location counts as granted.
     */
    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * The app integrations (Google Fit, Fitbit, Garmin, Withings) are listed on the profile tab.
     */
    fun goToConnectApps() {
        binding.bottomNavigation.selectedItemId = R.id.action_profile
    }

    /**
     * Refreshes the sips of today's day, the one day whose sips change while the app is open.
     */
    fun startDaySync(days: List<TellarixDay>) {
        // Days are matched by their date string, so today is formatted with the same
        // DATE_STRING_FORMAT. If no day matches today, nothing is refreshed.
        val today = DataService.DATE_STRING_FORMAT.format(Calendar.getInstance().time)
        val day = days.firstOrNull { it.date == today } ?: return
        // On success the day is pushed to a Garmin watch; a ParseException goes to
        // ParseErrorHandler.
        DataService.refreshLocalSips(this, true, object : DataService.DataServiceSipsCallback {
            override fun onSuccess(data: List<TellarixSip>) {
                GarminHelper.pushDayToWatch(this@MainActivity)
            }

            override fun onFailure(e: ParseException) {
                ParseErrorHandler.handleParseError(this@MainActivity, e)
            }
        }, day.objectId)
    }

    /**
     * Starts looking for the user's Bluetooth bottles once they are known locally.
     */
    fun startRxBottleSync() {
        // Bottles are read on the io scheduler and handled on the main thread. An empty list
        // starts neither scanning nor periodic sync work.
        compositeDisposable += bottleRepository.getBluetoothBottles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bottles ->
                if (bottles.isNotEmpty()) {
                    // The normal mode is set before scanning starts.
                    rxBLEConnectCoordinator.setOperation(RxBLEConnectCoordinator.OPERATION_MODE_NORMAL)
                    rxBLEConnectCoordinator.startScanNormal()
                    bleSyncManager.schedulePeriodicWork()
                }
            }, LogRxBottleSyncError)
    }

    private fun showAddDrinkPopUp() {
        // The pop-up stays visible until AddDrinkClosedEvent hides flAddDrink; setContent replaces
        // whatever it showed before.
        binding.flAddDrink.visibility = View.VISIBLE
        binding.flAddDrink.setContent {
            // The state value is read once when the content is set, and the Lazy itself is passed
            // along with it.
            AddLiquidContent(addLiquidViewModel.value.state.value, this, addLiquidViewModel).Content()
        }
    }

    private fun handleMainAction(action: MainAction) {
        when (action) {
            // Goes through the navigation listener, like any tab change.
            MainAction.SelectHomeTab -> binding.bottomNavigation.selectedItemId = R.id.action_home
            is MainAction.ShowToast -> Toast.makeText(this, action.message, Toast.LENGTH_SHORT).show()
            is MainAction.ShowSubFragment -> handleMainResultAction(action.mainResultActionFragment, action.addToBackStack)
            is MainAction.SetLastUsedBottle -> SharedPreferencesUtil.setLastUsedBottleName(this, action.bottle.name)
        }
    }

    private fun handleMainResultAction(action: MainResultActionFragment, addToBackStack: Boolean) {
        when (action) {
            is MainResultActionFragment.BottleSelection ->
                showSubFragment(TapToTrackSizeSelectionFragment.newInstance(action.tellarixBottle, action.update), addToBackStack)
            MainResultActionFragment.AddBluetoothBottle -> showSubFragment(AddBottleFragment.newInstance(), addToBackStack)
            MainResultActionFragment.HomeScreen -> binding.bottomNavigation.selectedItemId = R.id.action_home
            is MainResultActionFragment.BestPractices ->
                showSubFragment(BestPracticesTapToTrackFragment.newInstance(action.serialNUmber), addToBackStack)
            // PopBackStack ignores addToBackStack.
            MainResultActionFragment.PopBackStack -> supportFragmentManager.popBackStack()
            is MainResultActionFragment.TapToTrackSizeSelection ->
                showSubFragment(TapToTrackSizeSelectionFragment.newInstance(action.tellarixBottle, false), addToBackStack)
            MainResultActionFragment.AddTapToTrackBottle -> showSubFragment(AddTapToTrackBottleFragment.newInstance(), addToBackStack)
        }
    }

    //region events
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowFragmentEvent(event: ShowFragmentEvent) {
        showSubFragment(event.fragment, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowAddBottleFragmentEvent(event: ShowAddBottleFragmentEvent) {
        // Naming the entry BOTTLE_FLOW_TAG lets the whole flow be popped back to this point by
        // that name.
        showSubFragment(event.fragment, true, CalibrateBestPracticesFragment.BOTTLE_FLOW_TAG)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowOtaUpdateEvent(event: ShowOtaUpdateEvent) {
        showSubFragment(OtaUpdateFragment.getInstance(event.bottle, false), true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceBottleUpdateResumeEvent(event: ForceBottleUpdateResumeEvent) {
        // Same OTA screen as onShowOtaUpdateEvent, differing only in the true flag.
        showSubFragment(OtaUpdateFragment.getInstance(event.bottle, true), true)
    }

    /**
     * The goal was reached today: each connected bottle whose celebration glow is on flashes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCelebrationGlowEvent(event: CelebrationGlowEvent) {
        // Sticky events are redelivered on every register. Removing it first makes each event act
        // once instead of again on each onStart.
        EventBus.getDefault().removeStickyEvent(event)
        // An event not from today is still consumed, but no bottle glows.
        if (!event.isFromToday) return
        // There is no observeOn, so the filtering and the blinkLight calls run on the io thread;
        // glowOnGoal == true treats a null setting as off.
        compositeDisposable += bottleRepository.getBluetoothBottles()
            .subscribeOn(Schedulers.io())
            .subscribe({ bottles ->
                bottles.filter { GlowReminderViewModel.getBottleSettings(it).glowOnGoal == true }
                    .forEach { rxBLEBottleConnectionManager.blinkLight(it, Lights.FiveStrobeAll) }
            }, CelebrationGlowErrorLogger)
    }

    /**
     * A bottle just connected: it is where the phone is now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBottleLocationEvent(event: UpdateBottleLocationEvent) {
        // With no bottle or no last known location, nothing is changed or saved.
        val bottle = event.bottle ?: return
        val location = LocationRepository(applicationContext, getSystemService(LocationManager::class.java))
            .lastKnownLocation() ?: return
        // Coordinates are stored as strings; lastSynced is set only when a location was found.
        bottle.latitude = location.latitude.toString()
        bottle.longitude = location.longitude.toString()
        bottle.lastSynced = Date()
        // The result is ignored; only errors are handled, by LogUserLocationError.
        compositeDisposable += bottleRepository.updateBottle(bottle)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, LogUserLocationError)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSnoozeStatusForAllBottles(event: UpdateSnoozeStatusForAllBottles) {
        rxBLEConnectCoordinator.getMyBottles()
    }

    /**
     * The bottle reported no size: it gets the size stored for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottleNoSizeEvent(event: BottleNoSizeEvent) {
        val connection = event.deviceConnection ?: return
        val bottle = rxBLEConnectCoordinator.getBottleFromDevice(connection.device) ?: return
        // bottleSize is a string parsed as a float and truncated, so "532.4" sends 532. A missing
        // or non-numeric size sends nothing.
        bottle.bottleSize?.toFloatOrNull()?.let {
            rxBLEConnectCoordinator.sendBottleSizeToBottle(connection, it.toInt())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInitializeGarminEvent(event: InitializeGarminEvent) {
        garminHelper.initialize(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLinkFacebookEvent(event: LinkFacebookEvent) {
        // No Facebook SDK is in the app, so there is no Facebook sign-in to start.
        Timber.d("Facebook linking is not available")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareToFaceBookEvent(event: ShareToFaceBookEvent) {
        // Offers a plain-text share of the app name through the system chooser, so the user picks
        // any app that takes text.
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name))
        }
        startActivity(Intent.createChooser(share, null))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHomeAdEvent(event: ShowHomeAdEvent) {
        // The ad view is handed this activity's compositeDisposable, so whatever it adds there is
        // disposed in onDestroy.
        binding.bubbleAdView.showHomeAd(tellarixServiceManager, compositeDisposable)
        binding.bubbleAdView.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddDrinkClosedEvent(event: AddDrinkClosedEvent) {
        binding.flAddDrink.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSipDataUpdatedEvent(event: SipDataUpdatedEvent) {
        // New sips refresh the widget and the Garmin watch; onDaysDidPinEvent refreshes only the
        // widget.
        broadcastWidgetIntent()
        GarminHelper.pushDayToWatch(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDaysDidPinEvent(event: DaysDidPinEvent) {
        broadcastWidgetIntent()
    }
    //endregion

    companion object {
        /**
         * Intent extra keys and values read by handleIntent; the quick-add amount and liquid type
         * arrive as strings.
         */
        private const val WIDGET_ACTION = "widget_action"
        private const val WIDGET_MANUAL_ADD_BUTTON = "manual_add_button"
        private const val WIDGET_MANUAL_ADD = "manual_add"
        private const val WIDGET_QUICK_ADD_ML = "widget_quick_add_ml"
        private const val WIDGET_QUICK_ADD_TYPE = "widget_quick_add_type"

        /**
         * Set in each onCreate that passes the sign-in check; a read before that throws, since it
         * is lateinit.
         */
        lateinit var analyticsHelper: AnalyticsHelper

        /** The one tooltip on screen; HomeInnerModel clears it when the tooltip hides. */
        var viewTooltip: ViewTooltip? = null

        @JvmField
        var mIsInForegroundMode = false

        /**
         * Returns a resolved color int, not a resource id.
         */
        fun getIconFilter(context: Context): Int = ContextCompat.getColor(context, R.color.text_color)
    }
}
