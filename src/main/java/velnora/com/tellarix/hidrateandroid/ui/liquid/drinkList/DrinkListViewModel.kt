/*
 * Drives a drink list screen through one loop. The UI posts actions with setAction, and a single
 * collector started in init handles them one after another on the IO dispatcher. Results return as
 * DrinkListState values on state and as one-off DrinkListEffect events on effect. Initialization
 * loads user settings and liquids together, derives the quick adds and drink types from them, and
 * reads hydration text from the remote config. Each edit marks the affected rows as loading,
 * publishes that, sends the change through UserSettingsRepository, then applies it locally and
 * publishes again. The private fields hold the model, and updateContent copies them into a Content
 * state, so a change only shows once that runs.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository
import com.tellarix.networking.Either
import com.tellarix.persistence.LiquidRepository
import com.tellarix.persistence.UserSettingsRepository
import com.parse.ParseConfig
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.models.UserSettings
import velnora.com.tellarix.hidrateandroid.models.UserSettings.Companion.countsTowardsGoal
import velnora.com.tellarix.hidrateandroid.models.UserSettings.Companion.getVisible
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.getTextForLocale
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * Dependencies come in by injection. The user is read only once, during construction, to fix the
 * unit flag.
 */
class DrinkListViewModel @Inject constructor(
    private val userSettingsRepository: UserSettingsRepository,
    private val liquidRepository: LiquidRepository,
    private val parseConfig: ParseConfig,
    private val genericConfigCheck: GenericConfigCheck,
    private val billingRepository: BillingRepository,
    user: User
) : ViewModel() {

    /**
     * Stays null until the remote config yields a list in the expected shape. Until then Content
     * carries null.
     */
    private var hydrationInformation: HydrationInformation? = null

    private var userSettings: UserSettings? = null

    /**
     * Read once at construction, so a later change to the user's unit setting is not seen by this
     * instance.
     */
    private val isMetric = user.isFluidInMetric

    /**
     * Non-deprecated liquids, narrowed further by the settings filter. Reassigned only by
     * initialize.
     */
    private var liquids: List<TellarixLiquid> = emptyList()

    /**
     * At most three entries, in the order of the stored quick add preferences. Indices here match
     * DrinkListAction.UpdateQuickAdd.updatedIndex.
     */
    private var quickAdds: List<QuickAdd> = emptyList()

    /**
     * One entry per liquid in liquids, carrying per-row goal, visibility, loading and selection
     * flags. Rows are matched by liquid.objectId.
     */
    private var drinkTypes: List<DrinkType> = emptyList()

    private var filteredDrinkTypes: List<TellarixLiquid> = emptyList()

    /**
     * Starts as Loading, so collectors see a loading screen before any action is handled.
     */
    private val _state = MutableStateFlow<DrinkListState>(DrinkListState.Loading)

    /**
     * Has no replay, so an effect emitted while nothing collects it is lost.
     */
    private val _effect = MutableSharedFlow<DrinkListEffect>()

    /**
     * Has no replay either. An action emitted before the collector subscribes would be dropped.
     */
    private val _action = MutableSharedFlow<DrinkListAction>()

    init {
        // Must run before any setAction call can arrive, so that the collector is subscribed in
        // time.
        collectActions()
    }

    private fun collectActions() {
        // UNDISPATCHED runs the block at once, up to its first suspension inside collect. The
        // subscription therefore exists before init returns, not whenever the IO dispatcher gets
        // to it.
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            action.collect {
                // handleAction is awaited inside collect, so a slow network call holds back every
                // later action until it finishes.
                handleAction(it)
            }
        }
    }

    private suspend fun handleAction(action: DrinkListAction) {
        // The exhaustive call makes the compiler reject this when a new DrinkListAction subtype is
        // left unhandled. UpdateAlcoholPref sends the whole current drinkTypes list.
        // ReorderDrinkType passes false so that the reorder is not published.
        when (action) {
            is DrinkListAction.DrinkTypeClicked -> setEffect(
                DrinkListEffect.ShowLiquidInfoFragment(action.liquidId)
            )
            is DrinkListAction.DrinkTypeSelected -> setLiquidSelected(action.liquidId)
            is DrinkListAction.Initialize -> initialize(action)
            is DrinkListAction.UpdateAlcoholPref -> updateLiquidPreferences(
                drinkTypes,
                action.enabled,
                true
            )
            is DrinkListAction.RefreshContent -> updateContent()
            is DrinkListAction.ReorderDrinkType -> updateLiquidPreferences(
                action.list,
                null,
                false
            )
            is DrinkListAction.UpdateLiquidPref -> updateLiquidPreference(
                action.liquid,
                action.countTowardsGoal,
                action.visible
            )
            is DrinkListAction.UpdateLiquidPrefs -> updateLiquidPreferences(
                action.drinkTypes,
                null,
                true
            )
            is DrinkListAction.UpdateQuickAdd -> updateQuickAdd(action)
        }.exhaustive
    }

    private suspend fun initialize(action: DrinkListAction.Initialize) {
        // Clears any earlier Content or Error, so a repeated Initialize shows loading again.
        setState(DrinkListState.Loading)

        try {
            val getSettings = userSettingsRepository.getUserSettings()
            val getLiquids = liquidRepository.getAllLiquids()
            // Both repository calls are zipped. If either fails, the await throws, the catch runs
            // and the state becomes Error.
            val (userSettings, liquids) = flowOf(
                Singles.zip(
                    getSettings,
                    getLiquids
                )
                    .subscribeOn(Schedulers.io())
                    .await()
            ).first()
            this.userSettings = userSettings
            // The local liquids shadows the field, so the quick add lookup below searches the full
            // list, deprecated liquids included.
            this.liquids = liquids.filter { !it.deprecated }

            // Only the first three preferences are used, and a preference whose type matches no
            // liquid is dropped. For example, preferences for types A, X and B, where X is
            // unknown, give two quick adds: A and B.
            this.quickAdds = userSettings.quickAddPreferences
                .take(3)
                .mapNotNull { prefs ->
                    liquids.find { it.type == prefs.type }?.let { liquid ->
                        QuickAdd(liquid, prefs.sizeMl)
                    }
                }

            // The filter flag is the negation of isSettings.
            this.liquids = userSettings.filterLiquids(this.liquids, !action.isSettings)
            this.drinkTypes = this.liquids.map {
                // Every row starts unselected and not loading. The goal and visibility flags come
                // from the stored preferences, matched by liquid type.
                DrinkType(
                    liquid = it,
                    countTowardsGoal = userSettings.liquidPreferences.countsTowardsGoal(it.type),
                    visible = userSettings.liquidPreferences.getVisible(it.type),
                    isLoading = false,
                    selected = false
                )
            }

            // Must run before updateContent so that the first Content already carries the
            // hydration text. An entry that is an empty map makes first() throw, and the state
            // becomes Error.
            getHydrationInfoText(action.localeList)
            updateContent()
        } catch (e: Exception) {
            Timber.e(e)
            setState(DrinkListState.Error)
        }
    }

    private fun getHydrationInfoText(localeList: LocaleListCompat) {
        // The config value is read from memory, with no network call. A value that is not a list
        // leaves hydrationInformation unchanged.
        val hydrationInformationObj = parseConfig["hydrationInformation"]

        // Each entry holds one section keyed by its name; the "footer" entry supplies the footer paragraphs
        (hydrationInformationObj as? List<Map<String, Any?>>)?.let { hydrationList ->
            val sections = mutableListOf<HydrationInformation.Section>()
            var footer = ""
            hydrationList.forEach { entry ->
                entry.entries.first().apply {
                    if (key == "footer") {
                        val footerText =
                            (value as? HashMap<String, Any?>)?.get("paragraphs") as? List<Map<String, Any?>>
                                ?: emptyList()
                        // Paragraphs are joined with a blank line between them and none after the
                        // last. For example, paragraphs "A", "B" and "C" give "A\n\nB\n\nC".
                        footerText.forEachIndexed { index, map ->
                            footer += getTextForLocale(
                                localeList,
                                map["localeNames"] as? HashMap<String, String> ?: emptyMap()
                            )
                            if (index < footerText.size - 1) {
                                footer += "\n\n"
                            }
                        }
                    } else {
                        // The title comes from value.title.localeNames. Each missing level falls
                        // back to an empty map instead of failing.
                        val text = getTextForLocale(
                            localeList,
                            (((value as? HashMap<String, Any?>)?.get("title") as? HashMap<String, Any?>
                                ?: emptyMap<String, Any?>())["localeNames"]
                                    as? HashMap<String, String>) ?: emptyMap()
                        )
                        val paragraphs =
                            (value as? HashMap<String, Any?>)?.get("paragraphs") as? List<Map<String, Any?>> ?: emptyList()
                        // Builds the body the same way as the footer: localized paragraphs with
                        // "\n\n" only between neighbours.
                        val body = paragraphs.foldIndexed("") { index, s, map ->
                            s + getTextForLocale(
                                localeList,
                                map["localeNames"] as? HashMap<String, String> ?: emptyMap()
                            ) + if (index < paragraphs.size - 1) "\n\n" else ""
                        }
                        sections.add(HydrationInformation.Section(text, body))
                    }
                }
            }

            // Replaced only when the config had a list. The sections keep the config's order, and
            // footer entries add no section.
            this.hydrationInformation = HydrationInformation(
                sections = sections,
                footer = footer
            )
        }
    }

    private suspend fun updateQuickAdd(action: DrinkListAction.UpdateQuickAdd) {
        // Shows a loading indicator on the edited slot first. An updatedIndex outside 0..2 marks
        // nothing.
        quickAdds = quickAdds.mapIndexed { index, quickAdd ->
            if (index == action.updatedIndex) {
                quickAdd.copy(isLoading = true)
            } else {
                quickAdd
            }
        }

        updateContent()

        try {
            // The full list is sent, with only the edited slot replaced, so the stored order and
            // the other slots are kept.
            val updatedQuickAdds = quickAdds.mapIndexed { index, quickAdd ->
                when (index) {
                    action.updatedIndex -> action.updatedQuickAdd.toQuickAddPreference()
                    else -> quickAdd.toQuickAddPreference()
                }
            }
            val response = userSettingsRepository.updateQuickAddPreferences(updatedQuickAdds)
                .subscribeOn(Schedulers.io())
                .await()

            // Both outcomes apply the new value locally. A failed update is logged, but the UI
            // still shows the change.
            when (response) {
                is Either.Success -> updateQuickAddsResponse(action)
                is Either.Failure -> {
                    Timber.e(response.error.throwable)
                    updateQuickAddsResponse(action)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            // A thrown exception leaves the slot marked as loading, behind the Error state.
            setState(DrinkListState.Error)
        }
    }

    private fun updateQuickAddsResponse(action: DrinkListAction.UpdateQuickAdd) {
        // NotifyListeners is emitted before the new values are stored and published.
        setEffect(DrinkListEffect.NotifyListeners)
        quickAdds = quickAdds.mapIndexed { index, quickAdd ->
            when (index) {
                // Copies the liquid and amount from the action into the slot and clears its
                // loading flag.
                action.updatedIndex -> quickAdd.copy(
                    liquid = action.updatedQuickAdd.liquid,
                    amountMl = action.updatedQuickAdd.amountMl,
                    isLoading = false
                )
                else -> quickAdd
            }
        }

        updateContent()
    }

    /**
     * drinkTypes is the set of rows to persist. hideAlcohol is null when the alcohol setting
     * should stay as it is. updateContent decides whether the loading state and the result are
     * published.
     */
    private suspend fun updateLiquidPreferences(
        drinkTypes: List<DrinkType>,
        hideAlcohol: Boolean?,
        updateContent: Boolean
    ) {
        // Rows are matched by objectId against the passed list. The passed list itself keeps its
        // own flags.
        this.drinkTypes = this.drinkTypes.map {
            if (drinkTypes.find { drinkType -> drinkType.liquid.objectId == it.liquid.objectId } != null) {
                it.copy(isLoading = true)
            } else {
                it
            }
        }

        if (updateContent) {
            updateContent()
        }

        if (hideAlcohol != null) {
            // Set before the request, so the request below carries the new value.
            userSettings?.hideAlcohol = hideAlcohol
        }

        try {
            // A row with a null liquid type throws here. That lands in the catch, with the rows
            // still marked as loading.
            val liquids = drinkTypes.map {
                Triple(
                    it.liquid.type!!,
                    it.countTowardsGoal,
                    it.visible
                )
            }
            val response = userSettingsRepository.updateLiquidPreferences(
                liquids,
                userSettings?.hideAlcohol
            )
                .subscribeOn(Schedulers.io())
                .await()

            // On failure the local rows are still overwritten with the requested values. The error
            // is only logged.
            when (response) {
                is Either.Success -> onMultiUpdateResponse(drinkTypes, updateContent, hideAlcohol)
                is Either.Failure -> {
                    Timber.e(response.error.throwable)
                    onMultiUpdateResponse(drinkTypes, updateContent, hideAlcohol)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            setState(DrinkListState.Error)
        }
    }

    private fun onMultiUpdateResponse(
        drinkTypes: List<DrinkType>,
        updateContent: Boolean,
        hideAlcohol: Boolean?
    ) {
        setEffect(DrinkListEffect.NotifyListeners)
        // The result is built from the passed list, in its order. This is how ReorderDrinkType
        // takes effect. Drink types not in the passed list are removed. Each entry takes the
        // values of the first entry with the same objectId, and isLoading is cleared.
        this.drinkTypes = drinkTypes.map {
            val newDrinkType =
                drinkTypes.find { drinkType -> drinkType.liquid.objectId == it.liquid.objectId }
            if (drinkTypes.find { drinkType -> drinkType.liquid.objectId == it.liquid.objectId } != null) {
                it.copy(
                    countTowardsGoal = newDrinkType!!.countTowardsGoal,
                    visible = newDrinkType.visible,
                    isLoading = false
                )
            } else {
                it
            }
        }

        // Repeats the assignment made before the request. With a null hideAlcohol the setting is
        // left as it was.
        if (hideAlcohol != null) {
            userSettings?.hideAlcohol = hideAlcohol
        }

        // False for ReorderDrinkType, so a new order only reaches the UI with a later
        // updateContent, such as from RefreshContent.
        if (updateContent) {
            updateContent()
        }
    }

    /**
     * Persists one liquid's flags. The local copy changes only after the request returns.
     */
    private suspend fun updateLiquidPreference(
        liquid: TellarixLiquid,
        countTowardsGoal: Boolean,
        visible: Boolean
    ) {
        val type = liquid.type
        // A liquid without a type is ignored: nothing is marked loading and no request is sent.
        if (type == null) {
            return
        }

        // Marks every row whose objectId matches. Normally that is one row.
        drinkTypes = drinkTypes.map {
            if (it.liquid.objectId == liquid.objectId) {
                it.copy(isLoading = true)
            } else {
                it
            }
        }

        updateContent()

        try {
            val response = userSettingsRepository.updateLiquidPreference(
                type,
                countTowardsGoal,
                visible
            )
                .subscribeOn(Schedulers.io())
                .await()

            // Both branches apply the new flags locally. A failure is only logged afterwards.
            when (response) {
                is Either.Success -> onSingleUpdateResponse(liquid, countTowardsGoal, visible)
                is Either.Failure -> {
                    onSingleUpdateResponse(liquid, countTowardsGoal, visible)
                    Timber.e(response.error.throwable)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            setState(DrinkListState.Error)
        }
    }

    /**
     * Overwrites the goal and visibility flags of the matching row and clears its loading flag.
     */
    private fun onSingleUpdateResponse(liquid: TellarixLiquid, countTowardsGoal: Boolean, visible: Boolean) {
        setEffect(DrinkListEffect.NotifyListeners)
        drinkTypes = drinkTypes.map {
            if (it.liquid.objectId == liquid.objectId) {
                it.copy(countTowardsGoal = countTowardsGoal, visible = visible, isLoading = false)
            } else {
                it
            }
        }

        updateContent()
    }

    /**
     * Toggles the row, so selecting it twice deselects it. An unknown id changes nothing but still
     * publishes Content.
     */
    private fun setLiquidSelected(liquidId: String) {
        drinkTypes = drinkTypes.map {
            if (it.liquid.objectId == liquidId) {
                it.copy(selected = !it.selected)
            } else {
                it
            }
        }

        updateContent()
    }

    /**
     * Builds a snapshot of the current fields. hideAlcohol is false while settings are not loaded,
     * and premium status is read fresh on every call.
     */
    private fun updateContent() {
        val content = DrinkListState.Content(
            liquids = liquids,
            quickAdds = quickAdds,
            drinkTypes = drinkTypes,
            hydrationInformation = hydrationInformation,
            isMetric = isMetric,
            hideAlcohol = userSettings?.hideAlcohol ?: false,
            hasPremium = billingRepository.ifUserHasPremium,
        )

        setState(
            state = content
        )
    }

    /**
     * Read-only view. A collector gets the latest state at once, and quick successive states may
     * be merged.
     */
    val state: StateFlow<DrinkListState>
        get() = _state

    val effect: SharedFlow<DrinkListEffect>
        get() = _effect

    /**
     * Exposed as a flow. The collector started in init consumes it.
     */
    val action: SharedFlow<DrinkListAction>
        get() = _action

    private fun setState(state: DrinkListState) {
        // Launched on viewModelScope, so the emit happens outside the IO collector, and setState
        // returns before the state is updated.
        viewModelScope.launch {
            _state.emit(state)
        }
    }

    /**
     * Public entry point for the UI. Each call starts its own coroutine, which emits into the
     * action flow.
     */
    fun setAction(action: DrinkListAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    /**
     * Public so that effects can also be raised from outside. Emission is asynchronous and lost
     * without a collector.
     */
    fun setEffect(effect: DrinkListEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }
}
