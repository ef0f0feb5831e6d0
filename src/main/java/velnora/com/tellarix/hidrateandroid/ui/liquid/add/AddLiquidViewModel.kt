/*
 * Drives the screen for adding, editing or deleting a logged drink, turning UI actions into state
 * and one-off effects. The UI calls setAction, which feeds the action flow, and the collector
 * started in init handles each action in turn through handle. The Initialize action must come
 * first: it records the sip, quick add and day being edited, picks the date and time, then loads
 * liquids and settings. Each later action re-renders, saves, deletes or emits an effect from that
 * shared mutable state. Rendered screens go out through state and navigation requests through
 * effect.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository
import com.tellarix.persistence.TellarixDatabase
import com.tellarix.persistence.LiquidRepository
import com.tellarix.persistence.SipRepository
import com.tellarix.persistence.UserSettingsRepository
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipUseCase
import velnora.com.tellarix.hidrateandroid.history.calendar.util.toJavaLocalDateTimeAtNoon
import velnora.com.tellarix.hidrateandroid.models.LiquidPreference
import velnora.com.tellarix.hidrateandroid.models.UserSettings
import velnora.com.tellarix.hidrateandroid.models.UserSettings.Companion.getVisible
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment.Companion.QuickAddReference
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class AddLiquidViewModel @Inject constructor(
    private val tellarixDatabase: TellarixDatabase,
    private val liquidRepository: LiquidRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val addUpdateSipUseCase: AddUpdateSipUseCase,
    private val sipRepository: SipRepository,
    user: User,
    internal val billingRepository: BillingRepository,
    @IoDispatcher val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts as Loading, so the screen shows progress until Initialize has loaded data.
     */
    private val _state = MutableStateFlow<AddLiquidState>(AddLiquidState.Loading)
    val state: StateFlow<AddLiquidState> get() = _state

    /**
     * With no replay, an action is delivered only to collectors subscribed when it is emitted.
     */
    private val _action = MutableSharedFlow<AddLiquidAction>()
    val action: SharedFlow<AddLiquidAction> get() = _action

    private val _effect = MutableSharedFlow<AddLiquidEffect>()
    val effect: SharedFlow<AddLiquidEffect> get() = _effect

    /**
     * The liquids the screen offers, after the premium rules and the user's settings filters in
     * loadAllData.
     */
    private var liquids: List<TellarixLiquid> = emptyList()
    private var quickAdds = listOf<QuickAdd>()
    var hasPremium = false
    /**
     * Holds the single premium value read at construction. Inside combine its value is ignored and
     * the live billingRepository value is read instead.
     */
    private val hasPremiumFlow = flowOf(billingRepository.ifUserHasPremium)

    /**
     * Gives the year-month-day key passed as parseFormattedDayDate when a sip is saved.
     */
    private val savedDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
    private var sipEntry: TellarixSip? = null
    private var dayEntry: TellarixDay? = null
    private var userSettings: UserSettings? = null
    private var quickAdd: QuickAddReference? = null

    /**
     * Cached display strings. updateContent keeps the previous strings when selectedDateTime is
     * null.
     */
    private var dateString: String = ""
    private var timeString: String = ""
    private var canEditDate = true
    /**
     * Starts from the user's unit preference and changes only through ToggleUnits.
     */
    private var isMetric = user.isFluidInMetric
    private var countTowardsGoal = true

    /**
     * Public, so it can be changed from outside. DateUpdated and TimeUpdated only re-render from
     * it.
     */
    var selectedDateTime: LocalDateTime? = null

    private fun collectActions() {
        // UNDISPATCHED makes the collector subscribe before init returns, so actions sent right
        // after construction are not lost to the replay-less flow.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            action.collect { event ->
                handle(event)
            }
        }
    }

    init {
        collectActions()
    }

    /**
     * Actions are handled one at a time inside collect, so a slow save or load delays every action
     * queued behind it.
     */
    private suspend fun handle(action: AddLiquidAction) {
        when (action) {
            is AddLiquidAction.Initialize -> initialize(action)
            is AddLiquidAction.SaveClicked -> saveSip(action)
            is AddLiquidAction.QuickAddClicked -> {
                // A quick add is logged at the current moment, not at selectedDateTime, and skips
                // the Initialize date logic.
                val date = Calendar.getInstance().time
                val formattedDate = LocalDateTime.now().format(savedDateFormatter)
                saveSip(action.quickAdd.amountMl, action.quickAdd.liquid, date, formattedDate)
            }

            is AddLiquidAction.DeleteClicked -> deleteSip()
            is AddLiquidAction.DatePickerClicked -> setEffect(AddLiquidEffect.LaunchDatePicker)
            is AddLiquidAction.TimePickerClicked -> setEffect(AddLiquidEffect.LaunchTimePicker)
            is AddLiquidAction.DateUpdated, is AddLiquidAction.TimeUpdated -> updateContent()
            is AddLiquidAction.LiquidSettingsClicked -> setEffect(AddLiquidEffect.ShowQuickAddFragment)
            is AddLiquidAction.AllDrinksClicked -> setEffect(AddLiquidEffect.ShowDrinkListFragment)
            is AddLiquidAction.BackPressed -> setEffect(AddLiquidEffect.GoBack)
            is AddLiquidAction.Refresh -> loadAllData()
            is AddLiquidAction.ToggleCountTowardsGoal -> {
                // Only stored, with no re-render. The flag is read when a sip is saved or updated.
                countTowardsGoal = action.countTowardsGoal
            }

            is AddLiquidAction.ToggleUnits -> {
                isMetric = action.isMetric
                updateContent()
            }
        }.exhaustive
    }

    private suspend fun initialize(action: AddLiquidAction.Initialize) {
        sipEntry = action.sipEntry
        quickAdd = action.quickAdd
        countTowardsGoal = if (sipEntry != null) {
            // An existing sip counts towards the goal only if its stored impact is positive. A sip
            // saved with the toggle off was stored with 0F, so it reopens with the toggle off.
            sipEntry?.hydrationImpact!! > 0F
        } else {
            true
        }
        dayEntry = action.dayEntry
        // Must run before loadAllData, because updateContent reads selectedDateTime and the
        // strings set here.
        initializeDateTimeViews()
        loadAllData()
    }

    private suspend fun loadAllData() {
        setState(AddLiquidState.Loading)

        try {
            // Both RxJava sources run on the io scheduler and are awaited one after the other. A
            // failure in either goes to the catch and shows Error.
            val allLiquids = liquidRepository.getAllLiquids().subscribeOn(Schedulers.io()).await()
            val allSettings = userSettingsRepository.getUserSettings().subscribeOn(Schedulers.io()).await()
            // Each flow emits one value, so first() takes the single combined Triple. The
            // destructured hasPremium shadows the property within this method.
            val (hasPremium, newLiquids, newSettings) =
                combine(hasPremiumFlow, flowOf(allLiquids), flowOf(allSettings)) { _, newLiquids, newSettings ->
                    this.hasPremium = billingRepository.ifUserHasPremium
                    // Without premium, the list keeps all non-deprecated free liquids plus only
                    // those premium liquids whose type appears in the list below. For example,
                    // premium SODA and JUICE come out JUICE then SODA, following the list's order.
                    val filteredLiquids = if (!this.hasPremium) {
                        val defaultLiquids =
                            listOf(
                                "JUICE",
                                "SMOOTHIE",
                                "WHOLE",
                                "SODA",
                                "ENERGY",
                                "SPORTS",
                                "SPARKLING",
                                "SWEETEA"
                            )
                        val freeLiquids = newLiquids.filter { !it.deprecated && !it.premium }
                        val premiumLiquids = newLiquids.filter {
                            !it.deprecated && it.premium &&
                                    defaultLiquids.contains(it.type)
                        }.sortedBy { defaultLiquids.indexOf(it.type) }
                        freeLiquids + premiumLiquids
                    } else {
                        newLiquids.filter { !it.deprecated }
                    }
                    Triple(this.hasPremium, filteredLiquids, newSettings)
                }.first()

            // Without premium, the free part goes through the sorting filter and the premium part
            // through the non-sorting one, so the order chosen above is kept after the free
            // liquids.
            liquids = if (!hasPremium) {
                val freeLiquids = newLiquids.filter { !it.premium }
                val premiumLiquids = newLiquids.filter { it.premium }
                newSettings.filterLiquids(freeLiquids, true) + newSettings.filterLiquidsWithoutSorting(premiumLiquids, true)
            } else {
                newSettings.filterLiquids(newLiquids, true)
            }
            userSettings = newSettings

            // Set up quick adds
            val quickAddPreferences = newSettings.quickAddPreferences ?: emptyList()
            // Only the first three preferences are used. Any whose type is not among the offered
            // liquids is dropped, so fewer than three can result.
            quickAdds = quickAddPreferences.take(3).mapNotNull { pref ->
                val liquid = liquids.firstOrNull { it.type == pref.type }
                liquid?.let { QuickAdd(it, pref.sizeMl) }
            }

            updateContent()
        } catch (e: Exception) {
            Timber.e(e)
            setState(AddLiquidState.Error)
        }
    }

    private fun updateContent() {
        // Reformats the strings only when a date is set, in the device's long date and short time
        // styles.
        selectedDateTime?.let { dateTime ->
            dateString =
                DateFormat.getDateInstance(DateFormat.LONG)
                    .format(toDate(dateTime))
            timeString =
                DateFormat.getTimeInstance(DateFormat.SHORT)
                    .format(toDate(dateTime))
        }

        // An empty liquid list cannot give a default selection, so it is shown as Error.
        if (liquids.isNotEmpty()) {
            val liquidPreferences = userSettings?.liquidPreferences ?: LiquidPreference.defaults
            // Quick adds are further hidden when the liquid is premium and the user lacks premium,
            // or when the liquid is not visible in the user's preferences.
            val filteredQuickAdds = quickAdds.filter {
                (hasPremium || !it.liquid.premium) && liquidPreferences.getVisible(it.liquid.type)
            }.toMutableList()

            // A quick-add reference takes priority over the edited sip when choosing the
            // preselected liquid. With no match, the first offered liquid is used.
            val selectedLiquid = liquids.firstOrNull {
                if (quickAdd != null) {
                    it.objectId == quickAdd?.liquidId
                } else {
                    it.objectId == sipEntry?.liquidId
                }
            } ?: liquids.first()

            // Amount falls back from the quick add, to the edited sip, to 355 ml.
            val amountMl = quickAdd?.amountInMl ?: sipEntry?.amount ?: 355F

            setState(
                AddLiquidState.Content(
                    elements = liquids,
                    hasPremium = hasPremium,
                    defaultSelectedLiquid = selectedLiquid,
                    defaultLiquidAmount = amountMl,
                    dateString = dateString,
                    timeString = timeString,
                    isMetric = isMetric,
                    canEditDate = canEditDate,
                    countTowardsGoal = countTowardsGoal,
                    quickAdds = filteredQuickAdds,
                    liquidPreferences = liquidPreferences
                )
            )
        } else {
            setState(AddLiquidState.Error)
        }
    }

    /**
     * Converts using the system default zone, the same zone used when the LocalDateTime was built.
     */
    private fun toDate(time: LocalDateTime): Date = Date.from(
        time.atZone(ZoneId.systemDefault()).toInstant()
    )

    /**
     * An existing sip is updated in place. Otherwise a new sip is created at the selected date and
     * time.
     */
    private suspend fun saveSip(action: AddLiquidAction.SaveClicked) {
        sipEntry?.let { sip ->
            updateSip(sip, action.amountMl, action.selectedLiquid)
        } ?: run {
            val date = selectedDateTime?.toLocalDate()
            val time = LocalDateTime.of(date, selectedDateTime?.toLocalTime())
            val newDate = Date.from(time.atZone(ZoneId.systemDefault()).toInstant())
            val formattedDate = time.format(savedDateFormatter)
            saveSip(action.amountMl, action.selectedLiquid, newDate, formattedDate)
        }
    }

    private suspend fun saveSip(
        amountMl: Float,
        selectedLiquid: TellarixLiquid,
        date: Date,
        formattedDate: String
    ) {
        setState(AddLiquidState.Loading)
        try {
            val newSip = addUpdateSipUseCase.addSip(
                sipSize = amountMl,
                sipHydrationImpact = if (countTowardsGoal) selectedLiquid.hydrationImpact else 0F,
                parseFormattedDayDate = formattedDate,
                sipDate = date,
                bottleSerialNumber = null,
                sipLiquidId = selectedLiquid.objectId,
                sync = true
            ).subscribeOn(Schedulers.io()).await()
            flowOf(newSip).first()
            // On success only an effect is sent. The state stays Loading, and the UI reacts to
            // SipSaved.
            setEffect(AddLiquidEffect.SipSaved)
        } catch (e: Exception) {
            Timber.e(e)
            setState(AddLiquidState.Error)
        }
    }

    private suspend fun updateSip(sip: TellarixSip, amountMl: Float, selectedLiquid: TellarixLiquid) {
        setState(AddLiquidState.Loading)

        // The previous time is kept before the sip's time is overwritten, so SipUpdated can report
        // both the updated sip and where it used to be.
        val oldTime = sip.time
        val date = selectedDateTime?.toLocalDate()
        val time = LocalDateTime.of(date, selectedDateTime?.toLocalTime())
        // The sip's time is set to the selected date and time before the use case receives it.
        sip.time = Date.from(time.atZone(ZoneId.systemDefault()).toInstant())

        val hydrationImpact = if (countTowardsGoal) selectedLiquid.hydrationImpact else 0F

        try {
            val updated =  addUpdateSipUseCase.updateSip(
                sip,
                amountMl,
                hydrationImpact,
                selectedLiquid.objectId
            ).subscribeOn(Schedulers.io()).await()
            flowOf(updated).first()
            setEffect(AddLiquidEffect.SipUpdated(updated, oldTime))
        } catch (e: Exception) {
            Timber.e(e)
            setState(AddLiquidState.Error)
        }
    }

    private suspend fun deleteSip() {
        setState(AddLiquidState.Loading)

        try {
            // With no sip being edited, nothing is deleted and the screen still goes back.
            sipEntry?.let { sip ->
                sipRepository.deleteSip(sip).subscribeOn(Schedulers.io()).await()
                flowOf(Unit).first()
            }
            setEffect(AddLiquidEffect.GoBack)
        } catch (e: Exception) {
            Timber.e(e)
            // On failure the previous content is shown again rather than an Error state.
            updateContent()
        }
    }

    private suspend fun initializeDateTimeViews() {
        // Only new sips may have their date changed.
        canEditDate = sipEntry == null

        // A past day takes priority and uses noon of that day. Otherwise an edited sip uses its
        // own time, or noon of its day when the time is null. A new sip on today uses now.
        val newDateTime = if (dayEntry != null && !dayEntry!!.isToday) {
            dayEntry!!.dateTime?.toJavaLocalDateTimeAtNoon()
        } else if (sipEntry != null) {
            sipEntry?.let { entry ->
                if (entry.time != null) {
                    LocalDateTime.ofInstant(entry.time.toInstant(), ZoneId.systemDefault())
                } else {
                    val day = getDayForSip(entry.dayId)
                    day.dateTime.toJavaLocalDateTimeAtNoon()
                }
            }
        } else {
            LocalDateTime.now()
        }

        // When no date can be found, selectedDateTime and the strings keep their earlier values.
        newDateTime?.let { dateTime ->
            selectedDateTime = dateTime
            dateString = DateFormat.getDateInstance(DateFormat.LONG).format(
                toDate(dateTime)
            )
            timeString = DateFormat.getTimeInstance(DateFormat.SHORT).format(
                toDate(dateTime)
            )
        }
    }

    /**
     * Reads the day record by id from the local database on the io scheduler.
     */
    private suspend fun getDayForSip(dayId: String): TellarixDay {
        val day = tellarixDatabase.dayDao().getDayByIdAsync(dayId)
            .subscribeOn(Schedulers.io()).await()
        return flowOf(day).first()
    }

    /**
     * Each state is emitted at once, on the caller's thread, from its own coroutine, so Loading
     * cannot land after the Content that follows it. StateFlow drops a value equal to the current
     * one.
     */
    private fun setState(state: AddLiquidState) {
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            _state.emit(state)
        }
    }

    /**
     * Dispatched rather than UNDISPATCHED. With no replay, an effect reaches only collectors that
     * are active when it is emitted.
     */
    private fun setEffect(effect: AddLiquidEffect) {
        viewModelScope.launch(dispatcher) {
            _effect.emit(effect)
        }
    }

    /**
     * The public entry point for the UI. Each call launches its own emit into the action flow.
     */
    fun setAction(action: AddLiquidAction) {
        viewModelScope.launch(dispatcher) {
            _action.emit(action)
        }
    }
}
